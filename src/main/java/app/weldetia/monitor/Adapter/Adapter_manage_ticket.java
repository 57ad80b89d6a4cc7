/*
 * Shows one support ticket per row with its CONTACTID, question, status and a close button, and
 * sends a close request when that button is pressed. markAsCloseTicket POSTs the ticket's
 * CONTACTID as ticket_id, with the user, brand and oa ids and the user type, to Common.URLS. A
 * "success" of "1" shows the reply and opens Manage_ticket, and any other value shows it as a
 * warning. The request flow and reply handling match the outdoor-entries adapter, differing only
 * in the id field, the view name and the activity opened.
 */
package app.weldetia.monitor.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Manage_ticket;
import app.weldetia.monitor.R;
import app.weldetia.monitor.model.RaisedSupportTickets;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_manage_ticket extends RecyclerView.Adapter<Adapter_manage_ticket.myviewholder>{
    String updid;
    Context context;

     ProgressDialog pd;
    /**
     * Kept as passed to the constructor; markAsCloseTicket reads it by the index bound to the
     * clicked row.
     */
    private ArrayList<RaisedSupportTickets> arrayList;

    public Adapter_manage_ticket(ArrayList<RaisedSupportTickets>arrayList,Context context){
      this.arrayList=arrayList;
      this.context=context;
    }

    @NonNull
    @Override
    public Adapter_manage_ticket.myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_manage_ticket,viewGroup,false);
        return new myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int i) {
        RaisedSupportTickets raisedSupportTickets = arrayList.get(i);

        holder.id.setText("ID :"+ raisedSupportTickets.getCONTACTID());
        holder.etEdit.setText(raisedSupportTickets.getQUESTION());
        holder.Status.setText(raisedSupportTickets.getSTATUSNM());

        // The close button is shown only when ISDELETED is exactly "0" (an open ticket) and is
        // hidden for every other value. A null value throws NullPointerException.
        if(!raisedSupportTickets.getISDELETED().equals("0")){
            holder.btClose.setVisibility(View.GONE);
        } else {
            holder.btClose.setVisibility(View.VISIBLE);
        }
        // The listener is set on every row, but only a visible button, one with ISDELETED of "0",
        // can be pressed; the click captures this bind's index i.
        holder.btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                markAsCloseTicket(i);

            }
        });


    }

    private void markAsCloseTicket(int i) {

        // Taken once when the button is pressed; getParams reads the id from this object when
        // Volley builds the POST body.
        final RaisedSupportTickets raisedSupportTickets = arrayList.get(i);
        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "success" of "1" shows a success toast and opens Manage_ticket; any
                    // other value shows "data" as a warning.
                    String success = jsonObject.getString("success");

                    // Both keys are read before the branch, so a reply without "data" ends in the
                    // JSONException handler and shows "Data Not Found", even when success is "1".
                    String data = jsonObject.getString("data");
                    if (!success.equals("1")) {
                        Toasty.warning(context, data, Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    Toasty.success(context, data, Toast.LENGTH_SHORT, true).show();
                    // On success the ticket list screen is started from the adapter's context;
                    // this adapter's rows, including the close button, stay as bound.
                    Intent take = new Intent(context, Manage_ticket.class);
                    context.startActivity(take);

                } catch (JSONException e) {
                    Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows the Volley error's own message and changes nothing else, since no row
                // state was altered before sending.
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                map.put("user_type", Common.is_admin);
                // The same CONTACTID shown as "ID :" in the row is sent as ticket_id.
                map.put("ticket_id", raisedSupportTickets.getCONTACTID());
                map.put("view", "markAsCloseTicket");

                Log.d("passsd", "demo" + map);
                return map;

            }

        };

        int socketTimeout = 20000;
        // One attempt with a 20000 ms timeout, set before the request is queued: a retried close
        // would be sent again.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        mysingletons.getmInstance(context).addToRequestque(request);

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the id and status labels, the question field and the close button, looked up once per
     * inflated layout.
     */
    public class myviewholder extends RecyclerView.ViewHolder{
 private TextView
         id,
         Status;
         private EditText etEdit;
 private AppCompatButton  btClose;


    public myviewholder(@NonNull View itemView) {
        super(itemView);
        id=itemView.findViewById(R.id.id);
        etEdit=itemView.findViewById(R.id.et_edit);
        Status=itemView.findViewById(R.id.Status);

         btClose=itemView.findViewById(R.id.bt_close);

      }


  }

}
