/*
 * Shows one row per TimesheetProjectsDetails, with a title and three switches (default, enabled
 * and current), and sends each switch change to Common.URLS as a form POST. onBindViewHolder draws
 * each switch from the row's "Yes"/"No" string. It then installs listeners that first write the
 * new state into the row object and then call one of four request methods with the bound position.
 * Each request method reads the row at that index and posts the user, brand and oa ids with the
 * row's UPDID and a "view" action name. On a network error it writes the earlier state back and
 * redraws the whole list. setfilter swaps in a copy of a new list.
 */
package app.weldetia.monitor.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.R;
import app.weldetia.monitor.model.TimesheetProjectsDetails;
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

import org.json.JSONObject;

public class Adapter_Configure_project extends RecyclerView.Adapter<Adapter_Configure_project.myviewholder>{
    String updid;
    Context context;

     ProgressDialog pd;
    /**
     * Rows read by index both when binding and inside the request methods; setfilter replaces the
     * list object instead of changing it.
     */
    private ArrayList<TimesheetProjectsDetails> arrayList;

    /**
     * Keeps the caller's list itself, not a copy, unlike setfilter, which copies.
     */
    public Adapter_Configure_project(ArrayList<TimesheetProjectsDetails>arrayList,Context context){
      this.arrayList=arrayList;
      this.context=context;
    }

