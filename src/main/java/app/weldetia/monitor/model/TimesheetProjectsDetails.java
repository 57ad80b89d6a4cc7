/*
 * Holds one project-assignment record decoded by Gson, with each field bound to an upper-case JSON
 * key through @SerializedName. Every value, including the IS_* flags and the ids, is kept as the
 * raw String from the payload, so callers compare text rather than booleans or numbers. The
 * upper-case accessor names differ from the camel-case field names; Gson reads and writes the
 * fields directly, so the two never need to agree.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both constructors leave the object fully mutable; the no-argument one is what Gson uses, after
 * which every field absent from the JSON stays null.
 */
public class TimesheetProjectsDetails {

    @SerializedName("UPD_ID")
    @Expose
    private String updId;
    @SerializedName("PROJECT_ID")
    @Expose
    private String projectId;
    @SerializedName("PROJECT_NM")
    @Expose
    private String projectNm;
    @SerializedName("USER_ID")
    @Expose
    private String userId;
    /**
     * The three IS_* flags and IS_DELETED are plain strings, so a missing key gives null rather
     * than false.
     */
    @SerializedName("IS_DEFAULT")
    @Expose
    private String isDefault;
    @SerializedName("IS_CURRENT")
    @Expose
    private String isCurrent;
    @SerializedName("IS_ENABLED")
    @Expose
    private String isEnabled;
    @SerializedName("USER_NM")
    @Expose
    private String userNm;
    @SerializedName("OA_ID")
    @Expose
    private String oaId;
    @SerializedName("OA_BRAND_ID")
    @Expose
    private String oaBrandId;
    @SerializedName("IS_DELETED")
    @Expose
    private String isDeleted;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TimesheetProjectsDetails() {
    }

    /**
     * 
     * @param projectNm
     * @param updId
     * @param userId
     * @param isEnabled
     * @param projectId
     * @param isCurrent
     * @param isDeleted
     * @param userNm
     * @param isDefault
     * @param oaBrandId
     * @param oaId
     */
    public TimesheetProjectsDetails(String updId, String projectId, String projectNm, String userId, String isDefault, String isCurrent, String isEnabled, String userNm, String oaId, String oaBrandId, String isDeleted) {
        // Calling super() here does nothing beyond the implicit Object constructor call.
        super();
        this.updId = updId;
        this.projectId = projectId;
        this.projectNm = projectNm;
        this.userId = userId;
        this.isDefault = isDefault;
        this.isCurrent = isCurrent;
        this.isEnabled = isEnabled;
        this.userNm = userNm;
        this.oaId = oaId;
        this.oaBrandId = oaBrandId;
        this.isDeleted = isDeleted;
    }

    /**
     * Getters and setters only read and write the matching field; a value set here changes what
     * Gson writes out when this object is serialized.
     */
    public String getUPDID() {
        return updId;
    }

    public void setUPDID(String updId) {
        this.updId = updId;
    }

    public String getPROJECTID() {
        return projectId;
    }

    public void setPROJECTID(String projectId) {
        this.projectId = projectId;
    }

    public String getPROJECTNM() {
        return projectNm;
    }

    public void setPROJECTNM(String projectNm) {
        this.projectNm = projectNm;
    }

    public String getUSERID() {
        return userId;
    }

    public void setUSERID(String userId) {
        this.userId = userId;
    }

    public String getISDEFAULT() {
        return isDefault;
    }

    public void setISDEFAULT(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getISCURRENT() {
        return isCurrent;
    }

    public void setISCURRENT(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getISENABLED() {
        return isEnabled;
    }

    public void setISENABLED(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getUSERNM() {
        return userNm;
    }

    public void setUSERNM(String userNm) {
        this.userNm = userNm;
    }

    public String getOAID() {
        return oaId;
    }

    public void setOAID(String oaId) {
        this.oaId = oaId;
    }

    public String getOABRANDID() {
        return oaBrandId;
    }

    public void setOABRANDID(String oaBrandId) {
        this.oaBrandId = oaBrandId;
    }

    public String getISDELETED() {
        return isDeleted;
    }

    public void setISDELETED(String isDeleted) {
        this.isDeleted = isDeleted;
    }


}
