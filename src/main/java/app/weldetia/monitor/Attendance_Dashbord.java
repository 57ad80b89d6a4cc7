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
 * Timesheet dashboard screen. One POST request fills four pie charts, two weekly bar charts and
 * twelve monthly TextViews from a single response.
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
     * Raw lists holding the String values from the response. Each hours list and its weeks list
     * are filled together, so index i in one pairs with index i in the other.
     */
    ArrayList dynamic_hours,dynamic_weeks,dynamic_hours_previous,dynamic_weeks_privous;
    BarChart barChartView ;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pd = new ProgressDialog(this);
        dynamic_hours = new ArrayList<String>();
        dynamic_weeks = new ArrayList<String>();

        dynamic_hours_previous = new ArrayList<String>();
        dynamic_weeks_privous = new ArrayList<String>();

        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // The request is only queued here. Volley delivers its response on the main thread after
        // onCreate returns, so the TextViews found below are assigned before onResponse uses them.
        get_attendance_dashbord();

        backImg = (ImageView) findViewById(R.id.back_img);
        attendance_details = (AppCompatButton)findViewById(R.id.attendance_details);
        attendance_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Attendance_Dashbord.this,Attend_Dashboard.class);
                startActivity(intent);
            }
        });

         barChartView = (BarChart) findViewById(R.id.Previous_Month_Timesheet_Hours);

        Jan = (TextView) findViewById(R.id.Jan);
        Feb = (TextView) findViewById(R.id.Feb);
        March = (TextView) findViewById(R.id.March);
        April = (TextView) findViewById(R.id.April);
        May = (TextView) findViewById(R.id.May);
        June = (TextView) findViewById(R.id.June);
        July = (TextView) findViewById(R.id.July);
        August = (TextView) findViewById(R.id.August);
        September = (TextView) findViewById(R.id.September);
        October = (TextView) findViewById(R.id.October);
        November = (TextView) findViewById(R.id.November);
        December = (TextView) findViewById(R.id.December);
    }


    /**
     * Draws the current-month weekly bar chart from dynamic_hours and dynamic_weeks. Bar i gets
     * the label at dynamic_weeks[i].
     */
    private void Current_Month_Timesheet_Hours() {
        BarChart chart = (BarChart) findViewById(R.id.Current_Month_Timesheet_Hours);
        ArrayList<BarEntry> NoOfEmp = new ArrayList<>();
        for (int i = 0; i <dynamic_hours.size() ; i++) {
            Log.d("check_hg","passs"+dynamic_hours.get(i));
            // A non-numeric hours string throws NumberFormatException, which the catch in
            // onResponse handles.
            NoOfEmp.add(new BarEntry(i, Float.parseFloat((String) dynamic_hours.get(i)))) ;
        }

        barDataSet  = new BarDataSet(NoOfEmp, "Timesheet Previous Month");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData data = new BarData(barDataSet);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(12f);
        chart.setDrawMarkers(false);
        // Pins the left axis at zero so bar heights compare from a common base.
        chart.getAxisLeft().setAxisMinimum(0);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);


        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dynamic_weeks.size(); i++) {

            xVals.add(dynamic_weeks.get(i).toString());
        }

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.animateY(1000);

        chart.getXAxis().setGranularityEnabled(true);
        // With granularity 1, axis labels fall only on whole indices. Each week label then shows
        // once, under its own bar.
        chart.getXAxis().setGranularity(1f);

        // One label per entry. For example, 5 weeks give 5 labels.
        chart.getXAxis().setLabelCount((int) barDataSet.getEntryCount());
        chart.getXAxis().setTextSize(5f);

        chart.setData(data);
    }

    /**
     * Draws the previous-month weekly bar chart from dynamic_hours_previous and
     * dynamic_weeks_privous. It overwrites the shared barDataSet field, as
     * Current_Month_Timesheet_Hours does.
     */
    private void Previous_Month_Timesheet_Hours() {
        BarChart chart = (BarChart) findViewById(R.id.Previous_Month_Timesheet_Hours);
        ArrayList<BarEntry> NoOfEmp = new ArrayList<>();
        for (int i = 0; i <dynamic_hours_previous.size() ; i++) {
            Log.d("check_hg","passs"+dynamic_hours_previous.get(i));
            NoOfEmp.add(new BarEntry(i, Float.parseFloat((String) dynamic_hours_previous.get(i)))) ;
        }

        barDataSet  = new BarDataSet(NoOfEmp, "Timesheet Current Month");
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
        for (int i = 0; i < dynamic_weeks_privous.size(); i++) {

            xVals.add(dynamic_weeks_privous.get(i).toString());
        }

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.animateY(1000);

        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setGranularity(1f);

        chart.getXAxis().setLabelCount((int) barDataSet.getEntryCount());
        chart.getXAxis().setTextSize(5f);

        chart.setData(data);
    }

    /**
     * Reads fields that onResponse assigns. It must run after them, because Float.parseFloat(null)
     * throws NullPointerException.
     */
    private void Timesheet_Last_Month_Hours() {
        PieChart chart = (PieChart) findViewById(R.id.Timesheet_Last_Month_Hours);

        ArrayList<PieEntry> NoOfMeat = new ArrayList<>();

        NoOfMeat.add(new PieEntry(Float.parseFloat(APPROVAL_PENDING_LastMonth), "Approval Pending"));
        NoOfMeat.add(new PieEntry(Float.parseFloat(DRAFT_LastMonth), "Draft"));

        PieDataSet pieDataSet = new PieDataSet(NoOfMeat, "");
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
     * Reads APPROVAL_PENDING and DRAFT, which onResponse assigns before calling this.
     */
    private void Timesheet_Current_Month_Hours() {
        PieChart chart = (PieChart) findViewById(R.id.Timesheet_Current_Month_Hours);

        ArrayList<PieEntry> NoOfMeat = new ArrayList<>();

        NoOfMeat.add(new PieEntry(Float.parseFloat(APPROVAL_PENDING), "Approval Pending"));
        NoOfMeat.add(new PieEntry(Float.parseFloat(DRAFT), "Draft"));

        PieDataSet pieDataSet = new PieDataSet(NoOfMeat, "");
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
     * The parameters one and two hide the fields of the same name, which hold the January and
     * February values. Here they are the submitted and not-submitted counts.
     */
    private void Timesheet_Current_Month(String one,String two) {
        PieChart chart = (PieChart) findViewById(R.id.Timesheet_Current_Month);

        ArrayList<PieEntry> NoOfMeat = new ArrayList<>();

        NoOfMeat.add(new PieEntry(Float.parseFloat(one), "Timesheet Submitted"));
        NoOfMeat.add(new PieEntry(Float.parseFloat(two), "Timesheet Not Submitted"));

        PieDataSet pieDataSet = new PieDataSet(NoOfMeat, "");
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
     * Reads FillTimesheetLastMonth and NotFillTimesheetLastMonth, which onResponse assigns to the
     * fields directly.
     */
    private void Timesheet_Last_Month() {
        PieChart chart = (PieChart) findViewById(R.id.Timesheet_Last_Month);

        ArrayList<PieEntry> NoOfMeat = new ArrayList<>();

        NoOfMeat.add(new PieEntry(Float.parseFloat(FillTimesheetLastMonth), "Timesheet Submitted"));
        NoOfMeat.add(new PieEntry(Float.parseFloat(NotFillTimesheetLastMonth), "Timesheet Not Submitted"));

        PieDataSet pieDataSet = new PieDataSet(NoOfMeat, "");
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

    private void get_attendance_dashbord() {

        // Shown before the request. It is dismissed in both the success and the error listener.
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the JSON
                        // handling below throws.
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String success = jsonObject.getString("success");

                            // org.json getString returns the text form of a nested object.
                            // Re-parsing it therefore works whether the server sends an object or
                            // a JSON-encoded string.
                            String data = jsonObject.getString("data");

                            JSONObject jsonObject1 = new JSONObject(data);

                            String TimesheetCurrentMonth = jsonObject1.getString("TimesheetCurrentMonth");

                            JSONObject jsonObject2 = new JSONObject(TimesheetCurrentMonth);

                            // These locals hide the fields of the same name. Their values reach
                            // the chart only through the arguments passed to
                            // Timesheet_Current_Month below.
                            String TimesheetFillCurrentMonth = jsonObject2.getString("TimesheetFillCurrentMonth");
                            String TimesheetNotFillCurrentMonth = jsonObject2.getString("TimesheetNotFillCurrentMonth");

                            String TimesheetLastMonth = jsonObject1.getString("TimesheetLastMonth");

                            JSONObject jsonObject3 = new JSONObject(TimesheetLastMonth);

                            // Unlike the current-month counts, these assign the fields, because
                            // Timesheet_Last_Month reads them.
                            NotFillTimesheetLastMonth = jsonObject3.getString("NotFillTimesheetLastMonth");
                            FillTimesheetLastMonth = jsonObject3.getString("FillTimesheetLastMonth");

                            String TimesheetCurrentMonthHours = jsonObject1.getString("TimesheetCurrentMonthHours");
                            JSONObject jsonObject6 = new JSONObject(TimesheetCurrentMonthHours);
                            APPROVAL_PENDING = jsonObject6.getString("APPROVAL_PENDING");
                            DRAFT = jsonObject6.getString("DRAFT");

                            String TimesheetLastMonthHours = jsonObject1.getString("TimesheetLastMonthHours");
                            JSONObject jsonObject7 = new JSONObject(TimesheetLastMonthHours);
                            APPROVAL_PENDING_LastMonth = jsonObject7.getString("APPROVAL_PENDING");
                            DRAFT_LastMonth = jsonObject7.getString("DRAFT");

                            String CurrentYearTimesheetHours = jsonObject1.getString("CurrentYearTimesheetHours");
                            JSONObject jsonObject8 = new JSONObject(CurrentYearTimesheetHours);
                            // Keys "1" to "12" map to January through December. If any key is
                            // missing, getString throws JSONException, and the rest of the parse
                            // and all charts are skipped.
                            one = jsonObject8.getString("1");
                            two = jsonObject8.getString("2");
                            three = jsonObject8.getString("3");
                            four = jsonObject8.getString("4");
                            five = jsonObject8.getString("5");
                            six = jsonObject8.getString("6");
                            seven = jsonObject8.getString("7");
                            eight = jsonObject8.getString("8");
                            nine = jsonObject8.getString("9");
                            ten = jsonObject8.getString("10");
                            eleven = jsonObject8.getString("11");
                            twelve = jsonObject8.getString("12");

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



                            String WeeklyHoursTimesheetCurrentMonth = jsonObject1.getString("WeeklyHoursTimesheetCurrentMonth_array");

                            JSONArray jsonArray12 = new JSONArray(WeeklyHoursTimesheetCurrentMonth);
                            // Every element must carry week, hours and status, or getString
                            // throws. Entries are appended and never cleared, so these lists keep
                            // whatever they held before.
                            for (int i = 0; i < jsonArray12.length(); i++) {
                                JSONObject jsonObject10 = jsonArray12.getJSONObject(i);
                                 String week = jsonObject10.getString("week");
                                 String hours = jsonObject10.getString("hours");
                                 String status = jsonObject10.getString("status");
                                 dynamic_hours.add(hours);
                                 dynamic_weeks.add(week);

                            }

                            String WeeklyHoursTimesheetLastMonth = jsonObject1.getString("WeeklyHoursTimesheetLastMonth_array");

                            JSONArray jsonArray11 = new JSONArray(WeeklyHoursTimesheetLastMonth);



                            for (int i = 0; i < jsonArray11.length(); i++) {
                                JSONObject jsonObject13 = jsonArray11.getJSONObject(i);

                                String week1= jsonObject13.getString("week");
                                String hours1 = jsonObject13.getString("hours");
                                String status1 = jsonObject13.getString("status");
                                dynamic_hours_previous.add(hours1);
                                dynamic_weeks_privous.add(week1);
                            }


                            // The charts are drawn only after the whole response has parsed. A
                            // failure at any earlier step leaves every chart empty.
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

                // Shows Volley's error message and closes the progress dialog.
                Toast.makeText(Attendance_Dashbord.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();

            }
        }) {
            // Volley sends these as a form-encoded POST body when the request is dispatched, so
            // the Common values are read at that time. "view" selects the dashboard data on the
            // server.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", Common.user_id);
                params.put("brand_id",Common.oa_brand_id);
                params.put("oa_id",Common.oa_id);
                params.put("user_type",Common.is_admin);
                params.put("view","getTimesheetDashboardData");



                return params;
            }



        };
        // The first timeout is 20 s, with Volley's one retry. A backoff multiplier of 1.0 doubles
        // the timeout for the retry: 40 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        mysingletons.getmInstance(Attendance_Dashbord.this).addToRequestque(stringRequest);
    }



}
