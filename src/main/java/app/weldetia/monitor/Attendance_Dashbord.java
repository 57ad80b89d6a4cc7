/*
 * Shows a timesheet dashboard built from one POST request. onCreate sets up a progress spinner and
 * the month labels and sends the request. When the reply comes, onResponse parses nested JSON into
 * string fields and two pairs of parallel lists, fills twelve month TextViews, and then calls six
 * private methods. Each of those methods builds one chart (two bar charts and four pie charts)
 * from that shared state. The state is only set in onResponse, so the drawing methods must run
 * after parsing. A bad value stops the drawing partway, and the catch shows a message instead.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen with no public methods of its own. Everything it shows comes from a single server reply
 * read in onResponse.
 */
public class Attendance_Dashbord extends AppCompatActivity {

    private ImageView backImg;
    AppCompatButton attendance_details;
    ProgressDialog pd;

    BarChart barChart;
    PieChart pieChart;
    PieData pieData;
    PieDataSet pieDataSet;
    BarData barData;
    BarDataSet barDataSet;
    ArrayList barEntries;
    ArrayList pieEntries;
    ArrayList PieEntryLabels;
    private BarChart PreviousMonthTimesheetHours, CurrentMonthTimesheetHours;
    private TextView Jan, Feb, March, April, May, June, July, August, September, October, November, December;
    private PieChart TimesheetCurrentMonth, TimesheetLastMonth, TimesheetCurrentMonthHours, TimesheetLastMonthHours;

    private List<String> UserNameList;

