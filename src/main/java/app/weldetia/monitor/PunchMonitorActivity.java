/*
 * Shows the user's punch rows for a chosen date range and fetches them again on each search. Both
 * date labels start on today, and tapping either one opens a date picker through pickDate, which
 * writes the chosen date back into that label. Creating the screen and pressing search both call
 * punchMonitor. It reads the two labels, shows the spinner and posts a request through the shared
 * Volley queue. A successful answer is parsed into PunchMonitor rows that replace the contents of
 * arrayList, the list handed to the adapter. The spinner is dismissed in both the answer and the
 * error callback.
 */
package app.weldetia.monitor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_punch_monitor;
import app.weldetia.monitor.model.PunchMonitor;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Punch rows per day between a from and a to date (view "punchMonitor"). Opens on today.
 */
public class PunchMonitorActivity extends AppCompatActivity {
    TextView tv_from_date, tv_to_date;
    Button bt_search;
    RecyclerView recycler_view;
    ProgressDialog pd;
    Adapter_punch_monitor adapter_punch_monitor;
    /**
     * Final and refilled in place: this is the same list given to the adapter in onCreate, and
     * every refill is followed by notifyDataSetChanged.
     */
    private final ArrayList<PunchMonitor> arrayList = new ArrayList<>();
    /** Both dates are shown and sent as yyyy/MM/dd, as HomeActivity sends them. */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_monitor);
        // Hides the status bar so the screen draws full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // One dialog is kept for the screen's life; each request shows it and either callback
        // dismisses it.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        tv_from_date = findViewById(R.id.tv_from_date);
        tv_to_date = findViewById(R.id.tv_to_date);
        bt_search = findViewById(R.id.bt_search);
        recycler_view = findViewById(R.id.recycler_view);
        // Both labels get the same text, so the first request, made at the end of onCreate, covers
        // today only.
        String today = format.format(Calendar.getInstance().getTime());
        tv_from_date.setText(today);
        tv_to_date.setText(today);
        tv_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tv_from_date);
            }
        });
        tv_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tv_to_date);
            }
        });
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punchMonitor();
            }
        });
        // The adapter and layout manager are set before the first request, so the answer always
        // has an adapter to notify.
        adapter_punch_monitor = new Adapter_punch_monitor(arrayList, this);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setAdapter(adapter_punch_monitor);
        punchMonitor();
    }

    /** Opens a picker on the date the label shows and writes the picked date back to it. */
    private void pickDate(final TextView label) {
        // Starts at the current moment and stays there if the label's text does not parse, so the
        // picker then opens on today.
        final Calendar cldr = Calendar.getInstance();
        try {
            cldr.setTime(format.parse(label.getText().toString()));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, as the picker expects, so it is passed on unchanged.
        new DatePickerDialog(PunchMonitorActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Only year, month and day are replaced and the time of day is kept; the label
                // shows only the date, so the time never reaches the request.
                picked.set(year, monthOfYear, dayOfMonth);
                label.setText(format.format(picked.getTime()));
            }
        }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void punchMonitor() {
        // The labels are read once, here, and captured as finals for getParams, so the request
        // carries the range shown at the moment of the tap.
        final String startDate = tv_from_date.getText().toString();
        final String endDate = tv_to_date.getText().toString();
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // The success flag is compared as text; any value other than "1" shows the
                    // server's message and leaves the current rows on screen. A missing flag
                    // throws and is caught below.
                    if (!object.getString("success").equals("1")) {
                        Toasty.warning(PunchMonitorActivity.this, object.optString("message"), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    // org.json rather than Gson: the adapter tests absent times against the text
                    // "null", which is what getString gives for a JSON null.
                    JSONArray array = object.getJSONArray("data");
                    // Rows are collected in a new list first, so a JSONException on any row leaves
                    // the list already on screen untouched.
                    ArrayList<PunchMonitor> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject row = array.getJSONObject(i);
                        rows.add(new PunchMonitor(
                                row.getString("ID"),
                                row.getString("ATTND_EMP_ID"),
                                row.getString("EMP_CD"),
                                row.getString("EMP_STATUS_ID"),
                                row.getString("EMPLOYEE_NM"),
                                row.getString("DATE"),
                                row.getString("PUNCH_IN_USER_TIME"),
                                row.getString("PUNCH_OUT_USER_TIME"),
                                row.getString("WORKED_HOURS"),
                                row.getString("ATTENDANCE")));
                    }
                    // Replaces rather than appends: for example, the single row for today is
                    // replaced by the two rows of a four-day range in which two days have punches.
                    arrayList.clear();
                    arrayList.addAll(rows);
                    adapter_punch_monitor.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure gives a fixed text, and the rows already on screen are
                // kept.
                Toast.makeText(PunchMonitorActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body; the user fields come from Common,
                // and the two dates go in the label format.
                Map<String, String> listMap = new HashMap<>();
                listMap.put("user_id", Common.user_id);
                listMap.put("brand_id", Common.oa_brand_id);
                listMap.put("user_type", Common.is_admin);
                listMap.put("filter_start_date", startDate);
                listMap.put("filter_end_date", endDate);
                listMap.put("view", "punchMonitor");
                Log.d("checkdf", "testing" + listMap);
                return listMap;
            }
        };
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers both listeners on the main thread, so they may touch the views and the
        // dialog directly.
        mysingletons.getmInstance(PunchMonitorActivity.this).addToRequestque(stringRequest);
    }
}
