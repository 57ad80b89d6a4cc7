/*
 * Shows one timesheet, picked by the "timesheet_id" extra, and lets the user change its total
 * duration, comment and duration unit, then save them. On create it queues three POSTs to
 * Common.URLS: viewTimesheet for the header fields, viewTimesheet again for the item rows, and
 * getTimesheetDurationUnitDD for the unit spinner. The header and unit replies may land in either
 * order. Both meet in selectUnit, through TOT_ACTY_DURATIONID and selectduration. Save sends
 * editTimesheet built from the header values kept in fields plus the edited text, so it depends on
 * the header reply having landed first.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_Configure_project_task;
import app.weldetia.monitor.Adapter.Adapter_view_timesheet;
import app.weldetia.monitor.model.PROJECTTASK;
import app.weldetia.monitor.model.TimesheetsData;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upper-case String fields hold header values from the viewTimesheet reply. They stay null
 * until it lands, and edit_timesheet sends them as they are.
 */
public class View_Timesheet extends AppCompatActivity {
    ArrayAdapter<String> dataAdapter_a;
    private RelativeLayout tab;
    private ImageView backImg;
    RelativeLayout option1;
    private View View1;
    private LinearLayout viewOne;
    private TextView tvTimesheetPeriod;
    private LinearLayout viewTwo;
    private TextView tvPeriodStartDate;
    private LinearLayout vieweThree;
    private TextView tvPeriodEndDate;
    private LinearLayout vieweFour;
    private EditText tvTimesheetDuration;
    private LinearLayout vieweFive;
    private TextView tvTimesheetDurationUnite;
    private LinearLayout vieweSix;
    private EditText etComments;
    private LinearLayout viewSevent;
    private TextView tvTimesheetProject;
    private TextView Activity_Duration_unit;
    private LinearLayout viewEight;
    private TextView tvTimesheetActivity;
    private LinearLayout nine;
    private TextInputEditText ActivityDuration;
    SearchableSpinner Duration_unit;
    private TextView DurationUnit;
    private LinearLayout LlBottom;
    private AppCompatButton Cancel;
    private AppCompatButton btSave;
    private RelativeLayout RlShowAdvanceOptionButton;
    private RelativeLayout rlHideAdvanceOptionButton;
    RelativeLayout Rl_show_advance_option_button;
    RelativeLayout rl_Hide_Advance_Option_Button;
    String timesheet_id;
    String TS_ID;
    String EMP_NM;
    String PERIOD_ID;
    String FISCAL_DESC;
    String TS_DATE;
    String TS_START_DATE;
    String TS_END_DATE;
    String TS_PRJ_ID;
    String TS_ACTIVITY_NM;
    String TS_ACTIVITY_ID;
    String TS_STATUS_ID;
    String STATUS_NM;
    String TOTAL_TS_DURATION;
    String ACTIVITY_DURATION;
    String TOTAL_ACTY_DURATIONID;
    String TOT_ACTY_DURATIONID;
    String PRJ_NMs;

    /**
     * Maps each unit id to its name in arrival order. array1 holds the same names in the same
     * order and is the spinner's backing list, so key order equals spinner position.
     */
    LinkedHashMap<Integer, String> selectduration = new LinkedHashMap<>();
    ArrayList<String > array1=new ArrayList<>();
    RecyclerView recview;
    private ArrayList<PROJECTTASK> arrayList1;
    Adapter_Configure_project_task adapter_Configure_project_task;
    /**
     * Shared with adapter_view_timesheet. get_timesheet_items only appends rows and nothing shown
     * here clears the list, so each items reply adds to what is already there.
     */
    private final ArrayList<TimesheetsData> arrayList = new ArrayList<>();
    Adapter_view_timesheet adapter_view_timesheet;
    String JsonObjec;

    /**
     * One dialog shared by the header, items and save requests. The first of them to answer or
     * fail dismisses it for all.
     */
    ProgressDialog pd;


