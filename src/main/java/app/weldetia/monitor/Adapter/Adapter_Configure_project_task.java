/*
 * Lists projects, each row showing "Project : " plus the project name and a nested RecyclerView of
 * that project's PROJECTTASK items. Binding a row builds a fresh Adapter_project_task and
 * LinearLayoutManager from the row's task list, so the inner list matches the row just bound even
 * when the holder is recycled. setfilter swaps in a copy of a new project list and redraws.
 */
package app.weldetia.monitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.R;
import app.weldetia.monitor.model.ConfigureTaskList;
import app.weldetia.monitor.model.PROJECTTASK;

import java.util.ArrayList;

public class Adapter_Configure_project_task extends RecyclerView.Adapter<Adapter_Configure_project_task.myviewholder>{
    Context context;
    private ArrayList<ConfigureTaskList> arrayList;
    /**
     * Both fields hold only the task list and inner adapter of the most recently bound row; each
     * bind overwrites them.
     */
    ArrayList<PROJECTTASK> list1=new ArrayList<>();
    Adapter_project_task adapter_project_task;
    public Adapter_Configure_project_task(ArrayList<ConfigureTaskList> arrayList, Context context) {
        this.arrayList  = arrayList;
        this.context = context;

    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_view_configure_task, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        ConfigureTaskList configureTaskList = arrayList.get(position);
        holder.tv_project_title.setText("Project : "+configureTaskList.getPROJECTNM());
        // The getter's result is cast to ArrayList; a List of any other class would throw
        // ClassCastException at this line.
        list1=(ArrayList<PROJECTTASK>)configureTaskList.getPROJECTTASK();
        adapter_project_task = new Adapter_project_task(list1,context);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // A new layout manager is set on every bind, replacing the one a recycled holder already
        // had.
        holder.rv_project_details.setLayoutManager(mLayoutManager);
        holder.rv_project_details.setAdapter(adapter_project_task);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public class myviewholder extends RecyclerView.ViewHolder{
        private final TextView tv_project_title;
        RecyclerView rv_project_details;


        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tv_project_title = itemView.findViewById(R.id.tv_project_title);
            rv_project_details = itemView.findViewById(R.id.rv_project_details);
        }
    }
    /**
     * Copies list into a new ArrayList and redraws every row, so later changes to the caller's
     * list are not seen.
     */
    public void setfilter(ArrayList<ConfigureTaskList> list)
    {
        arrayList=new ArrayList<>();
        arrayList.addAll(list);
        notifyDataSetChanged();

    }


}
