/*
 * Collects an outdoor-duty request and posts it to the server address held in Common.URLS. Each
 * date label opens pickDate, which writes the chosen day back into that label. The submit button
 * reads the two labels, the half-day switch and the reason, and calls addOutdoorRequest only once
 * all three texts are non-empty. addOutdoorRequest adds the session fields kept in Common and
 * shows the spinner until Volley answers. On a success flag of "1" it opens
 * My_Outdoor_Entries_Request and closes this screen.
 */
package app.weldetia.monitor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies for outdoor duty (view "addOutdoorRequest") and then shows the list of requests.
 */
public class Add_Outdoor extends AppCompatActivity {
    TextView tv_start_date, tv_end_date;
    SwitchCompat sw_half_day;
    EditText et_reason;
    Button bt_submit;
    /**
     * Spinner shown for the whole request; both the reply handler and the error handler dismiss
     * it.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__outdoor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        sw_half_day = findViewById(R.id.sw_half_day);
        et_reason = findViewById(R.id.et_reason);
        bt_submit = findViewById(R.id.bt_submit);
        // Both labels share pickDate, so they always hold the same yyyy-MM-dd form that is posted
        // as start_date and end_date.
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tv_start_date);
            }
        });
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tv_end_date);
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label that has no text yet counts as no date picked. The checks run in order,
                // and only the first empty field is reported.
                String startDate = tv_start_date.getText().toString();
                String endDate = tv_end_date.getText().toString();
                // The reason is trimmed, so text of only spaces is rejected as empty, and the
                // trimmed form is what gets posted.
                String reason = et_reason.getText().toString().trim();
                if (startDate.isEmpty()) {
                    Toast.makeText(Add_Outdoor.this, "Please Select Start Date", Toast.LENGTH_SHORT).show();
                } else if (endDate.isEmpty()) {
                    Toast.makeText(Add_Outdoor.this, "Please Select End Date", Toast.LENGTH_SHORT).show();
                } else if (reason.isEmpty()) {
                    Toast.makeText(Add_Outdoor.this, "Please Enter Reason", Toast.LENGTH_SHORT).show();
                } else {
                    // The switch is sent as a string flag: checked gives "1", unchecked gives "0".
                    addOutdoorRequest(startDate, endDate, sw_half_day.isChecked() ? "1" : "0", reason);
                }
            }
        });
    }

    /** Opens a picker on today and writes the picked date to the label as yyyy-MM-dd. */
    private void pickDate(final TextView label) {
        // The picker opens on the current day, not on any date already in the label.
        final Calendar cldr = Calendar.getInstance();
        new DatePickerDialog(Add_Outdoor.this, new DatePickerDialog.OnDateSetListener() {
            // Picking day 5 of the third month arrives as monthOfYear 2 and dayOfMonth 5, and the
            // zero-padded format turns it into month 03, day 05. Locale.US keeps the digits ASCII
            // whatever the device language.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based.
                label.setText(String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void addOutdoorRequest(final String startDate, final String endDate, final String halfDay, final String reason) {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    // A reply that is not JSON, or that lacks "data" or "success", ends in the
                    // catch. Nothing is shown and the screen stays open, with the spinner already
                    // gone.
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    if (object.getString("success").equals("1")) {
                        Toasty.success(Add_Outdoor.this, data, Toast.LENGTH_SHORT, true).show();
                        // Only a success flag of exactly "1" leaves this screen. Any other value
                        // shows the server's data text as a warning and keeps the form for another
                        // try.
                        startActivity(new Intent(Add_Outdoor.this, My_Outdoor_Entries_Request.class));
                        finish();
                    } else {
                        Toasty.warning(Add_Outdoor.this, data, Toast.LENGTH_SHORT, true).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts after 20000 ms and failed connections both land here with the same
                // message.
                Toast.makeText(Add_Outdoor.this, "Connection Error", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley writes the body, so the Common session values are read at send
                // time. The form values are the ones captured when submit was pressed.
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("start_date", startDate);
                params.put("end_date", endDate);
                params.put("half_day", halfDay);
                params.put("reason", reason);
                params.put("view", "addOutdoorRequest");
                Log.d("checkdf", "testing" + params);
                return params;
            }
        };
        // One attempt: a retried request would store the outdoor request twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(Add_Outdoor.this).addToRequestque(stringRequest);
    }
}
