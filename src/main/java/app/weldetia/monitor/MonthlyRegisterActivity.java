/*
 * Fetches and shows one month's attendance register for the user stored in Common. Tapping the
 * from-date field opens a date picker, and only the picked month (1-based) and year are kept in
 * selected_month and selected_year. The view-data button then calls calcMonthlyRegister, which
 * posts those values with Common's user, brand and type fields through the request queue from
 * mysingletons. The response's "data" array fills the designation, joining date, monthly counts
 * and 31 day cells, and a day cell is shaded grey when its code contains "A". The clear button
 * resets the date field and hides the register, and both the back image and the back key start
 * HomeActivity.
 */
package app.weldetia.monitor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single screen whose views are looked up once in onCreate and then rewritten in place by each
 * fetch. No view is rebuilt between fetches, so anything a fetch does not overwrite keeps its
 * previous value.
 */
public class MonthlyRegisterActivity extends AppCompatActivity {
    private ImageView backImg;
    /**
     * Summary labels for the register. Each one that is looked up in onCreate receives the
     * matching JSON field of a register row as plain text, with no formatting except the joining
     * date.
     */
    private TextView tvDesignation, tvDATEOFJOINING, tvNOOFPRESENT,tvNOOFABSENT,tvNOOFHALFDAYs,
    tvOUTDOOR,tvNOOFLATEENTRY,tvNOOFEARLYGOING,tvNOOFHOLIDAY, tvNOOFCOMPOFF,tvNOOFCASUALLEAVE,tvNOOFPAIDLEAVE,
    tvNOOFSICKLEAVE,tvLOSSOFPAYDAYS, tvFromDate,tvToDate,tvGetFromDate,
    tvGetToDate;
    /**
     * Replaced by a new dialog on each tap of the from-date field, so it holds only the most
     * recently opened picker.
     */
    DatePickerDialog picker;
    private RelativeLayout tab;
    LinearLayout Ll_days;
    private Button btViewData;

