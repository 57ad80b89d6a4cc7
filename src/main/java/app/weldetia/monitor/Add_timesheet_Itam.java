/*
 * Builds a screen for adding one timesheet item. It asks the server for a default item, fills the
 * date, period, start and end times, duration and comment from it, and posts the edited values
 * back as a new item. Every request is a form-encoded POST to Common.URLS through the shared
 * Volley queue, with a "view" parameter naming the server action. Three dropdowns are filled from
 * separate requests, and each keeps a list of id-name maps index-aligned with the names shown, so
 * a spinner position maps straight to an id. Picking an end time recomputes the duration, picking
 * a date reloads the default item for that date, and the ids posted on save are whatever the load
 * response or the latest spinner choices left in the shared fields.
 */
package app.weldetia.monitor;

import android.annotation.SuppressLint;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose form state lives in fields that both the network callbacks and the UI listeners
 * write. Volley delivers its replies on the main thread, so these writes never run at the same
 * time as a listener.
 */
public class Add_timesheet_Itam extends AppCompatActivity {
    private LinearLayout LlBottom;
    /**
     * endtime is a plain TextView, so its text changes only through code: showTime after a pick in
     * the time dialog, or a load response.
     */
    private TextView tvFromDate, tvGetFromDate,endtime;
    private RelativeLayout RlShowAdvanceOptionButton;
    private  View View1;
    private EditText etEdit;
    private RelativeLayout tab;
    TextView tv_timesheet_period;

    /**
     * Unit dropdown. Its selected position indexes selectduration.
     */
    SearchableSpinner Duration_unitd;
    ArrayAdapter<String> dataAdapter_a;
    ArrayAdapter<String> dataAdapter_b;
    ArrayAdapter<String> dataAdapter_c;
    /**
     * Each list holds one map per dropdown row with at least "id" and "name". A row's index
     * matches its spinner position because the name list for that spinner is appended in the same
     * loop.
     */
    ArrayList<HashMap<String,String>> selectduration = new ArrayList<>();
    ArrayList<HashMap<String,String>> select_project = new ArrayList<>();
    ArrayList<HashMap<String,String>> select_activity = new ArrayList<>();

    private TextInputEditText StratTime,duration;

    RelativeLayout Rl_show_advance_option_button,rl_Hide_Advance_Option_Button;



    /**
     * These IDs and times come from the latest getAddTimesheetItemData response and are what
     * saveTimesheetItem posts. The spinners' listeners then keep the picked project, activity and
     * unit here, and the start, end and duration fields are read from the screen at save time.
     */
    String TIMESHEET_ID,PERIOD_ID,PROJECT_ID,ACTIVITY_ID,START_TIME,END_TIME,DURATION,DURATION_UNIT_ID;
    SearchableSpinner Spinner_userProjecs;
    SearchableSpinner Spinner_userActivity;
    /**
     * Display names for the unit, project and activity spinners, in that order. Each adapter wraps
     * one of these lists, so list order is spinner order.
     */
    ArrayList<String> array1 = new ArrayList<>();
    ArrayList<String> array2 = new ArrayList<>();
    ArrayList<String> array3 = new ArrayList<>();

    /**
     * Defaults of the last chosen activity. activity_duration and activity_default_comment are
     * copied into the form when an activity is picked.
     */
    String activity_duration,activity_duration_unit,activity_default_comment,selected,current_advance_date;
    private ImageView backImg,iv_configure_task,iv_configure_project;
    private AppCompatButton btInsertContact;

    ProgressDialog pd;

    Calendar calendar;
    DatePickerDialog picker;
    /**
     * Set only in the date picker's callback, as year-month-day with month and day not
     * zero-padded. It is read by getAddTimesheetItemData1, which only that callback calls, so it
     * is never null there.
     */
    StringBuilder Start_date ;
    /**
     * Latest "message" from a load response. That response's showMessageDialog reads it.
     */
    String message;


