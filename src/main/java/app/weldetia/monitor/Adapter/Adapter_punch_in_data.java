/*
 * Shows a list of strings, one row each in the single_punch_in_data layout. A row's text view is
 * hidden when its entry is empty or the literal text "null". The holder finds the text view once,
 * and binding sets its visibility and text.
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

public class Adapter_punch_in_data extends RecyclerView.Adapter<Adapter_punch_in_data.myviewholder> {
    /**
     * The caller's list, kept by reference and not final here. Position i shows element i.
     */
    private  ArrayList<String> list;
    /**
     * Stored but not read by the methods shown; inflation uses the parent's context.
     */
    Context context;

    public Adapter_punch_in_data(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_punch_in_data,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        String data = list.get(position);
        // An empty string or the exact text "null" hides the text view; any other value shows it,
        // also in a reused view hidden before. A null list element throws on equals.
        if (data.equals("") || data.equals("null")){
            holder.tv_punch_data.setVisibility(View.GONE);
        }else {
            holder.tv_punch_data.setVisibility(View.VISIBLE);
            holder.tv_punch_data.setText(data);
        }
    }

    @Override
    public int getItemCount() {
        // Hidden entries still count, so their rows keep their place with the text view gone.
        return list.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder {

        private TextView tv_punch_data;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder, so binding only sets visibility and text.
            tv_punch_data = itemView.findViewById(R.id.tv_punch_data);
        }
    }
}
