/*
 * Takes one question from the user and posts it as a support ticket to Common.URLS, together with
 * the session fields from Common. The send button calls raiseSupportTicket only for non-empty
 * trimmed text, and the spinner covers the request. A success flag of "1" opens Manage_ticket and
 * closes this screen. Any other flag keeps the question in the field.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises a support ticket (view "raiseSupportTicket") and then shows the ticket list.
 */
public class Get_Support extends AppCompatActivity {
    EditText et_question;
    Button bt_send;
    /**
     * Spinner for the single request, dismissed in both the reply handler and the error handler.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get__support);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        et_question = findViewById(R.id.et_question);
        bt_send = findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a question of only spaces count as empty and removes outer spaces
                // from what is posted.
                String question = et_question.getText().toString().trim();
                if (question.isEmpty()) {
                    Toast.makeText(Get_Support.this, "Please Enter Your Question", Toast.LENGTH_SHORT).show();
                } else {
                    raiseSupportTicket(question);
                }
            }
        });
    }

    /**
     * Returns as soon as the request is queued; the outcome is handled in the listeners.
     */
    private void raiseSupportTicket(final String question) {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // "data" is read before the flag is checked. A reply without it, or without
                    // "success", or that is not JSON, ends in the catch with no message and the
                    // screen left open.
                    String data = object.getString("data");
                    if (object.getString("success").equals("1")) {
                        Toasty.success(Get_Support.this, data, Toast.LENGTH_SHORT, true).show();
                        // Opening the ticket list and finishing this screen means Back from the
                        // list does not return to the filled form.
                        startActivity(new Intent(Get_Support.this, Manage_ticket.class));
                        finish();
                    } else {
                        Toasty.warning(Get_Support.this, data, Toast.LENGTH_SHORT, true).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection failures share this message; the question stays in the
                // field for another try.
                Toast.makeText(Get_Support.this, "Connection Error", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Evaluated when Volley builds the body, so the Common values are read at send
                // time.
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("question", question);
                params.put("view", "raiseSupportTicket");
                Log.d("checkdf", "testing" + params);
                return params;
            }
        };
        // One attempt: a retried request would raise the ticket twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(Get_Support.this).addToRequestque(stringRequest);
    }
}