    /**
     * Parallel lists: the hours at index i of dynamic_hours belong to the week label at index i of
     * dynamic_weeks, and the two previous lists pair up the same way. They are created in onCreate
     * and only appended to, in reply order.
     */
    ArrayList dynamic_hours,dynamic_weeks,dynamic_hours_previous,dynamic_weeks_previous;
    BarChart barChartView ;
    /**
     * Values are kept as the strings the server sent. They are parsed to float only when a pie
     * chart is drawn, so a non-numeric value fails at draw time, not when it is read.
     */
    String TimesheetFillCurrentMonth,TimesheetNotFillCurrentMonth,NotFillTimesheetLastMonth,
            FillTimesheetLastMonth,APPROVAL_PENDING,DRAFT,
            APPROVAL_PENDING_LastMonth,DRAFT_LastMonth,
            one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve,hours1,
            hours2,hours3,hours_one,
            status1,status2,status3,status
            ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance__dashbord);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The dialog is shown when the request starts and dismissed in both the success and the
        // error listener, so it closes however the request ends.
        pd = new ProgressDialog(this);
        dynamic_hours = new ArrayList<String>();
        dynamic_weeks = new ArrayList<String>();

        dynamic_hours_previous = new ArrayList<String>();
        dynamic_weeks_previous = new ArrayList<String>();

        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // The request goes out before the month TextViews below are looked up. Volley delivers the
        // reply on the main thread after onCreate has returned, so Jan to December are already set
        // when onResponse writes to them.
        get_timesheet_dashboard();

        backImg = findViewById(R.id.back_img);
        attendance_details = findViewById(R.id.attendance_details);
        // Only opens the next screen; it passes no extras and does not wait for the reply.
        attendance_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Attendance_Dashbord.this,Attend_Dashboard.class);
                startActivity(intent);
            }
        });

         // This field holds the same chart view that Previous_Month_Timesheet_Hours fetches again
         // by id.
         barChartView = findViewById(R.id.Previous_Month_Timesheet_Hours);

        // The twelve labels get their text in onResponse from the keys "1" to "12" of
        // CurrentYearTimesheetHours, in that order.
        Jan = findViewById(R.id.Jan);
        Feb = findViewById(R.id.Feb);
        March = findViewById(R.id.March);
        April = findViewById(R.id.April);
        May = findViewById(R.id.May);
        June = findViewById(R.id.June);
        July = findViewById(R.id.July);
        August = findViewById(R.id.August);
        September = findViewById(R.id.September);
        October = findViewById(R.id.October);
        November = findViewById(R.id.November);
        December = findViewById(R.id.December);
    }


    /**
     * Draws the current-month weekly bar chart from dynamic_hours and dynamic_weeks. It writes to
     * the shared barDataSet field, so its label count comes from the set it has just built.
     * Example: hours ["12.5", "30"] with weeks ["W1", "W2"] give bars at x=0 (12.5) and x=1 (30),
     * labelled W1 and W2.
     */
    private void Current_Month_Timesheet_Hours() {
        BarChart chart = findViewById(R.id.Current_Month_Timesheet_Hours);
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i <dynamic_hours.size() ; i++) {
            Log.d("check_hg","passs"+dynamic_hours.get(i));
            // A non-numeric hours string throws NumberFormatException, which the catch in
            // onResponse handles.
            entries.add(new BarEntry(i, Float.parseFloat((String) dynamic_hours.get(i)))) ;
        }

        // The bar x values are list indexes, so the week labels further down must be added in the
        // same order as the hours.
        barDataSet  = new BarDataSet(entries, "Timesheet Previous Month");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData data = new BarData(barDataSet);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(12f);
        chart.setDrawMarkers(false);
        // Fixing the minimum at 0 makes each bar start from zero, rather than from the lowest
        // value in the data.
        chart.getAxisLeft().setAxisMinimum(0);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);


        // If there are fewer week labels than bars, the extra bars have no label text;
        // IndexAxisValueFormatter returns an empty label for an index outside its list.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dynamic_weeks.size(); i++) {

            xVals.add(dynamic_weeks.get(i).toString());
        }

        // IndexAxisValueFormatter maps the x value 0, 1, 2... to xVals at that index. This is why
        // the bars use list positions as x.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.animateY(1000);

        // With a granularity of 1, the axis only places labels on whole x values. Fractional steps
        // would round to the same index and show a week name twice.
        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setGranularity(1f);

        // One label per bar. With 4 weeks the axis asks for 4 labels.
        chart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        chart.getXAxis().setTextSize(5f);

        // Setting the data last means the axis settings above are already in place when the chart
        // is given the data.
        chart.setData(data);
    }

    /**
     * Draws the previous-month weekly bar chart from dynamic_hours_previous and
     * dynamic_weeks_previous. It overwrites the shared barDataSet field, as
     * Current_Month_Timesheet_Hours does.
     */
    private void Previous_Month_Timesheet_Hours() {
        // Same steps as the current-month chart, on a different view and with the _previous lists.
        BarChart chart = findViewById(R.id.Previous_Month_Timesheet_Hours);
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i <dynamic_hours_previous.size() ; i++) {
            Log.d("check_hg","passs"+dynamic_hours_previous.get(i));
            entries.add(new BarEntry(i, Float.parseFloat((String) dynamic_hours_previous.get(i)))) ;
        }

        barDataSet  = new BarDataSet(entries, "Timesheet Current Month");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData data = new BarData(barDataSet);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(12f);
        chart.setDrawMarkers(false);
        chart.getAxisLeft().setAxisMinimum(0);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);


        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dynamic_weeks_previous.size(); i++) {

            xVals.add(dynamic_weeks_previous.get(i).toString());
        }

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.animateY(1000);

        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setGranularity(1f);

        chart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        chart.getXAxis().setTextSize(5f);

        chart.setData(data);
    }

    /**
     * Pie of the last month's hours split into approval pending and draft. It reads the fields set
     * from TimesheetLastMonthHours, so onResponse must have parsed them first.
     */
    private void Timesheet_Last_Month_Hours() {
        PieChart chart = findViewById(R.id.Timesheet_Last_Month_Hours);

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Each slice's share is its value over the sum. Example: values 6 and 2 give slices of 75%
        // and 25% of the circle.
        entries.add(new PieEntry(Float.parseFloat(APPROVAL_PENDING_LastMonth), "Approval Pending"));
        entries.add(new PieEntry(Float.parseFloat(DRAFT_LastMonth), "Draft"));

        // This local PieDataSet hides the field of the same name; the field is never set here.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setValueTextColor(Color.GRAY);
        pieDataSet.setValueTextSize(11f);
        chart.setEntryLabelTextSize(8f);
        chart.setCenterText("Timesheet");
        PieData data = new PieData(pieDataSet);
        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.animate();
        // The animation runs for 5000 ms on each axis.
        chart.animateXY(5000, 5000);
    }



    /**
     * Same chart as Timesheet_Last_Month_Hours, but with the current-month APPROVAL_PENDING and
     * DRAFT fields.
     */
    private void Timesheet_Current_Month_Hours() {
        PieChart chart = findViewById(R.id.Timesheet_Current_Month_Hours);

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(Float.parseFloat(APPROVAL_PENDING), "Approval Pending"));
        entries.add(new PieEntry(Float.parseFloat(DRAFT), "Draft"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setValueTextColor(Color.GRAY);
        pieDataSet.setValueTextSize(11f);
        chart.setEntryLabelTextSize(8f);
        chart.setCenterText("Timesheet");
        PieData data = new PieData(pieDataSet);
        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.animate();
        chart.animateXY(5000, 5000);
    }

    /**
     * Unlike the other pie methods, it takes its two counts as arguments. onResponse passes the
     * locals it parsed from TimesheetCurrentMonth.
     */
    private void Timesheet_Current_Month(String submitted,String notSubmitted) {
        PieChart chart = findViewById(R.id.Timesheet_Current_Month);

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Float.parseFloat throws NumberFormatException on a non-numeric count. That reaches the
        // catch in onResponse and stops the charts not yet drawn.
        entries.add(new PieEntry(Float.parseFloat(submitted), "Timesheet Submitted"));
        entries.add(new PieEntry(Float.parseFloat(notSubmitted), "Timesheet Not Submitted"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setValueTextColor(Color.GRAY);
        pieDataSet.setValueTextSize(11f);
        chart.setEntryLabelTextSize(8f);
        chart.setCenterText("Timesheet");
        PieData data = new PieData(pieDataSet);
        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("Pie Chart");
        chart.animate();
        chart.animateXY(5000, 5000);
    }

    /**
     * Submitted and not-submitted pie for last month, read from the fields set from
     * TimesheetLastMonth.
     */
    private void Timesheet_Last_Month() {
        PieChart chart = findViewById(R.id.Timesheet_Last_Month);

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(Float.parseFloat(FillTimesheetLastMonth), "Timesheet Submitted"));
        entries.add(new PieEntry(Float.parseFloat(NotFillTimesheetLastMonth), "Timesheet Not Submitted"));

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setValueTextColor(Color.GRAY);
        pieDataSet.setValueTextSize(11f);
        chart.setEntryLabelTextSize(8f);
        chart.setCenterText("Timesheet");
        PieData data = new PieData(pieDataSet);
        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("Pie Chart");
        chart.animate();
        chart.animateXY(5000, 5000);
    }

    /**
     * Sends a single POST to Common.URLS and, on success, parses the reply and draws every chart.
     * Volley calls either the listener or the error listener, and each of them closes the dialog.
     */
    private void get_timesheet_dashboard() {

        pd.show();
        // The form parameters come from getParams below. The reply is passed to onResponse as the
        // raw body string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it also closes when parsing
                        // then fails.
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Both "success" and "data" must be present, or getString throws
                            // JSONException. The value of success is read but does not decide
                            // anything in this code.
                            String success = jsonObject.getString("success");

                            String data = jsonObject.getString("data");

                            JSONObject dataObject = new JSONObject(data);

                            // Each section is read as a string and then parsed again as a
                            // JSONObject. This works both when the value is a nested object and
                            // when it is a JSON string holding an object.
                            String TimesheetCurrentMonth = dataObject.getString("TimesheetCurrentMonth");

                            JSONObject currentMonth = new JSONObject(TimesheetCurrentMonth);

                            // These locals hide the fields of the same names. They are passed
                            // straight to Timesheet_Current_Month.
                            String TimesheetFillCurrentMonth = currentMonth.getString("TimesheetFillCurrentMonth");
                            String TimesheetNotFillCurrentMonth = currentMonth.getString("TimesheetNotFillCurrentMonth");

                            String TimesheetLastMonth = dataObject.getString("TimesheetLastMonth");

                            JSONObject lastMonth = new JSONObject(TimesheetLastMonth);

                            NotFillTimesheetLastMonth = lastMonth.getString("NotFillTimesheetLastMonth");
                            FillTimesheetLastMonth = lastMonth.getString("FillTimesheetLastMonth");

                            String TimesheetCurrentMonthHours = dataObject.getString("TimesheetCurrentMonthHours");
                            JSONObject currentMonthHours = new JSONObject(TimesheetCurrentMonthHours);
                            // Both hours objects use the same key names, APPROVAL_PENDING and
                            // DRAFT. Which month a value belongs to depends only on which object
                            // it came from.
                            APPROVAL_PENDING = currentMonthHours.getString("APPROVAL_PENDING");
                            DRAFT = currentMonthHours.getString("DRAFT");

                            String TimesheetLastMonthHours = dataObject.getString("TimesheetLastMonthHours");
                            JSONObject lastMonthHours = new JSONObject(TimesheetLastMonthHours);
                            APPROVAL_PENDING_LastMonth = lastMonthHours.getString("APPROVAL_PENDING");
                            DRAFT_LastMonth = lastMonthHours.getString("DRAFT");

                            String CurrentYearTimesheetHours = dataObject.getString("CurrentYearTimesheetHours");
                            JSONObject yearHours = new JSONObject(CurrentYearTimesheetHours);
                            // getString also returns numeric JSON values as text, so a month given
                            // as 40 shows as "40". A missing month key throws and stops everything
                            // that follows.
                            one = yearHours.getString("1");
                            two = yearHours.getString("2");
                            three = yearHours.getString("3");
                            four = yearHours.getString("4");
                            five = yearHours.getString("5");
                            six = yearHours.getString("6");
                            seven = yearHours.getString("7");
                            eight = yearHours.getString("8");
                            nine = yearHours.getString("9");
                            ten = yearHours.getString("10");
                            eleven = yearHours.getString("11");
                            twelve = yearHours.getString("12");

                            Jan.setText(one);
                            Feb.setText(two);
                            March.setText(three);
                            April.setText(four);
                            May.setText(five);
                            June.setText(six);
                            July.setText(seven);
                            August.setText(eight);
                            September.setText(nine);
                            October.setText(ten);
                            November.setText(eleven);
                            December.setText(twelve);



                            // Each row must have week, hours and status. A row without status
                            // still throws, even though its status value is not used.
                            String WeeklyHoursTimesheetCurrentMonth = dataObject.getString("WeeklyHoursTimesheetCurrentMonth_array");

                            JSONArray currentMonthWeeks = new JSONArray(WeeklyHoursTimesheetCurrentMonth);
                            for (int i = 0; i < currentMonthWeeks.length(); i++) {
                                JSONObject weekRow = currentMonthWeeks.getJSONObject(i);
                                 String week = weekRow.getString("week");
                                 String hours = weekRow.getString("hours");
                                 String status = weekRow.getString("status");
                                 // Hours and week are added together, which keeps the two lists
                                 // the same length.
                                 dynamic_hours.add(hours);
                                 dynamic_weeks.add(week);

                            }

                            String WeeklyHoursTimesheetLastMonth = dataObject.getString("WeeklyHoursTimesheetLastMonth_array");

                            JSONArray lastMonthWeeks = new JSONArray(WeeklyHoursTimesheetLastMonth);



                            // Fills the previous-month pair of lists. Its rows need the same three
                            // keys as the current-month rows.
                            for (int i = 0; i < lastMonthWeeks.length(); i++) {
                                JSONObject weekRow = lastMonthWeeks.getJSONObject(i);

                                String week1= weekRow.getString("week");
                                String hours1 = weekRow.getString("hours");
                                String status1 = weekRow.getString("status");
                                dynamic_hours_previous.add(hours1);
                                dynamic_weeks_previous.add(week1);
                            }


                            // The charts are drawn in this order. If one throws
                            // NumberFormatException, every chart after it is skipped, while the
                            // ones already drawn stay on screen.
                            Previous_Month_Timesheet_Hours();
                            Timesheet_Current_Month(TimesheetFillCurrentMonth,TimesheetNotFillCurrentMonth);
                            Timesheet_Last_Month();
                            Timesheet_Current_Month_Hours();
                            Timesheet_Last_Month_Hours();
                            Current_Month_Timesheet_Hours();


                        } catch (JSONException | NumberFormatException e) {
                            // A missing key or an hours or count value that is not a number ends
                            // the drawing here, with a message, instead of closing the app.
                            Toast.makeText(Attendance_Dashbord.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows Volley's error message for failures such as a timeout or no connection.
                // The reply body is not parsed on this path.
                Toast.makeText(Attendance_Dashbord.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", Common.user_id);
                params.put("brand_id",Common.oa_brand_id);
                params.put("oa_id",Common.oa_id);
                params.put("user_type",Common.is_admin);
                // This fixed "view" value names the action the server is asked to run. The other
                // four values identify the user.
                params.put("view","getTimesheetDashboardData");



                return params;
            }



        };
        // The first timeout is 20 s, with Volley's one retry. A backoff multiplier of 1.0 doubles
        // the timeout for the retry: 40 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs only after it is added to the queue held by mysingletons. That is what
        // sends it.
        mysingletons.getmInstance(Attendance_Dashbord.this).addToRequestque(stringRequest);
    }



}
