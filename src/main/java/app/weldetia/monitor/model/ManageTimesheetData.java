/*
 * Holds one timesheet period record as Gson maps it from and to JSON, with every value kept as a
 * raw String. Gson creates an instance through the no-argument constructor and then fills each
 * field from the JSON key named in its SerializedName annotation, so the accessors play no part in
 * parsing. The fields fall into two groups: period-level values with plain keys, and a second run
 * whose keys end in a lowercase s or "IDs". Both groups are single Strings, so any splitting, date
 * parsing or number conversion must happen in calling code. Instances are mutable and carry no
 * validation or synchronization.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key missing from the JSON leaves its field null, so every getter below can return null and
 * callers must check before parsing or comparing.
 */
public class ManageTimesheetData {

        /**
         * Gson matches SerializedName keys exactly and case-sensitively, so "PERIOD_ID" and
         * "period_id" are different keys, and changing this value changes both what is read and
         * what is written. Expose only has an effect when the Gson instance is built with
         * excludeFieldsWithoutExposeAnnotation; every field here carries it, so all 45 fields
         * still take part under that setting.
         */
        @SerializedName("PERIOD_ID")
        @Expose
        private String periodId;
        @SerializedName("PERIOD_TYPE_ID")
        @Expose
        private String periodTypeId;
        /**
         * Dates stay as text in whatever format the JSON supplies. No format is checked here, so a
         * malformed date fails only where calling code parses it.
         */
        @SerializedName("PERIOD_START_DATE")
        @Expose
        private String periodStartDate;
        @SerializedName("PERIOD_END_DATE")
        @Expose
        private String periodEndDate;
        @SerializedName("FISCAL_PERIOD_DESC")
        @Expose
        private String fiscalPeriodDesc;
        @SerializedName("PERIOD_STATUS_ID")
        @Expose
        private String periodStatusId;
        /**
         * Gson's String adapter turns a JSON boolean or number into its text, so a value sent as
         * true or 1 arrives here as "true" or "1". Comparisons on these flag-like fields must use
         * the string form.
         */
        @SerializedName("PERIOD_ENDED")
        @Expose
        private String periodEnded;
        @SerializedName("IS_VERIFIED")
        @Expose
        private String isVerified;
        @SerializedName("IS_DELETED")
        @Expose
        private String isDeleted;
        @SerializedName("USER_ID")
        @Expose
        private String userId;
        @SerializedName("OA_ID")
        @Expose
        private String oaId;
        @SerializedName("OA_BRAND_ID")
        @Expose
        private String oaBrandId;
        @SerializedName("CREATED_BY")
        @Expose
        private String createdBy;
        @SerializedName("UPDATED_BY")
        @Expose
        private String updatedBy;
        @SerializedName("CREATED_ON")
        @Expose
        private String createdOn;
        @SerializedName("UPDATED_ON")
        @Expose
        private String updatedOn;
        /**
         * Button values are kept as whatever string the JSON holds, and this class does not
         * interpret them, so any show-or-hide decision depends on how calling code reads the text.
         */
        @SerializedName("ADD_NEW_ITEM_BUTTON")
        @Expose
        private String addNewItemButton;
        @SerializedName("REQUEST_BUTTON")
        @Expose
        private String requestButton;
        @SerializedName("VIEW_TIMESHEET_BUTTON")
        @Expose
        private String viewTimesheetButton;
        /**
         * Keys from here on mix upper case with a trailing lowercase s, as in "TS_IDs". Because
         * matching is case-sensitive, normalising the case would stop these fields from being
         * filled. Each field is a single String, so a JSON array under one of these keys makes
         * Gson throw a JsonSyntaxException instead of filling the field.
         */
        @SerializedName("TS_IDs")
        @Expose
        private String tsIds;
        @SerializedName("TS_STATUS_IDs")
        @Expose
        private String tsStatusIds;
        @SerializedName("TS_START_DATEs")
        @Expose
        private String tsStartDates;
        @SerializedName("TS_END_DATEs")
        @Expose
        private String tsEndDates;
        @SerializedName("TS_EMP_IDs")
        @Expose
        private String tsEmpIds;
        @SerializedName("PERIOD_IDs")
        @Expose
        private String periodIds;
        @SerializedName("APPROVER_IDs")
        @Expose
        private String approverIds;
        /**
         * The two total-duration keys differ only by the "IDs" suffix. "TOT_TS_DURATIONs" and
         * "TOT_TS_DURATIONIDs" therefore map to separate fields, and a typo in either silently
         * leaves that field null.
         */
        @SerializedName("TOT_TS_DURATIONs")
        @Expose
        private String totTsDurations;
        @SerializedName("TOT_TS_DURATIONIDs")
        @Expose
        private String totTsDurationIds;
        @SerializedName("ACTIVITY_DURATIONs")
        @Expose
        private String activityDurations;
        @SerializedName("DURATION_UNIT_IDs")
        @Expose
        private String durationUnitIds;
        @SerializedName("TS_DATEs")
        @Expose
        private String tsDates;
        @SerializedName("TS_PRJ_IDs")
        @Expose
        private String tsPrjIds;
        @SerializedName("TS_ACTIVITY_IDs")
        @Expose
        private String tsActivityIds;
        @SerializedName("COMMENTs")
        @Expose
        private String comments;
        /**
         * The field name apprComments differs from its key "APPR_CMNTs" because only the
         * annotation value decides the JSON key. The Java name can change freely, but the
         * annotation string cannot.
         */
        @SerializedName("APPR_CMNTs")
        @Expose
        private String apprComments;
        @SerializedName("APPROVED_FOR_COPYs")
        @Expose
        private String approvedForCopys;
        /**
         * Kept apart from the isDeleted field above: the keys "IS_DELETED" and "IS_DELETEDs"
         * differ only by the final letter, and each fills its own field.
         */
        @SerializedName("IS_DELETEDs")
        @Expose
        private String isDeleteds;
        @SerializedName("OA_IDs")
        @Expose
        private String oaIds;
        @SerializedName("USER_IDs")
        @Expose
        private String userIds;
        @SerializedName("OA_BRAND_IDs")
        @Expose
        private String oaBrandIds;
        @SerializedName("CREATED_BYs")
        @Expose
        private String createdBys;

