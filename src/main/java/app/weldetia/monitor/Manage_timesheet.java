/*
 * Lists the periods the server returns for one month and lets the user step to the previous or
 * next month. onCreate sends the current month. Each request posts the user id, brand id, oa_id
 * and user type held in Common, plus the month, then rebuilds arrayList from the reply's "data"
 * array. For each period entry, its own fields and those of an optional nested "timesheet" object
 * are merged into one ManageTimesheetData. The reply's "buttons" object supplies the month values
 * that the Previous and Next buttons send, and Common keeps them between requests.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_manage_timesheet;
import app.weldetia.monitor.model.ManageTimesheetData;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Manage_timesheet extends AppCompatActivity {
    RecyclerView rv_manage_timesheet;
    ImageView back_img;
    ProgressDialog pd;
    Adapter_manage_timesheet adapter_manage_timesheet;
    /**
     * The adapter is built over this list, and every request clears and refills it.
     */
    private final ArrayList<ManageTimesheetData> arrayList = new ArrayList<>();
    /**
     * Currant_date holds the month string sent by the first request.
     */
    String Currant_date,Next_date,Previous_date;
    /**
     * pERIODSTARTDATE is overwritten by each period parsed, so after a reply it holds the last
     * period's start date.
     */
    String next_date,currentDate,  pERIODSTARTDATE, previous_button_value, next_button_value;
    /**
     * Scratch values for one period's nested timesheet: onResponse fills them and then copies them
     * into that period's model.
     */
    String timesheets="",tSIDs="",tSSTATUSIDs="",tSSTARTDATEs="",tSENDDATEs="",tSEMPIDs="",pERIODIDs="",aPPROVERIDs="",tOTTSDURATIONs="",tOTTSDURATIONIDs="",aCTIVITYDURATIONs="",dURATIONUNITIDs="",tSDATEs="",tSPRJIDs="",tSACTIVITYIDs="",cOMMENTs="",aPPRCMNTs="",aPPROVEDFORCOPYs="",iSDELETEDs="",oAIDs="",uSERIDs="",oABRANDIDs="",cREATEDBYs="",uPDATEDBYs="",cREATEDONs="",uPDATEDONs="",sTATUSNMs="";
    Button btn_next,btn_previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_timesheet);
        Button nextButton = findViewById(R.id.btn_next);
        Button previousButton = findViewById(R.id.btn_previous);
        // Next sends Common.Next_date1, the value taken from the last parsed reply's buttons
        // object; until a reply has been parsed it holds whatever Common started with.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                getManageTimesheetData(Common.Next_date1);
            }
        });
        // Previous works the same way with Common.Previous_date1.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                getManageTimesheetData(Common.Previous_date1);
            }
        });
        // The dialog must exist before the first request below, because getManageTimesheetData
        // calls pd.show() straight away; moving the request above this point would throw a
        // NullPointerException.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // The first request asks for the current month as a four-digit year, a dash and a
        // two-digit month, in Latin digits whatever the device's language. Later requests send
        // whatever the server returned in its "buttons" object.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.US);
        Currant_date = sdf.format(new Date());
        // The call only queues the request. Volley runs its listener later on the main thread,
        // after onCreate has returned, so the RecyclerView and adapter set up below are in place
        // by then.
        getManageTimesheetData(Currant_date);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity is started without finishing this activity.
                Intent intent = new Intent(Manage_timesheet.this, HomeActivity.class);
                startActivity(intent);
            }
        });
        rv_manage_timesheet = findViewById(R.id.rv_manage_timesheet);
        adapter_manage_timesheet = new Adapter_manage_timesheet(arrayList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_manage_timesheet.setLayoutManager(layoutManager);
    }

    /**
     * Posts one request for the given month string and fills arrayList from the reply. The list is
     * cleared and the spinner shown before sending, and the reply or error listener dismisses the
     * spinner. getParams captures date, so the value sent is the one passed here even if Common
     * changes before the request goes out.
     */
    private void getManageTimesheetData(final String date) {
        arrayList.clear();
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing key read with getString, here or in the loop, throws JSONException
                    // and jumps to the outer catch. Periods already added stay in the list, but
                    // the buttons object and notifyDataSetChanged are skipped, so Previous and
                    // Next keep their old months.
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    String data = object.getString("data");
                    // getString returned the array as JSON text, which is parsed again here into a
                    // JSONArray.
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String pERIODID = jsonObject.getString("PERIOD_ID");
                        String pERIODTYPEID = jsonObject.getString("PERIOD_TYPE_ID");
                        pERIODSTARTDATE = jsonObject.getString("PERIOD_START_DATE");
                        String pERIODENDDATE = jsonObject.getString("PERIOD_END_DATE");
                        String fISCALPERIODDESC = jsonObject.getString("FISCAL_PERIOD_DESC");
                        String pERIODSTATUSID = jsonObject.getString("PERIOD_STATUS_ID");
                        String pERIODENDED = jsonObject.getString("PERIOD_ENDED");
                        String iSVERIFIED = jsonObject.getString("IS_VERIFIED");
                        String iSDELETED = jsonObject.getString("IS_DELETED");
                        String uSERID = jsonObject.getString("USER_ID");
                        String oAID = jsonObject.getString("OA_ID");
                        String oABRANDID = jsonObject.getString("OA_BRAND_ID");
                        String cREATEDBY = jsonObject.getString("CREATED_BY");
                        String uPDATEDBY = jsonObject.getString("UPDATED_BY");
                        String cREATEDON = jsonObject.getString("CREATED_ON");
                        String uPDATEDON = jsonObject.getString("UPDATED_ON");
                        String aDDNEWITEMBUTTON = jsonObject.getString("ADD_NEW_ITEM_BUTTON");
                        String rEQUESTBUTTON = jsonObject.getString("REQUEST_BUTTON");
                        String vIEWTIMESHEETBUTTON = jsonObject.getString("VIEW_TIMESHEET_BUTTON");
                        String REQUESTBUTTON = jsonObject.getString("REQUEST_BUTTON");
                        String VIEWTIMESHEETBUTTON = jsonObject.getString("VIEW_TIMESHEET_BUTTON");
                        tSIDs = tSSTATUSIDs = tSSTARTDATEs = tSENDDATEs = tSEMPIDs = pERIODIDs = aPPROVERIDs = tOTTSDURATIONs =
                                tOTTSDURATIONIDs = aCTIVITYDURATIONs = dURATIONUNITIDs = tSDATEs = tSPRJIDs = tSACTIVITYIDs = cOMMENTs =
                                aPPRCMNTs = aPPROVEDFORCOPYs = iSDELETEDs = oAIDs = uSERIDs = oABRANDIDs = cREATEDBYs = uPDATEDBYs =
                                cREATEDONs = uPDATEDONs = sTATUSNMs = "";
                        // A period with no "timesheet" key keeps every value emptied above, so its
                        // model carries empty strings for all timesheet fields.
                        if (jsonObject.has("timesheet")) {
                            try {
                                timesheets = jsonObject.getString("timesheet");
                                // If the nested object fails to parse or lacks a key, the inner
                                // catch stops reading there and the period is still added. Fields
                                // read before the failure keep their values and the rest stay
                                // empty; for example, a missing TS_DATE leaves TS_ID through
                                // DURATION_UNIT_ID filled and TS_DATE onward empty.
                                JSONObject timesheetObject = new JSONObject(timesheets);
                                // These are instance fields, not locals. They are emptied for
                                // each period above, so a period without a "timesheet" object
                                // shows none of another period's values.
                                tSIDs = timesheetObject.getString("TS_ID");
                                tSSTATUSIDs = timesheetObject.getString("TS_STATUS_ID");
                                tSSTARTDATEs = timesheetObject.getString("TS_START_DATE");
                                tSENDDATEs = timesheetObject.getString("TS_END_DATE");
                                tSEMPIDs = timesheetObject.getString("TS_EMP_ID");
                                pERIODIDs = timesheetObject.getString("PERIOD_ID");
                                aPPROVERIDs = timesheetObject.getString("APPROVER_ID");
                                tOTTSDURATIONs = timesheetObject.getString("TOT_TS_DURATION");
                                tOTTSDURATIONIDs = timesheetObject.getString("TOT_TS_DURATIONID");
                                aCTIVITYDURATIONs = timesheetObject.getString("ACTIVITY_DURATION");
                                dURATIONUNITIDs = timesheetObject.getString("DURATION_UNIT_ID");
                                tSDATEs = timesheetObject.getString("TS_DATE");
                                tSPRJIDs = timesheetObject.getString("TS_PRJ_ID");
                                tSACTIVITYIDs = timesheetObject.getString("TS_ACTIVITY_ID");
                                cOMMENTs = timesheetObject.getString("COMMENT");
                                aPPRCMNTs = timesheetObject.getString("APPR_CMNT");
                                aPPROVEDFORCOPYs = timesheetObject.getString("APPROVED_FOR_COPY");
                                iSDELETEDs = timesheetObject.getString("IS_DELETED");
                                oAIDs = timesheetObject.getString("OA_ID");
                                uSERIDs = timesheetObject.getString("USER_ID");
                                oABRANDIDs = timesheetObject.getString("OA_BRAND_ID");
                                cREATEDBYs = timesheetObject.getString("CREATED_BY");
                                uPDATEDBYs = timesheetObject.getString("UPDATED_BY");
                                // The keys here are CREATEDON and UPDATEDON, without underscores,
                                // unlike the period's CREATED_ON and UPDATED_ON.
                                cREATEDONs = timesheetObject.getString("CREATEDON");
                                uPDATEDONs = timesheetObject.getString("UPDATEDON");
                                sTATUSNMs = timesheetObject.getString("STATUS_NM");
                                pd.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                        // The 45 arguments are positional Strings: the first 19 come from the
                        // period and the last 26 from its timesheet. Swapping two still compiles,
                        // so their order has to follow the ManageTimesheetData constructor's
                        // parameters.
                        ManageTimesheetData model = new ManageTimesheetData(
                                pERIODID,
                                pERIODTYPEID,
                                pERIODSTARTDATE,
                                pERIODENDDATE,
                                fISCALPERIODDESC,
                                pERIODSTATUSID,
                                pERIODENDED,
                                iSVERIFIED,
                                iSDELETED,
                                uSERID,
                                oAID,
                                oABRANDID,
                                cREATEDBY,
                                uPDATEDBY,
                                cREATEDON,
                                uPDATEDON,
                                aDDNEWITEMBUTTON,
                                rEQUESTBUTTON,
                                vIEWTIMESHEETBUTTON,
                                tSIDs,
                                tSSTATUSIDs,
                                tSSTARTDATEs,
                                tSENDDATEs,
                                tSEMPIDs,
                                pERIODIDs,
                                aPPROVERIDs,
                                tOTTSDURATIONs,
                                tOTTSDURATIONIDs,
                                aCTIVITYDURATIONs,
                                dURATIONUNITIDs,
                                tSDATEs,
                                tSPRJIDs,
                                tSACTIVITYIDs,
                                cOMMENTs,
                                aPPRCMNTs,
                                aPPROVEDFORCOPYs,
                                iSDELETEDs,
                                oAIDs,
                                uSERIDs,
                                oABRANDIDs,
                                cREATEDBYs,
                                uPDATEDBYs,
                                cREATEDONs,
                                uPDATEDONs,
                                sTATUSNMs

                        );
                        arrayList.add(model);
                        // The adapter is attached as each period is added. With an empty "data"
                        // array, this reply never attaches it: a RecyclerView without one shows
                        // nothing, and one attached by an earlier reply shows the cleared list
                        // after notifyDataSetChanged.
                        rv_manage_timesheet.setAdapter(adapter_manage_timesheet);
                    }
                    // This is read only after every period has parsed, and the two values become
                    // the months that the Previous and Next buttons send.
                    String buttons = object.getString("buttons");
                    JSONObject buttonjsonobject = new JSONObject(buttons);
                    Common.Previous_date1 = buttonjsonobject.getString("previous_button_value");
                    Common.Next_date1 = buttonjsonobject.getString("next_button_value");
                    adapter_manage_timesheet.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
                // This runs after both the normal path and the catch, so the spinner closes even
                // when parsing failed.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or timed-out request leaves arrayList as it was cleared before sending
                // and does not change the months in Common.
                Toast.makeText(Manage_timesheet.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are sent as form fields of the POST body: "view" names the server action,
                // and "period_month" carries the month captured from date.
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("period_month", date);
                params.put("view", "getManageTimesheetData");
                Log.d("checkdf", "testing" + params);
                return params;
            }
        };
        // Timeout of 20000 ms, Volley's one retry, and a backoff multiplier of 1.0. With that
        // multiplier, the retry's timeout grows by its own length: 40 s. It is set before the
        // request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(Manage_timesheet.this).addToRequestque(stringRequest);
    }
}
