/*
 * Shows an attendance dashboard of eight charts, filled from the reply to a single POST request.
 * onCreate builds a loading dialog and starts the request. When the reply arrives, the listener
 * parses each JSON section into the activity's lists and maps and then calls the eight drawing
 * methods in a fixed order. Four bar charts plot hours per month for two years and worked hours
 * per day for two months; each bar's position in its list sets where it sits, and
 * IndexAxisValueFormatter gives its label. Four pie charts plot a count for each attendance type,
 * and every drawing method reads only these shared fields, so it can run only after the parse has
 * filled them.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attend_Dashboard extends AppCompatActivity {
    private ImageView backImg;



    /**
     * Shared by the four bar-chart methods. Each one replaces it with its own data set before
     * reading its entry count, so after a full draw it holds the last set built, the previous
     * month's daily hours.
     */
    BarDataSet barDataSet;
    /**
     * Shown by get_attendance_dashbord and dismissed by whichever listener handles the reply, or
     * by onDestroy if the screen closes first.
     */
    ProgressDialog pd;
    /**
     * Raw lists of strings from the reply, cast back to String when charted. dynamic_month and
     * dynamic_month1 hold twelve monthly hour values, January first, for the current and previous
     * year. DATE1 with WORKED_HOURS1 and DATE with WORKED_HOURS are parallel lists for the current
     * and previous month, where date i labels bar i.
     */
    ArrayList dynamic_month,dynamic_month1,DATE1,DATE,WORKED_HOURS1,WORKED_HOURS;
    /**
     * Attendance type mapped to its count, both as strings, for the current week (Attend_summary),
     * previous week, current month and previous month. Keys are unique, so a type that repeats
     * within one section keeps only the count from its last row.
     */
    Map<String, String> Attend_summary ,Previous_WeekAttend,Current_MonthAttend,Previous_MonthAttend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend__dashboard);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built here but not shown until get_attendance_dashbord runs, so the spinner covers the
        // whole wait for the reply.
        pd = new  ProgressDialog(Attend_Dashboard.this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // The collections below are assigned after this call, yet they must exist before the reply
        // is parsed. That holds because Volley posts the reply to the main thread, which handles
        // it only after onCreate has returned.
        get_attendance_dashbord();
        backImg =findViewById(R.id.back_img);
        // get_attendance_dashbord is called only from onCreate, so these new lists receive exactly
        // one reply's values and never need clearing.
        dynamic_month =new ArrayList();
        dynamic_month1 =new ArrayList();
        DATE1=new ArrayList();
        DATE=new ArrayList();
        WORKED_HOURS1=new ArrayList();
        WORKED_HOURS=new ArrayList();
        Attend_summary=new HashMap<>();
        Previous_WeekAttend=new HashMap<>();
        Current_MonthAttend=new HashMap<>();
        Previous_MonthAttend=new HashMap<>();

    }

    /**
     * Closes the loading dialog when the screen goes while the request is still under way, so its
     * window does not outlive the screen; the late reply's dismiss then does nothing.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        super.onDestroy();
    }
    /**
     * Draws one slice per entry of Previous_MonthAttend. HashMap order is not defined, so the slice
     * colours are not tied to any particular attendance type.
     */
    private void PreviousMonthAttendance() {
        PieChart pieChart = findViewById(R.id.PreviousMonthAttendance);

        ArrayList<PieEntry> pieChart_entry = new ArrayList<>();
        for (Map.Entry<String, String> entry : Previous_MonthAttend.entrySet()) {
            // Each row becomes one slice sized by its count. For example, Present mapped to "18"
            // gives a slice of 18 labelled Present. A count that is not a number throws
            // NumberFormatException, which the reply listener catches.
            pieChart_entry.add(new PieEntry(Float.parseFloat(entry.getValue()),entry.getKey()));
        }
        // The empty label leaves the data set's legend entry without text.
        PieDataSet pie_data = new PieDataSet(pieChart_entry, "");
        // With more than three slices the library cycles through these colours again, so a fourth
        // slice is red.
        pie_data.setColors(Color.RED,Color.GREEN,Color.BLUE);
        pie_data.setValueTextColor(Color.GRAY);
        pie_data.setValueTextSize(11f);

        pieChart.setEntryLabelTextSize(8f);
        pieChart.setCenterText("ATTENDANCE");
        PieData pieData = new PieData(pie_data);

        pieChart.setData(pieData);
        pieChart.getDescription().setEnabled(false);
        pieChart.getDescription().setText("ATTENDANCE");
        pieChart.animate();

        // Runs a five-second animation on both axes, during which the slices grow to their full
        // size.
        pieChart.animateXY(5000, 5000);
    }


    /**
     * Draws the current month's counts.
     */
    private void CurrentMonthAttendance() {
        PieChart pieChart = findViewById(R.id.CurrentMonthAttendance);

        ArrayList<PieEntry> pieChart_entry = new ArrayList<>();
        // Reads the CurrentMonthAttendance section. If that array is empty, the data set has no
        // entries.
        for (Map.Entry<String, String> entry : Current_MonthAttend.entrySet()) {
            pieChart_entry.add(new PieEntry(Float.parseFloat(entry.getValue()),entry.getKey()));
        }
        PieDataSet pie_data = new PieDataSet(pieChart_entry, "");
        // Same fixed three-colour cycle as the other month and week pies, except the current week.
        pie_data.setColors(Color.RED,Color.GREEN,Color.BLUE);
        pie_data.setValueTextColor(Color.GRAY);
        pie_data.setValueTextSize(11f);

        pieChart.setEntryLabelTextSize(8f);
        pieChart.setCenterText("ATTENDANCE");
        PieData pieData = new PieData(pie_data);

        pieChart.setData(pieData);
        pieChart.getDescription().setEnabled(false);
        pieChart.getDescription().setText("ATTENDANCE");
        pieChart.animate();

        pieChart.animateXY(5000, 5000);
    }


    /**
     * Follows the same steps as PreviousMonthAttendance, reading the counts in
     * Previous_WeekAttend.
     */
    private void PreviousWeekAttendance() {
        PieChart pieChart = findViewById(R.id.PreviousWeekAttendance);

        ArrayList<PieEntry> pieChart_entry = new ArrayList<>();
        for (Map.Entry<String, String> entry : Previous_WeekAttend.entrySet()) {
            pieChart_entry.add(new PieEntry(Float.parseFloat(entry.getValue()),entry.getKey()));
        }
        PieDataSet pie_data = new PieDataSet(pieChart_entry, "");
        pie_data.setColors(Color.RED,Color.GREEN,Color.BLUE);
        pie_data.setValueTextColor(Color.GRAY);
        pie_data.setValueTextSize(11f);

        pieChart.setEntryLabelTextSize(8f);
        pieChart.setCenterText("ATTENDANCE");
        PieData pieData = new PieData(pie_data);

        pieChart.setData(pieData);
        pieChart.getDescription().setEnabled(false);
        pieChart.getDescription().setText("ATTENDANCE");
        pieChart.animate();

        pieChart.animateXY(5000, 5000);
    }


    /**
     * Follows the same steps as the other pies over Attend_summary, which holds the
     * CurrentWeekAttendance section.
     */
    private void CurrentWeekAttendance() {
        PieChart pieChart = findViewById(R.id.CurrentWeekAttendance);
        ArrayList<PieEntry> pieChart_entry = new ArrayList<>();
        for (Map.Entry<String, String> entry : Attend_summary.entrySet()) {
            pieChart_entry.add(new PieEntry(Float.parseFloat((entry.getValue())),entry.getKey()));
        }
        PieDataSet pie_data = new PieDataSet(pieChart_entry, "");
        // Unlike the other three pie charts, takes the library's material palette rather than
        // fixed red, green and blue.
        pie_data.setColors(ColorTemplate.MATERIAL_COLORS);
        pie_data.setValueTextColor(Color.GRAY);
        pie_data.setValueTextSize(11f);
        pieChart.setEntryLabelTextSize(8f);
        pieChart.setCenterText("ATTENDANCE");
        PieData pieData = new PieData(pie_data);
        pieChart.setData(pieData);
        pieChart.getDescription().setEnabled(false);
        pieChart.getDescription().setText("ATTENDANCE");
        pieChart.animate();
        pieChart.animateXY(5000, 5000);
    }


    /**
     * Plots WORKED_HOURS as horizontal bars, with bar i at x = i labelled by DATE entry i. The
     * parser fills both lists row by row, so they line up.
     */
    private void PreviousMonthDailyHours() {
        HorizontalBarChart barChart = findViewById(R.id.PreviousMonthDailyHours);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for(int i = 0; i< WORKED_HOURS.size(); i++){
            Log.d("check_hg", "passs"+ WORKED_HOURS.get(i));
            // The cast holds because the parser adds only strings. For example, "7.5" at index 3
            // gives BarEntry(3, 7.5f), and a value that is not a number throws
            // NumberFormatException to the reply listener.
            yValues.add(new BarEntry( i, Float.parseFloat(( String)WORKED_HOURS.get(i))));
        }

        // Overwrites the shared field; setLabelCount below reads this set's size.
        barDataSet = new BarDataSet(yValues, "Previous Month Daily Hours");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData barData = new BarData(barDataSet);

        barChart.getDescription().setText("");
        barChart.getDescription().setTextSize(12f);
        barChart.setDrawMarkers(false);
        // Pins the value axis at zero, so bar lengths compare hours directly rather than starting
        // from the smallest value.
        barChart.getAxisLeft().setAxisMinimum(0f);
        // BOTH_SIDED draws the date labels on both sides of the bars.
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        ArrayList<String> days2 = new ArrayList<>();
        for (int i=0;i<DATE.size();i++)
        {
            days2.add(DATE.get(i).toString());
        }

        // IndexAxisValueFormatter rounds an axis value to an index into days2 and shows an empty
        // label for any index outside the list.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(days2));
        barChart.animateY(1000);
        barChart.getXAxis().setGranularityEnabled(true);
        // A step of 1 keeps axis labels on whole indices, so each label sits on a bar rather than
        // between two bars.
        barChart.getXAxis().setGranularity(1f);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        // Asks for one label per bar.
        barChart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        barChart.getXAxis().setTextSize(5f);
        // Data is set last, after every axis setting is in place.
        barChart.setData(barData);
    }

    /**
     * Mirrors PreviousMonthDailyHours, but reads WORKED_HOURS1 for the bars and DATE1 for their
     * labels.
     */
    private void CurrentMonthDailyHours() {
        HorizontalBarChart barChart = findViewById(R.id.CurrentMonthDailyHours);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for(int i = 0; i< WORKED_HOURS1.size(); i++) {
            Log.d("check_hg", "passs"+ WORKED_HOURS1.get(i));
            // For example, "8" at index 0 gives BarEntry(0, 8f), the first day's bar.
            yValues.add(new BarEntry(i, Float.parseFloat((String) WORKED_HOURS1.get(i))));
        }
        barDataSet = new BarDataSet(yValues, "Current Month Daily Hours");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);
        BarData barData = new BarData(barDataSet);
        barChart.getDescription().setText("");
        barChart.getDescription().setTextSize(12f);
        barChart.setDrawMarkers(false);
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        ArrayList<String> days1 = new ArrayList<>();
        for (int i=0;i<DATE1.size();i++)
        {
            days1.add(DATE1.get(i).toString());
        }

        // Label i of days1 names bar i, because DATE1 and WORKED_HOURS1 were appended together.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(days1));
        barChart.animateY(1000);
        barChart.getXAxis().setGranularityEnabled(true);
        barChart.getXAxis().setGranularity(1f);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        barChart.getXAxis().setTextSize(5f);
        barChart.setData(barData);
    }

    /**
     * Plots the twelve values in dynamic_month as vertical bars, with bar i standing for month i
     * from January.
     */
    private void CurrentYearAttendanceHours() {
        BarChart barChart = findViewById(R.id.CurrentYearAttendanceHours);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for(int i = 0; i< dynamic_month.size(); i++){
            Log.d("check_hg", "passs"+ dynamic_month.get(i));
            // The parser adds these values in key order from Jan-21 to Dec-21, so index 0 is
            // January.
            yValues.add(new BarEntry( i, Float.parseFloat(( String)dynamic_month.get(i))));
        }
        barDataSet = new BarDataSet(yValues, "Current Year Attendance Hours");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData barData = new BarData(barDataSet);

        barChart.getDescription().setText("");
        barChart.getDescription().setTextSize(12f);
        barChart.setDrawMarkers(false);
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // These fixed labels are the same strings the parser uses as keys, in the same order, so
        // label i names bar i.
        ArrayList<String> days = new ArrayList<>();
        days.add("Jan-21");
        days.add("Feb-21");
        days.add("Mar-21");
        days.add("Apr-21");
        days.add("May-21");
        days.add("Jun-21");
        days.add("Jul-21");
        days.add("Aug-21");
        days.add("Sep-21");
        days.add("Oct-21");
        days.add("Nov-21");
        days.add("Dec-21");

        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(days));
        barChart.animateY(1000);
        barChart.getXAxis().setGranularityEnabled(true);
        barChart.getXAxis().setGranularity(1f);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        // Twelve bars give twelve labels, one per month.
        barChart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        barChart.getXAxis().setTextSize(5f);
        barChart.setData(barData);
    }

    /**
     * Same layout as CurrentYearAttendanceHours, drawn from dynamic_month1 with that year's month
     * labels.
     */
    private void PreviousYearAttendanceHours() {
        BarChart barChart = findViewById(R.id.PreviousYearAttendanceHours);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        // After a full parse, both year lists hold exactly twelve values, so the bound taken from
        // dynamic_month matches dynamic_month1.
        for(int i = 0; i< dynamic_month.size(); i++){
            Log.d("check_hg", "passs"+ dynamic_month1.get(i));
            yValues.add(new BarEntry( i, Float.parseFloat(( String)dynamic_month1.get(i))));
        }
        barDataSet = new BarDataSet(yValues, "Previous Year Attendance Hours");
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setValueTextSize(10f);

        BarData barData = new BarData(barDataSet);

        barChart.getDescription().setText("");
        barChart.getDescription().setTextSize(12f);
        barChart.setDrawMarkers(false);
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // These match the Jan-20 to Dec-20 keys the parser reads into dynamic_month1, in the same
        // order.
        ArrayList<String> days1 = new ArrayList<>();
        days1.add("Jan-20");
        days1.add("Feb-20");
        days1.add("Mar-20");
        days1.add("Apr-20");
        days1.add("May-20");
        days1.add("Jun-20");
        days1.add("Jul-20");
        days1.add("Aug-20");
        days1.add("Sep-20");
        days1.add("Oct-20");
        days1.add("Nov-20");
        days1.add("Dec-20");

        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(days1));
        barChart.animateY(1000);
        barChart.getXAxis().setGranularityEnabled(true);
        barChart.getXAxis().setGranularity(1f);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setLabelCount(barDataSet.getEntryCount());
        barChart.getXAxis().setTextSize(5f);
        barChart.setData(barData);
    }
    /**
     * Fetches all dashboard data in one call and draws every chart only after every section has
     * parsed. If any key is missing, getString throws JSONException, no chart is drawn and a
     * message says so. The lists and maps then keep whatever was added before the failing key.
     */
    private void get_attendance_dashbord() {
        // Shown before the request is queued; both listeners dismiss it.
        pd.show();
        // POST to Common.URLS. Volley sends the map from getParams below as the request body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the spinner closes even when a key is
                        // missing or a value does not parse.
                        pd.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The key must be present, since getString throws if it is absent, but
                            // its value is not checked.
                            String success =obj.getString("success");
                            // getString returns the JSON text of a nested object, so the re-parse
                            // accepts either a nested object or a string holding JSON.
                            String data =obj.getString("data");
                            JSONObject obj1 = new JSONObject(data);
                            String CurrentYearAttendanceHours=obj1.getString("CurrentYearAttendanceHours");
                            JSONObject obj2 = new JSONObject(CurrentYearAttendanceHours);
                            // Each month key must exist. A numeric value comes back as its text,
                            // such as 160 as "160", while a JSON null comes back as "null" and
                            // later fails parseFloat.
                            String month_1=obj2.getString("Jan-21");
                            String month_2=obj2.getString("Feb-21");
                            String month_3=obj2.getString("Mar-21");
                            String month_4=obj2.getString("Apr-21");
                            String month_5=obj2.getString("May-21");
                            String month_6=obj2.getString("Jun-21");
                            String month_7=obj2.getString("Jul-21");
                            String month_8=obj2.getString("Aug-21");
                            String month_9=obj2.getString("Sep-21");
                            String month_10=obj2.getString("Oct-21");
                            String month_11=obj2.getString("Nov-21");
                            String month_12=obj2.getString("Dec-21");
                            // Appended from January to December, the same order as the axis labels
                            // in CurrentYearAttendanceHours.
                            dynamic_month.add(month_1);
                            dynamic_month.add(month_2);
                            dynamic_month.add(month_3);
                            dynamic_month.add(month_4);
                            dynamic_month.add(month_5);
                            dynamic_month.add(month_6);
                            dynamic_month.add(month_7);
                            dynamic_month.add(month_8);
                            dynamic_month.add(month_9);
                            dynamic_month.add(month_10);
                            dynamic_month.add(month_11);
                            dynamic_month.add(month_12);
                            String PreviousYearAttendanceHours=obj1.getString("PreviousYearAttendanceHours");
                            JSONObject obj3 = new JSONObject(PreviousYearAttendanceHours);
                            // Keys for the previous year, read and appended in the same
                            // January-first order into dynamic_month1.
                            String month_1_1=obj3.getString("Jan-20");
                            String month_2_2=obj3.getString("Feb-20");
                            String month_3_3=obj3.getString("Mar-20");
                            String month_4_4=obj3.getString("Apr-20");
                            String month_5_5=obj3.getString("May-20");
                            String month_6_6=obj3.getString("Jun-20");
                            String month_7_7=obj3.getString("Jul-20");
                            String month_8_8=obj3.getString("Aug-20");
                            String month_9_9=obj3.getString("Sep-20");
                            String month_10_10=obj3.getString("Oct-20");
                            String month_11_11=obj3.getString("Nov-20");
                            String month_12_12=obj3.getString("Dec-20");
                            dynamic_month1.add(month_1_1);
                            dynamic_month1.add(month_2_2);
                            dynamic_month1.add(month_3_3);
                            dynamic_month1.add(month_4_4);
                            dynamic_month1.add(month_5_5);
                            dynamic_month1.add(month_6_6);
                            dynamic_month1.add(month_7_7);
                            dynamic_month1.add(month_8_8);
                            dynamic_month1.add(month_9_9);
                            dynamic_month1.add(month_10_10);
                            dynamic_month1.add(month_11_11);
                            dynamic_month1.add(month_12_12);


                            // An array of rows, each with DATE and WORKED_HOURS. For example,
                            // [{"DATE":"01","WORKED_HOURS":"8"}] gives DATE1 = ["01"] and
                            // WORKED_HOURS1 = ["8"]. A row without WORKED_HOURS throws after its
                            // date is added, leaving DATE1 one longer.
                            String CurrentMonthDailyHoursString=obj1.getString("CurrentMonthDailyHours");
                            JSONArray jsonArray=new JSONArray((CurrentMonthDailyHoursString));
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject row_data=jsonArray.getJSONObject(i);
                                DATE1.add(row_data.getString("DATE"));
                                WORKED_HOURS1.add(row_data.getString("WORKED_HOURS"));
                            }



                            // The same row format, filling DATE and WORKED_HOURS for the previous
                            // month's chart.
                            String PreviousMonthDailyHoursString=obj1.getString("PreviousMonthDailyHours");
                            JSONArray jsonArray2=new JSONArray((PreviousMonthDailyHoursString));
                            for(int i=0;i<jsonArray2.length();i++) {
                                JSONObject row_data=jsonArray2.getJSONObject(i);
                                DATE.add(row_data.getString("DATE"));
                                WORKED_HOURS.add(row_data.getString("WORKED_HOURS"));
                            }
                            String CurrentWeekAttendanceString=obj1.getString("CurrentWeekAttendance");
                            JSONArray jsonArray3=new JSONArray((CurrentWeekAttendanceString));
                            for(int i=0;i<jsonArray3.length();i++) {
                                JSONObject row_data=jsonArray3.getJSONObject(i);
                                // put replaces any earlier count for the same type. Rows P→"3" and
                                // then P→"2" leave P mapped to "2".
                                Attend_summary.put(row_data.getString("ATTENDANCE"),row_data.getString("ATTENDANCE_COUNT"));
                            }
                            String PreviousWeekAttendanceString=obj1.getString("PreviousWeekAttendance");
                            JSONArray jsonArray4=new JSONArray((PreviousWeekAttendanceString));
                            for(int i=0;i<jsonArray4.length();i++) {
                                JSONObject row_data=jsonArray4.getJSONObject(i);
                                Previous_WeekAttend.put(row_data.getString("ATTENDANCE"),row_data.getString("ATTENDANCE_COUNT"));
                            }
                            String CurrentMonthAttendanceString=obj1.getString("CurrentMonthAttendance");
                            JSONArray jsonArray5=new JSONArray((CurrentMonthAttendanceString));
                            for(int i=0;i<jsonArray5.length();i++) {
                                JSONObject row_data=jsonArray5.getJSONObject(i);
                                Current_MonthAttend.put(row_data.getString("ATTENDANCE"),row_data.getString("ATTENDANCE_COUNT"));
                            }
                            String PreviousMonthAttendanceString=obj1.getString("PreviousMonthAttendance");
                            JSONArray jsonArray6=new JSONArray((PreviousMonthAttendanceString));
                            for(int i=0;i<jsonArray6.length();i++) {
                                JSONObject row_data=jsonArray6.getJSONObject(i);
                                Previous_MonthAttend.put(row_data.getString("ATTENDANCE"),row_data.getString("ATTENDANCE_COUNT"));
                            }
                            // Charts are drawn only after every section has parsed, and in this
                            // order. A NumberFormatException in one chart leaves the charts before
                            // it drawn and the ones after it empty.
                            CurrentYearAttendanceHours();
                            PreviousYearAttendanceHours();
                            CurrentMonthDailyHours();
                            PreviousMonthDailyHours();
                            CurrentWeekAttendance();
                            PreviousWeekAttendance();
                            CurrentMonthAttendance();
                            PreviousMonthAttendance();
                        } catch (JSONException | NumberFormatException e) {
                            // A missing key or an hours or count value that is not a number ends
                            // the drawing here, with a message, instead of closing the app.
                            Toast.makeText(Attend_Dashboard.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or HTTP failure, Volley's message is shown and nothing is
                        // parsed, so every chart stays empty.
                        Toast.makeText(Attend_Dashboard.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built each time Volley asks for the body, so it sends the values in Common as
                // they are at send time.
                HashMap<String,String> param = new HashMap<>();
                param.put("user_id", Common.user_id);
                param.put("brand_id", Common.oa_brand_id);
                param.put("oa_id", Common.oa_id);
                // The value of Common.is_admin is sent under the key user_type.
                param.put("user_type", Common.is_admin);
                param.put("view", "getAttendanceDashboardData");
                return param;
            }
        };
        // Timeout of 20000 ms with Volley's one retry. With the default backoff multiplier of 1,
        // the retry doubles the timeout to 40 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues the request and returns at once; the listeners above run when the reply or error
        // arrives.
        mysingletons.getmInstance(Attend_Dashboard.this).addToRequestque(stringRequest);
    }
}
