/*
 * Loads the signed-in user's projects with their tasks once on open and keeps the full result in
 * arrayList. Each search edit and each successful load passes that full list through filter.
 * filter gives the adapter a new list of matches through setfilter, so the full list itself is
 * never narrowed. The request carries the session fields from Common and posts to Common.URLS.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_Configure_project_task;
import app.weldetia.monitor.model.ConfigureTaskList;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's projects with their tasks (view "getUserProjectTasks"); each task row edits itself.
 * The search field filters the projects by name.
 */
public class Configure_task extends AppCompatActivity {
    RecyclerView rv_configure_task;
    EditText et_search;
    ProgressDialog pd;
    Adapter_Configure_project_task adapter_configure_project_task;
    /**
     * Full result of the last successful load. Only the response handler rewrites it, and only
     * filter reads it.
     */
    private final ArrayList<ConfigureTaskList> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_task);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        et_search = findViewById(R.id.et_search);
        rv_configure_task = findViewById(R.id.rv_configure_task);
        // The adapter starts on this same list object, which is empty until the reply arrives.
        adapter_configure_project_task = new Adapter_Configure_project_task(arrayList, this);
        rv_configure_task.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_configure_task.setAdapter(adapter_configure_project_task);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so each keystroke rebuilds the visible projects from
                // the full list.
                filter(s.toString());
            }
        });
        getUserProjectTasks();
    }

    /** Gives the adapter the rows whose project name contains the text, ignoring case. */
    private void filter(String text) {
        // A blank query becomes "", which every name contains, so an empty field lists every
        // project.
        String query = text.trim().toLowerCase(Locale.getDefault());
        ArrayList<ConfigureTaskList> filtered = new ArrayList<>();
        for (ConfigureTaskList row : arrayList) {
            // A project without a name counts as "", so it is listed only while the query is
            // empty.
            String name = row.getPROJECTNM() == null ? "" : row.getPROJECTNM();
            // Both sides use the default locale's lowercase, so "ware" matches a project named
            // "Warehouse B".
            if (name.toLowerCase(Locale.getDefault()).contains(query)) {
                filtered.add(row);
            }
        }
        adapter_configure_project_task.setfilter(filtered);
    }

    private void getUserProjectTasks() {
        pd.show();
        // Queues the request and returns at once; the listeners run later on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A flag other than "1" shows the server's message and keeps whatever rows are
                    // already listed.
                    if (!object.getString("success").equals("1")) {
                        Toasty.warning(Configure_task.this, object.optString("message"), Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    // Each element of the "data" array becomes one ConfigureTaskList through Gson.
                    // Without that array, JSONException ends in the catch and the rows stay as
                    // they were.
                    ConfigureTaskList[] rows = new Gson().fromJson(
                            object.getJSONArray("data").toString(), ConfigureTaskList[].class);
                    // Clearing before adding makes a second load replace the rows rather than add
                    // duplicates.
                    arrayList.clear();
                    arrayList.addAll(Arrays.asList(rows));
                    // Applies the search text typed so far; the adapter then holds its own copy.
                    filter(et_search.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Configure_task.this, "Connection Error", Toast.LENGTH_SHORT).show();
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
                params.put("view", "getUserProjectTasks");
                Log.d("checkdf", "testing" + params);
                return params;
            }
        };
        // Keeps Volley's default retry count; each attempt times out after 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(Configure_task.this).addToRequestque(stringRequest);
    }
}
