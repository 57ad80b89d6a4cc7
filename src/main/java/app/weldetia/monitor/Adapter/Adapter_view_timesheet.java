/*
 * Lists timesheet items as cards and lets each one be edited or deleted. Binding copies the item's
 * fields into the card's views and wires two buttons: Edit starts Edit_timesheet with the item's
 * values as string extras, and Delete posts a deleteTimesheetItem request with the item id and the
 * user, brand and oa ids from Common. A successful delete shows the server's message and starts a
 * new View_Timesheet for the timesheet id found in the hosting activity's intent. Requests go out
 * through mysingletons, and every outcome is reported to the user as a toast.
 */
package app.weldetia.monitor.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Edit_timesheet;
import app.weldetia.monitor.R;
import app.weldetia.monitor.View_Timesheet;
import app.weldetia.monitor.model.TimesheetsData;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_view_timesheet extends RecyclerView.Adapter<Adapter_view_timesheet.myviewholder> {

    private ArrayList<TimesheetsData> arrayList;
    Context context;
    /**
     * ts_itam_id is overwritten on every bind, so it holds the id of the last bound row; the
     * delete request reads the id from the model instead.
     */
    String updid,ts_itam_id;
    ProgressDialog pd;

    public Adapter_view_timesheet(ArrayList<TimesheetsData> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_view_timesheet, parent, false);
        myviewholder holder = new myviewholder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // item is final so the click listeners below can capture it; each card's buttons act on
        // the item bound with that card until the card is bound again.
        final TimesheetsData item = arrayList.get(position);

        holder.ProjectName.setText(item.getPRJNM());
        holder.date.setText(item.getTSDATE());
        holder.Duration.setText(item.getDURATION());
        holder.DurationUnit.setText(item.getDURATIONUNIT());
        holder.ProjectActivity.setText(item.getTSACTIVITYNM());
        holder.ProjectActivity.setText(item.getTSACTIVITYNM());
        holder.StartTime.setText(item.getSTARTTIME());
        holder.EndTime.setText(item.getENDTIME());
        holder.etComments.setText(item.getCOMMENT());
        holder.Status.setText(item.getITEMSTATUSNM());
        ts_itam_id =item .getTSITEMID();

        holder.btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), Edit_timesheet.class);
                // String.valueOf turns a null field into the text "null" rather than a missing
                // extra. The date is sent twice, under timesheet_Date and timesheet_Tsdate.
                intent.putExtra("timesheet_Date", String.valueOf(item.getTSDATE()));
                intent.putExtra("timesheet_Project_name",String.valueOf(item.getPRJNM()));
                intent.putExtra("timesheet_Duration",String.valueOf(item.getDURATION()));
                intent.putExtra("timesheet_Duration_unit",String.valueOf(item.getDURATIONUNIT()));
                intent.putExtra("timesheet_Activity_name",String.valueOf(item.getTSACTIVITYNM()));
                intent.putExtra("timesheet_End_time",String.valueOf(item.getENDTIME()));
                intent.putExtra("timesheet_Comment",String.valueOf(item.getCOMMENT()));
                intent.putExtra("timesheet_Tsdate",String.valueOf(item.getTSDATE()));
                intent.putExtra("timesheet_Start_time",String.valueOf(item.getSTARTTIME()));
                intent.putExtra("timesheet_Item_id",String.valueOf(item.getTSITEMID()));
                view.getContext().startActivity(intent);
            }
        });
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// position is the value given at bind time; deleteTimesheetItem reads the model at that index when
// the button is pressed.
deleteTimesheetItem(position);
            }
        });
    }

    /**
     * Sends a delete for the item at adapterPosition. arrayList is not changed here. After a
     * successful reply a new View_Timesheet screen is started instead, for the same timesheet.
     */
    private void deleteTimesheetItem(int adapterPosition) {
        // The model is read now, before the request is queued, so getParams later sends this
        // item's id even if arrayList changes meanwhile.
        final TimesheetsData model = arrayList.get(adapterPosition);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Volley delivers this callback on the main thread, so showing toasts and
                        // starting an activity here is allowed. Any reply that is not a JSON
                        // object, such as an HTML error page, ends in the catch.
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a "success" of "1" counts as deleted. getString throws
                            // JSONException when "success" is missing, which the catch reports.
                            String success = object.getString("success");
                            // The server's "data" text becomes the message.
                            String Data = object.getString("data");
                            // Data is read before success is checked, so a reply missing "data"
                            // ends in the catch even when success is "1".
                            if (!success.equals("1")) {
                                Toasty.warning(context,Data,Toast.LENGTH_SHORT,true).show();
                                return;
                            }
                            Toasty.success(context,Data,Toast.LENGTH_SHORT,true).show();

                            // The new screen is started on top of the current one; nothing here
                            // finishes the old View_Timesheet.
                            Intent intent =new Intent(context,View_Timesheet.class);
                            // Reopens the timesheet on screen: context is the View_Timesheet that
                            // holds its id in the "timesheet_id" extra.
                            intent.putExtra("timesheet_id", ((Activity) context).getIntent().getStringExtra("timesheet_id"));
                            context.startActivity(intent);

                        } catch (JSONException e) {
                            Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and timeouts land here with no retry, given the policy
                        // set below; the text is whatever Volley put in the error's message.
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields in the POST body. view carries the operation name for
                // Common.URLS and ts_item_id picks the row; user_id, brand_id and oa_id are read
                // from Common's static fields when the request is sent, not at bind time.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("ts_item_id",model.getTSITEMID());
                params.put("view","deleteTimesheetItem");
                Log.d("passsd","demo"+params);
                return params;

            }
        };
        // One attempt that times out after 20 s, set before the request is queued: a retried
        // delete would be sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Handing the request to mysingletons queues it; the method returns at once and the
        // listeners above run when the reply or error arrives.
        mysingletons.getmInstance(context).addToRequestque(stringRequest);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder {
        private TextView ProjectName,date,Duration,DurationUnit,ProjectActivity,StartTime,EndTime,Status;
        private LinearLayout vieweSix;
        private EditText etComments;
        private AppCompatButton btEdit,btDelete;

        /**
         * Looks up each view once per card so binding only sets values; the ids come from the
         * single_view_timesheet layout inflated above.
         */
        public myviewholder(@NonNull View itemView) {
            super(itemView);
            ProjectName = itemView.findViewById(R.id.Project_Name);
            date = itemView.findViewById(R.id.date);
            Duration = itemView.findViewById(R.id.Duration);
            DurationUnit = itemView.findViewById(R.id.Duration_Unit);
            ProjectActivity = itemView.findViewById(R.id.Project_Activity);
            StartTime = itemView.findViewById(R.id.Start_Time);
            EndTime = itemView.findViewById(R.id.End_Time);
            vieweSix = itemView.findViewById(R.id.viewe_six);
            etComments = itemView.findViewById(R.id.et_Comments);
            Status = itemView.findViewById(R.id.Status);
            btEdit = itemView.findViewById(R.id.bt_edit);
            btDelete = itemView.findViewById(R.id.bt_delete);

        }

    }
}
