/*
 * Holds one timesheet entry decoded by Gson from a JSON object whose keys are upper-case names.
 * All twelve fields, including the date, the times, the duration and the ids, are stored as the
 * unparsed String from the payload, so any parsing or arithmetic is left to the caller. The
 * accessors carry upper-case names, while Gson works on the fields directly, so renaming a getter
 * does not affect decoding.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills an instance through the no-argument constructor and reflection; keys missing from the
 * JSON leave their fields null.
 */
public class TimesheetsData {

    @SerializedName("TS_ITEM_ID")
    @Expose
    private String tsItemId;
    /**
     * The blank lines between each annotation and its field do not matter, because Java still
     * attaches the annotation to the next declaration.
     */
    @SerializedName("TS_PRJ_ID")

    @Expose
    private String tsPrjId;
    @SerializedName("TS_ACTIVITY_ID")

    @Expose
    private String tsActivityId;
    /**
     * The date is kept exactly as received; nothing in this class checks or normalises its format.
     */
    @SerializedName("TS_DATE")

    @Expose
    private String tsDate;
    /**
     * The duration is text and has no meaning without DURATION_UNIT, which is stored separately
     * and never applied here.
     */
    @SerializedName("DURATION")

    @Expose
    private String duration;
    @SerializedName("DURATION_UNIT")

    @Expose
    private String durationUnit;
    @SerializedName("PRJ_NM")

    @Expose
    private String prjNm;
    @SerializedName("TS_ACTIVITY_NM")

    @Expose
    private String tsActivityNm;
    /**
     * Start and end times are independent strings; nothing ties them to the duration or checks
     * that one precedes the other.
     */
    @SerializedName("START_TIME")

    @Expose
    private String startTime;
    @SerializedName("END_TIME")

    @Expose
    private String endTime;
    @SerializedName("COMMENT")

    @Expose
    private String comment;
    /**
     * Both the status and the project and activity names sit beside their ids as separate copies,
     * so changing one does not update the other.
     */
    @SerializedName("ITEM_STATUS_NM")

    @Expose
    private String itemStatusNm;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TimesheetsData() {
    }

    /**
     * 
     * @param endTime
     * @param tsActivityId
     * @param durationUnit
     * @param itemStatusNm
     * @param comment
     * @param startTime
     * @param tsActivityNm
     * @param duration
     * @param tsItemId
     * @param tsPrjId
     * @param tsDate
     * @param prjNm
     */
    public TimesheetsData(String tsItemId, String tsPrjId, String tsActivityId, String tsDate, String duration, String durationUnit, String prjNm, String tsActivityNm, String startTime, String endTime, String comment, String itemStatusNm) {
        // The explicit super() call is the same as the implicit Object constructor call.
        super();
        this.tsItemId = tsItemId;
        this.tsPrjId = tsPrjId;
        this.tsActivityId = tsActivityId;
        this.tsDate = tsDate;
        this.duration = duration;
        this.durationUnit = durationUnit;
        this.prjNm = prjNm;
        this.tsActivityNm = tsActivityNm;
        this.startTime = startTime;
        this.endTime = endTime;
        this.comment = comment;
        this.itemStatusNm = itemStatusNm;
    }

    /**
     * Each accessor returns or replaces its field unchanged, with no conversion or validation.
     */
    public String getTSITEMID() {
        return tsItemId;
    }

    public void setTSITEMID(String tsItemId) {
        this.tsItemId = tsItemId;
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

    public String getTSDATE() {
        return tsDate;
    }

    public void setTSDATE(String tsDate) {
        this.tsDate = tsDate;
    }

    public String getDURATION() {
        return duration;
    }

    public void setDURATION(String duration) {
        this.duration = duration;
    }

    public String getDURATIONUNIT() {
        return durationUnit;
    }

    public void setDURATIONUNIT(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public String getPRJNM() {
        return prjNm;
    }

    public void setPRJNM(String prjNm) {
        this.prjNm = prjNm;
    }

    public String getTSACTIVITYNM() {
        return tsActivityNm;
    }

    public void setTSACTIVITYNM(String tsActivityNm) {
        this.tsActivityNm = tsActivityNm;
    }

    public String getSTARTTIME() {
        return startTime;
    }

    public void setSTARTTIME(String startTime) {
        this.startTime = startTime;
    }

    public String getENDTIME() {
        return endTime;
    }

    public void setENDTIME(String endTime) {
        this.endTime = endTime;
    }

    public String getCOMMENT() {
        return comment;
    }

    public void setCOMMENT(String comment) {
        this.comment = comment;
    }

    public String getITEMSTATUSNM() {
        return itemStatusNm;
    }

    public void setITEMSTATUSNM(String itemStatusNm) {
        this.itemStatusNm = itemStatusNm;
    }

}
