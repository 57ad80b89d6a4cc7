/*
 * Binds a list of strings to one punch_date_one cell each, showing the string in tv_punch_data,
 * with the literal "null" shown as blank. The item count is the list size, and the list is held as
 * passed to the constructor.
 */
package app.weldetia.monitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.R;

import java.util.ArrayList;

public class Adapter_punch_out extends RecyclerView.Adapter<Adapter_punch_out.myviewholder>

{
    private final ArrayList<String> list;
    Context context;

    public Adapter_punch_out(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.punch_date_one, parent, false);
        myviewholder holder = new myviewholder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // An empty string passes the check and is set as is, which also leaves the cell blank.
        // Only the exact text "null" is mapped, so "NULL" or " null" would be shown as written.
        String list_data=list.get(position);
        // The literal text "null" is shown as an empty cell, also in a reused view that showed
        // another punch before.
        if(!list_data.equals("null"))
        {
            holder.tv_punch_data.setText(list_data);
        } else {
            holder.tv_punch_data.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder
    {
        private final TextView tv_punch_data;
        public myviewholder(@NonNull View itemView) {
            super(itemView);

            tv_punch_data=itemView.findViewById(R.id.tv_punch_data);
        }
    }
}
