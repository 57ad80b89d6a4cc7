/*
 * Carries one JSON record as eleven plain strings, set either by the constructor or by Gson
 * reading keys that match the SerializedName annotations. Gson reads and writes the fields
 * directly, so the getter and setter names play no part in the JSON mapping. No value is parsed or
 * checked, and ids, names and flags all stay as the text received.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigureTask {


    /**
     * Takes all eleven values by position. Every parameter is a String, so two swapped arguments
     * still compile and land in the wrong fields. Nulls are stored as given.
     */
    public ConfigureTask(String uPDID, String pROJECTID, String pROJECTNM, String uSERID, String iSDEFAULT, String iSCURRENT, String iSENABLED, String uSERNM, String oaId, String oABRANDID, String iSDELETED) {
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

    }

    /**
     * Each SerializedName key must match the JSON key exactly, including case, and an absent key
     * leaves its field null. Expose only has an effect if the Gson instance is built to exclude
     * unannotated fields.
     */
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
    /**
     * The IS_ values are kept as raw strings, so callers compare the text themselves, and no
     * default is applied when a key is missing.
     */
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

    /**
     * The accessors are named OAID while the field is oaId. Only the field and its SerializedName
     * key set the JSON name, so renaming these methods leaves serialization unchanged.
     */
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

}
