/*
 * Drives the outdoor-duty request screens and the support-ticket screens in Robolectric against
 * the server that ServerTest starts. It checks the toasts, the screen each form opens next and the
 * single row each list shows. Each test logs in first, then either fills a form and submits it or
 * seeds the server through call. It then builds the next screen from the Intent the previous one
 * started, so a flow runs form, answer, list. pickDate, nextActivity and onlyRow carry the dialog,
 * looper and layout steps that these checks need.
 */
package app.weldetia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Outdoor duty requests and support tickets, through their screens against the stand-in. */
public class OutdoorSupportTest extends ServerTest {

    @Test
    public void outdoorRequestIsSentAndListed() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(Add_Outdoor.class).setup().get();
        // The month is zero-based, so 2 gives March and the toast below reads 2025-03-10.
        pickDate(add.findViewById(R.id.tv_start_date), 2025, 2, 10);
        pickDate(add.findViewById(R.id.tv_end_date), 2025, 2, 12);
        // Turning the half-day switch on is what makes the list row read "Yes".
        add.findViewById(R.id.sw_half_day).performClick();
        add.findViewById(R.id.bt_submit).performClick();
        // Asserted straight after the click with no await, so the missing-reason toast has to come
        // from the screen itself, before any answer.
        assertEquals("Please Enter Reason", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.et_reason)).setText("Site visit at plant");
        add.findViewById(R.id.bt_submit).performClick();
        // nextActivity returns only once an answer has made the form start another screen.
        Intent next = nextActivity(add);
        assertEquals(My_Outdoor_Entries_Request.class.getName(), next.getComponent().getClassName());
        assertEquals("Outdoor request from 2025-03-10 to 2025-03-12 sent for approval",
                ShadowToast.getTextOfLatestToast());

        // Built from the started Intent, so the list opens with whatever extras the form passed.
        Activity list = Robolectric.buildActivity(My_Outdoor_Entries_Request.class, next).setup().get();
        // onlyRow fails unless exactly one row shows, so the list must hold just the request sent
        // above.
        View row = onlyRow(list.findViewById(R.id.recycler_view));
        assertEquals("2025-03-10", text(row, R.id.Start_Date));
        assertEquals("2025-03-12", text(row, R.id.End_Date));
        assertEquals("Yes", text(row, R.id.Half_Day));
        assertEquals("Site visit at plant", text(row, R.id.Reason));
        assertEquals("Pending", text(row, R.id.Out_Door_Status));
    }

    @Test
    public void deletingAnOutdoorEntryRemovesItOnTheServer() throws Exception {
        logIn();
        // Seeded through call rather than the form, as a one-day request with half_day "0".
        call("addOutdoorRequest", "start_date", "2025-03-14", "end_date", "2025-03-14", "half_day", "0",
                "reason", "Vendor meeting");
        Activity list = Robolectric.buildActivity(My_Outdoor_Entries_Request.class).setup().get();
        onlyRow(list.findViewById(R.id.recycler_view)).findViewById(R.id.bt_delete).performClick();
        // The Intent is not used; waiting for it makes sure the delete's answer has arrived before
        // the toast and the server are checked.
        nextActivity(list);
        assertEquals("Outdoor request deleted", ShadowToast.getTextOfLatestToast());
        // Reading the server back shows the delete reached it, not only the screen.
        assertTrue(rows("getMyOutdoorDetails").isEmpty());
    }

    @Test
    public void supportTicketIsRaisedAndListed() throws Exception {
        logIn();
        Activity support = Robolectric.buildActivity(Get_Support.class).setup().get();
        support.findViewById(R.id.bt_send).performClick();
        assertEquals("Please Enter Your Question", ShadowToast.getTextOfLatestToast());

        ((TextView) support.findViewById(R.id.et_question)).setText("Punch-in button does nothing");
        support.findViewById(R.id.bt_send).performClick();
        Intent next = nextActivity(support);
        // The ticket number in this toast is the same id that the row below shows as "ID :1".
        assertEquals("Ticket 1 raised", ShadowToast.getTextOfLatestToast());

        Activity tickets = Robolectric.buildActivity(Manage_ticket.class, next).setup().get();
        View row = onlyRow(tickets.findViewById(R.id.rv_manage_ticket));
        assertEquals("ID :1", text(row, R.id.id));
        assertEquals("Punch-in button does nothing", text(row, R.id.et_edit));
        assertEquals("Open", text(row, R.id.Status));
        // An open ticket keeps its close button visible; the closing test checks the opposite.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_close).getVisibility());
    }

    @Test
    public void closingATicketMarksItClosedAndHidesItsButton() throws Exception {
        logIn();
        call("raiseSupportTicket", "question", "Cannot see my timesheet");
        Activity tickets = Robolectric.buildActivity(Manage_ticket.class).setup().get();
        onlyRow(tickets.findViewById(R.id.rv_manage_ticket)).findViewById(R.id.bt_close).performClick();
        Intent next = nextActivity(tickets);
        // Closing marks the ticket with IS_DELETED "1" instead of removing it, which is why the
        // reopened list below still has its row.
        assertEquals("1", rows("getRaisedSupportTickets").get(0).get("IS_DELETED"));

        Activity reopened = Robolectric.buildActivity(Manage_ticket.class, next).setup().get();
        View row = onlyRow(reopened.findViewById(R.id.rv_manage_ticket));
        assertEquals("Closed", text(row, R.id.Status));
        assertEquals(View.GONE, row.findViewById(R.id.bt_close).getVisibility());
    }

    /** Clicks the date label, sets the picker's date (month zero-based) and presses OK. */
    private static void pickDate(View label, int year, int month, int day) {
        label.performClick();
        // The click opens the picker at once, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted to the main looper, so the label shows the date before the
        // caller moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextActivity(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the Intent; getNextStartedActivity takes it off
        // Robolectric's list, so it must be kept from the very call that finds it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the list's answer and lays the list out; it must hold one row. */
    private static View onlyRow(RecyclerView list) throws InterruptedException {
        // The adapter is set or filled when the server's answer is delivered, so the count is
        // polled through await.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView makes no child views until it is measured and laid out; a 1080 by 1920 area
        // is enough for one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String view) {
        // The server's reply keeps its rows under "data".
        return (List<Map<String, Object>>) call(view).get("data");
    }
}
