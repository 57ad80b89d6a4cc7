/*
 * Decides on launch whether a session exists and, if not, signs the user in. Every entry first
 * copies the stored server address into Common.URLS through readServerAddress, and a non-empty
 * stored user_id skips the form and opens HomeActivity. Otherwise the login button posts the user
 * name and password. A success flag of "1" writes each USER_KEYS value from the reply's data
 * object, plus the message and the address used, into default preferences before opening
 * HomeActivity. The link opens ConfigActivity, and onResume reads the address again on return.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.weldetia.monitor.Constant.AppConfig;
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
 * Launcher. With a stored user_id it goes straight to HomeActivity; otherwise it posts
 * view=login and stores the reply under the keys HomeActivity.onCreate reads.
 */
public class LoginActivity extends AppCompatActivity {
    /** Keys of the reply's "data" object, stored under the same names. */
    private static final String[] USER_KEYS = {"user_id", "user_name", "oa_id", "oa_brand_id", "oa_brand_name",
            "oa_brand_logo", "is_admin", "punch_status", "login_date", "login_time", "flag"};

    EditText et_user_name, et_password;
    Button bt_login;
    TextView tv_change_configuration;
    ProgressDialog pd;
    /**
     * Default preferences: they hold the "urls" value that ConfigActivity also writes, and the
     * session stored after login.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs before the session check, so Common.URLS is set even when this screen finishes at
        // once.
        readServerAddress();
        // The session counts as present only when user_id is non-empty; a missing key reads as ""
        // and shows the form.
        if (!sharedpreferences.getString("user_id", "").isEmpty()) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
            // Returning here skips setContentView, so none of the views or the spinner below exist
            // on this path.
            return;
        }
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        bt_login = findViewById(R.id.bt_login);
        tv_change_configuration = findViewById(R.id.tv_change_configuration);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et_user_name.getText().toString().trim();
                // The user name is trimmed, but the password is sent exactly as typed, spaces
                // included.
                String password = et_password.getText().toString();
                if (userName.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter User Name", Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    login(userName, password);
                }
            }
        });
        tv_change_configuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ConfigActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ConfigActivity may have stored a new address while this screen was in the background.
        readServerAddress();
    }

    private void readServerAddress() {
        String urls = sharedpreferences.getString("urls", "");
        // An empty or missing stored value falls back to AppConfig.URL_DEV.
        Common.URLS = urls.isEmpty() ? AppConfig.URL_DEV : urls;
    }

    private void login(final String userName, final String password) {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Defaults to "", so a reply without a message still gives a text to store or
                    // show.
                    String message = object.optString("message", "");
                    if (object.getString("success").equals("1")) {
                        // A missing or non-object "data" throws here, before anything is written,
                        // so a failed parse stores no session and stays on this screen.
                        JSONObject data = object.getJSONObject("data");
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Each key absent from data is stored as "". A reply without user_id
                        // therefore still opens HomeActivity now, but the next launch shows this
                        // form again.
                        for (String key : USER_KEYS) {
                            editor.putString(key, data.optString(key, ""));
                        }
                        editor.putString("message", message);
                        // Stores the address this login used, so readServerAddress picks it up on
                        // the next launch.
                        editor.putString("urls", Common.URLS);
                        editor.apply();
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        finish();
                    } else {
                        Toasty.warning(LoginActivity.this, message, Toast.LENGTH_SHORT, true).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_name", userName);
                params.put("password", password);
                params.put("view", "login");
                // Only the user name goes to the log; the password is not written there.
                Log.d("checkdf", "testing" + params.get("user_name"));
                return params;
            }
        };
        // Keeps Volley's default retry count; each attempt times out after 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(LoginActivity.this).addToRequestque(stringRequest);
    }
}
