/*
 * Robolectric tests that drive the login, home, punch monitor, monthly register and attendance
 * dashboard screens, plus two punch adapters. Each test first records punches or requests through
 * call, with timestamps built from the current day, then logs in, builds the screen and waits with
 * await for its network answer. The expected values are either worked out from the recorded
 * punches or read back from call for the same view, so the screen is compared with what the server
 * returned. Small helpers drive date pickers, lay out recycler views so that their rows exist, and
 * find views and charts by resource name.
 */
package app.weldetia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.Adapter.Adapter_punch_out;
import app.weldetia.monitor.Adapter.Adapter_punch_out_data;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, the home screen's punches, and the attendance screens, against the server stand-in. */
public class AttendanceTest extends ServerTest {
    /**
     * Format of the punch_time sent with every punch and of the punch times read back from
     * punchDetails.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Day/month/year order, as the home and punch monitor screens display dates.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Test
    public void logInStoresTheSessionAndAWrongPasswordStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("asha");
        EditText password = login.findViewById(R.id.et_password);
        password.setText("wrong");
        login.findViewById(R.id.bt_login).performClick();
        // The expected refusal text is taken from the same login sent through call, so the test
        // does not fix the wording.
        Object refusal = call("login", "user_name", "asha", "password", "wrong").get("message");
        await(() -> refusal.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login must neither finish the screen nor start another one.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same field is corrected, so the second tap sends the right password with the same
        // user name.
        password.setText("weld2024");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The session fields are read back from default shared preferences, where the login screen
        // stores them.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals("101", prefs.getString("user_id", ""));
        assertEquals("Asha Verma", prefs.getString("user_name", ""));
        assertEquals("Weldetia India", prefs.getString("oa_brand_name", ""));
    }

    @Test
    public void homeShowsAPunchInMadeThroughTheApp() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tap is made only after the screen has loaded today's empty state, so the punch
        // starts from a known screen.
        await(() -> text(home, R.id.tv_punch_in_data_not_found).equals("No Data found for Today"));
        // The tap time is cut to whole seconds, so sleeping past a second makes tap fall strictly
        // after the second in which the screen was created. A punch stamped at creation would then
        // fail the isBefore check below.
        Thread.sleep(1100);
        LocalDateTime tap = LocalDateTime.now().withNano(0);
        home.findViewById(R.id.button_view).performClick();
        // Right after the click no screen has been started yet.
        assertNull(shadowOf(home).peekNextStartedActivity()); // the new screen waits for the punch's answer
        await(() -> "722".equals(call("getPunchStatus").get("MSTR_ID")));
        await(home::isFinishing);
        // The punch-in time the server recorded; both the header and the grid's single cell must
        // show this exact text.
        String in = (String) call("punchDetails").get("PUNCH_IN_TIME");
        // the punch is stamped with the tap's time, not the screen's creation
        assertFalse(LocalDateTime.parse((String) call("punchDetails").get("PUNCH_IN_USER_TIME"), STAMP).isBefore(tap));

        // Rebuilds the home screen from the intent the first one started, as the app would open it
        // after the punch.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The adapter check makes sure the grid has been filled before its row is laid out.
        await(() -> text(again, R.id.button_view).equals("Punch Out") && text(again, R.id.tv_PUNCH_IN_USER_TIME).equals(in)
                && ((RecyclerView) again.findViewById(R.id.rv_punch_in)).getAdapter() != null);
        assertEquals(LocalDate.now().format(SHOWN), text(again, R.id.tv_PUNCH_IN_USER_DATE));
        RecyclerView grid = again.findViewById(R.id.rv_punch_in);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(in, text(row(grid, 0), R.id.tv_punch_data));
    }

    @Test
    public void buttonPunchesOutAndShowsTheServersRefusal() throws Exception {
        logIn();
        // The punch-in at the start of today makes the home screen open with the button in its
        // punch-out state.
        punch("punchin", LocalDate.now().atStartOfDay());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> text(home, R.id.button_view).equals("Punch Out"));
        home.findViewById(R.id.button_view).performClick();
        await(() -> "723".equals(call("getPunchStatus").get("MSTR_ID")));
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Punched Out"));

        // Punched in again, and out from elsewhere after this screen has loaded: its punch-out is refused.
        punch("punchin", LocalDateTime.now());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> text(again, R.id.button_view).equals("Punch Out"));
        // The punch-out made through call lands after the screen loaded, so the screen still shows
        // Punch Out and its tap must be refused.
        punch("punchout", LocalDateTime.now());
        again.findViewById(R.id.button_view).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Could Not Punch Out"));
        // Two entries: the first test punch-out and the one made through call; the refused tap
        // adds none.
        assertEquals(2, ((String) call("punchDetails").get("PUNCH_OUT_TIME")).split(",").length);
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_Logout).performClick();
        // The null default shows that the key is kept with an empty value rather than removed.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(home).getString("user_id", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void punchMonitorListsTheDaysWithPunchesInTheRange() throws Exception {
        LocalDate today = LocalDate.now();
        // Today's punch-in has no punch-out. Day minus 3 is 09:00 to 17:30, which is 8.5 hours;
        // day minus 2 is 3 hours plus 1 hour, so 4.00; day minus 9 lies outside the range searched
        // later.
        punch("punchin", today.atStartOfDay());
        worked(today.minusDays(3), "09:00", "17:30");
        worked(today.minusDays(2), "09:00", "12:00");
        worked(today.minusDays(2), "13:00", "14:00");
        worked(today.minusDays(9), "09:00", "18:00");
        logIn();
        PunchMonitorActivity monitor = Robolectric.buildActivity(PunchMonitorActivity.class).setup().get();
        RecyclerView list = monitor.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1); // today, as it opens
        // With no punch-out yet, today's row shows this text in its punch-out field.
        assertEquals("No Data Found For Today", text(row(list, 0), R.id.tv_punch_out));

        pick(monitor.findViewById(R.id.tv_from_date), today.minusDays(4));
        pick(monitor.findViewById(R.id.tv_to_date), today.minusDays(1));
        monitor.findViewById(R.id.bt_search).performClick();
        // Only day minus 3 and day minus 2 fall inside minus 4 to minus 1, and they come oldest
        // first.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(today.minusDays(3).format(SHOWN), "8.50", "P"), cells(row(list, 0)));
        assertEquals(Arrays.asList(today.minusDays(2).format(SHOWN), "4.00", "HD"), cells(row(list, 1)));
        // the row that showed today's missing punch-out shows this day's punch-out
        assertEquals("", text(row(list, 0), R.id.tv_punch_out));
        // The row's inner list of punch times becomes visible once the day has punches.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.recycler_view1).getVisibility());
    }

    @Test
    public void monthlyRegisterShowsAChosenMonthAgainAfterClear() throws Exception {
        YearMonth month = YearMonth.now().minusMonths(1);
        // The first Monday is at most day 7, so the Saturday at monday plus 5 always stays inside
        // the month.
        LocalDate monday = month.atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        worked(monday, "09:00", "18:00"); // present
        worked(monday.plusDays(1), "10:00", "14:30"); // half day, late, early
        LocalDate wednesday = monday.plusDays(2);
        // An outdoor request for the Wednesday gives that day OD instead of absent.
        assertEquals("1", call("addOutdoorRequest", "start_date", wednesday.toString(), "end_date", wednesday.toString(), "reason", "Site visit").get("success"));
        logIn();
        MonthlyRegisterActivity register = Robolectric.buildActivity(MonthlyRegisterActivity.class).setup().get();
        View view = register.findViewById(R.id.bt_view_data);

        pick(register.findViewById(R.id.tv_get_from_date), month.atDay(1));
        view.performClick();
        await(() -> text(register, R.id.tv_NO_OF_PRESENT).equals("1"));
        // The Saturday shows WO, so weekends are not counted as absent.
        assertEquals(Arrays.asList("P", "HD", "OD", "WO"), Arrays.asList(day(register, monday), day(register, monday.plusDays(1)),
                day(register, wednesday), day(register, monday.plusDays(5))));
        // Monday, Tuesday and Wednesday are each accounted for, so absent and loss-of-pay are all
        // weekdays minus 3; a month of 22 weekdays gives 19 for both.
        assertEquals(Arrays.asList("1", "1", "1", "1", String.valueOf(weekdays(month) - 3), String.valueOf(weekdays(month) - 3)),
                Arrays.asList(text(register, R.id.tv_NO_OF_HALF_DAYs), text(register, R.id.tv_OUTDOOR), text(register, R.id.tv_NO_OF_LATE_ENTRY),
                        text(register, R.id.tv_NO_OF_EARLY_GOING), text(register, R.id.tv_NO_OF_ABSENT), text(register, R.id.tv_LOSS_OF_PAY_DAYS)));
        assertEquals("Site Engineer", text(register, R.id.tv_designation));
        assertEquals("15/01/2024", text(register, R.id.tv_DATE_OF_JOINING));

        register.findViewById(R.id.bt_view_clear).performClick();
        // Clear hides the result panel and also drops the chosen date, which the toast after the
        // next tap confirms.
        assertEquals(View.GONE, register.findViewById(R.id.sv_main).getVisibility());
        view.performClick();
        assertEquals("Please Select Date", String.valueOf(ShadowToast.getTextOfLatestToast()));

        YearMonth earlier = month.minusMonths(1);
        pick(register.findViewById(R.id.tv_get_from_date), earlier.atDay(1));
        view.performClick();
        // The earlier month has no punches, so every weekday counts as absent and the present
        // count is 0.
        await(() -> text(register, R.id.tv_NO_OF_ABSENT).equals(String.valueOf(weekdays(earlier))));
        assertEquals(View.VISIBLE, register.findViewById(R.id.sv_main).getVisibility());
        assertEquals("0", text(register, R.id.tv_NO_OF_PRESENT));
    }

    @Test
    public void monthlyRegisterOfAUserWithoutAJoiningDateShowsTheRest() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        Path noJoiningDate = Files.createTempFile("seed", ".json");
        noJoiningDate.toFile().deleteOnExit();
        // Blanks the joining date in a copy of the seed data and starts again from that copy,
        // leaving the original file unchanged.
        Files.write(noJoiningDate, seed.replace("\"2024-01-15\"", "\"\"").getBytes(StandardCharsets.UTF_8));
        start(noJoiningDate.toString());
        logIn();
        MonthlyRegisterActivity register = Robolectric.buildActivity(MonthlyRegisterActivity.class).setup().get();
        YearMonth month = YearMonth.now().minusMonths(1);
        pick(register.findViewById(R.id.tv_get_from_date), month.atDay(1));
        register.findViewById(R.id.bt_view_data).performClick();
        await(() -> text(register, R.id.tv_NO_OF_ABSENT).equals(String.valueOf(weekdays(month))));
        assertEquals("Site Engineer", text(register, R.id.tv_designation));
        // Without a joining date the field is empty, while designation and the absent count still
        // fill.
        assertEquals("", text(register, R.id.tv_DATE_OF_JOINING));
    }

    @Test
    public void reusedPunchCellsShowTheirOwnTimes() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // a punch monitor cell hidden for an empty entry, then bound to a time
        Adapter_punch_out_data monitor = new Adapter_punch_out_data(new ArrayList<>(Arrays.asList("", "17:30")), context);
        Adapter_punch_out_data.myviewholder cell = monitor.createViewHolder(parent, 0);
        monitor.bindViewHolder(cell, 0);
        monitor.bindViewHolder(cell, 1);
        // A cell hidden for an empty entry must be shown again when it is bound to a time.
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.tv_punch_data).getVisibility());
        assertEquals("17:30", text(cell.itemView, R.id.tv_punch_data));
        // a home screen cell that showed a punch-out, then bound to a "null" entry
        Adapter_punch_out home = new Adapter_punch_out(new ArrayList<>(Arrays.asList("17:30", "null")), context);
        Adapter_punch_out.myviewholder homeCell = home.createViewHolder(parent, 0);
        home.bindViewHolder(homeCell, 0);
        home.bindViewHolder(homeCell, 1);
        // A "null" entry must clear the time left in the reused cell rather than show that text.
        assertEquals("", text(homeCell.itemView, R.id.tv_punch_data));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void attendanceDashboardDrawsTheServersFigures() throws Exception {
        // A single 8-hour day, 09:00 to 17:00, on the first Monday of last month.
        LocalDate day = YearMonth.now().minusMonths(1).atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        worked(day, "09:00", "17:00");
        logIn();
        Attend_Dashboard dashboard = Robolectric.buildActivity(Attend_Dashboard.class).setup().get();
        // The last month's pie having data is taken as the sign that the dashboard's answer has
        // been drawn.
        await(() -> ((PieChart) dashboard.findViewById(R.id.PreviousMonthAttendance)).getData() != null);
        Map<String, Object> data = (Map<String, Object>) call("getAttendanceDashboardData").get("data");

        float yearHours = 0;
        for (String name : new String[] {"CurrentYearAttendanceHours", "PreviousYearAttendanceHours"}) {
            List<Float> hours = new ArrayList<>();
            ((Map<String, String>) data.get(name)).values().forEach(h -> hours.add(Float.parseFloat(h)));
            assertEquals(hours, ys(chart(dashboard, name)));
            yearHours += hours.stream().reduce(0f, Float::sum);
        }
        // The one day falls in either the current or the previous year, depending on the month, so
        // only the sum over both is fixed at 8.
        assertEquals(8f, yearHours, 0.001f);
        for (String name : new String[] {"CurrentMonthDailyHours", "PreviousMonthDailyHours"}) {
            List<String> dates = new ArrayList<>();
            List<Float> hours = new ArrayList<>();
            for (Map<String, String> row : (List<Map<String, String>>) data.get(name)) {
                dates.add(row.get("DATE"));
                hours.add(Float.parseFloat(row.get("WORKED_HOURS")));
            }
            BarChart chart = (BarChart) chart(dashboard, name);
            // The bar labels are the server's DATE values, in the same order.
            assertEquals(dates, Arrays.asList(chart.getXAxis().getValueFormatter().getValues()));
            assertEquals(hours, ys(chart));
        }
        assertEquals(Arrays.asList(8f), ys(chart(dashboard, "PreviousMonthDailyHours")));
        for (String name : new String[] {"CurrentWeekAttendance", "PreviousWeekAttendance", "CurrentMonthAttendance", "PreviousMonthAttendance"}) {
            Map<String, Float> counts = new HashMap<>();
            for (Map<String, String> row : (List<Map<String, String>>) data.get(name)) {
                // Attendance code mapped to its count, compared with the pie's label and value
                // pairs.
                counts.put(row.get("ATTENDANCE"), Float.parseFloat(row.get("ATTENDANCE_COUNT")));
            }
            assertEquals(counts, slices((PieChart) chart(dashboard, name)));
        }
        // The single worked day shows as one P slice in last month's pie.
        assertEquals(1f, slices((PieChart) chart(dashboard, "PreviousMonthAttendance")).get("P"), 0f);
    }

    // ---- helpers ----

    private void punch(String view, LocalDateTime time) {
        // Nanoseconds are dropped so the sent time matches the STAMP form exactly, and the punch
        // must report success.
        assertEquals("1", call(view, "punch_time", time.withNano(0).format(STAMP)).get("success"));
    }

    private void worked(LocalDate day, String in, String out) {
        // A punch-in and a punch-out on the same day make one worked span.
        punch("punchin", day.atTime(LocalTime.parse(in)));
        punch("punchout", day.atTime(LocalTime.parse(out)));
    }

    /** Chooses the date in the picker the field opens. */
    private static void pick(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so March, month value 3, is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list's row view at the position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 4000 pixels so its rows exist; a
        // position beyond that height finds no row and fails with its number.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no row " + position, row != null);
        return row;
    }

