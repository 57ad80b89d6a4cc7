package app.weldetia.monitor.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Configure_task;
import app.weldetia.monitor.R;
import app.weldetia.monitor.model.PROJECTTASK;
import app.weldetia.monitor.model.dropdown_time;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists a project's tasks. Each row opens an edit dialog whose duration-unit spinner is filled
 * from the server; the edits are posted back, and Configure_task is then reopened.
 */
public class Adapter_project_task extends RecyclerView.Adapter<Adapter_project_task.myviewholder> {

    private final ArrayList<PROJECTTASK> list;
    Context context;
    ArrayAdapter<String> dataAdapter_c;
    String selected_unit_id,Unit_id,User_act_id,PROJECTID,ACTIVITYID,DURATION,DURATIONUNITID;
    Spinner durationunit;
    /**
     * The open dialog's default, enabled and current switches as 1 or 0. They are fields so the
     * request built later can read the switch state; each dialog starts them at 0.
     */
    int is_default=0,is_enabled=0,is_current=0;
    ProgressDialog pd;
    ArrayList<String> unit_names = new ArrayList<>();
    /**
     * Maps duration-unit id to name in server order. unit_names holds the same names in the same
     * order, so a spinner position and an index into the key list refer to the same unit.
     */
    LinkedHashMap<Integer, String> selectduration = new LinkedHashMap<Integer, String>();
    private ArrayList<dropdown_time> list1;
    public Adapter_project_task(ArrayList<PROJECTTASK> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_project_task,parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, final int position) {
        final PROJECTTASK projecttask = list.get(position);
        holder.tv_task.setText("Task "+ (position+1)+": "+projecttask.getACTIVITYNM());
        // These fields are overwritten on every bind, so they keep only the most recently bound
        // row's values.
        Unit_id = projecttask.getDURATIONUNITID();
        User_act_id = projecttask.getUSRACTID();
        PROJECTID = projecttask.getPROJECTID();
        ACTIVITYID = projecttask.getACTIVITYID();
        DURATION = projecttask.getDURATION();
        DURATIONUNITID = projecttask.getDURATIONUNITID();
        Log.d("pasd", "demo"+User_act_id +  PROJECTID+ACTIVITYID);


        holder.tv_edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTaskDialog(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds and shows the edit dialog for the task at position. The spinner is filled only when
     * the unit list arrives.
     */
    private void showEditTaskDialog(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_achievement_champion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.findViewById(R.id.task_title);
        TextView task_title = dialog.findViewById(R.id.task_title);
        final EditText Duration_time = dialog.findViewById(R.id.Duration_time);
        final EditText edit_comment = dialog.findViewById(R.id.edit_comment);
        SwitchCompat sbDefault = dialog.findViewById(R.id.sbDefault);
        SwitchCompat sb_enabled= dialog.findViewById(R.id.sb_enabled);
        SwitchCompat sbCurrent= dialog.findViewById(R.id.sbCurrent);
        // Kept as a field because loadDurationUnits's response fills this spinner later, outside
        // this method.
        durationunit = dialog.findViewById(R.id.durationunit);

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_cancels).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The fetch starts before the switches are seeded. Its reply fills durationunit on the
        // main thread after the dialog is shown, on this task's unit, which is sent unless another
        // one is picked.
        Unit_id = selected_unit_id = list.get(position).getDURATIONUNITID();
        loadDurationUnits();

        durationunit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adapterView.getItemAtPosition(i).toString();
                // The picked unit's id: the keys run in the spinner's order.
                selected_unit_id = String.valueOf(new ArrayList<>(selectduration.keySet()).get(i));

                String str = selectduration.get(i);
                Log.d("check_str", "pass" + selected_unit_id + str);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The listeners are attached before setChecked below, so seeding a switch to on also sets
        // its counter to 1.
        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sbDefault.isChecked()){
                    is_default=1;
                }else {
                    is_default=0;

                }
            }
        });

        sb_enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sb_enabled.isChecked()){
                    is_enabled=1;
                }else {
                    is_enabled=0;

                }

            }
        });

        sbCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sbCurrent.isChecked()){
                    is_current=1;
                }else {
                    is_current=0;

                }
            }
        });



        PROJECTTASK projecttask = list.get(position);
                task_title.setText(projecttask.getACTIVITYNM());
        Duration_time.setText(projecttask.getDURATION());
        edit_comment.setText(projecttask.getDEFAULTCOMMENT());
        is_default = is_enabled = is_current = 0;

        // Any value other than "0" turns the switch on. A null flag throws on equals.
        sbDefault.setChecked(!projecttask.getISDEFAULT().equals("0"));
        sbCurrent.setChecked(!projecttask.getISCURRENT().equals("0"));
        sb_enabled.setChecked(!projecttask.getISENABLED().equals("0"));

        dialog.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String duration= Duration_time.getText().toString().trim();
                String comment=edit_comment.getText().toString().trim();


                // An empty field is passed as an empty string; nothing is validated before the
                // request.
                submitTimesheetEdit_task(position,duration,comment);

            }
        });



        dialog.show();
    }


    /**
     * Posts the "submitTimesheetEditTask" view with the task's ids, the comment and the switch
     * flags. It shows the server's message and, once the task is saved, starts Configure_task.
     */
    private void submitTimesheetEdit_task(final int position, final String duration_time, final String edit_comment) {
        final PROJECTTASK projecttask = list.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "success" of "1" is shown as a success and reopens Configure_task;
                    // any other value shows "data" as a warning. A reply that is not JSON or lacks
                    // a key goes to the JSONException path, which says so.
                    String success = jsonObject.getString("success");
                    String data = jsonObject.getString("data");
                    if (success.equals("1")) {
                        Toasty.success(context, data, Toast.LENGTH_SHORT, true).show();
                        Intent i = new Intent(context, Configure_task.class);
                        context.startActivity(i);
                    } else {
                        Toasty.warning(context, data, Toast.LENGTH_SHORT, true).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "data Not found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                // Values of the task being edited, not of the last bound row, with the duration and
                // unit that its dialog shows
                params.put("id", projecttask.getUSRACTID());
                params.put("project_id",projecttask.getPROJECTID());
                params.put("activity_id",projecttask.getACTIVITYID());
                params.put("duration",duration_time);
                params.put("durationunit_id",selected_unit_id);
                params.put("default_comments", edit_comment);

                // Each flag is sent as "1" or "0", taken from the switch counters.
                params.put("is_default", String.valueOf(is_default));
                params.put("is_current", String.valueOf(is_current));
                params.put("is_enabled", String.valueOf(is_enabled));
                params.put("view", "submitTimesheetEditTask");

                Log.d("passsd", "demo"+ params);

                return params;
            }
        };
        mysingletons.getmInstance(context).addToRequestque(stringRequest);
    }



    /**
     * Fetches the duration units ("getTimesheetDurationUnitDD") and fills the spinner, then
     * preselects Unit_id, the unit of the task whose dialog is open. Both collections are cleared
     * first so that reopening the dialog does not duplicate entries.
     */
    public void loadDurationUnits() {
        unit_names.clear();
        selectduration.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            public void onResponse(String response) {

                try {
                    Gson gson = new Gson();

                    JsonObject jsnobject = gson.fromJson(response, JsonObject.class);
                    jsnobject.getAsJsonObject();

                    JsonArray units = jsnobject.getAsJsonArray("data");
                    Log.d("taddddck", "pass4 " + units);

                    for (int i = 0; i < units.size(); i++) {
                        final JsonObject unit = units.get(i).getAsJsonObject();

                        // Gson's toString keeps the JSON quotes, so they are stripped: a raw
                        // "\"3\"" becomes "3", and a plain 3 is unchanged.
                        Integer id = Integer.parseInt(unit.get("id").toString().replaceAll("\"", ""));
                        String name = unit.get("name").toString().replaceAll("\"", "");

                        HashMap<String, String> map = new HashMap<>();

                        selectduration.put(id, name);

                        unit_names.add(name);
                        Log.d("titlgfe", ""+unit_names);
                        dataAdapter_c = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, unit_names);
                        durationunit.setAdapter(dataAdapter_c);
                    }
                    // Once every unit is listed: indexOf on the key list turns the unit id into a
                    // spinner position. For example, keys [4, 7, 9] and Unit_id "7" give position
                    // 1. A non-numeric Unit_id throws and is caught below.
                    Set<Integer> keySet = selectduration.keySet();
                    ArrayList<Integer> listOfKeys = new ArrayList<Integer>(keySet);
                    durationunit.setSelection(listOfKeys.indexOf(Integer.parseInt(Unit_id)));
                } catch (Exception e) {
                    Toast.makeText(context, "data Not found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            // A network error is told to the user, and the spinner stays empty.
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("view", "getTimesheetDurationUnitDD");
                return params;
            }

        };
        // 20 s first timeout and Volley's one retry, with the timeout doubled (40 s), set before
        // the request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(context).addToRequestque(stringRequest);


    }

    /**
     * Holds the task label and the view that opens the edit dialog.
     */
    public class myviewholder extends RecyclerView.ViewHolder {

        private final TextView tv_task,tv_edit_button;
        AppCompatButton bt_action;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_edit_button = itemView.findViewById(R.id.tv_edit_button);
            bt_action = itemView.findViewById(R.id.bt_action);
        }
    }
}