    /**
     * Gson uses this constructor when deserializing, and every field stays null until its matching
     * key is read. Placing it between field declarations does not change which key fills which
     * field.
     */
    public ManageTimesheetData() {
    }
    @SerializedName("UPDATED_BYs")
        @Expose
        private String updatedBys;
        /**
         * "CREATEDONs" and "UPDATEDONs" have no underscore before ON, unlike "CREATED_ON" and
         * "UPDATED_ON". Each annotation must match the incoming key exactly, so respelling either
         * to match the singular keys would leave that field null.
         */
        @SerializedName("CREATEDONs")
        @Expose
        private String createdOns;
        @SerializedName("UPDATEDONs")
        @Expose
        private String updatedOns;
        @SerializedName("STATUS_NMs")
        @Expose
        private String statusNms;

        /**
         * Builds a fully populated record for code that creates one directly instead of through
         * Gson. All 45 parameters are Strings, so the compiler cannot catch two arguments passed
         * in the wrong order. Values are stored as given, with null allowed and no checks, and the
         * parameter order follows the field declarations.
         */
        public ManageTimesheetData(String periodId, String periodTypeId, String periodStartDate, String periodEndDate, String fiscalPeriodDesc, String periodStatusId, String periodEnded, String isVerified, String isDeleted, String userId, String oaId, String oaBrandId, String createdBy, String updatedBy, String createdOn, String updatedOn, String addNewItemButton, String requestButton, String viewTimesheetButton, String tsIds, String tsStatusIds, String tsStartDates, String tsEndDates, String tsEmpIds, String periodIds, String approverIds, String totTsDurations, String totTsDurationIds, String activityDurations, String durationUnitIds, String tsDates, String tsPrjIds, String tsActivityIds, String comments, String apprComments, String approvedForCopys, String isDeleteds, String oaIds, String userIds, String oaBrandIds, String createdBys, String updatedBys, String createdOns, String updatedOns, String statusNms) {
            // Each assignment pairs a parameter with the field of the same name. A new field needs
            // both a parameter and an assignment here, or it stays null for records built through
            // this constructor.
            this.periodId = periodId;
            this.periodTypeId = periodTypeId;
            this.periodStartDate = periodStartDate;
            this.periodEndDate = periodEndDate;
            this.fiscalPeriodDesc = fiscalPeriodDesc;
            this.periodStatusId = periodStatusId;
            this.periodEnded = periodEnded;
            this.isVerified = isVerified;
            this.isDeleted = isDeleted;
            this.userId = userId;
            this.oaId = oaId;
            this.oaBrandId = oaBrandId;
            this.createdBy = createdBy;
            this.updatedBy = updatedBy;
            this.createdOn = createdOn;
            this.updatedOn = updatedOn;
            this.addNewItemButton = addNewItemButton;
            this.requestButton = requestButton;
            this.viewTimesheetButton = viewTimesheetButton;
            this.tsIds = tsIds;
            this.tsStatusIds = tsStatusIds;
            this.tsStartDates = tsStartDates;
            this.tsEndDates = tsEndDates;
            this.tsEmpIds = tsEmpIds;
            this.periodIds = periodIds;
            this.approverIds = approverIds;
            this.totTsDurations = totTsDurations;
            this.totTsDurationIds = totTsDurationIds;
            this.activityDurations = activityDurations;
            this.durationUnitIds = durationUnitIds;
            this.tsDates = tsDates;
            this.tsPrjIds = tsPrjIds;
            this.tsActivityIds = tsActivityIds;
            this.comments = comments;
            this.apprComments = apprComments;
            this.approvedForCopys = approvedForCopys;
            this.isDeleteds = isDeleteds;
            this.oaIds = oaIds;
            this.userIds = userIds;
            this.oaBrandIds = oaBrandIds;
            this.createdBys = createdBys;
            this.updatedBys = updatedBys;
            this.createdOns = createdOns;
            this.updatedOns = updatedOns;
            this.statusNms = statusNms;
        }

