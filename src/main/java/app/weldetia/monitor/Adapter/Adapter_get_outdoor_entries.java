/*
 * Shows one outdoor request per row (applied, current, start and end dates, half-day flag, status
 * and reason) and lets the user delete a request from its row. The delete button calls
 * delete_outdoor with the bound position. delete_outdoor POSTs the request's ODREQUESTID, with the
 * user, brand and oa ids and the user type, to Common.URLS. On a "success" of "1" it opens
 * My_Outdoor_Entries_Request. The adapter itself never removes the row from arrayList.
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

import app.weldetia.monitor.My_Outdoor_Entries_Request;
import app.weldetia.monitor.R;
import app.weldetia.monitor.model.GetOutdoor;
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

public class Adapter_get_outdoor_entries extends RecyclerView.Adapter<Adapter_get_outdoor_entries.myviewholder>{
    String updid;
    Context context;

     ProgressDialog pd;
    /**
     * Kept as passed to the constructor, without a copy; rows are read by index at bind and at
     * click time.
     */
    private ArrayList<GetOutdoor> arrayList;

    public Adapter_get_outdoor_entries(ArrayList<GetOutdoor>arrayList,Context context){
      this.arrayList=arrayList;
      this.context=context;
    }

    @NonNull
    @Override
    public Adapter_get_outdoor_entries.myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_outdoor_entries,viewGroup,false);
        return new myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, final int position) {
        GetOutdoor getOutdoor =arrayList.get(position);
        holder.DateApplied.setText(getOutdoor.getDATEAPPLIED());
        holder.CurrentDate.setText(getOutdoor.getCURRENTDATE());
        holder. StartDate.setText(getOutdoor.getSTARTDATE());
        holder.EndDate.setText(getOutdoor.getENDDATE());
        holder.HalfDay.setText(getOutdoor.getHALFDAY());
        holder.OutDoorStatus.setText(getOutdoor.getODSTATUSNM());
        // Reason is an EditText, so the text set here can be edited in the row.
        holder.Reason.setText(getOutdoor.getREASON());



        // The click captures this bind's position, so the request uses whatever arrayList holds at
        // that index when the button is pressed.
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                delete_outdoor(position);
            }
        });


    }
    private void delete_outdoor(int position) {

        // Taken at click time and captured by getParams, so the outdoor_id sent comes from this
        // object even if the list changes before Volley builds the body.
        final GetOutdoor getOutdoor = arrayList.get(position);

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "success" of "1" shows a success toast and opens
                    // My_Outdoor_Entries_Request; any other value shows "data" as a warning.
                    String success = jsonObject.getString("success");

                    // Both keys are read before the branch, so a reply with success "1" but no
                    // "data" key still ends in the JSONException handler and shows "Data Not
                    // Found".
                    String data = jsonObject.getString("data");
                    if (!success.equals("1")) {
                        Toasty.warning(context, data, Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    Toasty.success(context, data, Toast.LENGTH_SHORT, true).show();
                    // The success path starts the activity from the adapter's context; the rows in
                    // this adapter are left as they were.
                    Intent take = new Intent(context, My_Outdoor_Entries_Request.class);
                    context.startActivity(take);

                } catch (JSONException e) {
                    Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows the Volley error's own message; no row state is restored because nothing
                // was changed before the request.
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                // Unlike the project switch requests, this request also sends user_type, taken
                // from Common.is_admin as is.
                map.put("user_type", Common.is_admin);
                map.put("outdoor_id", getOutdoor.getODREQUESTID());
                map.put("view", "deleteOutdoor");

                Log.d("passsd", "demo" + map);
                return map;

            }

        };

        int socketTimeout = 20000;
        // One attempt with a 20000 ms timeout, set before the request is queued: a retried delete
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
     * Holds the row's views, looked up once per inflated layout.
     */
    public class myviewholder extends RecyclerView.ViewHolder{
 private TextView
         DateApplied,
         CurrentDate,
         StartDate,
         EndDate,
         HalfDay,
         OutDoorStatus;
         private EditText Reason;
 private AppCompatButton  btEdit,btDelete;

    public myviewholder(@NonNull View itemView) {
        super(itemView);
        DateApplied=itemView.findViewById(R.id.Date_Applied);
        CurrentDate=itemView.findViewById(R.id.Current_Date);
        StartDate=itemView.findViewById(R.id.Start_Date);
        EndDate=itemView.findViewById(R.id.End_Date);
        HalfDay=itemView.findViewById(R.id.Half_Day);
        OutDoorStatus=itemView.findViewById(R.id.Out_Door_Status);
        Reason=itemView.findViewById(R.id.Reason);


        btEdit=itemView.findViewById(R.id.bt_edit);
        btDelete=itemView.findViewById(R.id.bt_delete);
      }


  }

}
