/*
 * Drives the timesheet screens against the server that ServerTest starts: the monthly list, the
 * view of one timesheet, the edit and add screens and the dashboard, plus one adapter check with
 * no server. Timesheets belong to weeks that start on Monday, so WEEK1, WEEK2 and the expected row
 * counts are worked out from the calendar at run time. item seeds a two-hour item through call,
 * and addData, timesheet and items read the server back. rows, layOut, nextActivity and text are
 * also used by ProjectTaskTest. pickEndTime drives the app's own time dialog and pickDate the
 * platform date picker.
 */
package app.weldetia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_manage_timesheet;
import app.weldetia.monitor.model.ManageTimesheetData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
/** Timesheets and their items, through their screens against the stand-in. */
public class TimesheetTest extends ServerTest {
    /** The first two weeks that start in this month. */
    private static final LocalDate WEEK1 = YearMonth.now().atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
    /**
     * WEEK1 falls on day 1 to 7 and WEEK2 on day 8 to 14, so both start in the current month; if
     * the 1st is a Wednesday, they are the 6th and the 13th.
     */
    private static final LocalDate WEEK2 = WEEK1.plusWeeks(1);

    @Test
    public void manageTimesheetListsTheMonthsPeriodsAndPagesByMonth() throws Exception {
        logIn();
        // Gives WEEK1 a Draft timesheet; no other week of the month has one.
        item(WEEK1, "Welds ok");
        Activity manage = Robolectric.buildActivity(Manage_timesheet.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_manage_timesheet);
        // There is one row per Monday of the month, whether or not that week has a timesheet.
        List<View> rows = rows(list, weeks(YearMonth.now()));
        assertEquals("From  : " + WEEK1, text(rows.get(0), R.id.tv_from_date));
        // Each period runs from Monday to the Sunday six days on.
        assertEquals("To  : " + WEEK1.plusDays(6), text(rows.get(0), R.id.tv_to_date));
        assertEquals("Draft", text(rows.get(0), R.id.timesheet_Status));
        assertEquals("", text(rows.get(1), R.id.timesheet_Status)); // a week without a timesheet
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_request_approved).getVisibility());

        manage.findViewById(R.id.btn_next).performClick();
        YearMonth next = YearMonth.now().plusMonths(1);
        // rows waits for the next month's row count before its first row is read.
        assertEquals("From  : " + monday(next), text(rows(list, weeks(next)).get(0), R.id.tv_from_date));
        manage.findViewById(R.id.btn_previous).performClick();
        YearMonth now = YearMonth.now();
        // Both the count and the first date are checked, because a month with the same number of
        // weeks would pass on the count alone before the list is reloaded.
        await(() -> list.getAdapter().getItemCount() == weeks(now) && firstFrom(list).equals("From  : " + monday(now)));
        manage.findViewById(R.id.btn_previous).performClick();
        YearMonth last = now.minusMonths(1);
        await(() -> list.getAdapter().getItemCount() == weeks(last) && firstFrom(list).equals("From  : " + monday(last)));
    }

    @Test
    public void requestApprovalSendsThatRowsTimesheet() throws Exception {
        logIn();
        String first = item(WEEK1, "Welds ok");
        String second = item(WEEK2, "Pipes ok");
        Activity manage = Robolectric.buildActivity(Manage_timesheet.class).setup().get();
        // Row 1 is WEEK2's timesheet.
        View row = rows(manage.findViewById(R.id.rv_manage_timesheet), weeks(YearMonth.now())).get(1);
        row.findViewById(R.id.btn_request_approved).performClick();
        await(() -> "Approval Pending".equals(timesheet(second).get("STATUS_NM")));
        // The first timesheet stays Draft, so the click sent only its own row's timesheet.
        assertEquals("Draft", timesheet(first).get("STATUS_NM"));
        // The toast comes with the server's answer, so it is awaited before its text is compared.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The timesheet for " + desc(WEEK2) + " was sent for approval", ShadowToast.getTextOfLatestToast());

        // the first row's add button only opens the add screen: its timesheet stays a Draft
        View firstRow = rows(manage.findViewById(R.id.rv_manage_timesheet), weeks(YearMonth.now())).get(0);
        firstRow.findViewById(R.id.btn_Add_Timesheet_item).performClick();
        assertEquals(Add_timesheet_Itam.class.getName(), nextActivity(manage).getComponent().getClassName());
        // settle gives any late answer time to arrive, so the Draft read afterwards shows the add
        // click sent no approval.
        settle();
        assertEquals("Draft", timesheet(first).get("STATUS_NM"));
    }

    @Test
    public void viewTimesheetShowsHeaderAndItemsAndSavesTheComment() throws Exception {
        logIn();
        String id = item(WEEK1, "Welds ok");
        item(WEEK1.plusDays(1), "More welds");
        Activity view = Robolectric.buildActivity(View_Timesheet.class, new Intent().putExtra("timesheet_id", id)).setup().get();
        List<View> rows = rows(view.findViewById(R.id.recycler_view), 2);
        assertEquals(desc(WEEK1), text(view, R.id.tv_timesheet_period));
        assertEquals(WEEK1.toString(), text(view, R.id.tv_Period_Start_Date));
        // Two items of 2 hours each make 4, shown with two decimals.
        assertEquals("4.00", text(view, R.id.tv_Timesheet_Duration));
        assertEquals("Hour(s)", text(view, R.id.Activity_Duration_unit));
        Spinner unit = view.findViewById(R.id.Duration_unit);
        // The unit choices come in their own answer.
        await(() -> unit.getCount() == 2);
        assertEquals("Hour(s)", unit.getSelectedItem());
        assertEquals(WEEK1.toString(), text(rows.get(0), R.id.date));
        assertEquals("Weld inspection", text(rows.get(0), R.id.Project_Activity));
        assertEquals("More welds", text(rows.get(1), R.id.et_Comments));
        assertEquals("", text(view, R.id.et_Comments)); // no comment yet
        ((TextView) view.findViewById(R.id.et_Comments)).setText("Both days on site");
        unit.setSelection(0); // the save sends the picked unit
        // Runs the selection's listener before the save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.bt_save).performClick();
        await(() -> "Both days on site".equals(timesheet(id).get("COMMENT")));
        // The saved unit id is the one for position 0, picked above.
        assertEquals("3293", timesheet(id).get("TOT_ACTY_DURATIONID"));
    }

    @Test
    public void aReusedManageTimesheetRowShowsTheButtonsOfItsWeek() {
        Context context = RuntimeEnvironment.getApplication();
        ManageTimesheetData pending = new ManageTimesheetData();
        pending.setREQUESTBUTTON("0");
        pending.setADDNEWITEMBUTTON("0");
        pending.setVIEWTIMESHEETBUTTON("1");
        ManageTimesheetData none = new ManageTimesheetData();
        none.setREQUESTBUTTON("0");
        none.setADDNEWITEMBUTTON("1");
        none.setVIEWTIMESHEETBUTTON("0");
        // No server is involved: two items with opposite add and view buttons go into one adapter.
        Adapter_manage_timesheet adapter = new Adapter_manage_timesheet(new ArrayList<>(Arrays.asList(pending, none)), context);
        // The FrameLayout serves only as the parent for inflating the row.
        Adapter_manage_timesheet.myviewholder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        // The same holder is bound to position 0 and then to position 1, as a scrolled list reuses
        // a row; the second binding must show add and hide view, overriding what the first left.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.btn_Add_Timesheet_item).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.btn_View_timesheet).getVisibility());
    }

    @Test
    public void deletingAnItemRemovesItAndReopensTheSameTimesheet() throws Exception {
        logIn();
        String id = item(WEEK1, "Welds ok");
        item(WEEK1.plusDays(1), "More welds");
        Activity view = Robolectric.buildActivity(View_Timesheet.class, new Intent().putExtra("timesheet_id", id)).setup().get();
        rows(view.findViewById(R.id.recycler_view), 2).get(0).findViewById(R.id.bt_delete).performClick();
        // Deleting reopens View_Timesheet on the same timesheet id.
        assertEquals(id, nextActivity(view).getStringExtra("timesheet_id"));
        List<Map<String, Object>> items = items(id);
        assertEquals(1, items.size());
        assertEquals("More welds", items.get(0).get("COMMENT"));

        // the item of a timesheet sent for approval is refused: it stays, and the screen is not reopened
        call("sendRequestForApprovalTimesheet", "timesheet_id", id);
        rows(view.findViewById(R.id.recycler_view), 2).get(1).findViewById(R.id.bt_delete).performClick();
        // String.valueOf turns a missing toast into "null", so endsWith can be polled before any
        // toast exists.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("can no longer be changed"));
        assertNull(shadowOf(view).getNextStartedActivity());
        // The refused delete leaves the one item in place.
        assertEquals(1, items(id).size());
    }

    @Test
    public void editTimesheetChangesTheOpenedItemAndMovesItToThePickedWeek() throws Exception {
        logIn();
        String id = item(WEEK1, "First welds");
        item(WEEK1, "Second welds"); // 11:00 to 13:00 on the same date
        // The first item's id is kept so that the checks below can show the edit keeps it, even
        // after the item moves.
        String first = (String) items(id).get(0).get("TS_ITEM_ID");
        Activity view = Robolectric.buildActivity(View_Timesheet.class, new Intent().putExtra("timesheet_id", id)).setup().get();
        rows(view.findViewById(R.id.recycler_view), 2).get(0).findViewById(R.id.bt_edit).performClick();
        Activity edit = Robolectric.buildActivity(Edit_timesheet.class, nextActivity(view)).setup().get();
        Spinner activities = edit.findViewById(R.id.timesheet_period);
        Spinner units = edit.findViewById(R.id.Duration_unit);
        // Activities, units and the date label are filled by separate answers, so all three are
        // awaited.
        await(() -> activities.getCount() == 2 && units.getCount() == 2 && text(edit, R.id.tv_get_from_date).equals(WEEK1.toString()));
        // Lets the remaining answers land, so the selections checked below are final.
        settle();
        // it opens on the item's own activity, unit, duration and comment
        assertEquals("Weld inspection", activities.getSelectedItem());
        assertEquals("Hour(s)", units.getSelectedItem());
        assertEquals("2", text(edit, R.id.duration));
        assertEquals("First welds", text(edit, R.id.et_edit));

        activities.setSelection(1);
        // Picking another activity fills the comment with that activity's default.
        assertEquals("Daily site meeting", text(edit, R.id.et_edit));
        pickEndTime(edit, 13, 45);
        assertEquals("01:45 PM", text(edit, R.id.endtime));
        // 4.75 is 4 h 45 min in hours, the span from a 09:00 start to the 13:45 end.
        assertEquals("4.75", text(edit, R.id.duration));
        assertEquals("Hour(s)", units.getSelectedItem());
        edit.findViewById(R.id.bt_insertContact).performClick();
        await(() -> ("The timesheet item of " + WEEK1 + " was updated").equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> items = items(id);
        // Only the opened item changed: it keeps its id and takes the new activity, duration, end
        // and comment. The second item, checked without its id, is as seeded.
        assertEquals(Arrays.asList(first, "Site meeting", "4.75", "Hour(s)", "13:45", "Daily site meeting"), fields(items.get(0)));
        assertEquals(Arrays.asList("Weld inspection", "2", "Hour(s)", "13:00", "Second welds"), fields(items.get(1)).subList(1, 6));

        // a date in another week moves the item to that week's timesheet, with the day's duration in its own unit
        units.setSelection(0);
        assertEquals("Minute(s)", units.getSelectedItem());
        pickDate(edit.findViewById(R.id.tv_get_from_date), WEEK2);
        await(() -> text(edit, R.id.et_edit).equals("Inspected the welds")); // the picked day's defaults
        // The picked day's defaults also set the unit back to Hour(s), undoing the pick above.
        assertEquals("Hour(s)", units.getSelectedItem());
        ((TextView) edit.findViewById(R.id.et_edit)).setText("Welds rechecked");
        edit.findViewById(R.id.bt_insertContact).performClick();
        await(() -> ("The timesheet item of " + WEEK2 + " was updated").equals(ShadowToast.getTextOfLatestToast()));
        // Moving the item leaves WEEK1's timesheet with one item.
        assertEquals(1, items(id).size());
        List<Map<String, Object>> moved = items((String) addData(WEEK2).get("TIMESHEET_ID"));
        // In WEEK2's timesheet the item keeps its id and activity, with the day's duration of 2
        // hours, an 11:00 end and the new comment.
        assertEquals(Arrays.asList(first, "Site meeting", "2", "Hour(s)", "11:00", "Welds rechecked"), fields(moved.get(0)));

        // an end time picked without a start time leaves the duration as it is
        String duration = text(edit, R.id.duration);
        ((TextView) edit.findViewById(R.id.Strat_time)).setText("");
        pickEndTime(edit, 15, 0);
        assertEquals("03:00 PM", text(edit, R.id.endtime));
        // With no start time the duration is not worked out again, though the picked end is still
        // shown.
        assertEquals(duration, text(edit, R.id.duration));
    }

    @Test
    public void addTimesheetItemLoadsItsChoicesAndSavesTheItem() throws Exception {
        logIn();
        Activity add = Robolectric.buildActivity(Add_timesheet_Itam.class).setup().get();
        LocalDate today = LocalDate.now();
        // The add screen opens on today's week, from the Monday on or before today; on a Thursday
        // the 14th, that week runs from the 11th to the 17th.
        await(() -> text(add, R.id.tv_timesheet_period).equals(desc(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))));
        assertEquals(today.toString(), text(add, R.id.tv_get_from_date));
        assertEquals("09:00", text(add, R.id.Strat_time));
        assertEquals("11:00", text(add, R.id.endtime));
        assertEquals("2", text(add, R.id.duration));
        assertEquals("Inspected the welds", text(add, R.id.et_edit));
        Spinner units = add.findViewById(R.id.Duration_unitds);
        Spinner projects = add.findViewById(R.id.Spinner_userProjec);
        Spinner activities = add.findViewById(R.id.timesheet_period);
        // The three spinners fill from separate answers.
        await(() -> units.getCount() == 2 && projects.getCount() == 2 && activities.getCount() == 2);
        assertEquals("Hour(s)", units.getSelectedItem());
        assertEquals("Plant Upgrade", projects.getItemAtPosition(0));
        assertEquals("Site meeting", activities.getItemAtPosition(1));

        activities.setSelection(1);
        await(() -> text(add, R.id.et_edit).equals("Daily site meeting"));
        // Site meeting's defaults bring its comment and a duration of 30.
        assertEquals("30", text(add, R.id.duration));

        // another project, its activity, another unit and an afternoon end
        projects.setSelection(1);
        // The second project has a single activity, whose default comment replaces the previous
        // one.
        await(() -> activities.getCount() == 1 && text(add, R.id.et_edit).equals("Surveyed the line"));
        units.setSelection(0);
        pickEndTime(add, 14, 15);
        assertEquals("02:15 PM", text(add, R.id.endtime));
        // In minutes, 09:00 to 14:15 is 5 h 15 min, so 315.
        assertEquals("315", text(add, R.id.duration));
        add.findViewById(R.id.bt_insertContact).performClick();
        // A successful save opens the add screen again.
        assertEquals(Add_timesheet_Itam.class.getName(), nextActivity(add).getComponent().getClassName());
        assertEquals("Timesheet item saved for " + today + ", 09:00 to 14:15", ShadowToast.getTextOfLatestToast());
        // The saved item is found through the timesheet of today's week.
        Map<String, Object> stored = items((String) addData(today).get("TIMESHEET_ID")).get(0);
        assertEquals("Pipeline Audit", stored.get("PRJ_NM"));
        assertEquals(Arrays.asList("Pipe survey", "315", "Minute(s)", "14:15", "Surveyed the line"), fields(stored).subList(1, 6));

        // a save that the server refuses shows its reason and opens no new screen
        call("sendRequestForApprovalTimesheet", "timesheet_id", (String) addData(today).get("TIMESHEET_ID"));
        add.findViewById(R.id.bt_insertContact).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("no items can be added"));
        assertNull(shadowOf(add).getNextStartedActivity());
        // The refused save adds nothing.
        assertEquals(1, items((String) addData(today).get("TIMESHEET_ID")).size());

        // an end time picked without a start time leaves the duration as it is
        String duration = text(add, R.id.duration);
        ((TextView) add.findViewById(R.id.Strat_time)).setText("");
        pickEndTime(add, 15, 0);
        assertEquals("03:00 PM", text(add, R.id.endtime));
        assertEquals(duration, text(add, R.id.duration));
    }

    @Test
    public void dashboardTotalsAndChartsComeFromTheStoredItems() throws Exception {
        logIn();
        String sent = item(WEEK1, "Welds ok");
        // A second item on WEEK1's Tuesday, with a duration of 30 in another unit, joins WEEK1's
        // timesheet before that timesheet is sent for approval.
        call("saveTimesheetItem", "ts_date", WEEK1.plusDays(1).toString(), "project_id", "11", "activity_id", "22",
                "duration", "30", "duration_unit_id", "3293", "comment", "Meeting");
        call("sendRequestForApprovalTimesheet", "timesheet_id", sent);
        item(WEEK2, "Pipes ok");
        Activity dash = Robolectric.buildActivity(Attendance_Dashbord.class).setup().get();
        PieChart hours = dash.findViewById(R.id.Timesheet_Current_Month_Hours);
        // The pie chart gets data only once the dashboard's answer is drawn, so that is awaited.
        await(() -> hours.getData() != null);
        int[] months = {R.id.Jan, R.id.Feb, R.id.March, R.id.April, R.id.May, R.id.June, R.id.July,
                R.id.August, R.id.September, R.id.October, R.id.November, R.id.December};
        // The month labels are indexed by month value minus one; 4.50 is the sum of the first
        // timesheet's 2.5 and the second's 2.
        assertEquals("4.50", text(dash, months[YearMonth.now().getMonthValue() - 1]));
        assertEquals(2.5f, hours.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001); // Approval Pending
        assertEquals(2f, hours.getData().getDataSet().getEntryForIndex(1).getValue(), 0.001); // Draft
        PieChart filled = dash.findViewById(R.id.Timesheet_Current_Month);
        // Entry 0 counts the weeks with a timesheet, 2 here, and entry 1 the month's other weeks.
        assertEquals(2f, filled.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001);
        assertEquals(weeks(YearMonth.now()) - 2, filled.getData().getDataSet().getEntryForIndex(1).getValue(), 0.001);
        BarChart weekly = dash.findViewById(R.id.Current_Month_Timesheet_Hours);
        // There is one bar per week of the month: WEEK1 with 2.5 and WEEK2 with 2.
        assertEquals(weeks(YearMonth.now()), weekly.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2.5f, weekly.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(2f, weekly.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);
    }

    // ---- helpers ----

    /** Saves a two-hour weld inspection on the date (as Add_timesheet_Itam would) and gives its timesheet's id. */
    private String item(LocalDate date, String comment) {
        // getAddTimesheetItemData for the date gives the timesheet of its week, and the item is
        // saved into that id.
        String id = (String) addData(date).get("TIMESHEET_ID");
        Map<String, Object> reply = call("saveTimesheetItem", "ts_id", id, "ts_date", date.toString(), "project_id", "11",
                "activity_id", "21", "duration", "2", "duration_unit_id", "3294", "comment", comment);
        // The whole reply is the failure message, so a refusal shows the server's reason.
        assertEquals(reply.toString(), "1", reply.get("success"));
        return id;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> addData(LocalDate date) {
        return (Map<String, Object>) call("getAddTimesheetItemData", "start_date", date.toString()).get("data");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> timesheet(String id) {
        return (Map<String, Object>) call("viewTimesheet", "timesheet_id", id).get("data");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> items(String id) {
        return (List<Map<String, Object>>) timesheet(id).get("TIMESHEET_ITEM");
    }

    /** Lets any answer still under way arrive. */
    private static void settle() throws InterruptedException {
        // 15 rounds of idling and 20 ms sleeps, about 300 ms in all.
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static LocalDate monday(YearMonth month) {
        // The first Monday on or after the 1st, the Monday that starts the month's first row.
        return month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
    }

    private static int weeks(YearMonth month) {
        int n = 0;
        // Counts the Mondays in the month, 4 or 5; a 31-day month starting on a Monday has them on
        // the 1st, 8th, 15th, 22nd and 29th.
        for (LocalDate d = monday(month); YearMonth.from(d).equals(month); d = d.plusWeeks(1)) {
            n++;
        }
        return n;
    }

    private static String desc(LocalDate monday) {
        // English month names keep the text the same whatever the default locale; the result is
        // the Monday and the day six later, joined by " - ".
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH);
        return monday.format(f) + " - " + monday.plusDays(6).format(f);
    }

    private static String firstFrom(RecyclerView list) {
        // Lays the list out again on each call, so the text read reflects the current data.
        return text(layOut(list).get(0), R.id.tv_from_date);
    }

    /** Waits until the list holds count rows and gives them laid out. */
    static List<View> rows(RecyclerView list, int count) throws InterruptedException {
        // Waits for exactly count rows rather than any rows, so a list still showing an earlier
        // answer is not taken.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<View> rows = layOut(list);
        assertEquals(count, rows.size());
        return rows;
    }

    static List<View> layOut(RecyclerView list) {
        // Only rows that have been laid out become children; an 8000-pixel height leaves room for
        // every row of a month.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** An item's id, activity, duration, unit, end and comment. */
    private static List<Object> fields(Map<String, Object> item) {
        return Arrays.asList(item.get("TS_ITEM_ID"), item.get("TS_ACTIVITY_NM"), item.get("DURATION"), item.get("DURATION_UNIT"),
                item.get("END_TIME"), item.get("COMMENT"));
    }

    /** Picks the end time in the screen's time dialog. */
    private static void pickEndTime(Activity screen, int hour, int minute) {
        screen.findViewById(R.id.endtime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is the app's own time dialog with its TimePicker and Done button; the hour is in
        // 24-hour form, so 13 shows as 01:45 PM.
        TimePicker picker = dialog.findViewById(R.id.Time_pickers);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.Done).performClick();
    }

    private static void pickDate(View label, LocalDate date) {
        label.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence the minus one; this helper does not idle
        // the looper, so its caller awaits the result.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
