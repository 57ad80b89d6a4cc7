/*
 * Stand-in for the company's REST server (its one endpoint, rest/RestController.php), written for
 * this project so the app can be run and tested here. This part answers the timesheets, projects
 * and tasks (Manage_timesheet, Adapter_manage_timesheet, View_Timesheet, Adapter_view_timesheet,
 * Edit_timesheet, Add_timesheet_Itam, Attendance_Dashbord, Configure_Project,
 * Adapter_Configure_project, Configure_task, Adapter_project_task). The timesheets and their items
 * live in memory and are made only by the app's own requests; the user's project and activity
 * settings start as copies of the seed and change with the configure screens. Every figure is
 * worked out from those and the seed's office hours and duration units.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Timesheets {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DESC = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter WEEK = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    /** Times as the item screens may send them: 09:30, 9:30, 09:30:00 or 09:30 AM. */
    private static final DateTimeFormatter[] TIME_FORMS = {
            DateTimeFormatter.ofPattern("H:mm"), DateTimeFormatter.ofPattern("H:mm:ss"),
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.ENGLISH)};

    static final String DRAFT = "Draft";
    static final String PENDING = "Approval Pending";
    private static final String DRAFT_ID = "1";
    private static final String PENDING_ID = "2";
    /** Every period is a week; its status says whether it has ended. */
    private static final String WEEKLY = "1";
    private static final String PERIOD_OPEN = "1";
    private static final String PERIOD_ENDED = "2";

    private static final class Unit {
        final String id;
        final String name;
        final double minutes;

        Unit(JsonObject o) {
            id = Server.seedString(o, "id");
            name = Server.seedString(o, "name");
            minutes = Double.parseDouble(Server.seedString(o, "minutes"));
        }
    }

    /** The user's setting of one seed project; UPD_ID names the row. */
    private static final class Project {
        final String updId;
        final String id;
        final String name;
        boolean isDefault;
        boolean isCurrent;
        boolean isEnabled;

        Project(String updId, JsonObject o) {
            this.updId = updId;
            id = Server.seedString(o, "id");
            name = Server.seedString(o, "name");
            isDefault = "Yes".equals(Server.seedString(o, "is_default"));
            isCurrent = "Yes".equals(Server.seedString(o, "is_current"));
            isEnabled = "Yes".equals(Server.seedString(o, "is_enabled"));
        }
    }

    /** The user's setting of one seed activity; USR_ACT_ID names the row. */
    private static final class Activity {
        final String usrActId;
        final String id;
        final String projectId;
        final String name;
        final int sequence;
        double duration;
        String unitId;
        String comment;
        boolean isDefault;
        boolean isCurrent;
        boolean isEnabled;
        String updatedOn;

        Activity(String usrActId, int sequence, JsonObject o) {
            this.usrActId = usrActId;
            this.sequence = sequence;
            id = Server.seedString(o, "id");
            projectId = Server.seedString(o, "project_id");
            name = Server.seedString(o, "name");
            duration = Double.parseDouble(Server.seedString(o, "duration"));
            unitId = Server.seedString(o, "unit_id");
            comment = Server.seedString(o, "comment");
            isDefault = "1".equals(Server.seedString(o, "is_default"));
            isCurrent = "1".equals(Server.seedString(o, "is_current"));
            isEnabled = "1".equals(Server.seedString(o, "is_enabled"));
        }
    }

    /** The user's timesheet of one period (the week starting on start). */
    private static final class Sheet {
        final String id;
        final LocalDate start;
        final String createdOn;
        String updatedOn;
        String status = DRAFT;
        String comment = "";
        /** The total as last worked out from the items or set on View_Timesheet, in totalUnit. */
        double total;
        String totalUnit;
        final List<Item> items = new ArrayList<>();

        Sheet(String id, LocalDate start, String totalUnit) {
            this.id = id;
            this.start = start;
            this.totalUnit = totalUnit;
            createdOn = LocalDateTime.now().format(STAMP);
            updatedOn = createdOn;
        }

        LocalDate end() {
            return start.plusDays(6);
        }
    }

    private static final class Item {
        final String id;
        Sheet sheet;
        LocalDate date;
        String projectId;
        String activityId;
        LocalTime start;
        LocalTime end;
        double duration;
        String unitId;
        String comment;

        Item(String id, Sheet sheet) {
            this.id = id;
            this.sheet = sheet;
        }
    }

    private final Server s;
    private final LocalTime officeStart;
    private final List<Unit> units = new ArrayList<>();
    /** The unit totals are kept in: hours (60 minutes), or else the largest unit. */
    private final Unit hoursUnit;
    private final List<Project> projects = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private final List<Sheet> sheets = new ArrayList<>();
    private int nextSheetId = 1;
    private int nextItemId = 1;

    private Timesheets(Server s) {
        this.s = s;
        officeStart = LocalTime.parse(Server.seedString(s.seed.getAsJsonObject("office"), "start"));
        for (JsonElement e : s.seed.getAsJsonArray("units")) {
            units.add(new Unit(e.getAsJsonObject()));
        }
        hoursUnit = units.stream().filter(u -> u.minutes == 60).findFirst()
                .orElseGet(() -> units.stream().max(Comparator.comparingDouble(u -> u.minutes)).orElseThrow());
        int row = 1;
        for (JsonElement e : s.seed.getAsJsonArray("projects")) {
            projects.add(new Project(String.valueOf(row++), e.getAsJsonObject()));
        }
        row = 1;
        Map<String, Integer> sequence = new LinkedHashMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("activities")) {
            String project = Server.seedString(e.getAsJsonObject(), "project_id");
            activities.add(new Activity(String.valueOf(row++), sequence.merge(project, 1, Integer::sum), e.getAsJsonObject()));
        }
    }

    static void register(Server s) {
        Timesheets t = new Timesheets(s);
        s.view("getManageTimesheetData", t::manage);
        s.view("sendRequestForApprovalTimesheet", t::requestApproval);
        s.view("viewTimesheet", t::viewTimesheet);
        s.view("editTimesheet", t::edit);
        s.view("deleteTimesheetItem", t::deleteItem);
        s.view("getTimesheetDurationUnitDD", p -> t.unitList());
        s.view("getAddTimesheetItemData", t::addItemData);
        s.view("userProjectDD", p -> t.projectList());
        s.view("userActivityDD", t::activityList);
        s.view("saveTimesheetItem", t::saveItem);
        s.view("getTimesheetDashboardData", p -> t.dashboard());
        s.view("getUserProjects", p -> Server.ok("data", t.projects.stream().map(t::projectRow).collect(Collectors.toList())));
        s.view("setProjectEnable", p -> t.setProject(p, "enabled", (pr, all) -> pr.isEnabled = true));
        s.view("setProjectDisable", p -> t.setProject(p, "disabled", (pr, all) -> pr.isEnabled = false));
        s.view("setProjectCurrent", p -> t.setProject(p, "now the current project", (pr, all) -> all.forEach(x -> x.isCurrent = x == pr)));
        s.view("setProjectDefault", p -> t.setProject(p, "now the default project", (pr, all) -> all.forEach(x -> x.isDefault = x == pr)));
        s.view("getUserProjectTasks", p -> t.projectTasks());
        s.view("submitTimesheetEditTask", t::editTask);
    }

    // ---- timesheets ----

    /** Manage_timesheet: the periods of period_month with their buttons and the user's timesheet. */
    private Map<String, Object> manage(Map<String, String> p) {
        YearMonth month;
        try {
            month = given(p, "period_month") == null ? YearMonth.now() : month(p.get("period_month"));
        } catch (RuntimeException e) {
            return Server.fail("Not a month: " + p.get("period_month"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate start : periods(month)) {
            Sheet sheet = sheet(start);
            Map<String, Object> row = periodRow(start);
            row.put("ADD_NEW_ITEM_BUTTON", flag(sheet == null || sheet.status.equals(DRAFT)));
            row.put("REQUEST_BUTTON", flag(sheet != null && sheet.status.equals(DRAFT) && !sheet.items.isEmpty()));
            row.put("VIEW_TIMESHEET_BUTTON", flag(sheet != null));
            if (sheet != null) {
                row.put("timesheet", sheetRow(sheet));
            }
            rows.add(row);
        }
        Map<String, Object> buttons = new LinkedHashMap<>();
        buttons.put("previous_button_value", month.minusMonths(1).format(MONTH));
        buttons.put("next_button_value", month.plusMonths(1).format(MONTH));
        Map<String, Object> reply = Server.ok("data", rows);
        reply.put("buttons", buttons);
        return reply;
    }

    private Map<String, Object> requestApproval(Map<String, String> p) {
        Sheet sheet = byId(given(p, "timesheet_id"));
        if (sheet == null) {
            return Server.fail("No timesheet " + p.get("timesheet_id"));
        }
        if (!sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(sheet.start) + " is already " + sheet.status);
        }
        if (sheet.items.isEmpty()) {
            return Server.fail("The timesheet for " + desc(sheet.start) + " has no items to send for approval");
        }
        sheet.status = PENDING;
        touch(sheet);
        return Server.ok("data", "The timesheet for " + desc(sheet.start) + " was sent for approval");
    }

    /** View_Timesheet: the header (with the latest item's project and activity) and the items. */
    private Map<String, Object> viewTimesheet(Map<String, String> p) {
        Sheet sheet = byId(given(p, "timesheet_id"));
        if (sheet == null) {
            return Server.fail("No timesheet " + p.get("timesheet_id"));
        }
        List<Item> items = sorted(sheet);
        Item last = items.isEmpty() ? null : items.get(items.size() - 1);
        Unit unit = unit(sheet.totalUnit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TS_ID", sheet.id);
        data.put("EMP_NM", user("name"));
        data.put("PERIOD_ID", periodId(sheet.start));
        data.put("FISCAL_DESC", desc(sheet.start));
        data.put("TS_DATE", last == null ? null : last.date.toString());
        data.put("TS_START_DATE", sheet.start.toString());
        data.put("TS_END_DATE", sheet.end().toString());
        data.put("TS_PRJ_ID", last == null ? null : last.projectId);
        data.put("PRJ_NM", last == null ? null : project(last.projectId).name);
        data.put("TS_ACTIVITY_ID", last == null ? null : last.activityId);
        data.put("TS_ACTIVITY_NM", last == null ? null : activity(last.activityId).name);
        data.put("TS_STATUS_ID", statusId(sheet));
        data.put("STATUS_NM", sheet.status);
        data.put("TOTAL_TS_DURATION", decimal(sheet.total));
        data.put("ACTIVITY_DURATION", last == null ? null : decimal(hours(last) * 60 / unit.minutes));
        data.put("TOT_ACTY_DURATIONID", unit.id);
        data.put("TOTAL_ACTY_DURATIONID", unit.name);
        data.put("COMMENT", sheet.comment);
        data.put("APPROVER_COMMNET", null);
        data.put("TIMESHEET_ITEM", items.stream().map(this::itemRow).collect(Collectors.toList()));
        return Server.ok("data", data);
    }

    /**
     * View_Timesheet sends timesheet_id with the comment and total; Edit_timesheet sends ts_id,
     * ts_item_id and ts_date with the item's fields: ts_id is the timesheet of ts_date's week, which
     * the item moves to when the date is in another week.
     */
    private Map<String, Object> edit(Map<String, String> p) {
        if (p.containsKey("ts_id")) {
            return editItem(p);
        }
        Sheet sheet = byId(given(p, "timesheet_id"));
        if (sheet == null) {
            return Server.fail("No timesheet " + p.get("timesheet_id"));
        }
        if (!sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(sheet.start) + " is " + sheet.status + " and can no longer be changed");
        }
        String total = given(p, "total_duration");
        Unit unit = unit(given(p, "total_duration_id"));
        if (total != null) {
            Double value = number(total);
            if (value == null || value < 0) {
                return Server.fail("Not a duration: " + total);
            }
            sheet.total = value;
            if (unit != null) {
                sheet.totalUnit = unit.id;
            }
        }
        if (p.containsKey("comment")) {
            sheet.comment = p.get("comment");
        }
        touch(sheet);
        return Server.ok("data", "The timesheet for " + desc(sheet.start) + " was updated");
    }

    private Map<String, Object> editItem(Map<String, String> p) {
        Sheet sheet = byId(given(p, "ts_id"));
        if (sheet == null) {
            return Server.fail("No timesheet " + p.get("ts_id"));
        }
        LocalDate date = date(given(p, "ts_date"));
        if (date == null) {
            return Server.fail("Choose the date of the item");
        }
        if (!sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(sheet.start) + " is " + sheet.status + " and can no longer be changed");
        }
        if (date.isBefore(sheet.start) || date.isAfter(sheet.end())) {
            return Server.fail(date + " is not in the timesheet for " + desc(sheet.start));
        }
        Item item = item(given(p, "ts_item_id"));
        if (item == null) {
            return Server.fail("No timesheet item " + p.get("ts_item_id"));
        }
        if (!item.sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(item.sheet.start) + " is " + item.sheet.status + " and can no longer be changed");
        }
        String error = fill(item, p, date);
        if (error != null) {
            return Server.fail(error);
        }
        if (item.sheet != sheet) {
            item.sheet.items.remove(item);
            recount(item.sheet);
            item.sheet = sheet;
            sheet.items.add(item);
        }
        recount(sheet);
        return Server.ok("data", "The timesheet item of " + item.date + " was updated");
    }

    private Map<String, Object> deleteItem(Map<String, String> p) {
        Item item = item(given(p, "ts_item_id"));
        if (item == null) {
            return Server.fail("No timesheet item " + p.get("ts_item_id"));
        }
        if (!item.sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(item.sheet.start) + " is " + item.sheet.status + " and can no longer be changed");
        }
        item.sheet.items.remove(item);
        recount(item.sheet);
        return Server.ok("data", "The timesheet item of " + item.date + " was deleted");
    }

    private Map<String, Object> unitList() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Unit u : units) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("name", u.name);
            rows.add(row);
        }
        return Server.ok("data", rows);
    }

    /**
     * The item screens' defaults for start_date (or today): the timesheet of its period, made if
     * none; message "1" while that timesheet takes items, else why it does not.
     */
    private Map<String, Object> addItemData(Map<String, String> p) {
        LocalDate date = given(p, "start_date") == null ? LocalDate.now() : date(p.get("start_date"));
        if (date == null) {
            return Server.fail("Not a date: " + p.get("start_date"));
        }
        Sheet sheet = sheetFor(date);
        Project project = defaultProject();
        Activity activity = project == null ? null : defaultActivity(project);
        LocalTime start = nextStart(sheet, date);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TIMESHEET_ID", sheet.id);
        data.put("DATE", date.toString());
        data.put("PERIOD_NM", desc(sheet.start));
        data.put("PERIOD_ID", periodId(sheet.start));
        data.put("PROJECT_ID", project == null ? null : project.id);
        data.put("ACTIVITY_ID", activity == null ? null : activity.id);
        data.put("START_TIME", start.format(CLOCK));
        data.put("END_TIME", (activity == null ? start : end(start, activity.duration, unit(activity.unitId))).format(CLOCK));
        data.put("DURATION", activity == null ? null : plain(activity.duration));
        data.put("DURATION_UNIT_ID", activity == null ? null : activity.unitId);
        data.put("DEFAULT_COMMENT", activity == null ? null : activity.comment);
        String message = "1";
        if (!sheet.status.equals(DRAFT)) {
            message = "The timesheet for " + desc(sheet.start) + " is " + sheet.status + ": no items can be added";
        } else if (project == null) {
            message = "No project is enabled: enable one under Configure Project";
        } else if (activity == null) {
            message = "Project " + project.name + " has no enabled task: enable one under Configure Task";
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", message.equals("1") ? "1" : "0");
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private Map<String, Object> projectList() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project pr : projects) {
            if (pr.isEnabled) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", pr.id);
                row.put("name", pr.name);
                rows.add(row);
            }
        }
        return Server.ok("data", rows);
    }

    private Map<String, Object> activityList(Map<String, String> p) {
        Project project = project(given(p, "project_id"));
        if (project == null) {
            return Server.fail("No project " + p.get("project_id"));
        }
        Activity preset = defaultActivity(project);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Activity a : activities(project)) {
            if (a.isEnabled) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", a.id);
                row.put("name", a.name);
                row.put("activity_duration", plain(a.duration));
                row.put("activity_duration_unit", a.unitId);
                row.put("activity_default_comment", a.comment);
                row.put("selected", flag(a == preset));
                rows.add(row);
            }
        }
        return Server.ok("data", rows);
    }

    /** Add_timesheet_Itam: a new item in the timesheet of ts_date's period, made if none. */
    private Map<String, Object> saveItem(Map<String, String> p) {
        LocalDate date = date(given(p, "ts_date"));
        if (date == null) {
            return Server.fail(given(p, "ts_date") == null ? "Choose the date of the item" : "Not a date: " + p.get("ts_date"));
        }
        LocalDate start = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        Sheet sheet = sheet(start);
        String tsId = given(p, "ts_id");
        if (tsId != null && (sheet == null || !sheet.id.equals(tsId))) {
            return Server.fail(byId(tsId) == null ? "No timesheet " + tsId : date + " is not in timesheet " + tsId);
        }
        if (sheet != null && !sheet.status.equals(DRAFT)) {
            return Server.fail("The timesheet for " + desc(start) + " is " + sheet.status + ": no items can be added");
        }
        Item item = new Item(null, null);
        String error = fill(item, p, date);
        if (error != null) {
            return Server.fail(error);
        }
        sheet = sheetFor(date);
        Item stored = new Item(String.valueOf(nextItemId++), sheet);
        stored.date = item.date;
        stored.projectId = item.projectId;
        stored.activityId = item.activityId;
        stored.start = item.start;
        stored.end = item.end;
        stored.duration = item.duration;
        stored.unitId = item.unitId;
        stored.comment = item.comment;
        sheet.items.add(stored);
        recount(sheet);
        return Server.ok("data", "Timesheet item saved for " + date + ", " + stored.start.format(CLOCK) + " to " + stored.end.format(CLOCK));
    }

    /**
     * Sets the item's fields from the form; a field left out (or "null") keeps its value, and a new
     * item needs project, activity and duration with its unit. Gives the reason when a value is
     * not acceptable, null when the item was filled.
     */
    private String fill(Item item, Map<String, String> p, LocalDate date) {
        boolean isNew = item.date == null;
        Project project = given(p, "project_id") == null ? project(item.projectId) : project(p.get("project_id"));
        if (project == null) {
            return given(p, "project_id") == null ? "Choose a project" : "No project " + p.get("project_id");
        }
        if (!project.isEnabled) {
            return "Project " + project.name + " is not enabled";
        }
        Activity activity = given(p, "activity_id") == null ? activity(item.activityId) : activity(p.get("activity_id"));
        if (activity == null) {
            return given(p, "activity_id") == null ? "Choose a task" : "No task " + p.get("activity_id");
        }
        if (!activity.projectId.equals(project.id)) {
            return "Task " + activity.name + " is not a task of project " + project.name;
        }
        if (!activity.isEnabled) {
            return "Task " + activity.name + " is not enabled";
        }
        Unit unit = given(p, "duration_unit_id") == null ? unit(item.unitId) : unit(p.get("duration_unit_id"));
        if (unit == null) {
            return given(p, "duration_unit_id") == null ? "Choose the duration unit" : "No duration unit " + p.get("duration_unit_id");
        }
        Double duration = given(p, "duration") == null ? (isNew ? null : item.duration) : number(p.get("duration"));
        if (duration == null || duration <= 0) {
            return given(p, "duration") == null ? "Enter the duration" : "Not a duration: " + p.get("duration");
        }
        LocalTime start = given(p, "start_time") == null ? (isNew ? null : item.start) : time(p.get("start_time"));
        if (given(p, "start_time") != null && start == null) {
            return "Not a time: " + p.get("start_time");
        }
        if (start == null) {
            start = nextStart(sheet(date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))), date);
        }
        LocalTime end = given(p, "end_time") == null ? null : time(p.get("end_time"));
        if (given(p, "end_time") != null && end == null) {
            return "Not a time: " + p.get("end_time");
        }
        if (end == null) {
            end = end(start, duration, unit);
        }
        if (end.isBefore(start)) {
            return "The end time " + end.format(CLOCK) + " is before the start time " + start.format(CLOCK);
        }
        item.date = date;
        item.projectId = project.id;
        item.activityId = activity.id;
        item.unitId = unit.id;
        item.duration = duration;
        item.start = start;
        item.end = end;
        if (p.containsKey("comment") || isNew) {
            item.comment = p.get("comment");
        }
        return null;
    }

    /** Attendance_Dashbord: this and last month by period, this year by month, the weeks' hours. */
    private Map<String, Object> dashboard() {
        YearMonth month = YearMonth.now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TimesheetCurrentMonth", filled(month, "TimesheetFillCurrentMonth", "TimesheetNotFillCurrentMonth"));
        data.put("TimesheetLastMonth", filled(month.minusMonths(1), "FillTimesheetLastMonth", "NotFillTimesheetLastMonth"));
        data.put("TimesheetCurrentMonthHours", statusHours(month));
        data.put("TimesheetLastMonthHours", statusHours(month.minusMonths(1)));
        Map<String, Object> year = new LinkedHashMap<>();
        for (int m = 1; m <= 12; m++) {
            YearMonth ym = YearMonth.of(month.getYear(), m);
            year.put(String.valueOf(m), decimal(hours(i -> YearMonth.from(i.date).equals(ym))));
        }
        data.put("CurrentYearTimesheetHours", year);
        data.put("WeeklyHoursTimesheetCurrentMonth_array", weeks(month));
        data.put("WeeklyHoursTimesheetLastMonth_array", weeks(month.minusMonths(1)));
        return Server.ok("data", data);
    }

    // ---- projects and tasks ----

    private interface ProjectChange {
        void apply(Project project, List<Project> all);
    }

    private Map<String, Object> setProject(Map<String, String> p, String what, ProjectChange change) {
        String id = given(p, "id");
        Project project = projects.stream().filter(x -> x.updId.equals(id)).findFirst().orElse(null);
        if (project == null) {
            return Server.fail("No project setting " + p.get("id"));
        }
        change.apply(project, projects);
        return Server.ok("data", "Project " + project.name + " is " + what);
    }

    private Map<String, Object> projectTasks() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project pr : projects) {
            Map<String, Object> row = projectRow(pr);
            row.put("PROJECT_TASK", activities(pr).stream().map(this::taskRow).collect(Collectors.toList()));
            rows.add(row);
        }
        return Server.ok("data", rows);
    }

    /** Adapter_project_task's dialog: the task's flags ("1"/"0") and default comment, by USR_ACT_ID. */
    private Map<String, Object> editTask(Map<String, String> p) {
        String id = given(p, "id");
        Activity a = activities.stream().filter(x -> x.usrActId.equals(id)).findFirst().orElse(null);
        if (a == null) {
            return Server.fail("No task setting " + p.get("id"));
        }
        Double duration = given(p, "duration") == null ? null : number(p.get("duration"));
        if (given(p, "duration") != null && (duration == null || duration <= 0)) {
            return Server.fail("Not a duration: " + p.get("duration"));
        }
        Unit unit = unit(given(p, "durationunit_id"));
        if (given(p, "durationunit_id") != null && unit == null) {
            return Server.fail("No duration unit " + p.get("durationunit_id"));
        }
        if (duration != null) {
            a.duration = duration;
        }
        if (unit != null) {
            a.unitId = unit.id;
        }
        if (p.containsKey("default_comments")) {
            a.comment = p.get("default_comments");
        }
        if (given(p, "is_enabled") != null) {
            a.isEnabled = "1".equals(p.get("is_enabled"));
        }
        // A project has one default task and one current task: setting one clears the others.
        if (given(p, "is_default") != null) {
            boolean on = "1".equals(p.get("is_default"));
            activities.stream().filter(x -> on && x.projectId.equals(a.projectId)).forEach(x -> x.isDefault = false);
            a.isDefault = on;
        }
        if (given(p, "is_current") != null) {
            boolean on = "1".equals(p.get("is_current"));
            activities.stream().filter(x -> on && x.projectId.equals(a.projectId)).forEach(x -> x.isCurrent = false);
            a.isCurrent = on;
        }
        a.updatedOn = LocalDateTime.now().format(STAMP);
        return Server.ok("data", "Task " + a.name + " was updated");
    }

    // ---- rows ----

    private Map<String, Object> periodRow(LocalDate start) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PERIOD_ID", periodId(start));
        row.put("PERIOD_TYPE_ID", WEEKLY);
        row.put("PERIOD_START_DATE", start.toString());
        row.put("PERIOD_END_DATE", start.plusDays(6).toString());
        row.put("FISCAL_PERIOD_DESC", desc(start));
        boolean ended = start.plusDays(6).isBefore(LocalDate.now());
        row.put("PERIOD_STATUS_ID", ended ? PERIOD_ENDED : PERIOD_OPEN);
        row.put("PERIOD_ENDED", flag(ended));
        row.put("IS_VERIFIED", "0");
        row.put("IS_DELETED", "0");
        row.put("USER_ID", user("user_id"));
        row.put("OA_ID", user("oa_id"));
        row.put("OA_BRAND_ID", user("brand_id"));
        // Periods follow from the calendar: nobody made or changed them.
        row.put("CREATED_BY", null);
        row.put("UPDATED_BY", null);
        row.put("CREATED_ON", null);
        row.put("UPDATED_ON", null);
        return row;
    }

    /** The timesheet as Manage_timesheet reads it; its TS_DATE, project and activity are the latest item's. */
    private Map<String, Object> sheetRow(Sheet sheet) {
        List<Item> items = sorted(sheet);
        Item last = items.isEmpty() ? null : items.get(items.size() - 1);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TS_ID", sheet.id);
        row.put("TS_STATUS_ID", statusId(sheet));
        row.put("TS_START_DATE", sheet.start.toString());
        row.put("TS_END_DATE", sheet.end().toString());
        row.put("TS_EMP_ID", user("user_id"));
        row.put("PERIOD_ID", periodId(sheet.start));
        row.put("APPROVER_ID", user("approver_id"));
        row.put("TOT_TS_DURATION", decimal(sheet.total));
        row.put("TOT_TS_DURATIONID", sheet.totalUnit);
        row.put("ACTIVITY_DURATION", last == null ? null : plain(last.duration));
        row.put("DURATION_UNIT_ID", last == null ? null : last.unitId);
        row.put("TS_DATE", last == null ? null : last.date.toString());
        row.put("TS_PRJ_ID", last == null ? null : last.projectId);
        row.put("TS_ACTIVITY_ID", last == null ? null : last.activityId);
        row.put("COMMENT", sheet.comment);
        row.put("APPR_CMNT", null);
        row.put("APPROVED_FOR_COPY", "0");
        row.put("IS_DELETED", "0");
        row.put("OA_ID", user("oa_id"));
        row.put("USER_ID", user("user_id"));
        row.put("OA_BRAND_ID", user("brand_id"));
        row.put("CREATED_BY", user("user_id"));
        row.put("UPDATED_BY", user("user_id"));
        row.put("CREATEDON", sheet.createdOn);
        row.put("UPDATEDON", sheet.updatedOn);
        row.put("STATUS_NM", sheet.status);
        return row;
    }

    private Map<String, Object> itemRow(Item item) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TS_ITEM_ID", item.id);
        row.put("TS_PRJ_ID", item.projectId);
        row.put("TS_ACTIVITY_ID", item.activityId);
        row.put("TS_DATE", item.date.toString());
        row.put("DURATION", plain(item.duration));
        row.put("DURATION_UNIT", unit(item.unitId).name);
        row.put("PRJ_NM", project(item.projectId).name);
        row.put("TS_ACTIVITY_NM", activity(item.activityId).name);
        row.put("START_TIME", item.start.format(CLOCK));
        row.put("END_TIME", item.end.format(CLOCK));
        row.put("COMMENT", item.comment);
        row.put("ITEM_STATUS_NM", item.sheet.status);
        return row;
    }

    private Map<String, Object> projectRow(Project pr) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UPD_ID", pr.updId);
        row.put("PROJECT_ID", pr.id);
        row.put("PROJECT_NM", pr.name);
        row.put("USER_ID", user("user_id"));
        row.put("IS_DEFAULT", yes(pr.isDefault));
        row.put("IS_CURRENT", yes(pr.isCurrent));
        row.put("IS_ENABLED", yes(pr.isEnabled));
        row.put("USER_NM", user("name"));
        row.put("OA_ID", user("oa_id"));
        row.put("OA_BRAND_ID", user("brand_id"));
        row.put("IS_DELETED", "0");
        return row;
    }

    private Map<String, Object> taskRow(Activity a) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USR_ACT_ID", a.usrActId);
        row.put("ACTIVITY_ID", a.id);
        row.put("ACTIVITY_NM", a.name);
        row.put("PROJECT_ID", a.projectId);
        row.put("PROJECT_NM", project(a.projectId).name);
        row.put("DURATION", plain(a.duration));
        row.put("DURATION_UNIT_ID", a.unitId);
        row.put("DURATION_UNIT_NM", unit(a.unitId).name);
        row.put("DEFAULT_COMMENT", a.comment);
        row.put("IS_DEFAULT", flag(a.isDefault));
        row.put("IS_DEFAULT_NM", yes(a.isDefault));
        row.put("IS_CURRENT", flag(a.isCurrent));
        row.put("IS_CURRENT_NM", yes(a.isCurrent));
        row.put("IS_ENABLED", flag(a.isEnabled));
        row.put("IS_ENABLED_NM", yes(a.isEnabled));
        row.put("SEQUENCE", String.valueOf(a.sequence));
        row.put("USER_ID", user("user_id"));
        row.put("USER_NM", user("name"));
        row.put("OA_ID", user("oa_id"));
        row.put("OA_BRAND_ID", user("brand_id"));
        // Copied from the seed: no record of who made it; updated by the edit dialog.
        row.put("CREATED_ON", null);
        row.put("CREATED_BY", null);
        row.put("UPDATED_ON", a.updatedOn);
        row.put("UPDATED_BY", a.updatedOn == null ? null : user("user_id"));
        row.put("IS_DELETED", "0");
        return row;
    }

    private Map<String, Object> filled(YearMonth month, String fillKey, String notFillKey) {
        List<LocalDate> periods = periods(month);
        long filled = periods.stream().map(this::sheet).filter(x -> x != null && !x.items.isEmpty()).count();
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put(fillKey, String.valueOf(filled));
        counts.put(notFillKey, String.valueOf(periods.size() - filled));
        return counts;
    }

    private Map<String, Object> statusHours(YearMonth month) {
        List<LocalDate> periods = periods(month);
        Predicate<Item> inMonth = i -> periods.contains(i.sheet.start);
        Map<String, Object> hours = new LinkedHashMap<>();
        hours.put("APPROVAL_PENDING", decimal(hours(inMonth.and(i -> i.sheet.status.equals(PENDING)))));
        hours.put("DRAFT", decimal(hours(inMonth.and(i -> i.sheet.status.equals(DRAFT)))));
        return hours;
    }

    private List<Map<String, Object>> weeks(YearMonth month) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate start : periods(month)) {
            Sheet sheet = sheet(start);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("week", start.format(WEEK) + " - " + start.plusDays(6).format(WEEK));
            row.put("hours", decimal(hours(i -> i.sheet == sheet)));
            row.put("status", sheet == null ? null : sheet.status);
            rows.add(row);
        }
        return rows;
    }

    // ---- helpers ----

    /** The Mondays of the month: each week belongs to the month it starts in. */
    static List<LocalDate> periods(YearMonth month) {
        List<LocalDate> starts = new ArrayList<>();
        for (LocalDate d = month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
                YearMonth.from(d).equals(month); d = d.plusWeeks(1)) {
            starts.add(d);
        }
        return starts;
    }

    private Sheet sheet(LocalDate start) {
        return sheets.stream().filter(x -> x.start.equals(start)).findFirst().orElse(null);
    }

    /** The timesheet of the date's period, made (Draft) if the user has none. */
    private Sheet sheetFor(LocalDate date) {
        LocalDate start = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        Sheet sheet = sheet(start);
        if (sheet == null) {
            sheet = new Sheet(String.valueOf(nextSheetId++), start, hoursUnit.id);
            sheets.add(sheet);
        }
        return sheet;
    }

    private Sheet byId(String id) {
        return sheets.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Item item(String id) {
        return sheets.stream().flatMap(x -> x.items.stream()).filter(i -> i.id.equals(id)).findFirst().orElse(null);
    }

    private static List<Item> sorted(Sheet sheet) {
        List<Item> items = new ArrayList<>(sheet.items);
        items.sort(Comparator.comparing((Item i) -> i.date).thenComparing(i -> i.start));
        return items;
    }

    /** Where the next item of the day starts: the end of its last item, or the office start. */
    private LocalTime nextStart(Sheet sheet, LocalDate date) {
        if (sheet == null) {
            return officeStart;
        }
        return sheet.items.stream().filter(i -> i.date.equals(date)).map(i -> i.end)
                .max(Comparator.naturalOrder()).orElse(officeStart);
    }

    /** The start plus the duration, at most the day's last minute. */
    private static LocalTime end(LocalTime start, double duration, Unit unit) {
        long minutes = Math.round(duration * unit.minutes);
        long room = start.until(LocalTime.of(23, 59), java.time.temporal.ChronoUnit.MINUTES);
        return start.plusMinutes(Math.min(minutes, room));
    }

    /** After a change of items the total is the items' hours again. */
    private void recount(Sheet sheet) {
        sheet.totalUnit = hoursUnit.id;
        sheet.total = sheet.items.stream().mapToDouble(this::hours).sum();
        touch(sheet);
    }

    private static void touch(Sheet sheet) {
        sheet.updatedOn = LocalDateTime.now().format(STAMP);
    }

    private double hours(Item item) {
        return item.duration * unit(item.unitId).minutes / 60;
    }

    private double hours(Predicate<Item> which) {
        return sheets.stream().flatMap(x -> x.items.stream()).filter(which).mapToDouble(this::hours).sum();
    }

    private Project defaultProject() {
        List<Project> enabled = projects.stream().filter(x -> x.isEnabled).collect(Collectors.toList());
        return enabled.stream().filter(x -> x.isDefault).findFirst()
                .orElse(enabled.stream().filter(x -> x.isCurrent).findFirst().orElse(enabled.isEmpty() ? null : enabled.get(0)));
    }

    private Activity defaultActivity(Project project) {
        List<Activity> enabled = activities(project).stream().filter(x -> x.isEnabled).collect(Collectors.toList());
        return enabled.stream().filter(x -> x.isDefault).findFirst()
                .orElse(enabled.stream().filter(x -> x.isCurrent).findFirst().orElse(enabled.isEmpty() ? null : enabled.get(0)));
    }

    private List<Activity> activities(Project project) {
        return activities.stream().filter(a -> a.projectId.equals(project.id)).collect(Collectors.toList());
    }

    private Project project(String id) {
        return projects.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Activity activity(String id) {
        return activities.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Unit unit(String id) {
        return units.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private String user(String key) {
        return Server.seedString(s.user, key);
    }

    /** A form value, or null when it is missing, empty or the text "null" (a Java null in the app). */
    private static String given(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.trim().isEmpty() || value.trim().equals("null") ? null : value.trim();
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : Server.date(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A month as yyyy-MM (or yyyy-M), or any date the app sends. */
    private static YearMonth month(String text) {
        try {
            return YearMonth.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M"));
        } catch (DateTimeParseException e) {
            return YearMonth.from(Server.date(text));
        }
    }

    private static LocalTime time(String text) {
        for (DateTimeFormatter form : TIME_FORMS) {
            try {
                return LocalTime.parse(text.trim(), form);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String periodId(LocalDate start) {
        return start.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String desc(LocalDate start) {
        return start.format(DESC) + " - " + start.plusDays(6).format(DESC);
    }

    private static String statusId(Sheet sheet) {
        return sheet.status.equals(DRAFT) ? DRAFT_ID : PENDING_ID;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String yes(boolean on) {
        return on ? "Yes" : "No";
    }

    /** Hours and totals as the dashboards parse them: "7.50". */
    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A duration as entered: 2, 1.5, 30. */
    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
