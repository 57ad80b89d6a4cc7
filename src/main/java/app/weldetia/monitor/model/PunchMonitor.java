/*
 * Carries one attendance row read by Gson: ten String fields bound to upper-case JSON keys, filled
 * through the no-argument constructor, with getters and setters that pass values through
 * unchanged.
 */
package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PunchMonitor {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("ATTND_EMP_ID")
    @Expose
    private String attndEmpId;
    @SerializedName("EMP_CD")
    @Expose
    private String empCode;
    @SerializedName("EMP_STATUS_ID")
    @Expose
    private String empStatusId;
    @SerializedName("EMPLOYEE_NM")
    @Expose
    private String employeeName;
    /**
     * DATE and both punch times are kept as text with no parsing, so comparing or subtracting them
     * needs the caller to parse them in the JSON's own format.
     */
    @SerializedName("DATE")
    @Expose
    private String date;
    @SerializedName("PUNCH_IN_USER_TIME")
    @Expose
    private String punchInUserTime;
    @SerializedName("PUNCH_OUT_USER_TIME")
    @Expose
    private String punchOutUserTime;
    /**
     * WORKED_HOURS is stored as given and is not computed from the punch-in and punch-out fields,
     * so changing a punch time through its setter leaves this value as it was.
     */
    @SerializedName("WORKED_HOURS")
    @Expose
    private String workedHours;
    @SerializedName("ATTENDANCE")
    @Expose
    private String attendance;

    public PunchMonitor() {
    }

    /**
     * All ten arguments are String and positional, so swapped arguments compile and fill the wrong
     * fields.
     */
    public PunchMonitor(String id, String attndEmpId, String empCode, String empStatusId, String employeeName, String date, String punchInUserTime, String punchOutUserTime, String workedHours, String attendance) {
        this.id = id;
        this.attndEmpId = attndEmpId;
        this.empCode = empCode;
        this.empStatusId = empStatusId;
        this.employeeName = employeeName;
        this.date = date;
        this.punchInUserTime = punchInUserTime;
        this.punchOutUserTime = punchOutUserTime;
        this.workedHours = workedHours;
        this.attendance = attendance;
    }

    /**
     * Getter names follow the JSON keys; Gson reads the fields directly and does not use these
     * methods.
     */
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getATTNDEMPID() {
        return attndEmpId;
    }

    public void setATTNDEMPID(String attndEmpId) {
        this.attndEmpId = attndEmpId;
    }

    public String getEMPCD() {
        return empCode;
    }

    public void setEMPCD(String empCode) {
        this.empCode = empCode;
    }

    public String getEMPSTATUSID() {
        return empStatusId;
    }

    public void setEMPSTATUSID(String empStatusId) {
        this.empStatusId = empStatusId;
    }

    public String getEMPLOYEENM() {
        return employeeName;
    }

    public void setEMPLOYEENM(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getDATE() {
        return date;
    }

    public void setDATE(String date) {
        this.date = date;
    }

    public String getPUNCHINUSERTIME() {
        return punchInUserTime;
    }

    public void setPUNCHINUSERTIME(String punchInUserTime) {
        this.punchInUserTime = punchInUserTime;
    }

    public String getPUNCHOUTUSERTIME() {
        return punchOutUserTime;
    }

    public void setPUNCHOUTUSERTIME(String punchOutUserTime) {
        this.punchOutUserTime = punchOutUserTime;
    }

    public String getWORKEDHOURS() {
        return workedHours;
    }

    public void setWORKEDHOURS(String workedHours) {
        this.workedHours = workedHours;
    }

    public String getATTENDANCE() {
        return attendance;
    }

    public void setATTENDANCE(String attendance) {
        this.attendance = attendance;
    }
}
