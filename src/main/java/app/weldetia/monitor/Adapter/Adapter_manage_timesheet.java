/*
 * Binds each ManageTimesheetData row to a card that shows the period description, the status and
 * the start and end dates, with three buttons whose visibility follows the row's flags. The view
 * button opens View_Timesheet with the row's timesheet id as the "timesheet_id" extra. The add
 * button opens Add_timesheet_Itam with no extras. The request button posts an approval request
 * through the Volley queue held by mysingletons, using session values from static Common fields,
 * and reports the reply in toasts on the adapter's context.
 */
package app.weldetia.monitor.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Add_timesheet_Itam;
import app.weldetia.monitor.R;
import app.weldetia.monitor.View_Timesheet;
import app.weldetia.monitor.model.ManageTimesheetData;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Adapter_manage_timesheet extends RecyclerView.Adapter<Adapter_manage_timesheet.myviewholder> {

    /**
     * The rows to show, where adapter position i is element i. The caller's list is kept by
     * reference, so changes the caller makes show up once the adapter is notified.
     */
    private final ArrayList<ManageTimesheetData> arrayList;
    /**
     * Used for the reply toasts and to get the request queue. The button intents use the clicked
     * view's own context instead.
     */
    Context context;
    String project_id;

    public Adapter_manage_timesheet(ArrayList<ManageTimesheetData> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row layout's parameters apply, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_manage_timesheet,parent,false);
        return new myviewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        // Final so the click listeners below capture this row.
        final ManageTimesheetData manageTimesheetData = arrayList.get(position);


        holder.title.setText(manageTimesheetData.getFISCALPERIODDESC());
        holder.timesheet_Status.setText(manageTimesheetData.getSTATUSNMs());
        holder.tvFromDate.setText("From  : "+ manageTimesheetData.getPERIODSTARTDATE());
        holder.tvToDate.setText("To  : "+ manageTimesheetData.getPERIODENDDATE());

        // A flag of exactly "0" hides its button; any other value shows it, also on a reused row
        // that hid it before. A null flag throws on equals.
        if (manageTimesheetData.getREQUESTBUTTON().equals("0")){
            holder.btnRequestApproved.setVisibility(View.GONE);
        } else {
            holder.btnRequestApproved.setVisibility(View.VISIBLE);
        }
        if (manageTimesheetData.getADDNEWITEMBUTTON().equals("0")){
            holder.btnAddTimesheetItem.setVisibility(View.GONE);
        } else {
            holder.btnAddTimesheetItem.setVisibility(View.VISIBLE);
        }
        if (manageTimesheetData.getVIEWTIMESHEETBUTTON().equals("0")){
            holder.btnViewTimesheet.setVisibility(View.GONE);
        } else {
            holder.btnViewTimesheet.setVisibility(View.VISIBLE);
        }

        // Each listener is set again on every bind and replaces the previous one, so a recycled
        // holder acts on the row it now shows.
        holder.btnViewTimesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(v.getContext(), View_Timesheet.class);
                intent.putExtra("timesheet_id", String.valueOf(manageTimesheetData.getTSIDs()));
                v.getContext().startActivity(intent);
                Log.d("checkgc", "dasts"+manageTimesheetData.getTSIDs());

            }
        });

        holder.btnRequestApproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestForApprovalTimesheet(manageTimesheetData);
            }
        });



        holder.btnAddTimesheetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the add screen: sending the row's timesheet for approval here would
                // block the adding.
                Intent intent=new Intent(v.getContext(), Add_timesheet_Itam.class);
                v.getContext().startActivity(intent);

            }
        });
    }

    /**
     * Posts the "sendRequestForApprovalTimesheet" view to Common.URLS for the row's timesheet, with
     * the session fields held in Common. The server's "data" text is shown as a success or warning
     * toast.
     */
    private void RequestForApprovalTimesheet(final ManageTimesheetData row) {
        // Volley calls both listeners on the main thread, so they can show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // "success" is read first. A missing "success" or "data" key throws and falls
                    // through to the generic catch.
                    String status=jsonObject.getString("success");
                    if (status.equals("1")){
                        String msg=jsonObject.getString("data");
                        Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();

                    }
                    else{

                        String msg=jsonObject.getString("data");
                        Toasty.warning(context, msg, Toast.LENGTH_SHORT, true).show();
                    }
                } catch (Exception e) {
                    // Covers a body that is not JSON as well as a missing key, with the same text
                    // used for network errors.
                    Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP error codes and connection failures all end here, and the error
                // detail is not shown.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                // The row's own timesheet
                params.put("timesheet_id", row.getTSIDs());

                params.put("view", "sendRequestForApprovalTimesheet");
                Log.d("checkdf", "testing"+params);

                return params;
            }
        };
        // One attempt with a 20 s timeout, set before the request is queued: a retried request
        // would ask for the approval again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from mysingletons for this context. The reply arrives later through the
        // listeners above.
        mysingletons.getmInstance(context).addToRequestque(stringRequest);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder indexes, so the two stay in
        // step.
        return arrayList.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder {
        private final TextView title,timesheet_Status,tvFromDate,tvToDate;
        private final AppCompatButton btnRequestApproved, btnViewTimesheet, btnAddTimesheetItem;


        /**
         * The views are looked up once here, so each bind only sets text, visibility and
         * listeners.
         */
        public myviewholder(@NonNull View itemView) {
            super(itemView);
             title = itemView.findViewById(R.id.title);
            tvFromDate = itemView.findViewById(R.id.tv_from_date);
            tvToDate = itemView.findViewById(R.id.tv_to_date);

            btnRequestApproved = itemView.findViewById(R.id.btn_request_approved);
            btnViewTimesheet = itemView.findViewById(R.id.btn_View_timesheet);
            btnAddTimesheetItem = itemView.findViewById(R.id.btn_Add_Timesheet_item);
            timesheet_Status = itemView.findViewById(R.id.timesheet_Status);
        }
    }
}
