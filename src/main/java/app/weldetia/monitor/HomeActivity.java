/*
 * Shows the signed-in user's punch-in/punch-out state for today and sends punch-in and punch-out
 * requests. onCreate loads the session values from default SharedPreferences into the static
 * Common fields, then queues four POST requests to Common.URLS that differ only in their "view"
 * parameter: punch status, punch details, today's attendance and, on a button tap, punchin or
 * punchout. Each reply fills labels, two four-column grids and the button's look. Punch_Status_id,
 * set by the status reply, decides which request the button sends. A punch reply closes the
 * activity and opens a new HomeActivity, so every list and label is requested again from scratch.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_punch_in;
import app.weldetia.monitor.Adapter.Adapter_punch_out;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.Tools;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity{

    private Toolbar toolbar;
    TextView Profile_name;
    DrawerLayout drawer;
    TextView log_out,get_date,tv_user_name,email,tv_brand_name;
    ImageView Profile;
    ImageView user_profile;

    SharedPreferences sharedpreferences;

    TextView tv_Working_Hour,tv_Attendance,tv_PUNCH_IN_TIME,tv_PUNCH_OUT_TIME,tv_HOURS,tv_MINUTES,tv_SECONDS,tv_PUNCH_OUT_USER_DATE,tv_PUNCH_OUT_USER_TIME,tv_PUNCH_IN_USER_TIME,tv_PUNCH_IN_USER_DATE;
    ProgressDialog pd;
    Button button_view;
    RecyclerView rv_punch_in,rv_punch_out;
    Adapter_punch_in adapter_punch_in;
    Adapter_punch_out adapter_punch_out;
    CardView punch_in_card,punch_out_card;
    LinearLayout Ll_punch_in,Ll_punch_out;
    private ActionBar actionBar;
    /**
     * Time of the last back press that only showed the exit toast, in milliseconds since the
     * epoch; it starts at 0.
     */
    private long backPressTime;
    String date1 , date2;
    String time_in,current_advance_date,currentDate, currentTime,currentdate_display_format,currenttime_display_format,Status_s, punch_out_message,punchInUserTime,punchOutUserTime;
    /**
     * MSTR_ID from the last successful status reply. It starts empty, so a tap made before that
     * reply arrives is sent as a punch-in.
     */
    String Punch_Status_id = "";
    ImageView iv_advance_searcha;
    RelativeLayout rl_mail_header;
    /**
     * Backing list for the punch-in grid. punchDetails() only appends to it and never clears it.
     * The adapter holds this same list object, so notifyDataSetChanged shows what was appended.
     * The list starts empty in each new activity instance, and every punch opens a new instance.
     */
    ArrayList<String>punch_in_times = new ArrayList<>();
    /**
     * Backing list for the punch-out grid. It follows the same rule as punch_in_times.
     */
    ArrayList<String>punch_out_times = new ArrayList<>();
    TextView tv_punch_in_data_not_found,tv_punch_out_data_not_found;
    /**
     * Exits only on a second back press within 2000 ms of the first. Any other press shows the
     * hint and restarts the window.
     */
    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 stores 10000. A second press at 11500 passes, because 10000
        // + 2000 > 11500. A press at 12500 fails and stores 12500 again. Because backPressTime
        // starts at 0, the first press always fails.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Press back to exit", Toast.LENGTH_SHORT).show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds the screen, restores the session and starts the status, details and attendance
     * requests. The punch button picks punch-in or punch-out from the status reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = findViewById(R.id.toolbar);
        rl_mail_header = findViewById(R.id.rl_mail_header);
        Log.d("passd", "test" + Common.user_name);
        // Get sharedprefrence data
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each key falls back to "" when it is missing. Common.URLS ("urls") is the single
        // endpoint used by every request in this class.
        Common.oa_id = sharedpreferences.getString("oa_id", "");
        Common.oa_brand_id = sharedpreferences.getString("oa_brand_id", "");
        Common.user_id = sharedpreferences.getString("user_id", "");
        Common.oa_brand_logo = sharedpreferences.getString("oa_brand_logo", "");
        Common.punch_status = sharedpreferences.getString("punch_status", "");
        Common.login_date = sharedpreferences.getString("login_date", "");
        Common.login_time = sharedpreferences.getString("login_time", "");
        Common.flag = sharedpreferences.getString("flag", "");
        Common.is_admin = sharedpreferences.getString("is_admin", "");
        Common.message = sharedpreferences.getString("message", "");
        Common.user_name = sharedpreferences.getString("user_name", "");
        Common.URLS = sharedpreferences.getString("urls", "");
        Common.oa_brand_name = sharedpreferences.getString("oa_brand_name", "");

        // Progressbar
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Get TIme Relative
        time_in = new SimpleDateFormat("hh : mm a", Locale.getDefault()).format(Calendar.getInstance().getTime());
        new SimpleDateFormat("HH:mm:ss a");
        // Today's date and time for the lists and labels; punch requests take their own time.
        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Uses slashes and Locale.US. This is the form sent as both filter dates to the attendance
        // request.
        current_advance_date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
        currentdate_display_format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        currenttime_display_format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        Log.d("check_time_date", "pass" + currentDate + currentTime);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // These requests are queued before the views they fill are looked up below. Their reply
        // callbacks read those fields later, so they depend on being run after onCreate has
        // returned.
        punchDetails();
        PunchStatus();
        initNavigationMenu();
        initToolbar();
        Log.d("check_id","pass" + currentDate + currentTime);

        tv_PUNCH_IN_USER_TIME = findViewById(R.id.tv_PUNCH_IN_USER_TIME);
        tv_PUNCH_OUT_USER_TIME = findViewById(R.id.tv_PUNCH_OUT_USER_TIME);
        tv_PUNCH_IN_USER_DATE = findViewById(R.id.tv_PUNCH_IN_USER_DATE);
        tv_Working_Hour = findViewById(R.id.tv_Working_Hour);
        tv_Attendance = findViewById(R.id.tv_Attendance);
        // Queued while tv_PUNCH_OUT_USER_DATE and punch_in_card are still unassigned. Only its
        // reply uses them.
        get_today_attendance();
        tv_PUNCH_OUT_USER_DATE = findViewById(R.id.tv_PUNCH_OUT_USER_DATE);
        rv_punch_in = findViewById(R.id.rv_punch_in);
        rv_punch_out = findViewById(R.id.rv_punch_out);
        punch_in_card = findViewById(R.id.punch_in_card);
        punch_out_card = findViewById(R.id.punch_out_card);
        iv_advance_searcha = findViewById(R.id.iv_advance_searcha);
        tv_punch_in_data_not_found = findViewById(R.id.tv_punch_in_data_not_found);
        tv_punch_out_data_not_found = findViewById(R.id.tv_punch_out_data_not_found);
        iv_advance_searcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PunchMonitorActivity.class);
                startActivity(intent);
            }
        });
        // The adapters wrap punch_in_times and punch_out_times now. They are attached to the
        // RecyclerViews only once punchDetails() has filled the lists.
        adapter_punch_in=new Adapter_punch_in(punch_in_times,HomeActivity.this);
        adapter_punch_out=new Adapter_punch_out(punch_out_times,HomeActivity.this);
        // Each grid shows four punch times per row. A separate manager is built for each
        // RecyclerView, because one layout manager cannot be attached to two of them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        rv_punch_in.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager_OUT = new GridLayoutManager(getApplicationContext(), 4);
        rv_punch_out.setLayoutManager(gridLayoutManager_OUT);

        button_view = findViewById(R.id.button_view);
        button_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("imganesh","pass" + Status_s);
                Log.d("imganesh_m","pass" + Punch_Status_id);
                // status 722 means the user is currently punched in
                if(Punch_Status_id.isEmpty()  ||!Punch_Status_id.contains("722") ){
                    punchin();
                    // The status request is queued together with the punch and does not wait for
                    // its answer. The punch reply then opens a new activity, which asks for the
                    // status again.
                    PunchStatus();
                }else {
                    punchout();
                    PunchStatus();
                }

            }
        });

        toolbar.setTitle("Hi, "+ Common.user_name);
        initToolbar();
        initNavigationMenu();
    }

    /**
     * Installs the toolbar as the support action bar and shows its home button, which the drawer
     * toggle uses. onCreate calls this twice.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        Tools.setSystemBarColor(this);
    }

    /**
     * Wires the toolbar's home button to open and close the drawer. The header texts and logo are
     * refreshed each time the drawer opens, not only once.
     */
    private void initNavigationMenu() {

         drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // The header views are looked up on every open, so they always show the current
                // Common values.
                tv_user_name =  findViewById(R.id.Profiles);
                tv_brand_name =  findViewById(R.id.tv_brand_name);
                tv_user_name.setText(Common.user_name);
                // Both an empty name and the text "null" fall back to the default title.
                if( !Common.oa_brand_name.equals("") && !Common.oa_brand_name.equals("null")){
                    tv_brand_name.setText(Common.oa_brand_name);
                }else{
                    tv_brand_name.setText("Punch Monitor");
                }
                user_profile = findViewById(R.id.user_pro);
                // The logo URL comes from stored preferences. The placeholder is shown while it
                // loads or when the URL is empty.
                Glide.with(getApplicationContext()).load(Common.oa_brand_logo).placeholder(R.drawable.main_logo).into(user_profile);

            }


        };
        // setDrawerListener keeps a single listener, so the second call from onCreate replaces the
        // first toggle. syncState then matches the home icon to the drawer's open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

    }
    /**
     * Routes drawer item taps by the clicked view's id. Several ids open the same screen. Except
     * for logout, the new screen is stacked on top of this one without closing it.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.nav_Home:
                // Opens another HomeActivity on top of this one, which then sends all its startup
                // requests again.
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.nav_Advance_Search:
                startActivity(new Intent(this, PunchMonitorActivity.class));
                break;
            case R.id.nav_Punch_Monitor:
                startActivity(new Intent(this, PunchMonitorActivity.class));
                break;
            case R.id.nav_manage_timesheet:
                startActivity(new Intent(this, Manage_timesheet.class));
                break;
            case R.id.nav_Configure:
                startActivity(new Intent(this, Configure_Project.class));
                break;
            case R.id.nav_Logout1:
                startActivity(new Intent(this, Configure_task.class));
                break;
            // Logout blanks only user_id in the preferences; the other stored keys are kept. This
            // activity is then closed so that back does not return to it.
            case R.id.nav_Logout:
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("user_id","");
                editor.apply();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.nav_Monthly_Register1:
                startActivity(new Intent(this, MonthlyRegisterActivity.class));
                break;
            case R.id.nav_Change_Configuration1:
                startActivity(new Intent(this, ConfigActivity.class));
                break;
            case R.id.nav_Add_timesheet_Itam:
                startActivity(new Intent(this, Add_timesheet_Itam.class));
                break;
            case R.id.nav_Get_Support:
                startActivity(new Intent(this, Get_Support.class));
                break;
            case R.id.nav_Get_Supportw:
                startActivity(new Intent(this, Manage_ticket.class));
                break;
            case R.id.nav_My_Outdoor_Entries:
                startActivity(new Intent(this, My_Outdoor_Entries_Request.class));
                break;
            case R.id.nav_My_Outdoor_EntriesP:
                startActivity(new Intent(this, Attendance_Dashbord.class));
                break;
            case R.id.nav_MY_OD:
                startActivity(new Intent(this, My_Outdoor_Entries_Request.class));
                break;
        }
    }
    /**
     * Sends a punch-in for the stored user, organization and brand, and reports the server's
     * message. Whether the JSON parses or not, a reply opens a fresh HomeActivity. A network error
     * only shows a toast and dismisses the dialog.
     */
    private void punchin(){
        pd.show();
        // The timestamp is taken once, when the request is built. A retry resends the same value.
        // Locale.US keeps the digits ASCII.
        final String punchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();

                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when "success" or "message" is missing, so
                    // either gap leads to the "Data Not Found" toast.
                    String success = object.getString("success");

                    String message = object.getString("message");
                    // A refused punch-in ("success" other than "1") is a warning.
                    if (success.equals("1")) {
                        Toasty.success(HomeActivity.this,message, Toast.LENGTH_SHORT,true).show();
                    } else {
                        Toasty.warning(HomeActivity.this,message, Toast.LENGTH_SHORT,true).show();
                    }


                } catch (JSONException e) {
                    Toast.makeText(HomeActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Opens a fresh HomeActivity once the punch is answered, so status, times and
                // attendance are requested again, and closes this one.
                Intent intent = new Intent(HomeActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On error the activity is not restarted, so the screen keeps its old state and
                // the user can tap again.
                Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> listMap = new HashMap<>();
                listMap.put("user_id", Common.user_id);
                listMap.put("oa_id", Common.oa_id);
                listMap.put("oa_brand_id", Common.oa_brand_id);
                // Sent as "yyyy-MM-dd HH:mm:ss", the moment this request was built.
                listMap.put("punch_time",  punchTime);
                listMap.put("punch_note", "App Punch-In");
                listMap.put("device", "android");

                listMap.put("view", "punchin");

                return listMap;
            }

        };
        mysingletons.getmInstance(HomeActivity.this).addToRequestque(stringRequest);
    }

    /**
     * Sends a punch-out with the same parameters as punchin, except for the note and the view. A
     * reply restarts the activity in the same way.
     */
    private void punchout(){
        pd.show();
        final String punchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    Log.d("punch_out_respons","passd"+ response);
                    // "success" is read only so that a reply without it fails parsing. Which toast
                    // is shown depends on the message text alone.
                    object.getString("success");
                    punch_out_message = object.getString("message");
                    // Any message containing this exact phrase is shown as a warning. Every other
                    // message, including refusals worded differently, is shown as a success.
                    if(punch_out_message.contains("Could Not Punch Out")){
                        Toasty.warning(HomeActivity.this, punch_out_message, Toast.LENGTH_SHORT,true).show();
                    }else{
                        Toasty.success(HomeActivity.this,punch_out_message, Toast.LENGTH_SHORT,true).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(HomeActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                Intent intent = new Intent(HomeActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> listMap = new HashMap<>();

                listMap.put("user_id", Common.user_id);
                listMap.put("oa_id", Common.oa_id);
                listMap.put("oa_brand_id", Common.oa_brand_id);
                // Same timestamp rule as punch-in: the moment this request was built.
                listMap.put("punch_time",  punchTime);
                listMap.put("punch_note", "App Punch-Out");
                listMap.put("device", "android");

                listMap.put("view", "punchout");
                Log.d("pass", "done"+listMap);
                return listMap;
            }
        };
        mysingletons.getmInstance(HomeActivity.this).addToRequestque(stringRequest);



    }

    /**
     * Asks for the user's current punch state and sets the button and header to match: the "Punch
     * Out" look when MSTR_ID is "722", and the "Punch In" look otherwise.
     */
    private void PunchStatus() {

        // The same dialog is shared by every request. Each reply or error dismisses it, so it
        // closes at the first answer even while other requests are pending.
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    button_view = findViewById(R.id.button_view);
                    JSONObject object = new JSONObject(response);

                    String success = object.getString("success");
                    if(success.equals("1")){
                        String mstr_Id = object.getString("MSTR_ID");
                        Status_s=object.getString("STATUS");
                        Log.d("punch_status","now"+ Status_s + mstr_Id);

                        // Updated only when success is "1". On any other reply or a parse failure,
                        // the previous id stays in place, and so does the way the button will act.
                        Punch_Status_id = mstr_Id;
                       // Exact match here, while the click handler tests with contains.
                       if(mstr_Id.equals("722") ){
                           button_view.setText("Punch Out");
                           button_view.setBackground(ContextCompat.getDrawable(HomeActivity.this,R.drawable.punch_out_bg));
                           rl_mail_header.setBackground(ContextCompat.getDrawable(HomeActivity.this,R.drawable.back_blue));
                       }
                       else {
                           button_view.setText("Punch In");
                           button_view.setBackground(ContextCompat.getDrawable(HomeActivity.this,R.drawable.punch_in_bg));
                           rl_mail_header.setBackground(ContextCompat.getDrawable(HomeActivity.this,R.drawable.back_orange));
                       }
                    }
                    else {
                        // A refused status reply changes only the button text. The background and
                        // header keep their layout defaults or earlier colors.
                        button_view.setText("Punch In");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String > listmap = new HashMap<>();
                listmap.put("user_id", Common.user_id);
                listmap.put("brand_id", Common.oa_brand_id);
                listmap.put("user_type", Common.is_admin);
                listmap.put("view", "getPunchStatus");
                return listmap;
            }
        };

        // The timeout starts at 20000 ms and, with the default backoff multiplier of 1, doubles for
        // Volley's one retry: 40 s. It is set before the request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(HomeActivity.this).addToRequestque(stringRequest);
    }

    /**
     * Fetches today's punch dates and all punch times, fills the two date labels and the two
     * grids, then attaches the adapters.
     */
    private void punchDetails() {

        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);

                    // Each key is required. getString throws when any one is missing, which skips
                    // everything below, so the grids are then never attached.
                    String attnd_status = object.getString("ATTND_STATUS");
                    String punch_in_user_time = object.getString("PUNCH_IN_USER_TIME");
                    String hours= object.getString("HOURS");
                    String minutes=object.getString("MINUTES");
                    String seconds=object.getString("SECONDS");

                    String punch_in_time=object.getString("PUNCH_IN_TIME");
                    String punch_out_time=object.getString("PUNCH_OUT_TIME");
                    String punch_date=object.getString("PUNCH_DATE");
                    String punch_out_user_time=object.getString("PUNCH_OUT_USER_TIME");
                    String attnd_id=object.getString("ATTND_ID");

                    // In the Android org.json library, getString returns a JSON null as the text
                    // "null". In that case the label shows today's date instead.
                    if(punch_in_user_time.equals("null")){
                        tv_PUNCH_IN_USER_DATE.setText(currentdate_display_format);
                    }
                    else {
                        // The value must hold a date and a time separated by a space, with the
                        // date as year-month-day. A value shaped yyyy-MM-dd HH:mm:ss is shown as
                        // dd/MM/yyyy. The time part is read but not used.
                        String[] part =punch_in_user_time.split(" ");
                        date1=part[0];
                        String time=part[1];
                        String[] part1 =date1.split("-");
                        String yyyy =part1[0];
                        String mm=part1[1];
                        String dd = part1[2];
                        tv_PUNCH_IN_USER_DATE.setText(dd + "/" +mm+ "/" + yyyy);
                    }
                    if (punch_out_user_time.equals("null")){
                        tv_PUNCH_OUT_USER_DATE.setText(currentdate_display_format);
                    }
                    else {
                        String[] part =punch_out_user_time.split(" ");
                        date2 = part[0];
                        String time=part[1];
                        String[] p = date2.split("-");
                        String year =p[0];
                        String month= p[1];
                        String day= p[2];
                        tv_PUNCH_OUT_USER_DATE.setText(day + "/" + month + "/" + year);
                    }
                    if(punch_in_time.equals("null")){
                        tv_punch_in_data_not_found.setText("No Data found for Today");
                    }else{
                        // A comma-separated list becomes one grid cell per entry. For example,
                        // "09:00,13:30,14:10" adds three cells to the first row of four. Entries
                        // are kept as sent, with no trimming.
                        String[] parts = punch_in_time.split(",");
                        for (String time:parts){
                            punch_in_times.add(time);
                        }

                    }
                    if (punch_out_time.equals("null")){
                        tv_punch_out_data_not_found.setText("No Data found for Today");
                    }else {
                        String[] parts1 = punch_out_time.split(",");
                        for(String time:parts1){
                            punch_out_times.add(time);
                        }
                    }
                    // Attaching here, after the lists are filled, means the grids render the full
                    // data on first layout. notifyDataSetChanged covers an adapter that is already
                    // attached.
                    rv_punch_in.setAdapter(adapter_punch_in);
                    rv_punch_out.setAdapter(adapter_punch_out);
                    adapter_punch_in.notifyDataSetChanged();
                    adapter_punch_out.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String > listmap = new HashMap<>();
                listmap.put("user_id", Common.user_id);
                listmap.put("brand_id", Common.oa_brand_id);
                listmap.put("user_type", Common.is_admin);
                listmap.put("view", "punchDetails");
                return listmap;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(HomeActivity.this).addToRequestque(stringRequest);
    }



    /**
     * Requests today's attendance rows, filtered to a single day by giving the same start and end
     * date. Fills the attendance, worked-hours, punch-in and punch-out time labels.
     */
    private void get_today_attendance() {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    // Reads the "data" value as text and reparses it as an array. The text is also
                    // tested below to detect an empty list.
                    String data = object.getString("data");
                    JSONArray array = new JSONArray(data);
                    // Every row overwrites the same labels and the two time fields, so with
                    // several rows the last row decides what is shown.
                    for (int d = 0; d < array.length(); d++) {
                        JSONObject object1 = array.getJSONObject(d);

                        String ID = object1.getString("ID");
                        String ATTND_EMP_ID = object1.getString("ATTND_EMP_ID");
                        String EMP_CD = object1.getString("EMP_CD");
                        String EMP_STATUS_ID = object1.getString("EMP_STATUS_ID");
                        String EMPLOYEE_NM = object1.getString("EMPLOYEE_NM");
                        String DATE = object1.getString("DATE");
                        punchInUserTime = object1.getString("PUNCH_IN_USER_TIME");
                        punchOutUserTime = object1.getString("PUNCH_OUT_USER_TIME");
                        String WORKED_HOURS= object1.getString("WORKED_HOURS");
                        String ATTENDANCE = object1.getString("ATTENDANCE");
                        // The attendance and worked-hours values are shown exactly as the server
                        // sends them.
                        tv_Attendance.setText(ATTENDANCE);
                        tv_Working_Hour.setText(WORKED_HOURS);

                    }
                    // The empty-array check must come first. With no rows, punchInUserTime is
                    // never assigned, and calling equals on it would throw NullPointerException,
                    // which the JSONException catch does not handle.
                    if (data.contains("[]")) {

                        tv_PUNCH_IN_USER_TIME.setText(time_in);

                    } else if (punchInUserTime.equals("null")) {

                        tv_PUNCH_IN_USER_TIME.setText(time_in);

                    } else {
                        // Only the first comma-separated entry is shown. For example,
                        // "09:05,14:10" shows "09:05".
                        String[] p = punchInUserTime.split(",");
                        tv_PUNCH_IN_USER_TIME.setText(p[0]);
                        // The punch-in card becomes visible only here, when a real punch-in time
                        // exists. Otherwise it keeps its layout visibility.
                        punch_in_card.setVisibility(View.VISIBLE);

                    }


                    // This second check uses an exact match. With no punch-out time, or an empty
                    // array, the label reads "00:00".
                    if (data.equals("[]")) {

                        tv_PUNCH_OUT_USER_TIME.setText("00:00");


                    } else if (punchOutUserTime.equals("null")) {

                        tv_PUNCH_OUT_USER_TIME.setText("00:00");

                    } else {
                        String[] p = punchOutUserTime.split(",");
                        tv_PUNCH_OUT_USER_TIME.setText(p[0]);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> listMap = new HashMap<>();
                listMap.put("user_id", Common.user_id);
                listMap.put("brand_id", Common.oa_brand_id);
                listMap.put("user_type", Common.is_admin);
                // Both filter dates are today, so the reply covers the current day only.
                listMap.put("filter_start_date",  current_advance_date);
                listMap.put("filter_end_date", current_advance_date);

                listMap.put("view", "punchMonitor");
                Log.d("checkdf", "testing"+ listMap);
                return listMap;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(HomeActivity.this).addToRequestque(stringRequest);

    }


}
