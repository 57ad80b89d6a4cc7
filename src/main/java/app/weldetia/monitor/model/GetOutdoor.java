/*
 * Holds one record from the server as thirty-six plain strings, each bound by SerializedName to a
 * JSON key so Gson can read or write it field by field. The values cover ids alongside display
 * text, date strings, approver details and created and updated columns, and none are parsed,
 * validated or linked to one another. The constructor sets every field at once, and each setter
 * then changes a single field without touching the rest. Five getters declare Object rather than
 * String as their return type, which limits how callers can use those values without a cast.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOutdoor {

    /**
     * OD_REQUEST_ID is held as text, so ids compare by string equality. For example, "7" and "07"
     * count as different values.
     */
    @SerializedName("OD_REQUEST_ID")
    @Expose
    private String oDREQUESTID;
    @SerializedName("OD_TYPE_ID")
    @Expose
    private String oDTYPEID;
    @SerializedName("EMP_ID")
    @Expose
    private String eMPID;
    /**
     * The fields employeeNumber and employeeName are read from the EMP_NBR and EMP_NM keys and
     * returned by getEMPNBR and getEMPNM. Only the SerializedName value decides the JSON key.
     */
    @SerializedName("EMP_NBR")
    @Expose
    private String employeeNumber;
    @SerializedName("EMP_NM")
    @Expose
    private String employeeName;
    /**
     * OD_TYP and OD_TYPE_ID are separate fields, and setting one never updates the other, so code
     * that changes the type must set both to keep them matching.
     */
    @SerializedName("OD_TYP")
    @Expose
    private String oDTYP;
    @SerializedName("OD_PERIOD_ID")
    @Expose
    private String oDPERIODID;
    @SerializedName("OD_PERIOD")
    @Expose
    private String oDPERIOD;
    /**
     * Date values such as DATE_APPLIED stay in whatever text format the server sends, and any
     * parsing or comparison happens in the caller.
     */
    @SerializedName("DATE_APPLIED")
    @Expose
    private String dATEAPPLIED;
    @SerializedName("OD_COMMENTS")
    @Expose
    private String oDCOMMENTS;
    /**
     * START_DATE and END_DATE are not checked against each other, so an end before the start is
     * stored as is.
     */
    @SerializedName("START_DATE")
    @Expose
    private String sTARTDATE;
    @SerializedName("END_DATE")
    @Expose
    private String eNDDATE;
    /**
     * HALF_DAY is kept as raw text with no boolean conversion, and callers decide which strings
     * count as set.
     */
    @SerializedName("HALF_DAY")
    @Expose
    private String hALFDAY;
    @SerializedName("CURRENT_DATE")
    @Expose
    private String cURRENTDATE;
    @SerializedName("OD_STATUS")
    @Expose
    private String oDSTATUS;
    @SerializedName("OD_APPLIED")
    @Expose
    private String oDAPPLIED;
    /**
     * OD_STATUS_NM is stored separately from OD_STATUS. It matches the status code only when both
     * come from the same payload or are set together.
     */
    @SerializedName("OD_STATUS_NM")
    @Expose
    private String oDSTATUSNM;
    @SerializedName("REASON")
    @Expose
    private String rEASON;
    /**
     * This class reads the keys OAID, USERID and OABRANDID, while ConfigureTask reads OA_ID,
     * USER_ID and OA_BRAND_ID. One JSON object will not fill these fields in both classes.
     */
    @SerializedName("OAID")
    @Expose
    private String oaId;
    @SerializedName("OA_CD")
    @Expose
    private String oaCode;
    @SerializedName("OA_NM")
    @Expose
    private String oaName;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("USER_NM")
    @Expose
    private String uSERNM;
    @SerializedName("APPROVER_ID")
    @Expose
    private String aPPROVERID;
    @SerializedName("APPROVER_NM")
    @Expose
    private String aPPROVERNM;
    @SerializedName("APPROVER_COMMENT")
    @Expose
    private String aPPROVERCOMMENT;
    @SerializedName("OABRANDID")
    @Expose
    private String oABRANDID;
    @SerializedName("OA_BRAND_CD")
    @Expose
    private String oABRANDCD;
    @SerializedName("OA_BRAND_NM")
    @Expose
    private String oABRANDNM;
    @SerializedName("CREATED_BY_USER_ID")
    @Expose
    private String cREATEDBYUSERID;
    @SerializedName("CREATED_BY_USER_NAME")
    @Expose
    private String cREATEDBYUSERNAME;
    @SerializedName("UPDATED_BY_USER_ID")
    @Expose
    private String uPDATEDBYUSERID;
    @SerializedName("UPDATED_BY_USER_NAME")
    @Expose
    private String uPDATEDBYUSERNAME;
    @SerializedName("CREATED_ON")
    @Expose
    private String cREATEDON;
    /**
     * Updated_On is written in mixed case, unlike the other keys, and Gson matches keys
     * case-sensitively. A payload that sends UPDATED_ON would leave updatedOn null.
     */
    @SerializedName("Updated_On")
    @Expose
    private String updatedOn;
    /**
     * Absent keys leave their fields null because no defaults are set, so callers reading
     * IS_DELETED must handle null as well as text.
     */
    @SerializedName("IS_DELETED")
    @Expose
    private String iSDELETED;

    /**
     * Takes all thirty-six values in field declaration order. Every parameter is a String, so a
     * swapped argument compiles and lands in the wrong field. Gson does not call this constructor
     * and fills the fields directly when it deserializes.
     */
    public GetOutdoor(String oDREQUESTID, String oDTYPEID, String eMPID, String employeeNumber, String employeeName, String oDTYP, String oDPERIODID, String oDPERIOD, String dATEAPPLIED, String oDCOMMENTS, String sTARTDATE, String eNDDATE, String hALFDAY, String cURRENTDATE, String oDSTATUS, String oDAPPLIED, String oDSTATUSNM, String rEASON, String oaId, String oaCode, String oaName, String uSERID, String uSERNM, String aPPROVERID, String aPPROVERNM, String aPPROVERCOMMENT, String oABRANDID, String oABRANDCD, String oABRANDNM, String cREATEDBYUSERID, String cREATEDBYUSERNAME, String uPDATEDBYUSERID, String uPDATEDBYUSERNAME, String cREATEDON, String updatedOn, String iSDELETED) {
        this.oDREQUESTID = oDREQUESTID;
        this.oDTYPEID = oDTYPEID;
        this.eMPID = eMPID;
        this.employeeNumber = employeeNumber;
        this.employeeName = employeeName;
        this.oDTYP = oDTYP;
        this.oDPERIODID = oDPERIODID;
        this.oDPERIOD = oDPERIOD;
        this.dATEAPPLIED = dATEAPPLIED;
        this.oDCOMMENTS = oDCOMMENTS;
        this.sTARTDATE = sTARTDATE;
        this.eNDDATE = eNDDATE;
        this.hALFDAY = hALFDAY;
        this.cURRENTDATE = cURRENTDATE;
        this.oDSTATUS = oDSTATUS;
        this.oDAPPLIED = oDAPPLIED;
        this.oDSTATUSNM = oDSTATUSNM;
        this.rEASON = rEASON;
        this.oaId = oaId;
        this.oaCode = oaCode;
        this.oaName = oaName;
        this.uSERID = uSERID;
        this.uSERNM = uSERNM;
        this.aPPROVERID = aPPROVERID;
        this.aPPROVERNM = aPPROVERNM;
        this.aPPROVERCOMMENT = aPPROVERCOMMENT;
        this.oABRANDID = oABRANDID;
        this.oABRANDCD = oABRANDCD;
        this.oABRANDNM = oABRANDNM;
        this.cREATEDBYUSERID = cREATEDBYUSERID;
        this.cREATEDBYUSERNAME = cREATEDBYUSERNAME;
        this.uPDATEDBYUSERID = uPDATEDBYUSERID;
        this.uPDATEDBYUSERNAME = uPDATEDBYUSERNAME;
        this.cREATEDON = cREATEDON;
        this.updatedOn = updatedOn;
        this.iSDELETED = iSDELETED;
    }

    public String getODREQUESTID() {
        return oDREQUESTID;
    }

    public void setODREQUESTID(String oDREQUESTID) {
        this.oDREQUESTID = oDREQUESTID;
    }

    public String getODTYPEID() {
        return oDTYPEID;
    }

    public void setODTYPEID(String oDTYPEID) {
        this.oDTYPEID = oDTYPEID;
    }

    public String getEMPID() {
        return eMPID;
    }

    public void setEMPID(String eMPID) {
        this.eMPID = eMPID;
    }

    public String getEMPNBR() {
        return employeeNumber;
    }

    public void setEMPNBR(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getEMPNM() {
        return employeeName;
    }

    public void setEMPNM(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getODTYP() {
        return oDTYP;
    }

    public void setODTYP(String oDTYP) {
        this.oDTYP = oDTYP;
    }

    public String getODPERIODID() {
        return oDPERIODID;
    }

    public void setODPERIODID(String oDPERIODID) {
        this.oDPERIODID = oDPERIODID;
    }

    public String getODPERIOD() {
        return oDPERIOD;
    }

    public void setODPERIOD(String oDPERIOD) {
        this.oDPERIOD = oDPERIOD;
    }

    public String getDATEAPPLIED() {
        return dATEAPPLIED;
    }

    public void setDATEAPPLIED(String dATEAPPLIED) {
        this.dATEAPPLIED = dATEAPPLIED;
    }

    /**
     * The return type is Object although the field is a String, so callers must cast or call
     * toString before using String methods. The same holds for getAPPROVERCOMMENT,
     * getUPDATEDBYUSERID, getUPDATEDBYUSERNAME and getUpdatedOn.
     */
    public Object getODCOMMENTS() {
        return oDCOMMENTS;
    }

    public void setODCOMMENTS(String oDCOMMENTS) {
        this.oDCOMMENTS = oDCOMMENTS;
    }

    public String getSTARTDATE() {
        return sTARTDATE;
    }

    public void setSTARTDATE(String sTARTDATE) {
        this.sTARTDATE = sTARTDATE;
    }

    public String getENDDATE() {
        return eNDDATE;
    }

    public void setENDDATE(String eNDDATE) {
        this.eNDDATE = eNDDATE;
    }

    public String getHALFDAY() {
        return hALFDAY;
    }

    public void setHALFDAY(String hALFDAY) {
        this.hALFDAY = hALFDAY;
    }

    public String getCURRENTDATE() {
        return cURRENTDATE;
    }

    public void setCURRENTDATE(String cURRENTDATE) {
        this.cURRENTDATE = cURRENTDATE;
    }

    /**
     * Changing OD_STATUS here leaves OD_STATUS_NM, the approver fields and the created and updated
     * fields untouched.
     */
    public String getODSTATUS() {
        return oDSTATUS;
    }

    public void setODSTATUS(String oDSTATUS) {
        this.oDSTATUS = oDSTATUS;
    }

    public String getODAPPLIED() {
        return oDAPPLIED;
    }

    public void setODAPPLIED(String oDAPPLIED) {
        this.oDAPPLIED = oDAPPLIED;
    }

    public String getODSTATUSNM() {
        return oDSTATUSNM;
    }

    public void setODSTATUSNM(String oDSTATUSNM) {
        this.oDSTATUSNM = oDSTATUSNM;
    }

    public String getREASON() {
        return rEASON;
    }

    public void setREASON(String rEASON) {
        this.rEASON = rEASON;
    }

    public String getOAID() {
        return oaId;
    }

    public void setOAID(String oaId) {
        this.oaId = oaId;
    }

    /**
     * Backed by oaCode, which is read from the OA_CD key. getOANM likewise returns oaName, read
     * from OA_NM.
     */
    public String getOACD() {
        return oaCode;
    }

    public void setOACD(String oaCode) {
        this.oaCode = oaCode;
    }

    public String getOANM() {
        return oaName;
    }

    public void setOANM(String oaName) {
        this.oaName = oaName;
    }

    public String getUSERID() {
        return uSERID;
    }

    public void setUSERID(String uSERID) {
        this.uSERID = uSERID;
    }

    public String getUSERNM() {
        return uSERNM;
    }

    public void setUSERNM(String uSERNM) {
        this.uSERNM = uSERNM;
    }

    public String getAPPROVERID() {
        return aPPROVERID;
    }

    public void setAPPROVERID(String aPPROVERID) {
        this.aPPROVERID = aPPROVERID;
    }

    public String getAPPROVERNM() {
        return aPPROVERNM;
    }

    public void setAPPROVERNM(String aPPROVERNM) {
        this.aPPROVERNM = aPPROVERNM;
    }

    /**
     * A null comment comes back as null, so calling toString on the result without a check throws
     * NullPointerException.
     */
    public Object getAPPROVERCOMMENT() {
        return aPPROVERCOMMENT;
    }

    public void setAPPROVERCOMMENT(String aPPROVERCOMMENT) {
        this.aPPROVERCOMMENT = aPPROVERCOMMENT;
    }

    public String getOABRANDID() {
        return oABRANDID;
    }

    public void setOABRANDID(String oABRANDID) {
        this.oABRANDID = oABRANDID;
    }

    public String getOABRANDCD() {
        return oABRANDCD;
    }

    public void setOABRANDCD(String oABRANDCD) {
        this.oABRANDCD = oABRANDCD;
    }

    public String getOABRANDNM() {
        return oABRANDNM;
    }

    public void setOABRANDNM(String oABRANDNM) {
        this.oABRANDNM = oABRANDNM;
    }

    public String getCREATEDBYUSERID() {
        return cREATEDBYUSERID;
    }

    public void setCREATEDBYUSERID(String cREATEDBYUSERID) {
        this.cREATEDBYUSERID = cREATEDBYUSERID;
    }

    public String getCREATEDBYUSERNAME() {
        return cREATEDBYUSERNAME;
    }

    public void setCREATEDBYUSERNAME(String cREATEDBYUSERNAME) {
        this.cREATEDBYUSERNAME = cREATEDBYUSERNAME;
    }

    /**
     * The stored value is always a String or null, so casting this Object result to String cannot
     * fail.
     */
    public Object getUPDATEDBYUSERID() {
        return uPDATEDBYUSERID;
    }

    public void setUPDATEDBYUSERID(String uPDATEDBYUSERID) {
        this.uPDATEDBYUSERID = uPDATEDBYUSERID;
    }

    public Object getUPDATEDBYUSERNAME() {
        return uPDATEDBYUSERNAME;
    }

    public void setUPDATEDBYUSERNAME(String uPDATEDBYUSERNAME) {
        this.uPDATEDBYUSERNAME = uPDATEDBYUSERNAME;
    }

    public String getCREATEDON() {
        return cREATEDON;
    }

    public void setCREATEDON(String cREATEDON) {
        this.cREATEDON = cREATEDON;
    }

    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Returns IS_DELETED as received. Nothing in this class filters or hides records by this
     * value.
     */
    public String getISDELETED() {
        return iSDELETED;
    }

    public void setISDELETED(String iSDELETED) {
        this.iSDELETED = iSDELETED;
    }

}