    /** A punch monitor row's date, worked hours and attendance. */
    private static List<String> cells(View row) {
        return Arrays.asList(text(row, R.id.tv_date), text(row, R.id.tv_working_hourse), text(row, R.id.tv_le_eg));
    }

    private static String day(Activity register, LocalDate date) {
        // Day cells have ids named day_ plus the day of the month, for example day_7.
        return text(register, register.getResources().getIdentifier("day_" + date.getDayOfMonth(), "id", register.getPackageName()));
    }

    private static int weekdays(YearMonth month) {
        int n = 0;
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            // DayOfWeek numbers Monday to Friday as 1 to 5, so a 30-day month that starts on a
            // Monday gives 22.
            n += month.atDay(d).getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        return n;
    }

    /** The dashboard's charts have the ids of the sections they show. */
    private static Chart<?> chart(Activity dashboard, String name) {
        return dashboard.findViewById(dashboard.getResources().getIdentifier(name, "id", dashboard.getPackageName()));
    }

    private static List<Float> ys(Chart<?> chart) {
        List<Float> ys = new ArrayList<>();
        // Only the chart's first data set is read.
        for (Entry entry : chart.getData().getDataSetByIndex(0).getEntries()) {
            ys.add(entry.getY());
        }
        return ys;
    }

    private static Map<String, Float> slices(PieChart chart) {
        // Pie labels become keys, so two slices with the same label would leave only the later
        // value.
        Map<String, Float> slices = new HashMap<>();
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            slices.put(entry.getLabel(), entry.getValue());
        }
        return slices;
    }
}