    /**
     * AM or PM suffix left by the last showTime call.
     */
    String amPm= "";
    private RelativeLayout option1;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timesheet__itam);
        // Full screen with the keyboard hidden at start, so the form fills the display until a
        // field is tapped.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hide the keyboard when the activity opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Rl_show_advance_option_button = findViewById(R.id.Rl_show_advance_option_button);
        rl_Hide_Advance_Option_Button = findViewById(R.id.rl_Hide_Advance_Option_Button);
        tab = findViewById(R.id.tab);

        backImg = findViewById(R.id.back_img);

        iv_configure_task = findViewById(R.id.iv_configure_task);
        iv_configure_project = findViewById(R.id.iv_configure_project);

        // The unit list is requested first, and the default item and project list near the end of
        // onCreate. The three replies can arrive in any order.
        DurationUnitDD();

        iv_configure_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(Add_timesheet_Itam.this , Configure_task.class);
              startActivity(intent);
            }
        });
        iv_configure_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Add_timesheet_Itam.this , Configure_Project.class);
                startActivity(intent);

            }
        });


        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens HomeActivity as a new screen. This activity is not finished, so it
                // stays on the back stack.
                Intent intent = new Intent(Add_timesheet_Itam.this , HomeActivity.class);
                startActivity(intent);
            }
        });

        tvFromDate = findViewById(R.id.tv_from_date);
        tvGetFromDate = findViewById(R.id.tv_get_from_date);
        tv_timesheet_period = findViewById(R.id.tv_timesheet_period);

        etEdit = findViewById(R.id.et_edit);
        View1 = findViewById(R.id.View1);
        StratTime = findViewById(R.id.Strat_time);
        endtime = findViewById(R.id.endtime);
        duration = findViewById(R.id.duration);
        Duration_unitd = findViewById(R.id.Duration_unitds);
        Spinner_userProjecs = findViewById(R.id.Spinner_userProjec);
        Spinner_userActivity = findViewById(R.id.timesheet_period);
        LlBottom = findViewById(R.id.Ll_bottom);
        btInsertContact = findViewById(R.id.bt_insertContact);
        // One progress dialog is shared by the load, activity and save requests. Each of them
        // shows it before queuing and dismisses it in its reply or error path.
        pd = new ProgressDialog(Add_timesheet_Itam.this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));


        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showEndTimeDialog();
            }
        });

        // Today's date in yyyy/MM/dd with a US locale, so the digits are ASCII. It shows only
        // until the load response replaces it with the server's DATE.
        String fromDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).
                format(new Date());
        tvGetFromDate.setText(fromDate);
        current_advance_date = fromDate;

        //screen hidden
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // Shows the hide row in place of the show row. The hide row's own listener further down
        // swaps them back.
        Rl_show_advance_option_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rl_show_advance_option_button.setVisibility(View.GONE);
                rl_Hide_Advance_Option_Button.setVisibility(View.VISIBLE);



            }
        });
        tvGetFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the date the label currently shows.
                final Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                tvFromDate.setBackgroundColor(getResources().
                        getColor(R.color.colorPrimary));
                picker = new DatePickerDialog(Add_timesheet_Itam.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {
                                // DatePicker months are 0-based, hence month + 1. For example,
                                // month 2 and day 7 in year Y give "Y-3-7" for the request.
                                Start_date = new StringBuilder().append(year).append("-")
                                        .append(month + 1).append("-").append(dayOfMonth);

                                // The label switches to day/month/year, and this is also the text
                                // saved as ts_date after a pick.
                                tvGetFromDate.setText(dayOfMonth + "/" +
                                        (month + 1) + "/" + year);
                                Log.d("check_date","pass" + Start_date +"\n" + tvGetFromDate);
                                // Reloads the default item for the picked date. That reply keeps
                                // the current project, activity and unit.
                                getAddTimesheetItemData1();
                            }
                        }, year, month, day);
                picker.show();
            }
        });
        // Fetches the default item and the project list. getAddTimesheetItemData sets every id
        // that saveTimesheetItem posts.
        getAddTimesheetItemData();
       userProjectDD();

       // Saving reads the form at tap time and hands the comment and date to saveTimesheetItem as
       // final values for its request.
       btInsertContact.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String comment = etEdit.getText().toString().trim();
               // The date's format depends on what last wrote the label: yyyy/MM/dd at start, the
               // server's DATE after a load, or day/month/year after a pick.
               String ts_date = tvGetFromDate.getText().toString().trim();
               // The times and duration are copied into the shared fields here. The picker and the
               // load only write the views, while the save request's getParams reads these fields.
               START_TIME = StratTime.getText().toString().trim();
               END_TIME = endtime.getText().toString().trim();
               DURATION = duration.getText().toString().trim();

               saveTimesheetItem(comment,ts_date);

           }
       });


        // No request has answered yet at this point in onCreate, so all four logged activity
        // values are still null.
        Log.d("gtesting","demo"+activity_duration+activity_duration_unit+activity_default_comment+selected);
        //hidden
        rl_Hide_Advance_Option_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rl_show_advance_option_button.setVisibility(View.VISIBLE);
                rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
            }
        });
        // The position indexes selectduration because it and array1 are appended together. Only
        // the unit id is kept.
        Duration_unitd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                {
                    SearchableSpinner spinner = (SearchableSpinner) parent;
                    String id1=selectduration.get(position).get("id");
                    String name = selectduration.get(position).get("name");
                    DURATION_UNIT_ID = id1;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each project choice stores its id and reloads the activity list for it. Once that reply
        // arrives, the activity spinner lists only this project's activities.
        Spinner_userProjecs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                SearchableSpinner spinner = (SearchableSpinner)  parent;

                String id1=select_project.get(position).get("id");
                String name = select_project.get(position).get("name");
                PROJECT_ID = id1;
                Log.d("chegg", "onItemSelected: "+id1+name);

                // The old activity list stays in place until the reply for this project clears and
                // refills it.
                userActivityDD(id1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing an activity stores its id and overwrites the duration and comment fields with
        // that activity's defaults. Edits made to those fields before the choice are lost.
        Spinner_userActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();

                SearchableSpinner spinner = (SearchableSpinner)  parent;
                String id1=select_activity.get(position).get("id");
                String name = select_activity.get(position).get("name");
                ACTIVITY_ID = id1;
                activity_duration=select_activity.get(position).get("activity_duration");
                activity_duration_unit=select_activity.get(position).get("activity_duration_unit");
                activity_default_comment=select_activity.get(position).get("activity_default_comment");

                duration.setText(activity_duration);
                etEdit.setText(activity_default_comment);

                selected=select_activity.get(position).get("selected");

                Log.d("chegg", "onItemSelected: "+id1+name+activity_duration+activity_duration_unit+activity_default_comment+selected);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Opens a dialog with a time picker. Every change of the picker's time runs showTime, which
     * writes the end label and the duration at once, so nothing waits for Done.
     */
    private void showEndTimeDialog() {
        // Looks up both views again; they are the same views found in onCreate.
        StratTime=findViewById(R.id.Strat_time);
        endtime=findViewById(R.id.endtime);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_dark);
        // The transparent window background lets the layout's own shape show. Being cancelable
        // lets the back key close the dialog, keeping whatever showTime has already written.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        final TimePicker simpleTimePicker = dialog.findViewById(R.id.Time_pickers);

        (dialog.findViewById(R.id.Done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String st =  StratTime.getText().toString().toLowerCase().replace("  ", " ");
                String et =  endtime.getText().toString().toLowerCase().replace("  ", " ");

                Log.d("ggggggs","hhhhhh"+st+et);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    date1 = format.parse(st);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = format.parse(et);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long difference = date2.getTime() - date1.getTime();
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int mins = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

                Log.i("hource", " :: " + (hours < 0 ? -hours : hours) +mins);

            }
        });
        // Each hour or minute change passes the picker's 24-hour values to showTime.
        simpleTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                simpleTimePicker.setIs24HourView(false);
                showTime(hourOfDay, minute);

            }
        });
        (dialog.findViewById(R.id.not_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Done only closes the dialog. By then showTime has already written the end time and
        // duration while the picker moved.
        dialog.findViewById(R.id.Done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * These keep the last successfully parsed times between calls. A parse failure leaves the
     * previous value in place, and showTime then stops before using it.
     */
    Date date1=null ,date2 =null;
    /**
     * Takes the picker's 24-hour time and writes it to the end label as 12-hour with AM or PM. It
     * then sets the duration from the start label to that end time.
     */
    private void showTime(int hourOfDay, int minute){
        // The picker's own 24-hour time: the label written below is 12-hour.
        String et = String.format("%02d:%02d", hourOfDay, minute);

        // Convert the picked hour to 12-hour format with an AM/PM suffix.
        if (hourOfDay == 0) {

            // Hour 0 shows as 12 AM, so 00:05 becomes "12:05 AM".
            hourOfDay += 12;

            amPm = "AM";
        }
        else if (hourOfDay == 12) {

            // The noon hour keeps 12 and takes PM, so 12:40 becomes "12:40 PM".
            amPm = "PM";

        }
        else if (hourOfDay > 12) {

            // Afternoon hours drop 12, so 18:30 becomes "06:30 PM".
            hourOfDay -= 12;

            amPm = "PM";

        }
        else {

            amPm = "AM";
        }
        // Hour and minute are each zero-padded to two digits, and a space separates them from the
        // suffix.
        endtime.setText(new StringBuilder().append(String.format("%02d", hourOfDay)).append(":").append
                (String.format("%02d", minute)).append(" ").append(amPm));

        // The start text is lower-cased and double spaces are collapsed. SimpleDateFormat.parse
        // reads only the leading HH:mm and ignores any text after it.
        String st =  StratTime.getText().toString().toLowerCase().replace("  ", " ");

        Log.d("ggggggxs","hhhhhh"+st+et);
        // Both times are read as 24-hour "HH:mm". Without a start time to read, such as before
        // the default item has loaded, the duration is left as it is.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            date1 = format.parse(st);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        try {
            date2 = format.parse(et);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both times are parsed with the same pattern on the same base day, so the gap stays under
        // one day (at most 23:59 minus 00:00, or 86,340,000 ms). That keeps days at 0 and the int
        // products below within range.
        long difference = date2.getTime() - date1.getTime();
        // Worked example: a start of 09:15 and an end of 17:45 differ by 30,600,000 ms, giving
        // days 0, hours 8 and mins 30. These three values only feed the log. The duration field
        // gets difference / 60000, which is 510 minutes here.
        int days = (int) (difference / (1000 * 60 * 60 * 24));
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int mins = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

        Log.i("hource", " :: " + (hours < 0 ? -hours : hours) +mins);
        // The whole gap, in the unit that the unit spinner shows.
        duration.setText(Tools.duration(difference / (1000 * 60), String.valueOf(Duration_unitd.getSelectedItem())));
    }


    /**
     * Requests the default item without a date and fills the whole form from it, including the
     * project, activity and unit ids that a save posts.
     */
    private void getAddTimesheetItemData() {
        pd.show();
        @SuppressLint("SetTextI18n") StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so the progress dialog closes on every reply, whether or not it
                // parses.
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String success = jsonObject.getString("success");
                    message = jsonObject.getString("message");

                    // A "message" other than "1" is shown in a dialog and hides the hide-options
                    // row. The item is still parsed and shown after that.
                    if (!message.equals("1")){
                        showMessageDialog();
                        rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
                    }
                    // "data" is read as text and parsed again. This works whether the server sends
                    // it as a nested object or as an encoded string.
                    String data = jsonObject.getString("data");
                    JSONObject object =  new JSONObject(data);

                    // getString throws on a missing key. The fields set before that key keep their
                    // new values, and the catch shows a toast.
                    TIMESHEET_ID = object.getString("TIMESHEET_ID");
                    String DATE = object.getString("DATE");
                    String PERIOD_NM = object.getString("PERIOD_NM");

                    PERIOD_ID = object.getString("PERIOD_ID");
                    PROJECT_ID = object.getString("PROJECT_ID");
                    ACTIVITY_ID = object.getString("ACTIVITY_ID");
                    START_TIME = object.getString("START_TIME");
                    END_TIME = object.getString("END_TIME");
                    DURATION= object.getString("DURATION");
                    DURATION_UNIT_ID= object.getString("DURATION_UNIT_ID");
                    String DEFAULT_COMMENT = object.getString("DEFAULT_COMMENT");

                    // These views only display the values. The times and duration are read back
                    // from them at save time, while the ids come from the fields above.
                    tv_timesheet_period.setText(PERIOD_NM);
                    tvGetFromDate.setText(DATE);
                    StratTime.setText(START_TIME);
                    endtime.setText(END_TIME);
                    duration.setText(DURATION);
                    etEdit.setText(DEFAULT_COMMENT);


                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"data Not found",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
            // Shows the server's message text in a cancelable dialog.
            private void showMessageDialog() {
                final Dialog dialog = new Dialog(Add_timesheet_Itam.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_achievement_congrat);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                TextView tvMessage = dialog.findViewById(R.id.tv_message);
                tvMessage.setText(message);
                dialog.show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows Volley's message and closes the progress dialog,
                // leaving the form as it was.
                Toast.makeText(Add_timesheet_Itam.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) { // here we set parameters to post to the web service
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                final Map<String, String> params = new HashMap<>();
                // Every request in this activity except the unit list sends these four identity
                // values from Common, with Common.is_admin as user_type.
                params.put("user_id", Common.user_id);
                params.put("oa_id", Common.oa_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("user_type", Common.is_admin);
                params.put("view","getAddTimesheetItemData");
                Log.d("check_dTES","PASS1");

                return params;
            }
        };
        // 30-second initial timeout, with Volley's default retry count and backoff multiplier. The
        // queue comes from mysingletons.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        (mysingletons.getmInstance(this)).addToRequestque(stringRequest);
    }


    /**
     * The same request as getAddTimesheetItemData plus start_date, sent after a date pick.
     */
    private void getAddTimesheetItemData1() {
        pd.show();
        @SuppressLint("SetTextI18n") StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String success = jsonObject.getString("success");
                    message = jsonObject.getString("message");

                    if (!message.equals("1")){
                        showMessageDialog();
                        rl_Hide_Advance_Option_Button.setVisibility(View.GONE);
                    }
                    String data = jsonObject.getString("data");
                    JSONObject object =  new JSONObject(data);

                    // The timesheet and period ids follow the picked date, so a save after a pick
                    // goes to that date's period.
                    TIMESHEET_ID = object.getString("TIMESHEET_ID");
                    // DATE is read, but the label keeps the picked day/month/year text because it
                    // is never assigned here.
                    String DATE = object.getString("DATE");
                    String PERIOD_NM = object.getString("PERIOD_NM");

                    PERIOD_ID = object.getString("PERIOD_ID");
                    // The project, activity and unit stay as their spinners show them.
                    START_TIME = object.getString("START_TIME");
                    END_TIME = object.getString("END_TIME");
                    DURATION= object.getString("DURATION");
                    String DEFAULT_COMMENT = object.getString("DEFAULT_COMMENT");

                    tv_timesheet_period.setText(PERIOD_NM);
                    StratTime.setText(START_TIME);
                    endtime.setText(END_TIME);
                    duration.setText(DURATION);
                    // An empty comment leaves the field blank, with placeholder text as its hint,
                    // so the placeholder is not saved as the comment.
                    if (DEFAULT_COMMENT == null || DEFAULT_COMMENT.equals("")) {
                        etEdit.setText("");
                        etEdit.setHint("Comment Not Found");
                    }
                    else
                        etEdit.setText(DEFAULT_COMMENT);



                } catch (JSONException e) {
                    // A parse failure here is only logged, with no toast as in the first load. The
                    // fields set before the failing key keep their new values.
                    e.printStackTrace();
                }
            }
            private void showMessageDialog() {
                final Dialog dialog = new Dialog(Add_timesheet_Itam.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_achievement_congrat);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                TextView tvMessage = dialog.findViewById(R.id.tv_message);
                tvMessage.setText(message);
                dialog.show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Add_timesheet_Itam.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) { // here we set parameters to post to the web service
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                final Map<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("oa_id", Common.oa_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("user_type", Common.is_admin);
                // Sent in the picker's year-month-day form, for example "Y-3-7".
                params.put("start_date", Start_date.toString());
                params.put("view","getAddTimesheetItemData");
                Log.d("check_dTES","PASS"+Start_date);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        (mysingletons.getmInstance(this)).addToRequestque(stringRequest);
    }



    /**
     * Fetches the duration units, once, from onCreate. Rows are appended to selectduration and
     * array1 without clearing them first.
     */
    private void DurationUnitDD() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            Object success = jsonObject.getString("success");
                            String data = jsonObject.getString("data");

                            JSONArray jsonArray_data = new JSONArray(data);

                            for (int i=0;i<jsonArray_data.length();i++)
                            {
                                JSONObject object =  jsonArray_data.getJSONObject(i);
                                String id =object.getString("id");
                                String name  = object.getString("name");
                                HashMap<String,String> unit = new HashMap<>();

                                unit.put("id",id);
                                unit.put("name",name);

                                selectduration.add(unit);
                                array1.add(name);

                                Log.d("titlgfe","" +array1);

                                // A new adapter over the same growing list is set on each pass, so
                                // after the last row the spinner lists every unit.
                                dataAdapter_a = new ArrayAdapter<String>(Add_timesheet_Itam.this, android.R.layout.simple_spinner_item, array1);
                                Duration_unitd.setAdapter(dataAdapter_a);
                                // The unit whose id is "3294" is selected when the loop reaches
                                // it. selectduration.size() - 1 is that row's position because the
                                // row was just added.
                                if ("3294".equals(id)) {
                                    Duration_unitd.setSelection(selectduration.size() - 1);
                                }

                            }

                        } catch (Exception e) {
                            // Any failure, such as a missing key, stops the loop, leaving the rows
                            // added so far in the spinner.
                            Toast.makeText(getApplicationContext(),"data Not found",Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This request shows no progress dialog, so its error path only shows a toast.
                Toast.makeText(getApplicationContext(),"Connection Error",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the view name is sent; no user or account ids go with this request.
                params.put("view","getTimesheetDurationUnitDD");

                return params;

            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        (mysingletons.getmInstance(this)).addToRequestque(stringRequest);
    }
    /**
     * Fetches the user's projects once. Each row is appended to select_project and array2 in step.
     */
    private void userProjectDD() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            Object success = jsonObject.getString("success");
                            String data = jsonObject.getString("data");

                            JSONArray jsonArray_data = new JSONArray(data);

                            for (int i=0;i<jsonArray_data.length();i++)
                            {
                                JSONObject object =  jsonArray_data.getJSONObject(i);
                                String id =object.getString("id");
                                String name  = object.getString("name");
                                HashMap<String,String> Select_project = new HashMap<>();
                                Select_project.put("id",id);
                                Select_project.put("name",name);

                                select_project.add(Select_project);
                                array2.add(name);

                                Log.d("titlgfe","" +array2);

                                // Replacing the adapter on each pass leaves the full project list
                                // in the spinner after the loop.
                                dataAdapter_b = new ArrayAdapter<String>(Add_timesheet_Itam.this, android.R.layout.simple_spinner_item, array2);
                                Spinner_userProjecs.setAdapter(dataAdapter_b);



                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(),"data Not found",Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Connection Error",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("view","userProjectDD");
                params.put("user_id",Common.user_id);
                params.put("brand_id",Common.oa_brand_id);
                params.put("oa_id",Common.oa_id);
                params.put("user_type",Common.is_admin);


                return params;

            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        (mysingletons.getmInstance(this)).addToRequestque(stringRequest);
    }

    /**
     * Loads activities for one project. The reply replaces select_activity and array3, so
     * the spinner lists only that project's activities. Positions stay aligned because both lists
     * are filled together.
     */
    private void userActivityDD(String text) {
        // Shows the shared progress dialog. The reply, the parse-failure path and the error path
        // each dismiss it.
        pd.show();
        // Copied into a final local so that the anonymous request's getParams can read it.
        final String project_id =text;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            Object success = jsonObject.getString("success");
                            String data = jsonObject.getString("data");

                            JSONArray jsonArray_data = new JSONArray(data);
                            // Cleared only after the reply parses as an array, so a reply that
                            // fails before this point leaves the previous project's activities
                            // listed.
                            select_activity.clear();
                            array3.clear();

                            for (int i=0;i<jsonArray_data.length();i++)
                            {
                                JSONObject object =  jsonArray_data.getJSONObject(i);
                                String id =object.getString("id");
                                String name = object.getString("name");
                                // getString throws on any missing key. Each activity row must
                                // carry all six keys, or the loop stops at that row.
                                String duration = object.getString("activity_duration");
                                String duration_unit = object.getString("activity_duration_unit");
                                String activity_default_comment = object.getString("activity_default_comment");
                                String selected = object.getString("selected");



                                HashMap<String,String> activity = new HashMap<>();
                                activity.put("id",id);
                                activity.put("name",name);

                                activity.put("activity_duration",duration);
                                activity.put("activity_duration_unit",duration_unit);
                                activity.put("activity_default_comment",activity_default_comment);
                                activity.put("selected",selected);
                                select_activity.add(activity);
                                array3.add(name);


                                Log.d("titlgfe","" +array2);

                                // A fresh adapter over array3 is set on each pass, so the spinner
                                // ends up with every activity of this project.
                                dataAdapter_c = new ArrayAdapter<String>(Add_timesheet_Itam.this, android.R.layout.simple_spinner_item, array3);
                                Spinner_userActivity.setAdapter(dataAdapter_c);

                            }

                        } catch (Exception e) {
                            pd.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Connection Error",Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("view","userActivityDD");
                params.put("user_id",Common.user_id);
                params.put("brand_id",Common.oa_brand_id);
                params.put("oa_id",Common.oa_id);
                params.put("user_type",Common.is_admin);
                // The chosen project's id selects which activities the server returns.
                params.put("project_id",project_id);
                Log.d("chechpar", "testing"+params);

                return params;

            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        (mysingletons.getmInstance(this)).addToRequestque(stringRequest);
    }

    /**
     * Posts the current item: the ids and times that the load response and the spinners left in
     * the fields, so a save before any of them has arrived sends null values.
     */
    private void saveTimesheetItem(final String comment, final String ts_date ) {
        // The progress dialog stays up until the reply, parse-failure or error path dismisses it.
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String success =jsonObject.getString("success");
                            String data = jsonObject.getString("data");
                            // Only a "success" of "1" means the item was saved. Otherwise the
                            // server's "data" text is a warning and this screen stays as it is.
                            if (!success.equals("1")) {
                                Toasty.warning(Add_timesheet_Itam.this, data, Toast.LENGTH_SHORT, true).show();
                                pd.dismiss();
                                return;
                            }

                            Toasty.success(Add_timesheet_Itam.this, data, Toast.LENGTH_SHORT, true).show();


                            // On success a new copy of this screen starts, which loads the next
                            // default item. This instance is not finished and stays below it with
                            // its comment field cleared.
                            Intent intent = new Intent(Add_timesheet_Itam.this ,Add_timesheet_Itam.class);
                            startActivity(intent);
                            pd.dismiss();
                            etEdit.setText("");


                        } catch (JSONException e) {
                            // An unreadable reply is only logged, and the form keeps its values.
                            e.printStackTrace();
                            pd.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error message is shown, and the form keeps every value, so the same
                // save can be tapped again.
                Toast.makeText(Add_timesheet_Itam.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String,String> params = new HashMap<>();
                params.put("view","saveTimesheetItem");
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id",Common.oa_id);
                params.put("user_type",Common.is_admin);
                // TIMESHEET_ID and PERIOD_ID come only from load responses. The project, activity
                // and unit ids come from the load or from the latest spinner choice.
                params.put("ts_id",TIMESHEET_ID);
                params.put("ts_date",ts_date);
                params.put("period_id",PERIOD_ID);
                params.put("project_id",PROJECT_ID);
                params.put("activity_id",ACTIVITY_ID);
                // The times and duration are the texts read from the views when the button was
                // tapped.
                params.put("start_time",START_TIME);
                params.put("end_time",END_TIME);
                params.put("duration",DURATION);
                params.put("duration_unit_id",DURATION_UNIT_ID);
                // The comment is the trimmed field text. An empty field sends an empty string, not
                // the "Comment Not Found" hint.
                params.put("comment",comment);


                return params;
            }
        };
        // This request uses a 20-second timeout and one attempt, set before it is queued: a
        // retried save would add the item twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(this).addToRequestque(stringRequest);
    }

}
