package app.weldetia.monitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one raised support ticket. IS_DELETED is "0" while the ticket is open and "1"
 * once it is closed.
 */
public class RaisedSupportTickets {

    @SerializedName("CONTACT_ID")
    @Expose
    private String contactId;
    @SerializedName("QUESTION")
    @Expose
    private String question;
    @SerializedName("STATUS_NM")
    @Expose
    private String statusNm;
    @SerializedName("IS_DELETED")
    @Expose
    private String isDeleted;

    public String getCONTACTID() {
        return contactId;
    }

    public String getQUESTION() {
        return question;
    }

    public String getSTATUSNM() {
        return statusNm;
    }

    public String getISDELETED() {
        return isDeleted;
    }
}
