/*
 * Shows each punch-out time string in its own punch_out_single cell; Adapter_punch_monitor builds
 * one per card from the comma-split punch-out text and places it in a four-column grid. Cells for
 * empty or "null" pieces are hidden rather than blanked, while the list size still counts them.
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

public class Adapter_punch_out_data extends RecyclerView.Adapter<Adapter_punch_out_data.myviewholder> {

    private ArrayList<String> list;
    Context context;

    public Adapter_punch_out_data(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.punch_out_single, parent, false);
        myviewholder holder = new myviewholder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        String list_data=list.get(position);
        // An empty piece, as produced by splitting an empty string, hides the text view. So does
        // the text "null". Any other value is shown as is, also in a reused view hidden before.
        if(list_data.equals("") || list_data.equals("null")){
            // GONE rather than an empty text, so the text view takes no layout space; its old text
            // stays set but unseen until a later bind shows it again.
            holder.tv_punch_data.setVisibility(View.GONE);
        }
        else {
            holder.tv_punch_data.setVisibility(View.VISIBLE);
            holder.tv_punch_data.setText(list_data);
        }

    }

    @Override
    public int getItemCount() {
        // Hidden cells are still counted: ",09:00" splits into "" and "09:00", giving two items,
        // the first one hidden.
        return list.size();
    }
    public class myviewholder extends RecyclerView.ViewHolder {
        private TextView tv_punch_data;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tv_punch_data = itemView.findViewById(R.id.tv_punch_data);
        }
    }
}