    /**
     * Points at the same view as backImg (both use R.id.back_img). The click listener is set
     * through this field.
     */
    ImageView back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__timesheet);
        // Full screen, with the soft keyboard hidden on entry even though the screen holds
        // editable fields.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tab = findViewById(R.id.tab);
        backImg = findViewById(R.id.back_img);
        option1 = findViewById(R.id.option1);
        View1 = findViewById(R.id.View1);
        viewOne = findViewById(R.id.view_one);
        tvTimesheetPeriod = findViewById(R.id.tv_timesheet_period);
        viewTwo = findViewById(R.id.view_two);
        tvPeriodStartDate = findViewById(R.id.tv_Period_Start_Date);
        vieweThree = findViewById(R.id.viewe_three);
        tvPeriodEndDate = findViewById(R.id.tv_Period_End_Date);
        vieweFour = findViewById(R.id.viewe_four);
        tvTimesheetDuration = findViewById(R.id.tv_Timesheet_Duration);
        vieweFive = findViewById(R.id.viewe_five);
        vieweSix = findViewById(R.id.viewe_six);
        etComments = findViewById(R.id.et_Comments);
        viewSevent = findViewById(R.id.view_sevent);
        tvTimesheetProject = findViewById(R.id.tv_Timesheet_Project);
        Activity_Duration_unit = findViewById(R.id.Activity_Duration_unit);
        viewEight = findViewById(R.id.view_eight);
        tvTimesheetActivity = findViewById(R.id.tv_Timesheet_Activity);
        nine = findViewById(R.id.nine);
        ActivityDuration = findViewById(R.id.Activity_Duration);
        Duration_unit = findViewById(R.id.Duration_unit);
        LlBottom = findViewById(R.id.Ll_bottom);
        btSave = findViewById(R.id.bt_save);

        Cancel = findViewById(R.id.Cancel);

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the timesheet list without calling finish, so this screen stays on the
                // back stack.
                Intent intent = new Intent(View_Timesheet.this, Manage_timesheet.class);
                startActivity(intent);
            }

        });
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the home screen, also leaving this activity on the back stack.
                Intent intent = new Intent(View_Timesheet.this, HomeActivity.class);
                startActivity(intent);
            }

        });

        Rl_show_advance_option_button = findViewById(R.id.Rl_show_advance_option_button);

        rl_Hide_Advance_Option_Button = findViewById(R.id.rl_Hide_Advance_Option_Button);

        // Same lookup as the one near the top. It returns the same view, which gets the click
        // listener below.
        option1 = findViewById(R.id.option1);
        recview=findViewById(R.id.recycler_view);
        // The adapter wraps arrayList from the start, but it is attached to the recycler only
        // inside the items loop.
        adapter_view_timesheet = new Adapter_view_timesheet(arrayList,this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recview.setLayoutManager(layoutManager);

        // Null if the extra is absent. It is still sent as the timesheet_id param of every
        // request.
        timesheet_id = getIntent().getStringExtra("timesheet_id");
        Log.d("checkgc","dasts1"+timesheet_id);

        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));


        // Volley answers on the main thread, so no reply is handled before onCreate finishes and
        // all listeners below are set. After that the replies may come in any order.
        get_timesheet_data();
        // This sends the same viewTimesheet params as get_timesheet_data. Only the TIMESHEET_ITEM
        // array of the reply is read here.
        get_timesheet_items();
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save sends the edited comment and total duration. The comment box is cleared as
                // soon as the request is queued, before the server answers.
                String comments = etComments.getText().toString().trim();
                String duration = tvTimesheetDuration.getText().toString().trim();
                edit_timesheet(comments,duration);
                etComments.setText("");


            }
        });


        // option1 and the show button toggle between the two advanced-option panels: one becomes
        // visible while the other is gone.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rl_show_advance_option_button.setVisibility(View.VISIBLE);
                rl_Hide_Advance_Option_Button.setVisibility(View.GONE);


            }

        });

        Rl_show_advance_option_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rl_show_advance_option_button.setVisibility(View.GONE);
                rl_Hide_Advance_Option_Button.setVisibility(View.VISIBLE);


            }

        });

        // Queued last, but its reply can still come back before the header reply. selectUnit and
        // the null check in the reply handle both orders.
        getTimesheetDurationUnitDD();

        // Every selection, whether from the user or from setSelection in selectUnit, overwrites
        // TOT_ACTY_DURATIONID with the id at that position. That id is what the save sends.
        Duration_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String data = parent.getItemAtPosition(position).toString();
                SearchableSpinner spinner = (SearchableSpinner) parent;
                // The picked unit's id, which the save sends: the keys run in the spinner's order.
                TOT_ACTY_DURATIONID = String.valueOf(new ArrayList<>(selectduration.keySet()).get(position));
                String unitName = selectduration.get(position);
                String date_labelll = selectduration.get(position);
                Log.d("dedhd", "dddd" + unitName);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts editTimesheet once and shows a success or warning toast with the server's "data" text.
     * Dates, period, project and activity come from the header fields, not from the views, so only
     * the duration, comment and unit are editable.
     */
    private void edit_timesheet( String comments, String duration) {
        pd.show();

        // The reply is parsed as a JSON object. A non-JSON body, or one that lacks a key, ends in
        // the "data Not found" toast.
        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // "data" is the toast text: a success when "success" is "1", a warning
                    // otherwise. A reply without "success" or "data" throws and says so.
                    String objSucess = jsonObject.getString("success");
                    String message = jsonObject.getString("data");
                    if (objSucess.equals("1")) {
                        Toasty.success(View_Timesheet.this, message, Toast.LENGTH_SHORT, true).show();
                    } else {
                        Toasty.warning(View_Timesheet.this, message, Toast.LENGTH_SHORT, true).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(View_Timesheet.this, "data Not found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error shows Volley's message. The dialog is dismissed
                // after the toast.
                Toast.makeText(View_Timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Each value is read when Volley builds the body, not when edit_timesheet is
                // called, so a header reply that lands in between still fills these.
                Map<String, String> params = new HashMap<>();
                params.put("view", "editTimesheet");
                params.put("user_id", Common.user_id);
                params.put("oa_id", Common.oa_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("user_type",Common.is_admin);
                // The id from the launching intent, the same one used to load the timesheet.
                params.put("timesheet_id",timesheet_id);
                params.put("period_id",PERIOD_ID);
                params.put("start_date",TS_START_DATE);
                params.put("end_date",TS_END_DATE);
                params.put("ts_date",TS_DATE);
                // Taken from the editable total-duration field as typed and trimmed. It is not
                // checked to be numeric here.
                params.put("total_duration",duration);
                // total_duration_id and duration_unit both carry the unit id: the one loaded from
                // viewTimesheet until another is picked in the spinner.
                params.put("total_duration_id",TOT_ACTY_DURATIONID);
                params.put("comment",comments);
                params.put("project_id",TS_PRJ_ID);
                params.put("activity_id",TS_ACTIVITY_ID);
                params.put("duration_unit",TOT_ACTY_DURATIONID);

                Log.d("passtest", "demo" + params);

                return params;
            }
        };
        // One attempt, set before the request is queued: a retried edit would be sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(this).addToRequestque(request);
    }

/**
 * Loads the duration units for the spinner. Each array entry's "id" becomes a key in
 * selectduration, and its "name" becomes both the map value and the next item in array1.
 */
private void getTimesheetDurationUnitDD() {
    StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                String objSucess = jsonObject.getString("success");
                String message = jsonObject.getString("data");
                // "data" must hold a JSON array, either as an array or as a string containing one.
                // An empty array leaves the spinner without an adapter.
                JSONArray jsonArray = new JSONArray(message);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Works whether the id arrives as a number or as a string, and any literal
                    // quote characters are stripped first. For example, 7 and "7" both give 7. A
                    // non-numeric id throws NumberFormatException, which the Exception catch below
                    // turns into the toast.
                    Integer ids = Integer.parseInt(jsonObject1.get("id").toString().replaceAll("\"", ""));
                    String values = jsonObject1.getString("name");
                    // A duplicate id replaces the name but keeps its first position in the map,
                    // while array1 gains a second entry. From then on, spinner positions and key
                    // positions no longer match.
                    selectduration.put(ids, values);
                    array1.add(values);

                    Log.d("titlgfe", "" + array1);
                    // A new adapter is built and set on every pass. The one from the last pass
                    // wraps all of array1.
                    dataAdapter_a = new ArrayAdapter<String>(View_Timesheet.this, android.R.layout.simple_spinner_item, array1);
                    Duration_unit.setAdapter(dataAdapter_a);
                }
                // TOT_ACTY_DURATIONID is only filled by the viewTimesheet reply, which selects the
                // unit itself when it lands after this one.
                if (TOT_ACTY_DURATIONID != null) {
                    selectUnit();
                }


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "data Not found", Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).
                    show();
        }
    }) {
        @Nullable
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("view", "getTimesheetDurationUnitDD");
            return params;
        }

    };
    // A read-only lookup: 30 s timeout and Volley's default retry count, unlike the single-attempt
    // edit.
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    mysingletons.getmInstance(this).addToRequestque(request);
}

    /**
     * Selects the timesheet's unit once both replies are in. Because selectduration is a
     * LinkedHashMap, its key order matches the order of array1. The index of an id in this list is
     * therefore its spinner position. For example, ids 4, 7, 9 give id 7 at position 1. Before the
     * units arrive the spinner has no adapter, and the selection waits for them.
     */
    private void selectUnit() {
        Set<Integer> keys = selectduration.keySet();
        List<Integer> Listkeys = new ArrayList<Integer>(keys);
        // Expects TOT_ACTY_DURATIONID to be a numeric id string. If the id is not among the loaded
        // keys, indexOf gives -1.
        Duration_unit.setSelection(Listkeys.indexOf(Integer.parseInt(TOT_ACTY_DURATIONID)));
    }

    /**
     * Loads the timesheet header. It stores each value in a field for the later save, fills the
     * period, date, duration, comment, project and activity views, and then tries to select the
     * unit.
     */
    private void get_timesheet_data() {
        pd.show();

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The header is read from "data" whatever "success" holds. If "data" is not a
                    // JSON object, or any key below is missing, getString throws. Fields assigned
                    // before that key keep their new values, the views stay unfilled and the toast
                    // shows.
                    String objSucess = jsonObject.getString("success");
                    String data = jsonObject.getString("data");
                    JSONObject timesheet = new JSONObject(data);
                    TS_ID = timesheet.getString("TS_ID");
                    EMP_NM = timesheet.getString("EMP_NM");
                    PERIOD_ID = timesheet.getString("PERIOD_ID");
                    FISCAL_DESC = timesheet.getString("FISCAL_DESC");
                    TS_DATE = timesheet.getString("TS_DATE");
                    TS_START_DATE = timesheet.getString("TS_START_DATE");
                    TS_END_DATE = timesheet.getString("TS_END_DATE");
                    TS_PRJ_ID = timesheet.getString("TS_PRJ_ID");
                    PRJ_NMs =timesheet.getString("PRJ_NM");
                    TS_ACTIVITY_ID = timesheet.getString("TS_ACTIVITY_ID");
                    TS_ACTIVITY_NM = timesheet.getString("TS_ACTIVITY_NM");
                    TS_STATUS_ID = timesheet.getString("TS_STATUS_ID");
                    STATUS_NM = timesheet.getString("STATUS_NM");
                    TOTAL_TS_DURATION = timesheet.getString("TOTAL_TS_DURATION");
                    ACTIVITY_DURATION = timesheet.getString("ACTIVITY_DURATION");
                    // Two different keys. TOT_ACTY_DURATIONID is the unit id used by the spinner
                    // and the save, while TOTAL_ACTY_DURATIONID is only shown as text in
                    // Activity_Duration_unit.
                    TOT_ACTY_DURATIONID = timesheet.getString("TOT_ACTY_DURATIONID");
                    TOTAL_ACTY_DURATIONID= timesheet.getString("TOTAL_ACTY_DURATIONID");
                    String COMMENT = timesheet.getString("COMMENT");
                    String APPROVER_COMMNET = timesheet.getString("APPROVER_COMMNET");



                    tvPeriodStartDate.setText(TS_START_DATE);
                    tvPeriodEndDate.setText(TS_END_DATE);
                    // This is an EditText, so the loaded total becomes the editable value that the
                    // save reads back.
                    tvTimesheetDuration.setText(TOTAL_TS_DURATION);
                    etComments.setText(COMMENT);
                    ActivityDuration.setText(ACTIVITY_DURATION);
                    tvTimesheetPeriod.setText(FISCAL_DESC);
                    tvTimesheetProject.setText(PRJ_NMs);
                    tvTimesheetActivity.setText(TS_ACTIVITY_NM);
                    Activity_Duration_unit.setText(TOTAL_ACTY_DURATIONID);
                    // Covers the order in which the units reply came first. If it has not come
                    // yet, the units reply calls selectUnit again once the list is filled.
                    selectUnit();






                } catch (JSONException e) {
                    Toast.makeText(View_Timesheet.this, "data Not found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(View_Timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("timesheet_id", timesheet_id);
                params.put("view", "viewTimesheet");
                Log.d("checkdf","testing"+params);

                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(View_Timesheet.this).addToRequestque(request);
    }


    /**
     * Sends the same request as get_timesheet_data but reads only the TIMESHEET_ITEM array. It
     * turns each entry into a TimesheetsData with twelve string fields and appends it to arrayList
     * for the recycler.
     */
    private void get_timesheet_items() {
        pd.show();

        StringRequest request = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String objSucess = jsonObject.getString("success");
                    String data = jsonObject.getString("data");
                    JSONObject timesheet = new JSONObject(data);
                    String ts_id = timesheet.getString("TS_ID");
                    // Read with getString and parsed again, so the value may be an array or a
                    // string holding one. If it is missing, the whole reply is dropped.
                    String timesheet_items = timesheet.getString("TIMESHEET_ITEM");
                    JSONArray itemArray = new JSONArray(timesheet_items);
                    for (int j = 0; j < itemArray.length(); j++) {
                        JSONObject item = itemArray.getJSONObject(j);

                        String TS_ITEM_ID = item.getString("TS_ITEM_ID");
                        // These locals hide the fields of the same names, so item values never
                        // overwrite the header values that the save uses.
                        String TS_PRJ_ID = item.getString("TS_PRJ_ID");
                        String TS_ACTIVITY_ID = item.getString("TS_ACTIVITY_ID");
                        String TS_DATE = item.getString("TS_DATE");
                        String DURATION = item.getString("DURATION");
                        String DURATION_UNIT = item.getString("DURATION_UNIT");
                        String PRJ_NMN = item.getString("PRJ_NM");
                        String TS_ACTIVITY_NMM = item.getString("TS_ACTIVITY_NM");
                        String START_TIME = item.getString("START_TIME");
                        String END_TIME = item.getString("END_TIME");
                        String COMMENT = item.getString("COMMENT");
                        String ITEM_STATUS_NMM = item.getString("ITEM_STATUS_NM");
                        TimesheetsData timesheetsData = new TimesheetsData(TS_ITEM_ID , TS_PRJ_ID, TS_ACTIVITY_ID, TS_DATE, DURATION, DURATION_UNIT,PRJ_NMN,TS_ACTIVITY_NMM,START_TIME,END_TIME,COMMENT,ITEM_STATUS_NMM);
                        arrayList.add(timesheetsData);
                        // Attaching inside the loop means an empty item array leaves the recycler
                        // with no adapter. The call repeats harmlessly for each further item.
                        recview.setAdapter(adapter_view_timesheet);
                    }
                    // One refresh after all rows are added, so the list redraws once with the full
                    // set.
                    adapter_view_timesheet.notifyDataSetChanged();





                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(View_Timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("timesheet_id", timesheet_id);
                params.put("view", "viewTimesheet");
                Log.d("checkdf","testing"+params);

                return params;
            }
        };
        // Same timeout and retry policy as the header request it duplicates.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(View_Timesheet.this).addToRequestque(request);
    }


}