    @NonNull
    @Override
    public Adapter_Configure_project.myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_configure_project,viewGroup,false);
        return new myviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {
        TimesheetProjectsDetails project=arrayList.get(position);
        holder.tvProjectTitle.setText(project.getPROJECTNM());

        // detach listeners of a recycled holder so setting the state does not send requests
        holder.sbDefault.setOnCheckedChangeListener(null);
        holder.sbEnabled.setOnCheckedChangeListener(null);
        holder.sbCurrent.setOnCheckedChangeListener(null);

        // Any value other than exactly "No" shows the switch on, so "Yes" and "1" both give
        // checked; a null getter result throws NullPointerException here.
        holder.sbDefault.setChecked(!project.getISDEFAULT().equals("No"));
        holder.sbEnabled.setChecked(!project.getISENABLED().equals("No"));
        holder.sbCurrent.setChecked(!project.getISCURRENT().equals("No"));

        // The listener captures the position bound here, and the request reads the row at that
        // index in arrayList when the switch is toggled. Each listener keeps the new state in the
        // row, so a redrawn row shows the switches as the user left them.
        holder.sbEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked and holder.sbEnabled.isChecked() agree inside this callback, so a
                // stored "Yes" always goes with setProjectEnable and "No" with setProjectDisable.
                project.setISENABLED(isChecked ? "Yes" : "No");
                if ( holder.sbEnabled.isChecked() ) {
                    setProjectEnable(position);
                } else {
                    setProjectDisable(position);
                }

            }
        });

        holder.sbCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the current switch off only stores "No" in the row; no request is sent
                // for that direction.
                project.setISCURRENT(isChecked ? "Yes" : "No");
                if ( holder.sbCurrent.isChecked() ) {
                    setProjectCurrent(position);
                }
            }
        });

        holder.sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As with the current switch, turning default off only stores "No" locally and
                // sends nothing.
                project.setISDEFAULT(isChecked ? "Yes" : "No");
                if ( holder.sbDefault.isChecked() ) {
                    setProjectDefault(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void setProjectEnable(int position) {


        // The row object is taken once, before the request is built, so the callbacks and
        // getParams keep working on this object even if setfilter later replaces arrayList.
        final TimesheetProjectsDetails timesheetProjectsDetails = arrayList.get(position);

        // The reply is expected to be JSON with a "success" string and a "data" message: "1" shows
        // data as a success toast, and any other value shows it as a warning. A reply that does
        // not parse, or lacks either key, is only printed. In both non-error cases the row keeps
        // the toggled state; only the error listener writes it back.
        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {

                        String DATA = jsonObject.getString("data");
                        Toasty.success(context, DATA, Toast.LENGTH_SHORT, true).show();

                    } else {

                        String DATA = jsonObject.getString("data");
                        Toasty.warning(context, DATA, Toast.LENGTH_SHORT, true).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or HTTP error the switch goes back to the position the server holds.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                timesheetProjectsDetails.setISENABLED("No");
                // Redraws every row; because binding detaches the switch listeners before setting
                // the checked state, this redraw does not fire another request.
                notifyDataSetChanged();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                // The four request methods send the same fields and handle replies the same way;
                // they differ only in this view value, in the field and value their error listener
                // writes back, and in the log tag.
                map.put("id", timesheetProjectsDetails.getUPDID());
                map.put("view", "setProjectEnable");

                Log.d("checkdf","testing"+map);

                return map;
            }
        };
        int socketTimeout = 20000;
        // One attempt with a 20000 ms timeout, set before the request is queued: a retried POST
        // would send the same change again.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        mysingletons.getmInstance(context).addToRequestque(request);
    }

    /**
     * Counterpart of setProjectEnable for switching off: a network error stores "Yes" again, so
     * the redraw shows the switch back on.
     */
    private void setProjectDisable(int position) {

        final TimesheetProjectsDetails timesheetProjectsDetails = arrayList.get(position);

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {

                        String DATA = jsonObject.getString("data");
                        Toasty.success(context, DATA, Toast.LENGTH_SHORT, true).show();

                    } else {

                        String DATA = jsonObject.getString("data");
                        Toasty.warning(context, DATA, Toast.LENGTH_SHORT, true).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                timesheetProjectsDetails.setISENABLED("Yes");
                notifyDataSetChanged();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                map.put("id", timesheetProjectsDetails.getUPDID());
                map.put("view", "setProjectDisable");

                Log.d("checkdf","testing"+map);

                return map;
            }
        };
        int socketTimeout = 20000;
        // Same single-attempt, 20000 ms policy as setProjectEnable.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        mysingletons.getmInstance(context).addToRequestque(request);



    }

    /**
     * Reached only when the current switch turns on; a network error stores "No", so the redraw
     * shows it off again.
     */
    private void setProjectCurrent(int position) {

        final TimesheetProjectsDetails timesheetProjectsDetails = arrayList.get(position);

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {

                        String DATA = jsonObject.getString("data");
                        Toasty.success(context, DATA, Toast.LENGTH_SHORT, true).show();

                    } else {

                        String DATA = jsonObject.getString("data");
                        Toasty.warning(context, DATA, Toast.LENGTH_SHORT, true).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                timesheetProjectsDetails.setISCURRENT("No");
                notifyDataSetChanged();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                map.put("id", timesheetProjectsDetails.getUPDID());
                map.put("view", "setProjectCurrent");

                Log.d("checkdf","testing"+map);

                return map;
            }
        };
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        mysingletons.getmInstance(context).addToRequestque(request);



    }

    /**
     * Reached only when the default switch turns on; a network error stores "No" and redraws every
     * row.
     */
    private void setProjectDefault(int position) {

        final TimesheetProjectsDetails timesheetProjectsDetails = arrayList.get(position);

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("1")) {

                        String DATA = jsonObject.getString("data");
                        Toasty.success(context, DATA, Toast.LENGTH_SHORT, true).show();

                    } else {

                        String DATA = jsonObject.getString("data");
                        Toasty.warning(context, DATA, Toast.LENGTH_SHORT, true).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                timesheetProjectsDetails.setISDEFAULT("No");
                notifyDataSetChanged();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("user_id", Common.user_id);
                map.put("brand_id", Common.oa_brand_id);
                map.put("oa_id", Common.oa_id);
                map.put("id", timesheetProjectsDetails.getUPDID());
                map.put("view", "setProjectDefault");

                Log.d("checkdfDF","testing"+map);

                return map;
            }
        };
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        mysingletons.getmInstance(context).addToRequestque(request);

    }

    /**
     * Looks up the title and the three switches once per inflated row, so each bind only sets
     * values and listeners.
     */
    public class myviewholder extends RecyclerView.ViewHolder{
        private final TextView tvProjectTitle;
        private final SwitchCompat sbDefault;
        private final SwitchCompat sbCurrent;
        private final SwitchCompat sbEnabled;

    public myviewholder(@NonNull View itemView) {
        super(itemView);
        tvProjectTitle=itemView.findViewById(R.id.tv_project_title);
        sbDefault=itemView.findViewById(R.id.sb_defaults);
        sbCurrent=itemView.findViewById(R.id.sb_current);
        sbEnabled=itemView.findViewById(R.id.sb_enabled);
    }
}
/**
 * Copies list into a new ArrayList, so later edits to the caller's list do not reach the adapter,
 * and then redraws all rows. Request methods index arrayList when a switch is toggled, so after
 * this call position 0 means the first row of the new list.
 */
public void setfilter(ArrayList<TimesheetProjectsDetails> list)
{
    arrayList=new ArrayList<>();
    arrayList.addAll(list);
    notifyDataSetChanged();

}

}
