/*
 * Loads the signed-in user's support tickets once when the screen opens and shows them in a list.
 * getRaisedSupportTickets posts the session fields from Common to Common.URLS. On a success flag
 * of "1" it replaces the contents of arrayList, the list the adapter was built on, and then tells
 * the adapter to redraw. There is no search here, so the adapter is never given a second list.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_manage_ticket;
import app.weldetia.monitor.model.RaisedSupportTickets;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's support tickets (view "getRaisedSupportTickets"); open ones can be closed from
 * their row.
 */
public class Manage_ticket extends AppCompatActivity {
    RecyclerView rv_manage_ticket;
    ProgressDialog pd;
    Adapter_manage_ticket adapter_manage_ticket;
    /**
     * Holds the last loaded tickets. Its contents are replaced in place, so the same object stays
     * with the adapter.
     */
    private final ArrayList<RaisedSupportTickets> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_ticket);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        rv_manage_ticket = findViewById(R.id.rv_manage_ticket);
        adapter_manage_ticket = new Adapter_manage_ticket(arrayList, this);
        rv_manage_ticket.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_manage_ticket.setAdapter(adapter_manage_ticket);
        // Runs once per creation of the screen, so returning to an existing instance shows the
        // rows from that load.
        getRaisedSupportTickets();
    }

    private void getRaisedSupportTickets() {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Any flag other than "1" shows the server's message and leaves the current
                    // rows as they are.
                    if (!object.getString("success").equals("1")) {
                        Toasty.warning(Manage_ticket.this, object.optString("message"), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    // Each element of the "data" array becomes one RaisedSupportTickets through
                    // Gson. A missing array throws JSONException, which is only printed.
                    RaisedSupportTickets[] rows = new Gson().fromJson(
                            object.getJSONArray("data").toString(), RaisedSupportTickets[].class);
                    // Clearing before adding makes a repeated load replace the rows rather than
                    // append to them.
                    arrayList.clear();
                    arrayList.addAll(Arrays.asList(rows));
                    // The rows changed inside the same list object, so this call is what makes the
                    // list redraw.
                    adapter_manage_ticket.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection failures share this message; the rows from any earlier
                // load stay on screen.
                Toast.makeText(Manage_ticket.this, "Connection Error", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("view", "getRaisedSupportTickets");
                Log.d("checkdf", "testing" + params);
                return params;
            }
        };
        // Keeps Volley's default retry count; each attempt times out after 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(Manage_ticket.this).addToRequestque(stringRequest);
    }
}