        /**
         * Accessor names repeat the JSON key without underscores instead of following the field
         * name, so a bean-style tool sees a property named PERIODID, not periodId. Gson ignores
         * these methods and reads the fields directly, so renaming an accessor leaves the JSON
         * unchanged.
         */
        public String getPERIODID() {
            return periodId;
        }

        /**
         * Setters overwrite the stored value without checks. Passing null clears it, and Gson's
         * next serialization omits that key unless serializeNulls is enabled.
         */
        public void setPERIODID(String periodId) {
            this.periodId = periodId;
        }

        public String getPERIODTYPEID() {
            return periodTypeId;
        }

        public void setPERIODTYPEID(String periodTypeId) {
            this.periodTypeId = periodTypeId;
        }

        public String getPERIODSTARTDATE() {
            return periodStartDate;
        }

        public void setPERIODSTARTDATE(String periodStartDate) {
            this.periodStartDate = periodStartDate;
        }

        public String getPERIODENDDATE() {
            return periodEndDate;
        }

        public void setPERIODENDDATE(String periodEndDate) {
            this.periodEndDate = periodEndDate;
        }

        public String getFISCALPERIODDESC() {
            return fiscalPeriodDesc;
        }

        public void setFISCALPERIODDESC(String fiscalPeriodDesc) {
            this.fiscalPeriodDesc = fiscalPeriodDesc;
        }

        public String getPERIODSTATUSID() {
            return periodStatusId;
        }

        public void setPERIODSTATUSID(String periodStatusId) {
            this.periodStatusId = periodStatusId;
        }

        public String getPERIODENDED() {
            return periodEnded;
        }

        public void setPERIODENDED(String periodEnded) {
            this.periodEnded = periodEnded;
        }

        public String getISVERIFIED() {
            return isVerified;
        }

        public void setISVERIFIED(String isVerified) {
            this.isVerified = isVerified;
        }

        public String getISDELETED() {
            return isDeleted;
        }