    /**
     * Wraps the register. It is hidden by the clear button and shown again only when a fetch
     * returns a non-empty "data" array.
     */
    ScrollView sv_main;
    TextView tv_get_from_date,tv_get_to_date, tv_emp_name;
    TextView tv_from_date, tv_to_date;
    /**
     * Created once and reused by every fetch. calcMonthlyRegister shows it before queuing, and
     * whichever listener runs (success or error) dismisses it.
     */
    ProgressDialog pd;
    Button bt_view_data, bt_view_clear;
    /**
     * Hidden when "data" is an empty array and shown when it has rows. It is left as it was when
     * parsing fails or the request errors.
     */
    LinearLayout lin_register_view;
    /**
     * Month and year as decimal strings, with the month 1-based. Both are null until a date is
     * picked and are sent as filter_month and filter_year. The view-data check tests the from-date
     * text, which onDateSet fills together with these two, so a request only goes out after both
     * are set.
     */
    String selected_month;
    String selected_year;
    ImageView iv_data_not_found;
    TextView tv_all_data;
    /**
     * One cell per day of the month. Each fetch writes the row's DAYn text into dayN, so the cells
     * must stay in day order.
     */
    private TextView day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13, day14,
    day15, day16, day17, day18, day19, day20, day21, day22, day23, day24, day25, day26, day27, day28, day29,
    day30, day31;
    ImageView back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or the lookups find nothing.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_monthly__register);

        lin_register_view = findViewById(R.id.lin_register_view);
        bt_view_data = findViewById(R.id.bt_view_data);
        tv_from_date = findViewById(R.id.tv_from_date);
        tv_to_date = findViewById(R.id.tv_to_date);
        tv_get_from_date = findViewById(R.id.tv_get_from_date);
        tv_get_to_date = findViewById(R.id.tv_get_to_date);
        bt_view_clear = findViewById(R.id.bt_view_clear);
        iv_data_not_found = findViewById(R.id.iv_data_not_found);
        Ll_days = findViewById(R.id.Ll_days);
        sv_main = findViewById(R.id.sv_main);

        // The spinner message comes from a string resource, so it follows the app's locale.
        pd = new ProgressDialog(MonthlyRegisterActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        tv_emp_name = findViewById(R.id.tv_emp_name);
        // The name is read from Common once, when the screen is created, and is not refreshed by a
        // later fetch.
        tv_emp_name.setText(Common.user_name);
        back_img = findViewById(R.id.back_img);

        // Starts HomeActivity. This activity is not finished here.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MonthlyRegisterActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        // Only the date field's text is cleared. selected_month and selected_year keep their old
        // values, but view data stays blocked because it checks the emptied text.
        bt_view_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_get_from_date.setText("");
                tv_get_to_date.setText("");
                // Greys the from-date label and the view-data button back, undoing the highlight
                // that opening the picker applies.
                tv_from_date.setBackgroundColor(getResources().getColor(R.color.grey_40));
                bt_view_data.setBackgroundColor(getResources().getColor(R.color.grey_40));
                // sv_main is hidden here; a fetch that brings a register shows it again.
                sv_main.setVisibility(View.GONE);
            }
        });

        tab = findViewById(R.id.tab);
        // Finds the same view as back_img. Only back_img gets a click listener.
        backImg = findViewById(R.id.back_img);
        tvDesignation = findViewById(R.id.tv_designation);
        tvDATEOFJOINING = findViewById(R.id.tv_DATE_OF_JOINING);
        tvNOOFPRESENT = findViewById(R.id.tv_NO_OF_PRESENT);
        tvNOOFABSENT = findViewById(R.id.tv_NO_OF_ABSENT);
        tvNOOFHALFDAYs = findViewById(R.id.tv_NO_OF_HALF_DAYs);
        tvOUTDOOR = findViewById(R.id.tv_OUTDOOR);
        tvNOOFLATEENTRY = findViewById(R.id.tv_NO_OF_LATE_ENTRY);
        tvNOOFEARLYGOING = findViewById(R.id.tv_NO_OF_EARLY_GOING);
        tvNOOFHOLIDAY = findViewById(R.id.tv_NO_OF_HOLIDAY);
        tvNOOFCOMPOFF = findViewById(R.id.tv_NO_OF_COMP_OFF);
        tvNOOFCASUALLEAVE = findViewById(R.id.tv_NO_OF_CASUAL_LEAVE);
        tvNOOFSICKLEAVE = findViewById(R.id.tv_NO_OF_SICK_LEAVE);
        tvNOOFPAIDLEAVE = findViewById(R.id.tv_NO_OF_PAID_LEAVE);
        tvLOSSOFPAYDAYS = findViewById(R.id.tv_LOSS_OF_PAY_DAYS);
        tvNOOFHOLIDAY = findViewById(R.id.tv_NO_OF_HOLIDAY);
        tvNOOFCOMPOFF = findViewById(R.id.tv_NO_OF_COMP_OFF);

        // The ids day_1 to day_31 map one-to-one onto day1 to day31. onResponse depends on this
        // mapping when it writes DAYn into dayN.
        day1 = findViewById(R.id.day_1);
        day2 = findViewById(R.id.day_2);
        day3 = findViewById(R.id.day_3);
        day4 = findViewById(R.id.day_4);
        day5 = findViewById(R.id.day_5);
        day6 = findViewById(R.id.day_6);
        day7 = findViewById(R.id.day_7);
        day8 = findViewById(R.id.day_8);
        day9 = findViewById(R.id.day_9);
        day10 = findViewById(R.id.day_10);
        day11 = findViewById(R.id.day_11);
        day12 = findViewById(R.id.day_12);
        day13 = findViewById(R.id.day_13);
        day14 = findViewById(R.id.day_14);
        day15 = findViewById(R.id.day_15);
        day16 = findViewById(R.id.day_16);
        day17 = findViewById(R.id.day_17);
        day18 = findViewById(R.id.day_18);
        day19 = findViewById(R.id.day_19);
        day20 = findViewById(R.id.day_20);
        day21 = findViewById(R.id.day_21);
        day22 = findViewById(R.id.day_22);
        day23 = findViewById(R.id.day_23);
        day24 = findViewById(R.id.day_24);
        day25 = findViewById(R.id.day_25);
        day26 = findViewById(R.id.day_26);
        day27 = findViewById(R.id.day_27);
        day28 = findViewById(R.id.day_28);
        day29 = findViewById(R.id.day_29);
        day30 = findViewById(R.id.day_30);
        day31 = findViewById(R.id.day_31);

        // Hides the status bar for this window while the screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Nothing else sets the from-date text, so this picker is the only way to enable a fetch.
        tv_get_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // date picker dialog
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                tv_get_from_date.setInputType(InputType.TYPE_NULL);

                // Highlights the from-date label while a date is chosen. The clear button greys it
                // again.
                tv_from_date.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                 picker = new DatePickerDialog(MonthlyRegisterActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is 0-based, so 1 is added. Picking the third month
                                // gives monthOfYear 2, the text "3/" followed by the year, and
                                // selected_month "3". The day is dropped.
                                tv_get_from_date.setText( (monthOfYear+1) + "/" + year);
                                selected_month = String.valueOf(monthOfYear+1);
                                selected_year = String.valueOf(year);
                            }
                        }, year, month, day);
                picker.show();
                // The button turns primary as soon as the picker opens, even when the dialog is
                // dismissed without a date.
                bt_view_data.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }

        });

        bt_view_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the empty string only. Any text set by onDateSet passes, and
                // clearing blocks it again.
                if(tv_get_from_date.getText().toString().equals("")){
                    Toast.makeText(MonthlyRegisterActivity.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                }
                else {
                    calcMonthlyRegister();
                }

            }
        });

    }

    /**
     * super is not called, so the default back handling does not run. Back always starts
     * HomeActivity, the same as the back image.
     */
    @Override
    public void onBackPressed() {
        Intent  intent = (new Intent(MonthlyRegisterActivity.this, HomeActivity.class));
        startActivity(intent);
    }

    /**
     * Posts one form request for the selected month and returns at once. The success listener
     * parses and draws the register, and the error listener only reports. A second tap while a
     * request is pending queues another request, and whichever response arrives last is what stays
     * on screen.
     */
    private void calcMonthlyRegister() {
        pd.show();
        // The request body comes from getParams below, and the reply is handed over as a raw
        // string for the listener to parse.
        StringRequest str = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the spinner goes away even if the JSON turns out to
                // be invalid.
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // "data" is read as text and then parsed again as an array. When the server
                    // sends an empty JSON array, getString gives "[]", which the check below
                    // catches. When "data" is missing or not an array, a JSONException jumps to
                    // the catch, which says so, and nothing else on screen changes.
                    String data = jsonObject.getString("data");

                    JSONArray jsonArray = new JSONArray(data);

                    if (data.isEmpty() || data.equals("[]")) {
                        lin_register_view.setVisibility(View.GONE);
                        Toasty.info(MonthlyRegisterActivity.this, "Data Not Found", Toast.LENGTH_LONG, true).show();
                    } else {
                        // Both containers are shown here because the clear button hides only
                        // sv_main, while an earlier empty result hides only lin_register_view.
                        lin_register_view.setVisibility(View.VISIBLE);
                        sv_main.setVisibility(View.VISIBLE);
                    }
                    // Every row writes to the same views, so with several rows the last one is
                    // what remains. With an empty array the loop does not run and the views keep
                    // their earlier values.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // These values are discarded, but getString still throws JSONException
                        // when a key is absent. A row lacking any of these keys therefore ends the
                        // parse in the catch, after earlier rows have already been drawn.
                        jsonObject1.getString("ATTENDANCE_ID");
                        jsonObject1.getString("EMP_ID");
                        jsonObject1.getString("REF_EMP_ID");
                        String designation = jsonObject1.getString("DESIGNATION");
                        String DATE_OF_JOINING = jsonObject1.getString("DATE_OF_JOINING");
                        jsonObject1.getString("IMP_EMP_CODE");
                        jsonObject1.getString("IMP_EMP_NAME");
                        jsonObject1.getString("EMP_STATUS_ID");
                        jsonObject1.getString("EMP_STATUS");
                        jsonObject1.getString("MANAGER_ID");
                        jsonObject1.getString("IS_MANAGER");
                        String DAY1 = jsonObject1.getString("DAY1");
                        String DAY2 = jsonObject1.getString("DAY2");
                        String DAY3 = jsonObject1.getString("DAY3");
                        String DAY4 = jsonObject1.getString("DAY4");
                        String DAY5 = jsonObject1.getString("DAY5");
                        String DAY6 = jsonObject1.getString("DAY6");
                        String DAY7 = jsonObject1.getString("DAY7");
                        String DAY8 = jsonObject1.getString("DAY8");
                        String DAY9 = jsonObject1.getString("DAY9");
                        String DAY10 = jsonObject1.getString("DAY10");
                        String DAY11 = jsonObject1.getString("DAY11");
                        String DAY12 = jsonObject1.getString("DAY12");
                        String DAY13 = jsonObject1.getString("DAY13");
                        String DAY14 = jsonObject1.getString("DAY14");
                        String DAY15 = jsonObject1.getString("DAY15");
                        String DAY16 = jsonObject1.getString("DAY16");
                        String DAY17 = jsonObject1.getString("DAY17");
                        String DAY18 = jsonObject1.getString("DAY18");
                        String DAY19 = jsonObject1.getString("DAY19");
                        String DAY20 = jsonObject1.getString("DAY20");
                        String DAY21 = jsonObject1.getString("DAY21");
                        String DAY22 = jsonObject1.getString("DAY22");
                        String DAY23 = jsonObject1.getString("DAY23");
                        String DAY24 = jsonObject1.getString("DAY24");
                        String DAY25 = jsonObject1.getString("DAY25");
                        String DAY26 = jsonObject1.getString("DAY26");
                        String DAY27 = jsonObject1.getString("DAY27");
                        String DAY28 = jsonObject1.getString("DAY28");
                        String DAY29 = jsonObject1.getString("DAY29");
                        String DAY30 = jsonObject1.getString("DAY30");
                        String DAY31 = jsonObject1.getString("DAY31");
                        // The counts are kept as the server's strings and shown unchanged, with no
                        // numeric parsing, so a missing number shows as whatever text the server
                        // sent.
                        String NO_OF_PRESENT = jsonObject1.getString("NO_OF_PRESENT");
                        String NO_OF_ABSENT = jsonObject1.getString("NO_OF_ABSENT");
                        String NO_OF_HALF_DAY = jsonObject1.getString("NO_OF_HALF_DAY");
                        String OUTDOOR = jsonObject1.getString("OUTDOOR");
                        String NO_OF_LATE_ENTRY = jsonObject1.getString("NO_OF_LATE_ENTRY");
                        String NO_OF_EARLY_GOING = jsonObject1.getString("NO_OF_EARLY_GOING");
                        String NO_OF_HOLIDAY = jsonObject1.getString("NO_OF_HOLIDAY");
                        String NO_OF_COMP_OFF = jsonObject1.getString("NO_OF_COMP_OFF");
                        String NO_OF_CASUAL_LEAVE = jsonObject1.getString("NO_OF_CASUAL_LEAVE");
                        String NO_OF_PAID_LEAVE = jsonObject1.getString("NO_OF_PAID_LEAVE");
                        String NO_OF_SICK_LEAVE = jsonObject1.getString("NO_OF_SICK_LEAVE");
                        String LOSS_OF_PAY_DAYS = jsonObject1.getString("LOSS_OF_PAY_DAYS");
                        // MONTH and YEAR must be present but are not checked against the selected
                        // month and year.
                        jsonObject1.getString("MONTH");
                        jsonObject1.getString("YEAR");
                        jsonObject1.getString("CREATED_BY");

                        tvDesignation.setText(designation);

                        // DATE_OF_JOINING is shown when it holds at least three "-"-separated
                        // parts. They are shown in reverse order, so a value shaped like a-b-c is
                        // shown as c/b/a. An empty, "null" or undashed value is not shown, and the
                        // rest of the register still is.
                        String[] parts = DATE_OF_JOINING.split("-");
                        if (parts.length >= 3) {
                            String part1 = parts[0];
                            String part2 = parts[1];
                            String part3 = parts[2];
                            // The value is only split, not validated. A longer value keeps just
                            // its first three parts, so "a-b-c-d" is shown as "c/b/a".
                            tvDATEOFJOINING.setText(part3 +"/"+part2+"/"+part1);
                        }
                        tvNOOFPRESENT.setText(NO_OF_PRESENT);
                        tvNOOFABSENT.setText(NO_OF_ABSENT);
                        tvNOOFHALFDAYs.setText(NO_OF_HALF_DAY);
                        tvOUTDOOR.setText(OUTDOOR);
                        tvNOOFLATEENTRY.setText(NO_OF_LATE_ENTRY);
                        tvNOOFHOLIDAY.setText(NO_OF_HOLIDAY);
                        tvNOOFEARLYGOING.setText(NO_OF_EARLY_GOING);
                        tvNOOFCOMPOFF.setText(NO_OF_COMP_OFF);
                        tvNOOFCASUALLEAVE.setText(NO_OF_CASUAL_LEAVE);
                        tvNOOFPAIDLEAVE.setText(NO_OF_PAID_LEAVE);
                        tvNOOFSICKLEAVE.setText(NO_OF_SICK_LEAVE);
                        tvLOSSOFPAYDAYS.setText(LOSS_OF_PAY_DAYS);

                        // Each day cell follows the same rule: the text is always the server's
                        // code, and the colour depends only on contains("A"), which is
                        // case-sensitive. "A" gives grey_500, while "P" or "a" gives colorPrimary.
                        // Both branches set a colour, so a cell never keeps the colour from an
                        // earlier fetch.
                        if(DAY1.contains("A")){
                            day1.setText(DAY1);
                            day1.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day1.setText(DAY1);
                            day1.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY2.contains("A")){
                            day2.setText(DAY2);
                            day2.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day2.setText(DAY2);
                            day2.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY3.contains("A")){
                            day3.setText(DAY3);
                            day3.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day3.setText(DAY3);
                            day3.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY4.contains("A")){
                            day4.setText(DAY4);
                            day4.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day4.setText(DAY4);
                            day4.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY5.contains("A")){
                            day5.setText(DAY5);
                            day5.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day5.setText(DAY5);
                            day5.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY6.contains("A")){
                            day6.setText(DAY6);
                            day6.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day6.setText(DAY6);
                            day6.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY7.contains("A")){
                            day7.setText(DAY7);
                            day7.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day7.setText(DAY7);
                            day7.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY8.contains("A")){
                            day8.setText(DAY8);
                            day8.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day8.setText(DAY8);
                            day8.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY9.contains("A")){
                            day9.setText(DAY9);
                            day9.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day9.setText(DAY9);
                            day9.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY10.contains("A")){
                            day10.setText(DAY10);
                            day10.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day10.setText(DAY10);
                            day10.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY11.contains("A")){
                            day11.setText(DAY11);
                            day11.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day11.setText(DAY11);
                            day11.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY12.contains("A")){
                            day12.setText(DAY12);
                            day12.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day12.setText(DAY12);
                            day12.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY13.contains("A")){
                            day13.setText(DAY13);
                            day13.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day13.setText(DAY13);
                            day13.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY14.contains("A")){
                            day14.setText(DAY14);
                            day14.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day14.setText(DAY14);
                            day14.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY15.contains("A")){
                            day15.setText(DAY15);
                            day15.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day15.setText(DAY15);
                            day15.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY16.contains("A")){
                            day16.setText(DAY16);
                            day16.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day16.setText(DAY16);
                            day16.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY17.contains("A")){
                            day17.setText(DAY17);
                            day17.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day17.setText(DAY17);
                            day17.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY18.contains("A")){
                            day18.setText(DAY18);
                            day18.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day18.setText(DAY18);
                            day18.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY19.contains("A")){
                            day19.setText(DAY19);
                            day19.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day19.setText(DAY19);
                            day19.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY20.contains("A")){
                            day20.setText(DAY20);
                            day20.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day20.setText(DAY20);
                            day20.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY21.contains("A")){
                            day21.setText(DAY21);
                            day21.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day21.setText(DAY21);
                            day21.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY22.contains("A")){
                            day22.setText(DAY22);
                            day22.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day22.setText(DAY22);
                            day22.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY23.contains("A")){
                            day23.setText(DAY23);
                            day23.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day23.setText(DAY23);
                            day23.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY24.contains("A")){
                            day24.setText(DAY24);
                            day24.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day24.setText(DAY24);
                            day24.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY25.contains("A")){
                            day25.setText(DAY25);
                            day25.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day25.setText(DAY25);
                            day25.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY26.contains("A")){
                            day26.setText(DAY26);
                            day26.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day26.setText(DAY26);
                            day26.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY27.contains("A")){
                            day27.setText(DAY27);
                            day27.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day27.setText(DAY27);
                            day27.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY28.contains("A")){
                            day28.setText(DAY28);
                            day28.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day28.setText(DAY28);
                            day28.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        // DAY29 to DAY31 are read with getString for every month, so the server
                        // must send all three keys even for shorter months. Whatever text it sends
                        // for them appears in the cells.
                        if(DAY29.contains("A")){
                            day29.setText(DAY29);
                            day29.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day29.setText(DAY29);
                            day29.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY30.contains("A")){
                            day30.setText(DAY30);
                            day30.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day30.setText(DAY30);
                            day30.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }
                        if(DAY31.contains("A")){
                            day31.setText(DAY31);
                            day31.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.grey_500));
                        }
                        else {
                            day31.setText(DAY31);
                            day31.setBackgroundColor(ContextCompat.getColor(MonthlyRegisterActivity.this, R.color.colorPrimary));
                        }

                    }

                } catch (JSONException e) {
                    // The register may already be partly updated when the exception comes from
                    // inside the loop. No view is reset here.
                    Toast.makeText(MonthlyRegisterActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows Volley's error message as the toast text. The views and visibility are
                // left unchanged.
                Toast.makeText(MonthlyRegisterActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringMap = new HashMap<>();
                // user_type carries Common.is_admin, and the user, brand and type values come from
                // Common as they stand when the request is sent.
                stringMap.put("user_id", Common.user_id);
                stringMap.put("brand_id", Common.oa_brand_id);
                stringMap.put("user_type", Common.is_admin);
                stringMap.put("filter_month", selected_month);
                stringMap.put("filter_year", selected_year);
                // Fixed value that names the server-side action for this request.
                stringMap.put("view", "getMonthlyRegister");
                // Logs the whole parameter map under the tag "check" on each request.
                Log.d("check", "testing" + stringMap);
                return stringMap;
            }
        };
        // Initial per-attempt timeout in milliseconds (20 s).
        int socketTimeOut = 20000;
        // Volley's DefaultRetryPolicy adds the current timeout times the multiplier on each retry,
        // so a multiplier of 1.0 doubles it: 40 s for Volley's one retry. That allows 2 attempts in
        // total. The retry re-sends the POST. The policy is set before the request is queued.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        str.setRetryPolicy(retryPolicy);
        // Hands the request to the queue held by mysingletons. The listeners above run later, when
        // the request finishes, and nothing after this line waits for it.
        mysingletons.getmInstance(MonthlyRegisterActivity.this).addToRequestque(str);

    }

}
