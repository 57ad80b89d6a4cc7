/*
 * Holds one record of JSON that Gson reads and writes, with twenty-five String fields each bound
 * to an upper-case key through @SerializedName. Gson builds the object with the no-argument
 * constructor and fills the fields directly, so any key missing from the JSON leaves its field
 * null. The all-argument constructor is for code that builds a record by hand. The getters and
 * setters each read or replace one field with no checks or conversion, so durations, flags and
 * timestamps all stay as the text the JSON carried.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PROJECTTASK {

    @Expose
    @SerializedName("USR_ACT_ID")
    private String usrActId;
    @Expose
    @SerializedName("ACTIVITY_ID")
    private String activityId;
    @Expose
    @SerializedName("ACTIVITY_NM")
    private String activityName;
    @Expose
    @SerializedName("PROJECT_ID")
    private String projectId;
    @Expose
    @SerializedName("PROJECT_NM")
    private String projectName;
    /**
     * DURATION is text, not a number, so code that adds or compares durations must parse it and
     * handle null or non-numeric values; the unit travels separately in DURATION_UNIT_ID and
     * DURATION_UNIT_NM.
     */
    @Expose
    @SerializedName("DURATION")
    private String duration;
    @Expose
    @SerializedName("DURATION_UNIT_ID")
    private String durationUnitId;
    @Expose
    @SerializedName("DURATION_UNIT_NM")
    private String durationUnitName;
    @Expose
    @SerializedName("DEFAULT_COMMENT")
    private String defaultComment;
    /**
     * Each flag comes as a pair: the IS_ field holds one value and the matching _NM field holds a
     * second text for the same flag. Nothing here keeps the two in step, so calling one setter
     * leaves its partner unchanged.
     */
    @Expose
    @SerializedName("IS_DEFAULT")
    private String isDefault;
    @Expose
    @SerializedName("IS_DEFAULT_NM")
    private String isDefaultName;
    @Expose
    @SerializedName("IS_CURRENT")
    private String isCurrent;
    @Expose
    @SerializedName("IS_CURRENT_NM")
    private String isCurrentName;
    @Expose
    @SerializedName("IS_ENABLED")
    private String isEnabled;
    @Expose
    @SerializedName("IS_ENABLED_NM")
    private String isEnabledName;
    /**
     * SEQUENCE is text, so sorting on it compares characters: "10" sorts before "9" unless the
     * caller parses it first.
     */
    @Expose
    @SerializedName("SEQUENCE")
    private String sequence;
    @Expose
    @SerializedName("USER_ID")
    private String userId;
    @Expose
    @SerializedName("USER_NM")
    private String userName;
    @Expose
    @SerializedName("OA_ID")
    private String oaId;
    @Expose
    @SerializedName("OA_BRAND_ID")
    private String oaBrandId;
    /**
     * The created and updated values are plain strings with no parsing here, so their format is
     * whatever the JSON supplied and comparing them needs the caller to parse them.
     */
    @Expose
    @SerializedName("CREATED_ON")
    private String createdOn;
    @Expose
    @SerializedName("CREATED_BY")
    private String createdBy;
    @Expose
    @SerializedName("UPDATED_ON")
    private String updatedOn;
    @Expose
    @SerializedName("UPDATED_BY")
    private String updatedBy;
    @Expose
    @SerializedName("IS_DELETED")
    private String isDeleted;


    /**
     * Gson calls this constructor and then sets fields by reflection, so every field stays null
     * until its key appears in the JSON.
     */
    public PROJECTTASK(){

    }
    /**
     * Arguments are positional and all String, so two swapped arguments still compile and silently
     * land in the wrong fields; callers must follow this exact parameter order.
     */
    public PROJECTTASK(String usrActId, String activityId, String activityName, String projectId, String projectName, String duration, String durationUnitId, String durationUnitName, String defaultComment, String isDefault, String isDefaultName, String isCurrent, String isCurrentName, String isEnabled, String isEnabledName, String sequence, String userId, String userName, String oaId, String oaBrandId, String createdOn, String createdBy, String updatedOn, String updatedBy, String isDeleted) {
        this.usrActId = usrActId;
        this.activityId = activityId;
        this.activityName = activityName;
        this.projectId = projectId;
        this.projectName = projectName;
        this.duration = duration;
        this.durationUnitId = durationUnitId;
        this.durationUnitName = durationUnitName;
        this.defaultComment = defaultComment;
        this.isDefault = isDefault;
        this.isDefaultName = isDefaultName;
        this.isCurrent = isCurrent;
        this.isCurrentName = isCurrentName;
        this.isEnabled = isEnabled;
        this.isEnabledName = isEnabledName;
        this.sequence = sequence;
        this.userId = userId;
        this.userName = userName;
        this.oaId = oaId;
        this.oaBrandId = oaBrandId;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.updatedOn = updatedOn;
        this.updatedBy = updatedBy;
        this.isDeleted = isDeleted;
    }

    /**
     * Getter and setter names repeat the JSON key without underscores rather than the field name.
     * Gson reads and writes the fields directly, so renaming these methods affects only Java
     * callers, not the JSON.
     */
    public String getUSRACTID() {
        return usrActId;
    }

    public void setUSRACTID(String usrActId) {
        this.usrActId = usrActId;
    }

    public String getACTIVITYID() {
        return activityId;
    }

    public void setACTIVITYID(String activityId) {
        this.activityId = activityId;
    }

    public String getACTIVITYNM() {
        return activityName;
    }

    public void setACTIVITYNM(String activityName) {
        this.activityName = activityName;
    }

    public String getPROJECTID() {
        return projectId;
    }

    public void setPROJECTID(String projectId) {
        this.projectId = projectId;
    }

    public String getPROJECTNM() {
        return projectName;
    }

    public void setPROJECTNM(String projectName) {
        this.projectName = projectName;
    }

    public String getDURATION() {
        return duration;
    }

    public void setDURATION(String duration) {
        this.duration = duration;
    }

    public String getDURATIONUNITID() {
        return durationUnitId;
    }

    public void setDURATIONUNITID(String durationUnitId) {
        this.durationUnitId = durationUnitId;
    }

    public String getDURATIONUNITNM() {
        return durationUnitName;
    }

    public void setDURATIONUNITNM(String durationUnitName) {
        this.durationUnitName = durationUnitName;
    }

    public String getDEFAULTCOMMENT() {
        return defaultComment;
    }

    public void setDEFAULTCOMMENT(String defaultComment) {
        this.defaultComment = defaultComment;
    }

    /**
     * Returns the raw flag text; no boolean form is offered, so callers test the string value
     * themselves and must allow for null.
     */
    public String getISDEFAULT() {
        return isDefault;
    }

    public void setISDEFAULT(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getISDEFAULTNM() {
        return isDefaultName;
    }

    public void setISDEFAULTNM(String isDefaultName) {
        this.isDefaultName = isDefaultName;
    }

    public String getISCURRENT() {
        return isCurrent;
    }

    public void setISCURRENT(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getISCURRENTNM() {
        return isCurrentName;
    }

    public void setISCURRENTNM(String isCurrentName) {
        this.isCurrentName = isCurrentName;
    }

    public String getISENABLED() {
        return isEnabled;
    }

    public void setISENABLED(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getISENABLEDNM() {
        return isEnabledName;
    }

    public void setISENABLEDNM(String isEnabledName) {
        this.isEnabledName = isEnabledName;
    }

    public String getSEQUENCE() {
        return sequence;
    }

    public void setSEQUENCE(String sequence) {
        this.sequence = sequence;
    }

    public String getUSERID() {
        return userId;
    }

    public void setUSERID(String userId) {
        this.userId = userId;
    }

    public String getUSERNM() {
        return userName;
    }

    public void setUSERNM(String userName) {
        this.userName = userName;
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

    public String getCREATEDON() {
        return createdOn;
    }

    public void setCREATEDON(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCREATEDBY() {
        return createdBy;
    }

    public void setCREATEDBY(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUPDATEDON() {
        return updatedOn;
    }

    public void setUPDATEDON(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUPDATEDBY() {
        return updatedBy;
    }

    public void setUPDATEDBY(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getISDELETED() {
        return isDeleted;
    }

    /**
     * Only stores the value given; nothing in this class filters or hides a record because of it.
     */
    public void setISDELETED(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
