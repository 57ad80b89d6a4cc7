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

/**
 * One row per day. Each row holds two nested four-column grids: punch-in times and punch-out
 * times.
 */
public class Adapter_punch_monitor extends RecyclerView.Adapter<Adapter_punch_monitor.myviewholder> {
    Adapter_punch_in_data adapter_punch_in_data;
    Adapter_punch_out_data adapter_punch_out_data;
    ArrayList<String> list =new ArrayList<>();
    ArrayList<String> list1 =new ArrayList<>();
    ArrayList<String> list2 =new ArrayList<>();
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

      PunchMonitor mysset = arrayList.get(position);
      holder.tvWorkingHourse.setText(mysset.getWORKEDHOURS());
      holder.tvLeEg.setText(mysset.getATTENDANCE());
      String mdate=mysset.getDATE();
      // DATE must have at least three "-" separated parts, read as year, month and day. Fewer
      // parts throw ArrayIndexOutOfBoundsException. They are shown reordered as day/month/year.
      String[] fadte=mdate.split("-");
      String year=fadte[0];
      String month=fadte[1];
      String date=fadte[2];
        holder.tvDate.setText(date+"/"+month+"/"+year);
        String mypunchin_user_time=mysset.getPUNCHINUSERTIME();
        // Times arrive as one comma-separated string, and each piece becomes one grid cell.
        // "a,b,c" gives three cells. An empty string still splits into one empty piece, so the
        // list is never empty.
        String[] separated = mypunchin_user_time.split(",");
        // each row's inner adapter gets its own list so other rows keep their data
        list1 = new ArrayList<>();
        for(String mydata:separated){
            list1.add(mydata);
        }
        String y=mysset.getPUNCHOUTUSERTIME();
        String[] sep = y.split(",");
        list2 = new ArrayList<>();
        for(String my:sep){
            list2.add(my);
        }
        adapter_punch_in_data=new Adapter_punch_in_data(list1,context);
        // Four cells per grid line, so seven times fill two lines (4 + 3).
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(context,4);
        holder.recycler_view.setLayoutManager(gridLayoutManager1);
        holder.recycler_view.setAdapter(adapter_punch_in_data);
        // An empty value or the literal text "null" means no punches. The message is shown and the
        // grid is hidden, but the adapter set just above stays attached. A reused row with punches
        // shows its grid again and no message.
        if(mysset.getPUNCHINUSERTIME().equals("")|| mysset.getPUNCHINUSERTIME().equals("null")){
            holder.tv_punch_in_data_not_found.setText("No Data Found For Today");
            holder.recycler_view.setVisibility(View.GONE);
         } else {
            holder.tv_punch_in_data_not_found.setText("");
            holder.recycler_view.setVisibility(View.VISIBLE);
        }
        adapter_punch_out_data=new Adapter_punch_out_data(list2,context);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
        holder.recycler_view1.setLayoutManager(gridLayoutManager);
        holder.recycler_view1.setAdapter(adapter_punch_out_data);
        // Same rule as for punch-in: an empty value or the text "null" hides the punch-out grid
        // and shows the message.
        if(mysset.getPUNCHOUTUSERTIME().equals("")|| mysset.getPUNCHOUTUSERTIME().equals("null")){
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
        private TextView tvWorkingHourse;
        private TextView tvLeEg;
        private TextView tvDate;
        private TextView tv_punch_in_data_not_found;
        private TextView tvPunchOut;
        private  TextView tv_punch_out;
        RecyclerView recycler_view,recycler_view1;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tvWorkingHourse = itemView.findViewById(R.id.tv_working_hourse);
            tvLeEg = itemView.findViewById(R.id.tv_le_eg);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv_punch_in_data_not_found=itemView.findViewById(R.id.tv_punch_in_data_not_found);
            tv_punch_out=itemView.findViewById(R.id.tv_punch_out);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view1 = itemView.findViewById(R.id.recycler_view1);
        }
    }
}
