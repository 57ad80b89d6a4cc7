/*
 * Stand-in for the company's REST server (its one endpoint, rest/RestController.php), written for
 * this project so the app can be run and tested here. This part answers the outdoor duty requests
 * (Add_Outdoor, My_Outdoor_Entries_Request, Adapter_get_outdoor_entries) and the support tickets
 * (Get_Support, Manage_ticket, Adapter_manage_ticket). Both live in memory and are made only by
 * the app's own requests; the user, brand and approver come from the seed.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Support {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One outdoor duty request; its {start, end} pair is also in Server.outdoor while it is stored. */
    private static final class Outdoor {
        final int id;
        final LocalDate[] dates;
        final boolean halfDay;
        final String reason;
        final LocalDate applied = LocalDate.now();
        final String createdOn = LocalDateTime.now().format(STAMP);

        Outdoor(int id, LocalDate start, LocalDate end, boolean halfDay, String reason) {
            this.id = id;
            this.dates = new LocalDate[] {start, end};
            this.halfDay = halfDay;
            this.reason = reason;
        }
    }

    private static final class Ticket {
        final int id;
        final String question;
        boolean closed;

        Ticket(int id, String question) {
            this.id = id;
            this.question = question;
        }
    }

    private final Server s;
    private final List<Outdoor> requests = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private int lastRequestId;
    private int lastTicketId;

    private Support(Server s) {
        this.s = s;
    }

    static void register(Server s) {
        Support support = new Support(s);
        s.view("addOutdoorRequest", support::addOutdoorRequest);
        s.view("getMyOutdoorDetails", p -> Server.ok("data", support.outdoorRows()));
        s.view("deleteOutdoor", support::deleteOutdoor);
        s.view("raiseSupportTicket", support::raiseSupportTicket);
        s.view("getRaisedSupportTickets", p -> Server.ok("data", support.ticketRows()));
        s.view("markAsCloseTicket", support::markAsCloseTicket);
    }

    private Map<String, Object> addOutdoorRequest(Map<String, String> p) {
        String startText = p.getOrDefault("start_date", "").trim();
        String endText = p.getOrDefault("end_date", "").trim();
        String reason = p.getOrDefault("reason", "").trim();
        if (startText.isEmpty() || endText.isEmpty()) {
            return Server.fail("Please choose the start and end date");
        }
        if (reason.isEmpty()) {
            return Server.fail("Please give a reason");
        }
        LocalDate start;
        LocalDate end;
        try {
            start = Server.date(startText);
            end = Server.date(endText);
        } catch (IllegalArgumentException e) {
            return Server.fail(e.getMessage());
        }
        if (end.isBefore(start)) {
            return Server.fail("The end date is before the start date");
        }
        Outdoor request = new Outdoor(++lastRequestId, start, end, "1".equals(p.get("half_day")), reason);
        requests.add(request);
        s.outdoor.add(request.dates);
        return Server.ok("data", "Outdoor request from " + start + " to " + end + " sent for approval");
    }

    private Map<String, Object> deleteOutdoor(Map<String, String> p) {
        String id = p.getOrDefault("outdoor_id", "");
        for (Outdoor request : requests) {
            if (String.valueOf(request.id).equals(id)) {
                requests.remove(request);
                s.outdoor.remove(request.dates);
                return Server.ok("data", "Outdoor request deleted");
            }
        }
        return Server.fail("No outdoor request " + id);
    }

    /** The user's requests with every key My_Outdoor_Entries_Request reads; null where none. */
    private List<Map<String, Object>> outdoorRows() {
        JsonObject u = s.user;
        String today = LocalDate.now().toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Outdoor request : requests) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OD_REQUEST_ID", String.valueOf(request.id));
            row.put("OD_TYPE_ID", null);
            row.put("EMP_ID", Server.seedString(u, "user_id"));
            row.put("EMP_NBR", Server.seedString(u, "emp_cd"));
            row.put("EMP_NM", Server.seedString(u, "name"));
            row.put("OD_TYP", null);
            row.put("OD_PERIOD_ID", null);
            row.put("OD_PERIOD", null);
            row.put("DATE_APPLIED", request.applied.toString());
            row.put("OD_COMMENTS", null);
            row.put("START_DATE", request.dates[0].toString());
            row.put("END_DATE", request.dates[1].toString());
            row.put("HALF_DAY", request.halfDay ? "Yes" : "No");
            row.put("CURRENT_DATE", today);
            row.put("OD_STATUS", "1");
            row.put("OD_APPLIED", "1");
            row.put("OD_STATUS_NM", "Pending");
            row.put("REASON", request.reason);
            row.put("OAID", Server.seedString(u, "oa_id"));
            row.put("OA_CD", Server.seedString(u, "oa_cd"));
            row.put("OA_NM", Server.seedString(u, "oa_nm"));
            row.put("USERID", Server.seedString(u, "user_id"));
            row.put("USER_NM", Server.seedString(u, "name"));
            row.put("APPROVER_ID", Server.seedString(u, "approver_id"));
            row.put("APPROVER_NM", Server.seedString(u, "approver_nm"));
            row.put("APPROVER_COMMENT", null);
            row.put("OABRANDID", Server.seedString(u, "brand_id"));
            row.put("OA_BRAND_CD", Server.seedString(u, "brand_cd"));
            row.put("OA_BRAND_NM", Server.seedString(u, "brand_name"));
            row.put("CREATED_BY_USER_ID", Server.seedString(u, "user_id"));
            row.put("CREATED_BY_USER_NAME", Server.seedString(u, "name"));
            row.put("UPDATED_BY_USER_ID", null);
            row.put("UPDATED_BY_USER_NAME", null);
            row.put("CREATED_ON", request.createdOn);
            row.put("Updated_On", null);
            row.put("IS_DELETED", "0");
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> raiseSupportTicket(Map<String, String> p) {
        String question = p.getOrDefault("question", "").trim();
        if (question.isEmpty()) {
            return Server.fail("Please write your question");
        }
        tickets.add(new Ticket(++lastTicketId, question));
        return Server.ok("data", "Ticket " + lastTicketId + " raised");
    }

    private Map<String, Object> markAsCloseTicket(Map<String, String> p) {
        String id = p.getOrDefault("ticket_id", "");
        for (Ticket ticket : tickets) {
            if (String.valueOf(ticket.id).equals(id)) {
                if (ticket.closed) {
                    return Server.fail("Ticket " + id + " is already closed");
                }
                ticket.closed = true;
                return Server.ok("data", "Ticket " + id + " closed");
            }
        }
        return Server.fail("No ticket " + id);
    }

    /** The keys of model.RaisedSupportTickets; IS_DELETED "0" while open, "1" once closed. */
    private List<Map<String, Object>> ticketRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ticket ticket : tickets) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CONTACT_ID", String.valueOf(ticket.id));
            row.put("QUESTION", ticket.question);
            row.put("STATUS_NM", ticket.closed ? "Closed" : "Open");
            row.put("IS_DELETED", ticket.closed ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }
}
