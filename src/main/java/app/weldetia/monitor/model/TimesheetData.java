/*
 * Holds one timesheet row read from JSON by Gson, with fields for the whole sheet, such as start
 * and end dates, status, period and total duration, alongside fields for one dated project
 * activity and its audit values. Gson creates it through the no-argument constructor and fills
 * each field whose @SerializedName key is present, leaving the others null. Three fields are typed
 * Object rather than String, so their Java type follows the JSON value. Every other field is text,
 * and each accessor reads or replaces one field without conversion.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimesheetData {

    @SerializedName("TS_ID")
    @Expose
    private String timesheetId;
    @SerializedName("TS_STATUS_ID")
    @Expose
    private String tsStatusId;
    @SerializedName("TS_START_DATE")
    @Expose
    private String tsStartDate;
    @SerializedName("TS_END_DATE")
    @Expose
    private String tsEndDate;
    @SerializedName("TS_EMP_ID")
    @Expose
    private String tsEmpId;
    @SerializedName("PERIOD_ID")
    @Expose
    private String periodId;
    @SerializedName("APPROVER_ID")
    @Expose
    private String approverId;
    /**
     * TOT_TS_DURATION and ACTIVITY_DURATION are text and must be parsed before any arithmetic,
     * with null and non-numeric values handled by the caller.
     */
    @SerializedName("TOT_TS_DURATION")
    @Expose
    private String totTsDuration;
    /**
     * Typed Object, so with Gson's default settings a JSON string becomes a String, a number
     * becomes a Double, a JSON object becomes a map and null stays null; callers must check the
     * type before casting.
     */
    @SerializedName("TOT_TS_DURATIONID")
    @Expose
    private Object totTsDurationId;
    @SerializedName("ACTIVITY_DURATION")
    @Expose
    private String activityDuration;
    @SerializedName("DURATION_UNIT_ID")
    @Expose
    private String durationUnitId;
    @SerializedName("TS_DATE")
    @Expose
    private String tsDate;
    @SerializedName("TS_PRJ_ID")
    @Expose
    private String tsPrjId;
    @SerializedName("TS_ACTIVITY_ID")
    @Expose
    private String tsActivityId;
    @SerializedName("COMMENT")
    @Expose
    private String comment;
    /**
     * APPR_CMNT is a separate field from COMMENT, so setting one leaves the other unchanged.
     */
    @SerializedName("APPR_CMNT")
    @Expose
    private String approvalComment;
    @SerializedName("APPROVED_FOR_COPY")
    @Expose
    private String approvedForCopy;
    @SerializedName("IS_DELETED")
    @Expose
    private String isDeleted;
    @SerializedName("OA_ID")
    @Expose
    private String oaId;
    @SerializedName("USER_ID")
    @Expose
    private String userId;
    @SerializedName("OA_BRAND_ID")
    @Expose
    private String oaBrandId;
    @SerializedName("CREATED_BY")
    @Expose
    private String createdBy;
    /**
     * UPDATED_BY and UPDATEDON are Object while CREATED_BY and CREATEDON are String, so the update
     * pair follows the same runtime-type rules as TOT_TS_DURATIONID and needs a type check before
     * use.
     */
    @SerializedName("UPDATED_BY")
    @Expose
    private Object updatedBy;
    /**
     * These keys are CREATEDON and UPDATEDON with no underscore; JSON that spells them another way
     * leaves the fields null.
     */
    @SerializedName("CREATEDON")
    @Expose
    private String createdOn;
    @SerializedName("UPDATEDON")
    @Expose
    private Object updatedOn;
    /**
     * STATUS_NM is separate text from TS_STATUS_ID; neither is derived from the other here, so a
     * setter call on one leaves the other unchanged.
     */
    @SerializedName("STATUS_NM")
    @Expose
    private String statusName;


    /**
     * Gson uses this constructor before setting fields by reflection, so any key absent from the
     * JSON leaves its field null.
     */
    public TimesheetData(){

    }

    /**
     * Takes twenty-six positional arguments mixing String and Object. An Object slot accepts any
     * value, so a misplaced argument there compiles just as it does in a String slot.
     */
    public TimesheetData(String timesheetId, String tsStatusId, String tsStartDate, String tsEndDate, String tsEmpId, String periodId, String approverId, String totTsDuration, Object totTsDurationId, String activityDuration, String durationUnitId, String tsDate, String tsPrjId, String tsActivityId, String comment, String approvalComment, String approvedForCopy, String isDeleted, String oaId, String userId, String oaBrandId, String createdBy, Object updatedBy, String createdOn, Object updatedOn, String statusName) {
        this.timesheetId = timesheetId;
        this.tsStatusId = tsStatusId;
        this.tsStartDate = tsStartDate;
        this.tsEndDate = tsEndDate;
        this.tsEmpId = tsEmpId;
        this.periodId = periodId;
        this.approverId = approverId;
        this.totTsDuration = totTsDuration;
        this.totTsDurationId = totTsDurationId;
        this.activityDuration = activityDuration;
        this.durationUnitId = durationUnitId;
        this.tsDate = tsDate;
        this.tsPrjId = tsPrjId;
        this.tsActivityId = tsActivityId;
        this.comment = comment;
        this.approvalComment = approvalComment;
        this.approvedForCopy = approvedForCopy;
        this.isDeleted = isDeleted;
        this.oaId = oaId;
        this.userId = userId;
        this.oaBrandId = oaBrandId;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.createdOn = createdOn;
        this.updatedOn = updatedOn;
        this.statusName = statusName;
    }

    /**
     * Accessor names repeat the JSON keys without underscores; Gson does not use them, so renaming
     * one affects only Java callers.
     */
    public String getTSID() {
        return timesheetId;
    }

    public void setTSID(String timesheetId) {
        this.timesheetId = timesheetId;
    }

    public String getTSSTATUSID() {
        return tsStatusId;
    }

    public void setTSSTATUSID(String tsStatusId) {
        this.tsStatusId = tsStatusId;
    }

    public String getTSSTARTDATE() {
        return tsStartDate;
    }

    public void setTSSTARTDATE(String tsStartDate) {
        this.tsStartDate = tsStartDate;
    }

    public String getTSENDDATE() {
        return tsEndDate;
    }

    public void setTSENDDATE(String tsEndDate) {
        this.tsEndDate = tsEndDate;
    }

    public String getTSEMPID() {
        return tsEmpId;
    }

    public void setTSEMPID(String tsEmpId) {
        this.tsEmpId = tsEmpId;
    }

    public String getPERIODID() {
        return periodId;
    }

    public void setPERIODID(String periodId) {
        this.periodId = periodId;
    }

    public String getAPPROVERID() {
        return approverId;
    }

    public void setAPPROVERID(String approverId) {
        this.approverId = approverId;
    }

    public String getTOTTSDURATION() {
        return totTsDuration;
    }

    public void setTOTTSDURATION(String totTsDuration) {
        this.totTsDuration = totTsDuration;
    }

    /**
     * Returns whatever Gson stored, without conversion; the caller sees the runtime type described
     * at the field.
     */
    public Object getTOTTSDURATIONID() {
        return totTsDurationId;
    }

    public void setTOTTSDURATIONID(Object totTsDurationId) {
        this.totTsDurationId = totTsDurationId;
    }

    public String getACTIVITYDURATION() {
        return activityDuration;
    }

    public void setACTIVITYDURATION(String activityDuration) {
        this.activityDuration = activityDuration;
    }

    public String getDURATIONUNITID() {
        return durationUnitId;
    }

    public void setDURATIONUNITID(String durationUnitId) {
        this.durationUnitId = durationUnitId;
    }

    public String getTSDATE() {
        return tsDate;
    }

    public void setTSDATE(String tsDate) {
        this.tsDate = tsDate;
    }

    public String getTSPRJID() {
        return tsPrjId;
    }

    public void setTSPRJID(String tsPrjId) {
        this.tsPrjId = tsPrjId;
    }

    public String getTSACTIVITYID() {
        return tsActivityId;
    }

    public void setTSACTIVITYID(String tsActivityId) {
        this.tsActivityId = tsActivityId;
    }

    public String getCOMMENT() {
        return comment;
    }

    public void setCOMMENT(String comment) {
        this.comment = comment;
    }

    public String getAPPRCMNT() {
        return approvalComment;
    }

    public void setAPPRCMNT(String approvalComment) {
        this.approvalComment = approvalComment;
    }

    public String getAPPROVEDFORCOPY() {
        return approvedForCopy;
    }

    public void setAPPROVEDFORCOPY(String approvedForCopy) {
        this.approvedForCopy = approvedForCopy;
    }

    public String getISDELETED() {
        return isDeleted;
    }

    public void setISDELETED(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getOAID() {
        return oaId;
    }

    public void setOAID(String oaId) {
        this.oaId = oaId;
    }

    public String getUSERID() {
        return userId;
    }

    public void setUSERID(String userId) {
        this.userId = userId;
    }

    public String getOABRANDID() {
        return oaBrandId;
    }

    public void setOABRANDID(String oaBrandId) {
        this.oaBrandId = oaBrandId;
    }

    public String getCREATEDBY() {
        return createdBy;
    }

    public void setCREATEDBY(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Declared Object like its setter, so any value can be stored here, and code reading it must
     * test its type first.
     */
    public Object getUPDATEDBY() {
        return updatedBy;
    }

    public void setUPDATEDBY(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCREATEDON() {
        return createdOn;
    }

    public void setCREATEDON(String createdOn) {
        this.createdOn = createdOn;
    }

    public Object getUPDATEDON() {
        return updatedOn;
    }

    public void setUPDATEDON(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Returns the status text as given; no method in this class checks one field against another,
     * so such consistency is left to callers.
     */
    public String getSTATUSNM() {
        return statusName;
    }

    public void setSTATUSNM(String statusName) {
        this.statusName = statusName;
    }
}