        public void setISDELETED(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getUSERID() {
            return userId;
        }

        public void setUSERID(String userId) {
            this.userId = userId;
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

        public String getCREATEDBY() {
            return createdBy;
        }

        public void setCREATEDBY(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getUPDATEDBY() {
            return updatedBy;
        }

        public void setUPDATEDBY(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public String getCREATEDON() {
            return createdOn;
        }

        public void setCREATEDON(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getUPDATEDON() {
            return updatedOn;
        }

        public void setUPDATEDON(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public String getADDNEWITEMBUTTON() {
            return addNewItemButton;
        }

        public void setADDNEWITEMBUTTON(String addNewItemButton) {
            this.addNewItemButton = addNewItemButton;
        }

        public String getREQUESTBUTTON() {
            return requestButton;
        }

        public void setREQUESTBUTTON(String requestButton) {
            this.requestButton = requestButton;
        }

        public String getVIEWTIMESHEETBUTTON() {
            return viewTimesheetButton;
        }

        public void setVIEWTIMESHEETBUTTON(String viewTimesheetButton) {
            this.viewTimesheetButton = viewTimesheetButton;
        }

        /**
         * For the plural-key fields the accessor keeps the trailing lowercase s. This makes
         * getTSIDs and getPERIODIDs separate from getPERIODID; they differ only in case and that
         * suffix.
         */
        public String getTSIDs() {
            return tsIds;
        }

        public void setTSIDs(String tsIds) {
            this.tsIds = tsIds;
        }

        public String getTSSTATUSIDs() {
            return tsStatusIds;
        }

        public void setTSSTATUSIDs(String tsStatusIds) {
            this.tsStatusIds = tsStatusIds;
        }

        public String getTSSTARTDATEs() {
            return tsStartDates;
        }

        public void setTSSTARTDATEs(String tsStartDates) {
            this.tsStartDates = tsStartDates;
        }

        public String getTSENDDATEs() {
            return tsEndDates;
        }

        public void setTSENDDATEs(String tsEndDates) {
            this.tsEndDates = tsEndDates;
        }

        public String getTSEMPIDs() {
            return tsEmpIds;
        }

        public void setTSEMPIDs(String tsEmpIds) {
            this.tsEmpIds = tsEmpIds;
        }

        public String getPERIODIDs() {
            return periodIds;
        }

        public void setPERIODIDs(String periodIds) {
            this.periodIds = periodIds;
        }

        public String getAPPROVERIDs() {
            return approverIds;
        }

        public void setAPPROVERIDs(String approverIds) {
            this.approverIds = approverIds;
        }

        /**
         * Returns the raw duration text. Any numeric summing or unit conversion must parse it
         * first, and a null or non-numeric value fails only at that point.
         */
        public String getTOTTSDURATIONs() {
            return totTsDurations;
        }

        public void setTOTTSDURATIONs(String totTsDurations) {
            this.totTsDurations = totTsDurations;
        }

        public String getTOTTSDURATIONIDs() {
            return totTsDurationIds;
        }

        public void setTOTTSDURATIONIDs(String totTsDurationIds) {
            this.totTsDurationIds = totTsDurationIds;
        }

        public String getACTIVITYDURATIONs() {
            return activityDurations;
        }

        public void setACTIVITYDURATIONs(String activityDurations) {
            this.activityDurations = activityDurations;
        }

        public String getDURATIONUNITIDs() {
            return durationUnitIds;
        }

        public void setDURATIONUNITIDs(String durationUnitIds) {
            this.durationUnitIds = durationUnitIds;
        }

        public String getTSDATEs() {
            return tsDates;
        }

        public void setTSDATEs(String tsDates) {
            this.tsDates = tsDates;
        }

        public String getTSPRJIDs() {
            return tsPrjIds;
        }

        public void setTSPRJIDs(String tsPrjIds) {
            this.tsPrjIds = tsPrjIds;
        }

        public String getTSACTIVITYIDs() {
            return tsActivityIds;
        }

        public void setTSACTIVITYIDs(String tsActivityIds) {
            this.tsActivityIds = tsActivityIds;
        }

        public String getCOMMENTs() {
            return comments;
        }

        public void setCOMMENTs(String comments) {
            this.comments = comments;
        }

        public String getAPPRCMNTs() {
            return apprComments;
        }

        public void setAPPRCMNTs(String apprComments) {
            this.apprComments = apprComments;
        }

        public String getAPPROVEDFORCOPYs() {
            return approvedForCopys;
        }

        public void setAPPROVEDFORCOPYs(String approvedForCopys) {
            this.approvedForCopys = approvedForCopys;
        }

        /**
         * Works alongside getISDELETED, which serves the period-level flag; the two read separate
         * fields and can hold different values.
         */
        public String getISDELETEDs() {
            return isDeleteds;
        }

        public void setISDELETEDs(String isDeleteds) {
            this.isDeleteds = isDeleteds;
        }

        public String getOAIDs() {
            return oaIds;
        }

        public void setOAIDs(String oaIds) {
            this.oaIds = oaIds;
        }

        public String getUSERIDs() {
            return userIds;
        }

        public void setUSERIDs(String userIds) {
            this.userIds = userIds;
        }

        public String getOABRANDIDs() {
            return oaBrandIds;
        }

        public void setOABRANDIDs(String oaBrandIds) {
            this.oaBrandIds = oaBrandIds;
        }

        public String getCREATEDBYs() {
            return createdBys;
        }

        public void setCREATEDBYs(String createdBys) {
            this.createdBys = createdBys;
        }

        public String getUPDATEDBYs() {
            return updatedBys;
        }

        public void setUPDATEDBYs(String updatedBys) {
            this.updatedBys = updatedBys;
        }

        public String getCREATEDONs() {
            return createdOns;
        }

        public void setCREATEDONs(String createdOns) {
            this.createdOns = createdOns;
        }

        public String getUPDATEDONs() {
            return updatedOns;
        }

        public void setUPDATEDONs(String updatedOns) {
            this.updatedOns = updatedOns;
        }

        /**
         * Like every getter here, it returns the stored reference directly. Because Strings are
         * immutable, callers cannot change the record through a returned value, only through the
         * setters.
         */
        public String getSTATUSNMs() {
            return statusNms;
        }

        public void setSTATUSNMs(String statusNms) {
            this.statusNms = statusNms;
        }
}
