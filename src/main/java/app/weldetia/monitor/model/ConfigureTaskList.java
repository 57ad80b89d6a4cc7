/*
 * Holds the same eleven string fields and JSON keys as ConfigureTask, plus a PROJECT_TASK array
 * decoded into a list of PROJECTTASK elements, so one JSON object yields the top-level values and
 * their nested entries together. Gson fills the fields directly by their SerializedName keys, and
 * the accessors only return or replace what is stored. The class neither extends nor converts to
 * ConfigureTask, so a change to a shared key must be made in both classes.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigureTaskList {


    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getPROJECTTASK.
     */
    public ConfigureTaskList(String uPDID, String pROJECTID, String pROJECTNM, String uSERID, String iSDEFAULT, String iSCURRENT, String iSENABLED, String uSERNM, String oaId, String oABRANDID, String iSDELETED, List<PROJECTTASK> pROJECTTASK) {
        this.uPDID = uPDID;
        this.pROJECTID = pROJECTID;
        this.pROJECTNM = pROJECTNM;
        this.uSERID = uSERID;
        this.iSDEFAULT = iSDEFAULT;
        this.iSCURRENT = iSCURRENT;
        this.iSENABLED = iSENABLED;
        this.uSERNM = uSERNM;
        this.oaId = oaId;
        this.oABRANDID = oABRANDID;
        this.iSDELETED = iSDELETED;
        this.pROJECTTASK = pROJECTTASK;
    }

    @SerializedName("UPD_ID")
    @Expose
    private String uPDID;
    @SerializedName("PROJECT_ID")
    @Expose
    private String pROJECTID;
    @SerializedName("PROJECT_NM")
    @Expose
    private String pROJECTNM;
    @SerializedName("USER_ID")
    @Expose
    private String uSERID;
    @SerializedName("IS_DEFAULT")
    @Expose
    private String iSDEFAULT;
    @SerializedName("IS_CURRENT")
    @Expose
    private String iSCURRENT;
    @SerializedName("IS_ENABLED")
    @Expose
    private String iSENABLED;
    @SerializedName("USER_NM")
    @Expose
    private String uSERNM;
    @SerializedName("OA_ID")
    @Expose
    private String oaId;
    @SerializedName("OA_BRAND_ID")
    @Expose
    private String oABRANDID;
    @SerializedName("IS_DELETED")
    @Expose
    private String iSDELETED;
    /**
     * A missing or null PROJECT_TASK key leaves this field null rather than an empty list. Because
     * there is no no-argument constructor, Gson may allocate the object without running field
     * initializers, and that gives null too.
     */
    @SerializedName("PROJECT_TASK")
    @Expose
    private List<PROJECTTASK> pROJECTTASK = null;

    public String getUPDID() {
        return uPDID;
    }

    public void setUPDID(String UPDID) {
        this.uPDID = UPDID;
    }

    public String getPROJECTID() {
        return pROJECTID;
    }

    public void setPROJECTID(String PROJECTID) {
        this.pROJECTID = PROJECTID;
    }

    public String getPROJECTNM() {
        return pROJECTNM;
    }

    public void setPROJECTNM(String PROJECTNM) {
        this.pROJECTNM = PROJECTNM;
    }

    public String getUSERID() {
        return uSERID;
    }

    public void setUSERID(String USERID) {
        this.uSERID = USERID;
    }

    public String getISDEFAULT() {
        return iSDEFAULT;
    }

    public void setISDEFAULT(String ISDEFAULT) {
        this.iSDEFAULT = ISDEFAULT;
    }

    public String getISCURRENT() {
        return iSCURRENT;
    }

    public void setISCURRENT(String ISCURRENT) {
        this.iSCURRENT = ISCURRENT;
    }

    public String getISENABLED() {
        return iSENABLED;
    }

    public void setISENABLED(String ISENABLED) {
        this.iSENABLED = ISENABLED;
    }

    public String getUSERNM() {
        return uSERNM;
    }

    public void setUSERNM(String USERNM) {
        this.uSERNM = USERNM;
    }

    public String getOAID() {
        return oaId;
    }

    public void setOAID(String OaId) {
        this.oaId = OaId;
    }

    public String getOABRANDID() {
        return oABRANDID;
    }

    public void setOABRANDID(String OABRANDID) {
        this.oABRANDID = OABRANDID;
    }

    public String getISDELETED() {
        return iSDELETED;
    }

    public void setISDELETED(String ISDELETED) {
        this.iSDELETED = ISDELETED;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null, so callers must check
     * before iterating.
     */
    public List<PROJECTTASK> getPROJECTTASK() {
        return pROJECTTASK;
    }

    /**
     * Replaces the whole list reference. Null is accepted and stored.
     */
    public void setPROJECTTASK(List<PROJECTTASK> pROJECTTASK) {
        this.pROJECTTASK = pROJECTTASK;
    }

}
