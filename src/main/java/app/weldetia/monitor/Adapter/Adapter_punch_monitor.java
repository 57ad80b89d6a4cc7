/*
 * Shows one card per PunchMonitor day, with worked hours, attendance and the date turned from
 * year-month-day into day/month/year. Each card holds two nested four-column grids: the
 * comma-separated punch-in times go to an Adapter_punch_in_data and the punch-out times to an
 * Adapter_punch_out_data, both built again on every bind from fresh lists. When a day's punch text
 * is empty or "null", its grid is hidden and a message takes its place. The outer list is the one
 * passed to the constructor, read by position.
 */
package app.weldetia.monitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.R;
import app.weldetia.monitor.model.PunchMonitor;

import java.util.ArrayList;

public class Adapter_punch_monitor extends RecyclerView.Adapter<Adapter_punch_monitor.myviewholder> {
    /**
     * These nested adapters and time lists are only scratch space for the current bind. Each bind
     * replaces them, so afterwards they refer to the last bound card.
     */
    Adapter_punch_in_data adapter_punch_in_data;
    Adapter_punch_out_data adapter_punch_out_data;
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> punch_in_times =new ArrayList<>();
    ArrayList<String> punch_out_times =new ArrayList<>();
    Context context;
    private ArrayList<PunchMonitor> arrayList;

    public Adapter_punch_monitor(ArrayList<PunchMonitor> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_punch_mornitor_screen, parent, false);
        myviewholder holder = new myviewholder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

      PunchMonitor punchMonitor = arrayList.get(position);
      holder.tvWorkingHours.setText(punchMonitor.getWORKEDHOURS());
      holder.tvAttendance.setText(punchMonitor.getATTENDANCE());
      // DATE must contain at least two '-' separators: a value like yyyy-mm-dd becomes dd/mm/yyyy,
      // while fewer dashes make date_parts[2] throw ArrayIndexOutOfBoundsException.
      String mdate=punchMonitor.getDATE();
      String[] date_parts=mdate.split("-");
      String year=date_parts[0];
      String month=date_parts[1];
      String day=date_parts[2];
        holder.tvDate.setText(day+"/"+month+"/"+year);
        String mypunchin_user_time=punchMonitor.getPUNCHINUSERTIME();
        // The split gives one cell per time: "09:10,13:45" yields two entries, while "" yields one
        // empty entry and "null" yields one "null" entry, which is why those two texts are checked
        // below.
        String[] separated = mypunchin_user_time.split(",");
        // each row's inner adapter gets its own list so other rows keep their data
        punch_in_times = new ArrayList<>();
        for(String mydata:separated){
            punch_in_times.add(mydata);
        }
        String mypunchout_user_time=punchMonitor.getPUNCHOUTUSERTIME();
        String[] sep = mypunchout_user_time.split(",");
        punch_out_times = new ArrayList<>();
        for(String my:sep){
            punch_out_times.add(my);
        }
        adapter_punch_in_data=new Adapter_punch_in_data(punch_in_times,context);
        // Four columns per row, so six punch-in times fill one full row and two cells of a second.
        // A new manager is made for each grid because one LayoutManager instance can only be
        // attached to one RecyclerView.
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(context,4);
        holder.recycler_view.setLayoutManager(gridLayoutManager1);
        holder.recycler_view.setAdapter(adapter_punch_in_data);
        // An empty value or the literal text "null" means no punches. The message is shown and the
        // grid is hidden, but the adapter set just above stays attached. A reused row with punches
        // shows its grid again and no message.
        if(punchMonitor.getPUNCHINUSERTIME().equals("")|| punchMonitor.getPUNCHINUSERTIME().equals("null")){
            holder.tv_punch_in_data_not_found.setText("No Data Found For Today");
            holder.recycler_view.setVisibility(View.GONE);
         } else {
            holder.tv_punch_in_data_not_found.setText("");
            holder.recycler_view.setVisibility(View.VISIBLE);
        }
        adapter_punch_out_data=new Adapter_punch_out_data(punch_out_times,context);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
        holder.recycler_view1.setLayoutManager(gridLayoutManager);
        holder.recycler_view1.setAdapter(adapter_punch_out_data);
        // Same rule as for punch-in; Adapter_punch_out_data also hides an empty or "null" cell by
        // itself, so the card-level and cell-level checks agree.
        if(punchMonitor.getPUNCHOUTUSERTIME().equals("")|| punchMonitor.getPUNCHOUTUSERTIME().equals("null")){
            holder.tv_punch_out.setText("No Data Found For Today");
            holder.recycler_view1.setVisibility(View.GONE);
        } else {
            holder.tv_punch_out.setText("");
            holder.recycler_view1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder {
        private TextView tvWorkingHours;
        private TextView tvAttendance;
        private TextView tvDate;
        private TextView tv_punch_in_data_not_found;
        private TextView tvPunchOut;
        private  TextView tv_punch_out;
        RecyclerView recycler_view,recycler_view1;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tvWorkingHours = itemView.findViewById(R.id.tv_working_hourse);
            tvAttendance = itemView.findViewById(R.id.tv_le_eg);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv_punch_in_data_not_found=itemView.findViewById(R.id.tv_punch_in_data_not_found);
            tv_punch_out=itemView.findViewById(R.id.tv_punch_out);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view1 = itemView.findViewById(R.id.recycler_view1);
        }
    }
}
