/*
 * Lists the outdoor requests the server returns for the current user. onCreate shows a spinner and
 * posts one request with the user id, brand id, oa_id and user type from Common. Each element of
 * the reply's "data" array becomes a GetOutdoor appended to arrayList, which the adapter is built
 * over. The list is loaded once per onCreate, and the add button opens Add_Outdoor.
 */
package app.weldetia.monitor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_get_outdoor_entries;
import app.weldetia.monitor.model.GetOutdoor;
import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Outdoor_Entries_Request extends AppCompatActivity {
    RecyclerView recview;
    ProgressDialog pd;
    Adapter_get_outdoor_entries adapter_get_outdoor_entries;
    /**
     * Filled by the reply listener and never cleared in this class, since the request runs once
     * per onCreate.
     */
    private final ArrayList<GetOutdoor> arrayList = new ArrayList<>();
    RelativeLayout Rl_add_outdoor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__outdoor__entries__request);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The dialog is created, and its style and message set, before getMyOutdoorDetails, which
        // shows it at once.
        pd = new ProgressDialog(this);
        Rl_add_outdoor= findViewById(R.id.Rl_add_outdoor);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(getResources().getString(R.string.loading));
        // The reply arrives on the main thread after onCreate returns, so recview and the adapter,
        // assigned below, exist by the time the listener uses them.
        getMyOutdoorDetails();
        Rl_add_outdoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening Add_Outdoor does not reload this list; new entries appear when this
                // activity is created again.
                Intent intent = new Intent(My_Outdoor_Entries_Request.this, Add_Outdoor.class);
                startActivity(intent);
            }
        });
        recview= findViewById(R.id.recycler_view);
        // The adapter is built over arrayList, the list that the reply listener appends to.
        adapter_get_outdoor_entries=new Adapter_get_outdoor_entries(arrayList,this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recview.setLayoutManager(layoutManager);
    }

    /**
     * Posts the request and fills arrayList from the reply; the spinner shown here is dismissed
     * first thing in either listener.
     */
    private void getMyOutdoorDetails() {
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Common.URLS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing, so it closes even when the catch below
                // runs.
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "success" or "data", or a "data" value that is not an array,
                    // throws and goes to the catch, which shows a "Data Not Found" toast.
                    String success = object.getString("success");
                    String data = object.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every key is read with getString, so one missing key throws and stops
                        // the loop: elements before it stay in the list and notifyDataSetChanged
                        // is skipped. Key spellings vary, such as OAID, USERID, OABRANDID and
                        // Updated_On, and must match the server exactly.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String oDREQUESTID = jsonObject.getString("OD_REQUEST_ID");
                        String oDTYPEID = jsonObject.getString("OD_TYPE_ID");
                        String eMPID = jsonObject.getString("EMP_ID");
                        String eMPNBR = jsonObject.getString("EMP_NBR");
                        String eMPNM = jsonObject.getString("EMP_NM");
                        String oDTYP = jsonObject.getString("OD_TYP");
                        String oDPERIODID = jsonObject.getString("OD_PERIOD_ID");
                        String oDPERIOD = jsonObject.getString("OD_PERIOD");
                        String dATEAPPLIED = jsonObject.getString("DATE_APPLIED");
                        String oDCOMMENTS = jsonObject.getString("OD_COMMENTS");
                        String sTARTDATE = jsonObject.getString("START_DATE");
                        String eNDDATE = jsonObject.getString("END_DATE");
                        String hALFDAY = jsonObject.getString("HALF_DAY");
                        String cURRENTDATE = jsonObject.getString("CURRENT_DATE");
                        String oDSTATUS = jsonObject.getString("OD_STATUS");
                        String oDAPPLIED = jsonObject.getString("OD_APPLIED");
                        String oDSTATUSNM = jsonObject.getString("OD_STATUS_NM");
                        String rEASON = jsonObject.getString("REASON");
                        String oAID = jsonObject.getString("OAID");
                        String oACD = jsonObject.getString("OA_CD");
                        String oANM = jsonObject.getString("OA_NM");
                        String uSERID = jsonObject.getString("USERID");
                        String uSERNM = jsonObject.getString("USER_NM");
                        String aPPROVERID = jsonObject.getString("APPROVER_ID");
                        String aPPROVERNM = jsonObject.getString("APPROVER_NM");
                        String aPPROVERCOMMENT = jsonObject.getString("APPROVER_COMMENT");
                        String oABRANDID = jsonObject.getString("OABRANDID");
                        String oABRANDCD = jsonObject.getString("OA_BRAND_CD");
                        String oABRANDNM = jsonObject.getString("OA_BRAND_NM");
                        String cREATEDBYUSERID = jsonObject.getString("CREATED_BY_USER_ID");
                        String cREATEDBYUSERNAME = jsonObject.getString("CREATED_BY_USER_NAME");
                        String uPDATEDBYUSERID = jsonObject.getString("UPDATED_BY_USER_ID");
                        String uPDATEDBYUSERNAME = jsonObject.getString("UPDATED_BY_USER_NAME");
                        String cREATEDON = jsonObject.getString("CREATED_ON");
                        String uPDATEDON = jsonObject.getString("Updated_On");
                        String iSDELETED = jsonObject.getString("IS_DELETED");
                        // These are 36 positional String arguments whose order must follow the
                        // GetOutdoor constructor; a swap of two still compiles.
                        GetOutdoor model = new GetOutdoor(
                                oDREQUESTID,
                                oDTYPEID,
                                eMPID,
                                eMPNBR,
                                eMPNM,
                                oDTYP,
                                oDPERIODID,
                                oDPERIOD,
                                dATEAPPLIED,
                                oDCOMMENTS,
                                sTARTDATE,
                                eNDDATE,
                                hALFDAY,
                                cURRENTDATE,
                                oDSTATUS,
                                oDAPPLIED,
                                oDSTATUSNM,
                                rEASON,
                                oAID,
                                oACD,
                                oANM,
                                uSERID,
                                uSERNM,
                                aPPROVERID,
                                aPPROVERNM,
                                aPPROVERCOMMENT,
                                oABRANDID,
                                oABRANDCD,
                                oABRANDNM,
                                cREATEDBYUSERID,
                                cREATEDBYUSERNAME,
                                uPDATEDBYUSERID,
                                uPDATEDBYUSERNAME,
                                cREATEDON,
                                uPDATEDON,
                                iSDELETED
                        );
                        arrayList.add(model);
                        // The adapter is attached inside the loop, so an empty "data" array leaves
                        // the RecyclerView without an adapter and the screen empty.
                        recview.setAdapter(adapter_get_outdoor_entries);
                    }

                    adapter_get_outdoor_entries.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(My_Outdoor_Entries_Request.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the list stays empty, the spinner is closed and the
                // error's message is shown.
                Toast.makeText(My_Outdoor_Entries_Request.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are form fields of the POST body. Unlike the timesheet request there is no
                // month: only the user, brand, oa_id, user type and the "view" action name.
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Common.user_id);
                params.put("brand_id", Common.oa_brand_id);
                params.put("oa_id", Common.oa_id);
                params.put("user_type", Common.is_admin);
                params.put("view", "getMyOutdoorDetails");
                Log.d("checkdf","testing"+params);
                return params;
            }
        };
        // Timeout of 20000 ms, Volley's one retry, and a backoff multiplier of 1.0. The retry's
        // timeout grows by its own length: 40 s. It is set before the request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mysingletons.getmInstance(My_Outdoor_Entries_Request.this).addToRequestque(stringRequest);
    }
}
