/*
 * Edits one timesheet item. The form starts from intent extras; server loads supply the timesheet
 * and period ids, the duration units, the user's projects and each chosen project's activities.
 * Spinner listeners copy the chosen ids into fields, and choosing a project loads that project's
 * activities. An end-time dialog rewrites the end label and derives a duration and unit from the
 * gap to the start time; picking a date reloads the form for that date. Saving posts the screen
 * values with those ids. All six requests post form parameters to Common.URLS through the
 * mysingletons queue, and each names its action in a view parameter.
 */
package app.weldetia.monitor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.Tools;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers each reply to its listener on the main thread, where the view listeners also
 * run. The fields set by replies and by spinner choices are therefore changed on that one thread.
 */
public class Edit_timesheet extends AppCompatActivity {
    private ImageView backImg,iv_configure_task,iv_configure_project;
    private View View1;
    /**
     * A new date dialog is built on each tap of the date label; this holds the latest one.
     */
    DatePickerDialog picker;
    private TextView tvFromDate,tvGetFromDate,endtime;
    private TextInputEditText StratTime,duration;
    /**
     * Holds the date for the second item load, built as year-month-day with no zero padding when a
     * date is picked. It is null until then, and getAddTimesheetItemData1 reads it only after
     * onDateSet has set it.
     */
    StringBuilder Start_date;
    /**
     * Holds the half-day label that showTime last appended to the end time.
     */
    String amPm = "";
    SearchableSpinner Spinner_userActivity,Spinner_userProjecs,Duration_unit;
    private EditText  etEdit;
    /**
     * Maps each duration unit's id to its name. Being a LinkedHashMap, its keys keep the order in
     * which they were put, which is the order of array1 and of the unit spinner. Positions match
     * only while ids are distinct: a repeated id would replace its entry but still add a second
     * name to array1.
     */
    LinkedHashMap<Integer,String> selectduration =new LinkedHashMap<>();
    /**
     * Each entry holds a project's id and name. Entry n matches position n of array2 and of the
     * project spinner, because the project loader adds to both lists in the same step.
     */
    ArrayList<HashMap<String, String>> select_project = new ArrayList<>();
    /**
     * Each loader builds a new adapter for every item it adds, all over the same growing list, so
     * the last adapter set shows the whole list.
     */
    ArrayAdapter<String> dataAdapter_a,dataAdapter_b,dataAdapter_c;
    /**
     * Hold the spinner labels: array1 the unit names, array2 the project names, array3 the
     * activity names.
     */
    ArrayList<String> array1=new ArrayList<>();
    ArrayList<String> array2=new ArrayList<>();
    ArrayList<String> array3=new ArrayList<>();
    /**
     * These are filled from the server's reply for the entry's date, then the spinners' listeners
     * keep the picked project, activity and unit here; saveTimesheetItem sends them.
     */
    String DURATION_UNIT_ID,PERIOD_ID,PROJECT_ID,ACTIVITY_ID,TIMESHEET_ID;
    /**
     * START_TIME, END_TIME and DURATION are what the save request sends. The item loads fill them
     * from the server, but the save button then overwrites them with the text of the on-screen
     * fields.
     */
    String message,START_TIME,END_TIME,DURATION,activity_duration_unit,activity_default_comment;
    Calendar calendar;
    ProgressDialog pd;
    /**
     * These hold the intent extras, and any of them is null when its extra is absent. The project,
     * activity and unit names are later looked up by exact text in the loaded lists.
     */
    String timesheet_Date,timesheet_Project_names,timesheet_Durations,timesheet_Duration_units,timesheet_Activity_names,timesheet_End_times,timesheet_Comments,timesheet_Tsdates,timesheet_Start_times,timesheet_Item_ids;
    RelativeLayout Rl_show_advance_option_button,rl_Hide_Advance_Option_Button;
    /**
     * The activities of the selected project. Entry n matches position n of array3 and of the
     * Spinner_userActivity spinner.
     */
    ArrayList<HashMap<String, String>> select_activity = new ArrayList<>();
    private RelativeLayout RlShowAdvanceOptionButton,tab,rlHideAdvanceOptionButton,option1;
    private LinearLayout LlBottom;
    private AppCompatButton btInsertContact,cancel_btn;
    /**
     * Hold the start and end times most recently parsed by the end-time handlers.
     */
    Date date1 = null,date2 = null;
    TextView tv_timesheet_period;
    String durations;
    String selected_month,selected_year;
    String selected,activity_duration;
    /**
     * Intent extras prefill the start, end, duration and comment fields, and the names select the
     * entry's project, activity and unit once their lists load. getAddTimesheetItemData loads the
     * timesheet of timesheet_Date. The three loads near the end are queued together with no
     * ordering between them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_timesheet);
        // Keeps the soft keyboard closed when the screen opens, although the form has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Rl_show_advance_option_button=findViewById(R.id.Rl_show_advance_option_button);
        rl_Hide_Advance_Option_Button=findViewById(R.id.rl_Hide_Advance_Option_Button);
        tab=findViewById(R.id.tab);
        backImg=findViewById(R.id.back_img);

        iv_configure_task=findViewById(R.id.iv_configure_task);
        iv_configure_project=findViewById(R.id.iv_configure_project);
        // Opens Configure_task on top of this screen.
        iv_configure_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Edit_timesheet.this,Configure_task.class);
                startActivity(intent);
            }
        });
        iv_configure_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Edit_timesheet.this,Configure_Project.class);
                startActivity(intent);
            }
        });

        // Starts Manage_timesheet as a new screen. finish is not called, so this screen stays on
        // the back stack.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Edit_timesheet.this,Manage_timesheet.class);
                startActivity(intent);
            }
        });

        tvFromDate=findViewById(R.id.tv_from_date);
        tvGetFromDate=findViewById(R.id.tv_get_from_date);
        tv_timesheet_period=findViewById(R.id.tv_timesheet_period);
        etEdit=findViewById(R.id.et_edit);
        View1=findViewById(R.id.View1);
        StratTime=findViewById(R.id.Strat_time);
        endtime=findViewById(R.id.endtime);
        duration=findViewById(R.id.duration);
        Duration_unit=findViewById(R.id.Duration_unit);
        Spinner_userProjecs=findViewById(R.id.Spinner_userProjec);
        Spinner_userActivity=findViewById(R.id.timesheet_period);
        LlBottom=findViewById(R.id.Ll_bottom);
        btInsertContact=findViewById(R.id.bt_insertContact);
        cancel_btn=findViewById(R.id.cancel_btn);
        Intent intent=getIntent();
        // getStringExtra returns null for any key the caller did not put, so each of these may be
        // null.
        timesheet_Date=intent.getStringExtra("timesheet_Date");
        timesheet_Project_names=intent.getStringExtra("timesheet_Project_name");
        timesheet_Durations=intent.getStringExtra("timesheet_Duration");
        timesheet_Duration_units=intent.getStringExtra("timesheet_Duration_unit");
        timesheet_Activity_names=intent.getStringExtra("timesheet_Activity_name");
        timesheet_End_times=intent.getStringExtra("timesheet_End_time");
        timesheet_Comments=intent.getStringExtra("timesheet_Comment");
        timesheet_Tsdates=intent.getStringExtra("timesheet_Tsdate");
        timesheet_Start_times=intent.getStringExtra("timesheet_Start_time");
        timesheet_Item_ids=intent.getStringExtra("timesheet_Item_id");
        Log.d("checkgfcxsdf","dasts1f"+timesheet_Date+timesheet_Project_names+timesheet_Tsdates+timesheet_Start_times);

        // A null extra reaches setText as null, which a TextView shows as empty text.
        StratTime.setText(timesheet_Start_times);
        endtime.setText(timesheet_End_times);
        duration.setText(timesheet_Durations);
        etEdit.setText(timesheet_Comments);

        // This is the progress dialog that saveTimesheetItem shows while its request runs.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));

        // Only the end time has a picker; the start time is typed into its field.
        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndTimeDialog();
            }
        });

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The two advance-option controls swap each other's visibility, so only one is shown at a
        // time.
        Rl_show_advance_option_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rl_show_advance_option_button.setVisibility(View.GONE);
                rl_Hide_Advance_Option_Button.setVisibility(View.VISIBLE);
            }
        });



        tvGetFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the entry's date.
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);

                // The from-date label takes the primary colour when the picker opens, and stays
                // that colour afterwards.
                tvFromDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker = new DatePickerDialog(Edit_timesheet.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. For example, day
                                // 5 with month index 2 builds year-3-5 here, and 5/3/year for the
                                // label below.
                                Start_date=new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
                                // From now on the label holds day/month/year, and that text is
                                // what save sends as ts_date.
                                tvGetFromDate.setText(new StringBuilder().append(dayOfMonth).append("/").append(month + 1).append("/").append(year));
                                Log.d("check_date","pass"+Start_date+ "\n"+tvGetFromDate);
                                // Reloads the item for the picked date and overwrites the time,
                                // duration, unit and comment fields.
                                getAddTimesheetItemData1();
                            }
                        }, year, month, day);
                picker.show();
            }
        });
        // Save depends on this reply, since TIMESHEET_ID and PERIOD_ID are set only when it
        // arrives.
        getAddTimesheetItemData();
        getTimesheetDurationUnitDD();
        // Selecting the entry's project in this reply fires the project listener, which starts the
        // activity load. The activity list therefore always arrives after the project list.
        userProjectDD();


        btInsertContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment, the date label and the start, end and duration fields are read
                // from the screen here; the ids come from the spinners' listeners.
                String comment=etEdit.getText().toString().trim();
                // This is either the server's DATE, written by an item load, or the day/month/year
                // text from the picker, whichever was written last.
                String ts_date=tvGetFromDate.getText().toString().trim();
                START_TIME=StratTime.getText().toString().trim();
                END_TIME=endtime.getText().toString().trim();
                DURATION=duration.getText().toString().trim();
                // saveTimesheetItem sends these values along with the ids that the spinner
                // listeners and item loads stored.
                saveTimesheetItem(comment,ts_date);

            }
        });

        // Behaves like the back image: a new Manage_timesheet screen starts and this one is not
        // finished.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Edit_timesheet.this,Manage_timesheet.class);
                startActivity(intent);
            }
        });
        Log.d("gtesting","demo"+activity_duration+activity_duration_unit+activity_default_comment+selected);
        // The reverse of the show button above: it brings the show button back and hides itself.
        rl_Hide_Advance_Option_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rl_show_advance_option_button.setVisibility(View.VISIBLE);
                rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
            }
        });
        // Fires when the user picks a unit, and also when the unit loader, the second item load or
        // showTime change the selection. DURATION_UNIT_ID therefore follows whichever unit is
        // shown.
        Duration_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                String select_id_s = parent.getItemAtPosition(position).toString();
                SearchableSpinner searchableSpinner = (SearchableSpinner) parent;
                // The keys run in the spinner's order.
                DURATION_UNIT_ID = String.valueOf(new ArrayList<>(selectduration.keySet()).get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // position indexes select_project, which the project loader fills in the same order as the
        // spinner's labels.
        Spinner_userProjecs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String select_id_s = parent.getItemAtPosition(position).toString();
                SearchableSpinner searchableSpinner = (SearchableSpinner) parent;
                String id1 = select_project.get(position).get("id");
                String name = select_project.get(position).get("name");
                Log.d("chegg", "onItemSelected: " + id1 + name);
                PROJECT_ID = id1;
                // Each call replaces the activity lists with that project's activities.
                userActivityDD(id1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // position indexes select_activity, which userActivityDD refills together with array3, the
        // list the spinner shows.
        Spinner_userActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String select_id_s = parent.getItemAtPosition(position).toString();
                SearchableSpinner searchableSpinner = (SearchableSpinner) parent;
                String id1= select_activity.get(position).get("id");
                String name= select_activity.get(position).get("name");
                // Saved for the request that saveTimesheetItem sends.
                ACTIVITY_ID = id1;
                activity_duration= select_activity.get(position).get("activity_duration");
                activity_duration_unit= select_activity.get(position).get("activity_duration_unit");
                activity_default_comment= select_activity.get(position).get("activity_default_comment");
                // Choosing another activity than the entry's overwrites the duration and comment
                // with that activity's defaults, replacing whatever the user typed.
                if (!name.equals(timesheet_Activity_names)) {
                    // name comes from getString and is never null. If the intent carried no
                    // activity name, the check above is always true, so every selection writes the
                    // activity's defaults.
                    duration.setText(activity_duration);
                    etEdit.setText(activity_default_comment);
                }
                selected= select_activity.get(position).get("selected");
                Log.d("chegg", "onItemSelected: " + id1 +  name + activity_duration + activity_duration_unit + activity_default_comment + selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    /**
     * Shows a dialog holding a time picker. Each change of the picker calls showTime, which
     * rewrites the end label and recomputes the duration and unit straight away.
     */
    private void showEndTimeDialog(){
        StratTime=findViewById(R.id.Strat_time);
        endtime=findViewById(R.id.endtime);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog's layout supplies the Time_pickers picker and the Done and not_now buttons.
        dialog.setContentView(R.layout.dialog_contact_dark);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        final TimePicker timePicker = dialog.findViewById(R.id.Time_pickers);
        Button Done =  dialog.findViewById(R.id.Done);
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Start= StratTime.getText().toString().toLowerCase().replace("  ", " ");;
                String End=endtime.getText().toString().toLowerCase().replace("  ", " ");;
                Log.d("ggggggs","hhhhhh"+Start+End);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    date1 = format.parse(Start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = format.parse(End);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long difference = date2.getTime() - date1.getTime();
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                hours = (hours < 0 ? -hours : hours);
                Log.i("hource", " :: " + hours + min);
            }
        });

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // Switches the picker to 12-hour display on each change. The hour and minute
                // handed to showTime are still 24-hour values.
                timePicker.setIs24HourView(false);
                showTime(hour ,minute);
            }
        });
        // Closing with not_now keeps whatever end time and duration the picker's changes have
        // already written.
        dialog.findViewById(R.id.not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Done only closes the dialog; the end time and duration were already written while the
        // picker changed.
        dialog.findViewById(R.id.Done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Receives the picker's 24-hour hour and minute. It writes a 12-hour label into endtime, then
     * measures the gap from the start field's time to this time and sets the unit and duration
     * from it.
     */
    private void showTime(int hour, int min) {
        // The picker's own 24-hour time: the label written below is 12-hour.
        String End = String.format("%02d:%02d", hour, min);
        // convert the 24-hour picker value to a 12-hour clock with AM/PM
        if (hour == 0) {
            hour += 12;
            amPm = "AM";
        } else if (hour == 12) {
            amPm = "PM";
        } else if (hour > 12) {
            hour -= 12;
            amPm = "PM";
        } else {
            amPm = "AM";
        }
        // The label is zero-padded, with one space before AM or PM, for example 05:05 PM.
        endtime.setText(new StringBuilder().append(String.format("%02d", hour)).append(":").append(String.format("%02d",min)).append(" ").append(amPm));
        // The start text is lowercased and each pair of spaces is folded into one.
        // DateFormat.parse reads from the start of the text and need not consume all of it, so
        // anything after the minutes is not read.
        final String Start= StratTime.getText().toString().toLowerCase().replace("  ", " ");;
        Log.d("ggggggxs","hhhhhh"+Start+End);
        // Both times are read as 24-hour "HH:mm".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // A failed parse is logged. date1 and date2 are fields, so after a failure they keep the
        // value from the last successful parse; without a start time to read, such as when none
        // was handed to this screen, the duration and unit are left as they are.
        try {
            date1 = format.parse(Start);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        try {
            date2 = format.parse(End);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When both times use hours 0 to 23 they fall on the same parsed day, so the gap is under
        // 24 hours and days comes out 0. For example, 09:00 to 10:30 gives 5,400,000 ms, hours 1
        // and min1 30, and only the second check below matches, giving Hour(s).
        long difference = date2.getTime() - date1.getTime();
        int days = (int) (difference / (1000 * 60 * 60 * 24));
        // Integer division truncates toward zero. For a negative gap, hours and min1 are therefore
        // both negative or zero.
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min1 = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        // Only hours is made positive. For 10:30 to 09:00 the gap is -5,400,000 ms, hours becomes
        // 1 and min1 stays -30. Only the third check matches, and it picks Minute(s) because hours
        // is 1.
        hours = (hours < 0 ? -hours : hours);
        Log.i("hource", " :: " + hours + min1);
        // The values come in the same order as the spinner's positions, so an index into this list
        // is also a spinner position. indexOf returns -1 for a name that is not present, including
        // when the units have not loaded yet.
        Collection<String> values = selectduration.values();
        List<String> valuessc = new ArrayList<>(values);
        // The unit follows the gap's whole hours. The three checks are not exclusive and run in
        // order, so the last matching one decides. Hours 3 with min1 0 matches the second and
        // third checks and ends on "Hour(s)". Hours 1 with min1 0 ends on "Minute(s)".
        if ((hours==0) && (min1>=0)){
            Duration_unit.setSelection(valuessc.indexOf(("Minute(s)")));
        }
        if ((hours>0) && (min1>=0)){
            Duration_unit.setSelection(valuessc.indexOf(("Hour(s)")));
        }
        if ((hours>=0) && (min1<=0)){
            if (hours==1){
                Duration_unit.setSelection(valuessc.indexOf(("Minute(s)")));
            }
            else {
                Duration_unit.setSelection(valuessc.indexOf(("Hour(s)")));
            }
        }
        // The whole gap goes into the duration field, in the unit chosen above: 09:00 to 10:30
        // puts 1.5 there.
        duration.setText(Tools.duration(difference / (1000 * 60), String.valueOf(Duration_unit.getSelectedItem())));

    }


    /**
     * Loads the entry for timesheet_Date, the date passed in the intent, and stores its timesheet
     * and period ids in the fields that saveTimesheetItem later sends. Only the period name and
     * the date are shown; the time, duration and comment fields keep the intent values.
     */
    private void getAddTimesheetItemData() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            // getString throws JSONException for a missing key. A reply without
                            // success, message or data therefore falls to the catch and its toast.
                            JSONObject jsonobj = new JSONObject(responseString);
                            String res = jsonobj.getString("success");

                            message = jsonobj.getString("message");
                            // Only a message of exactly "1" skips the dialog. Any other message
                            // text is shown in a dialog and the hide control is hidden, and
                            // parsing then carries on.
                            if (!message.equals("1")) {
                                showMessageDialog();
                                rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
                            }
                            // getString turns a nested object into its JSON text, so data may
                            // arrive either as an object or as a string holding one.
                            String data=jsonobj.getString("data");
                            JSONObject jsonobj1=new JSONObject(data);
                            TIMESHEET_ID=jsonobj1.getString("TIMESHEET_ID");
                            String DATE=jsonobj1.getString("DATE");
                            String PERIOD_NM=jsonobj1.getString("PERIOD_NM");
                             PERIOD_ID=jsonobj1.getString("PERIOD_ID");
                            // The project, activity and unit are left to their spinners, which
                            // open on the entry's own.
                            START_TIME=jsonobj1.getString("START_TIME");
                            END_TIME=jsonobj1.getString("END_TIME");
                            // These three are replaced by the screen fields when save is pressed,
                            // so the server's values here are not what gets sent.
                            DURATION=jsonobj1.getString("DURATION");
                            String DEFAULT_COMMENT=jsonobj1.getString("DEFAULT_COMMENT");
                            tv_timesheet_period.setText(PERIOD_NM);
                            // The date label now shows the server's DATE, and save sends it unless
                            // a date is picked later.
                            tvGetFromDate.setText(DATE);

                        } catch (JSONException e) {
                            // Shown for JSON errors only. Network failures go to the error
                            // listener below.
                            Toast.makeText(getApplicationContext(), "data Not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                    // Displays the server's message text in a title-less dialog that can be
                    // dismissed.
                    private void showMessageDialog() {
                        final Dialog dialog = new Dialog(Edit_timesheet.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_achievement_congrat);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        final TextView tvMessage = dialog.findViewById(R.id.tv_message);
                        tvMessage.setText(message);
                        dialog.show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Edit_timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", Common.user_id);
                hashMap.put("oa_id", Common.oa_id);
                hashMap.put("brand_id", Common.oa_brand_id);
                hashMap.put("user_type", Common.is_admin);
                // Requests the item for the date that came in the intent.
                hashMap.put("start_date", timesheet_Date);
                hashMap.put("view", "getAddTimesheetItemData");
                Log.d("check_dTES","PASS1");

                return hashMap;
            }
        };
        // 30 s timeout and one retry; the backoff multiplier of 1 gives the retry 60 s.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared mysingletons queue, which the other loads also use, so this reply
        // may come before or after theirs.
        mysingletons.getmInstance(Edit_timesheet.this).addToRequestque(stringRequest);
    }
    /**
     * Same request as getAddTimesheetItemData but for the date picked in the dialog. It also
     * overwrites the start, end, duration and comment fields, and selects the duration's unit.
     */
    private void getAddTimesheetItemData1() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            JSONObject jsonobj = new JSONObject(responseString);
                            String res = jsonobj.getString("success");

                            message = jsonobj.getString("message");
                            // This follows the same message rule as the first load.
                            if (!message.equals("1")) {
                                showMessageDialog();
                                rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
                            }
                            String data=jsonobj.getString("data");
                            JSONObject jsonobj1=new JSONObject(data);
                            TIMESHEET_ID=jsonobj1.getString("TIMESHEET_ID");
                            String DATE=jsonobj1.getString("DATE");
                            String PERIOD_NM=jsonobj1.getString("PERIOD_NM");
                            PERIOD_ID=jsonobj1.getString("PERIOD_ID");
                            // The project, activity and unit stay as their spinners show them.
                            START_TIME=jsonobj1.getString("START_TIME");
                            END_TIME=jsonobj1.getString("END_TIME");
                            DURATION=jsonobj1.getString("DURATION");
                            String DEFAULT_COMMENT=jsonobj1.getString("DEFAULT_COMMENT");
                            tv_timesheet_period.setText(PERIOD_NM);
                            // Unlike the first load, this one puts the server's times and duration
                            // into the form, replacing whatever was typed or derived.
                            StratTime.setText(START_TIME);
                            endtime.setText(END_TIME);
                            duration.setText(DURATION);
                            // The duration comes in its own unit, which the unit spinner shows.
                            Duration_unit.setSelection(new ArrayList<>(selectduration.keySet()).indexOf(Integer.valueOf(jsonobj1.getString("DURATION_UNIT_ID"))));
                            // An empty default comment leaves the field blank, with "Comment Not
                            // Found" as its hint, so that text is not sent as the comment.
                            if ((DEFAULT_COMMENT==null) || (DEFAULT_COMMENT.equals(""))){
                                etEdit.setText("");
                                etEdit.setHint("Comment Not Found");
                            }else {
                                etEdit.setText(DEFAULT_COMMENT);
                            }

                        } catch (JSONException e) {
                            // Unlike the first load, a JSON error here is only logged, and the
                            // form keeps whatever was written before the failure.
                            e.printStackTrace();
                        }
                    }
                    private void showMessageDialog() {
                        final Dialog dialog = new Dialog(Edit_timesheet.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_achievement_congrat);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        final TextView tvMessage = dialog.findViewById(R.id.tv_message);
                        tvMessage.setText(message);
                        dialog.show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Edit_timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", Common.user_id);
                hashMap.put("oa_id", Common.oa_id);
                hashMap.put("brand_id", Common.oa_brand_id);
                hashMap.put("user_type", Common.is_admin);
                // Start_date was set in onDateSet just before this request was queued.
                hashMap.put("start_date",Start_date.toString());
                hashMap.put("view", "getAddTimesheetItemData");
                Log.d("check_dTES","PASS"+Start_date);

                return hashMap;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mysingletons.getmInstance(Edit_timesheet.this).addToRequestque(stringRequest);
    }

    /**
     * Loads the duration units, then selects the entry's unit by its name.
     */
    private void getTimesheetDurationUnitDD() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A missing success or data key, a bad id or any other exception ends
                            // in the catch, which shows a toast.
                            JSONObject jasonobject = new JSONObject(s);
                            String output = jasonobject.getString("success");
                                    String data = jasonobject.getString("data");
                                    JSONArray dataArray = new JSONArray(data);
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = dataArray.getJSONObject(i);
                                        // This accepts an id sent either as a number or as a
                                        // string, and strips any quote characters from its text
                                        // first. Text that is not an integer throws
                                        // NumberFormatException, which the catch turns into the
                                        // toast.
                                        Integer id=Integer.parseInt(jsonObject.get("id").toString().replaceAll("\"",""));
                                        String name = jsonObject.getString("name");
                                        // The map entry and the name are added together, so the
                                        // key order and array1 stay aligned.
                                        selectduration.put(id,name);
                                        array1.add(name);
                                        Log.d("titlgfdfffe",""+array1);
                                        dataAdapter_a = new ArrayAdapter<String>(Edit_timesheet.this,
                                                android.R.layout.simple_spinner_item,array1);
                                        Duration_unit.setAdapter(dataAdapter_a);
                                    }
                                    // Once every unit is listed, the entry's unit is selected by
                                    // the name it was handed.
                                    Duration_unit.setSelection(Math.max(0, array1.indexOf(timesheet_Duration_units)));
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(), "data Not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                    }
                }



        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This is the only request that sends just the view, with none of the user values.
                params.put("view", "getTimesheetDurationUnitDD");
                return params;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mysingletons.getmInstance(this).addToRequestque(stringRequest);
    }
    /**
     * Loads the user's projects into Spinner_userProjecs, keeping each id and name at the same
     * position in select_project. The lists are appended to and not cleared, and only onCreate
     * calls this.
     */
    private void userProjectDD() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jasonobject = new JSONObject(s);
                            String output = jasonobject.getString("success");
                            String data = jasonobject.getString("data");
                            JSONArray dataArray = new JSONArray(data);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                String id=(jsonObject.getString("id"));
                                String name = jsonObject.getString("name");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", id);
                                hashMap.put("name", name);
                                // select_project and array2 grow in the same step, so their
                                // positions match the spinner.
                                select_project.add(hashMap);
                                array2.add(name);
                                Log.d("titlgfe",""+array2);
                                dataAdapter_b = new ArrayAdapter<String>(Edit_timesheet.this,
                                        android.R.layout.simple_spinner_item,array2);
                                Spinner_userProjecs.setAdapter(dataAdapter_b);
                            }
                            // The entry's project is matched by exact name, and a name that is
                            // missing or null falls back to the first project. The resulting
                            // selection reaches the project listener, which sets PROJECT_ID and
                            // loads that project's activities.
                            Spinner_userProjecs.setSelection(Math.max(0, array2.indexOf(timesheet_Project_names)));
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(), "data Not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // The project list is scoped by the user, brand, oa and user-type values held in
                // Common.
                Map<String, String> params = new HashMap<>();
                params.put("view", "userProjectDD");
                params.put("user_id",Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                return params;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mysingletons.getmInstance(this).addToRequestque(stringRequest);
    }
    /**
     * Loads the activities of one project into the Spinner_userActivity spinner, in place of those
     * listed before, and selects the entry's activity when it is among them. Both lists are filled
     * together, so positions match.
     */
    private void userActivityDD(String project_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jasonobject = new JSONObject(s);
                            String output = jasonobject.getString("success");
                            String data = jasonobject.getString("data");
                            JSONArray dataArray = new JSONArray(data);
                            // Both lists are cleared only after data parses as an array. A reply
                            // that fails before this point leaves the previous project's
                            // activities in place.
                            select_activity.clear();
                            array3.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Every item must carry all six keys. A missing key throws before
                                // that item is added, leaving the lists filled only up to the
                                // previous item, and the catch shows its toast.
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                String id=(jsonObject.getString("id"));
                                String name = jsonObject.getString("name");
                                String activity_duration = jsonObject.getString("activity_duration");
                                String activity_duration_unit = jsonObject.getString("activity_duration_unit");
                                String activity_default_comment = jsonObject.getString("activity_default_comment");
                                String selected = jsonObject.getString("selected");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", id);
                                hashMap.put("name", name);
                                hashMap.put("activity_duration", activity_duration);
                                hashMap.put("activity_duration_unit", activity_duration_unit);
                                hashMap.put("activity_default_comment", activity_default_comment);
                                hashMap.put("selected", selected);
                                select_activity.add(hashMap);
                                array3.add(name);
                                Log.d("titlgfe",""+array2);
                                dataAdapter_c = new ArrayAdapter<String>(Edit_timesheet.this,
                                        android.R.layout.simple_spinner_item,array3);
                                Spinner_userActivity.setAdapter(dataAdapter_c);
                            }
                            // When the entry's activity is found, the listener sees the same name
                            // and keeps the intent's duration and comment. Otherwise the first
                            // activity is selected, and its defaults replace them.
                            Spinner_userActivity.setSelection(Math.max(0, array3.indexOf(timesheet_Activity_names)));
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(), "data Not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String > params = new HashMap<>();
                params.put("view", "userActivityDD");
                params.put("user_id",Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                // The project id is whatever the project listener read from select_project for the
                // chosen position.
                params.put("project_id",project_id);
                Log.d("checkmmm","demo"+params);
                return params;
            }
        };
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mysingletons.getmInstance(this).addToRequestque(stringRequest);
    }

    /**
     * Sends the edited entry with view "editTimesheet". ts_date is the date label as shown. The
     * progress dialog is dismissed on success, on a JSON error and on a network error.
     */
    private void saveTimesheetItem(String comment,String ts_date) {
        // Shown before queueing. Each of the three outcomes below dismisses it.
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // A reply without success or data throws JSONException, so the catch
                            // only dismisses the dialog and no toast is shown.
                            String success = jsonObject.getString("success");
                            String data = jsonObject.getString("data");
                            // The toast's text is the server's "data" field: a success when
                            // "success" is "1", a warning otherwise.
                            if (success.equals("1")) {
                                Toasty.success(Edit_timesheet.this, data, Toast.LENGTH_SHORT, true).show();
                            } else {
                                Toasty.warning(Edit_timesheet.this, data, Toast.LENGTH_SHORT, true).show();
                            }
                            pd.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Edit_timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so these fields are read when
                // the request is sent.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("view", "editTimesheet");
                hashMap.put("user_id",Common.user_id);
                hashMap.put("brand_id", Common.oa_brand_id);
                hashMap.put("oa_id", Common.oa_id);
                hashMap.put("user_type", Common.is_admin);
                hashMap.put("ts_id",TIMESHEET_ID);
                // The item id comes only from the intent. The timesheet id and period id come from
                // whichever item load replied last.
                hashMap.put("ts_item_id",timesheet_Item_ids);
                hashMap.put("ts_date", ts_date);
                hashMap.put("period_id",PERIOD_ID);
                hashMap.put("project_id", PROJECT_ID);
                hashMap.put("activity_id", ACTIVITY_ID);
                hashMap.put("start_time", START_TIME);
                hashMap.put("end_time",END_TIME);
                hashMap.put("duration", DURATION);
                hashMap.put("duration_unit_id",DURATION_UNIT_ID);
                hashMap.put("comment",comment);
                Log.d("check_demo", "getParams: "+ hashMap);

                return hashMap;
            }


        };
        // No retry policy is set here, so this request keeps Volley's default, which has a shorter
        // timeout than the 30 s used by the loads.
        mysingletons.getmInstance(Edit_timesheet.this).addToRequestque(stringRequest);
    }
}
