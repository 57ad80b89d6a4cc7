/*
 * Stand-in for the company's REST server (its one endpoint, rest/RestController.php), written for
 * this project so the app can be run and tested here. This part answers login and attendance
 * (LoginActivity, HomeActivity, PunchMonitorActivity, MonthlyRegisterActivity, Attend_Dashboard).
 * The punches live in memory and are made only by the app's own requests; every figure is worked
 * out from them, the seed (user, office hours) and the outdoor requests Support keeps in
 * Server.outdoor.
 */
package server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Collectors;

final class Attendance {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.BASIC_ISO_DATE;
    /** Attend_Dashboard reads fixed keys: this year's months end in "-21", last year's in "-20". */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private static final class Punch {
        final LocalDateTime time;
        final boolean in;

        Punch(LocalDateTime time, boolean in) {
            this.time = time;
            this.in = in;
        }
    }

    private final Server s;
    private final LocalTime officeStart;
    private final LocalTime officeEnd;
    private final long fullDaySeconds;
    private final LocalDate joined;
    private final List<Punch> punches = new ArrayList<>();

    private Attendance(Server s) {
        this.s = s;
        officeStart = LocalTime.parse(Server.seedString(s.seed.getAsJsonObject("office"), "start"));
        officeEnd = LocalTime.parse(Server.seedString(s.seed.getAsJsonObject("office"), "end"));
        fullDaySeconds = Math.round(Double.parseDouble(Server.seedString(s.seed.getAsJsonObject("office"), "full_day_hours")) * 3600);
        // An empty joining date in the seed: the user has none, and every month counts.
        joined = user("date_of_joining").isEmpty() ? LocalDate.MIN : LocalDate.parse(user("date_of_joining"));
    }

    static void register(Server s) {
        Attendance a = new Attendance(s);
        s.view("login", a::login);
        s.view("getPunchStatus", p -> a.status());
        s.view("punchin", p -> a.punch(p, true));
        s.view("punchout", p -> a.punch(p, false));
        s.view("punchDetails", p -> a.details());
        s.view("punchMonitor", a::monitor);
        s.view("getMonthlyRegister", a::monthlyRegister);
        s.view("getAttendanceDashboardData", p -> a.dashboard());
    }

    // ---- views ----

    private Map<String, Object> login(Map<String, String> p) {
        if (!user("user_name").equals(p.get("user_name")) || !user("password").equals(p.get("password"))) {
            return Server.fail("Invalid user name or password");
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user("user_id"));
        data.put("user_name", user("name"));
        data.put("oa_id", user("oa_id"));
        data.put("oa_brand_id", user("brand_id"));
        data.put("oa_brand_name", user("brand_name"));
        data.put("oa_brand_logo", user("brand_logo"));
        data.put("is_admin", user("is_admin"));
        data.put("punch_status", status().get("STATUS"));
        data.put("login_date", now.toLocalDate().toString());
        data.put("login_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        data.put("flag", null); // nothing in the stand-in sets a flag
        Map<String, Object> reply = Server.ok("message", "Welcome, " + user("name"));
        reply.put("data", data);
        return reply;
    }

    private Map<String, Object> status() {
        List<Punch> today = day(LocalDate.now());
        Map<String, Object> reply = Server.ok();
        if (today.isEmpty()) {
            reply.put("MSTR_ID", "724");
            reply.put("STATUS", "Not Punched In");
        } else if (today.get(today.size() - 1).in) {
            reply.put("MSTR_ID", "722");
            reply.put("STATUS", "Punched In");
        } else {
            reply.put("MSTR_ID", "723");
            reply.put("STATUS", "Punched Out");
        }
        return reply;
    }

    private Map<String, Object> punch(Map<String, String> p, boolean in) {
        LocalDateTime time = LocalDateTime.parse(p.get("punch_time"), STAMP);
        List<Punch> day = day(time.toLocalDate());
        boolean isIn = !day.isEmpty() && day.get(day.size() - 1).in;
        if (in && isIn) {
            return Server.fail("Could Not Punch In: already punched in at " + day.get(day.size() - 1).time.format(CLOCK));
        }
        if (!in && !isIn) {
            return Server.fail("Could Not Punch Out: not punched in on " + time.toLocalDate());
        }
        punches.add(new Punch(time, in));
        return Server.ok("message", (in ? "Punched In at " : "Punched Out at ") + time.format(CLOCK));
    }

    /** Today's punches for HomeActivity: first in / last out as stamps, all ins / outs as HH:mm lists. */
    private Map<String, Object> details() {
        LocalDate today = LocalDate.now();
        List<Punch> day = day(today);
        long worked = worked(today);
        Map<String, Object> reply = Server.ok();
        reply.put("ATTND_ID", day.isEmpty() ? null : today.format(DAY_ID));
        reply.put("ATTND_STATUS", attendance(today));
        reply.put("PUNCH_DATE", today.toString());
        reply.put("PUNCH_IN_USER_TIME", day.stream().filter(x -> x.in).findFirst().map(x -> x.time.format(STAMP)).orElse(null));
        reply.put("PUNCH_OUT_USER_TIME", lastOut(day).map(x -> x.time.format(STAMP)).orElse(null));
        reply.put("PUNCH_IN_TIME", times(day, true));
        reply.put("PUNCH_OUT_TIME", times(day, false));
        reply.put("HOURS", String.valueOf(worked / 3600));
        reply.put("MINUTES", String.valueOf(worked / 60 % 60));
        reply.put("SECONDS", String.valueOf(worked % 60));
        return reply;
    }

    /** One row (model.PunchMonitor's keys) per day with punches from filter_start_date to filter_end_date. */
    private Map<String, Object> monitor(Map<String, String> p) {
        LocalDate from = Server.date(p.get("filter_start_date"));
        LocalDate to = Server.date(p.get("filter_end_date"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate d : punchDays()) {
            if (d.isBefore(from) || d.isAfter(to)) {
                continue;
            }
            List<Punch> day = day(d);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", d.format(DAY_ID));
            row.put("ATTND_EMP_ID", user("user_id"));
            row.put("EMP_CD", user("emp_cd"));
            row.put("EMP_STATUS_ID", null);
            row.put("EMPLOYEE_NM", user("name"));
            row.put("DATE", d.toString());
            row.put("PUNCH_IN_USER_TIME", times(day, true));
            row.put("PUNCH_OUT_USER_TIME", times(day, false));
            row.put("WORKED_HOURS", hours(worked(d)));
            row.put("ATTENDANCE", attendance(d));
            rows.add(row);
        }
        return Server.ok("data", rows);
    }

    /** The register of filter_month / filter_year: a code per day and the counts made from them. */
    private Map<String, Object> monthlyRegister(Map<String, String> p) {
        YearMonth month = YearMonth.of(Integer.parseInt(p.get("filter_year").trim()), Integer.parseInt(p.get("filter_month").trim()));
        if (month.isBefore(YearMonth.from(joined)) || month.isAfter(YearMonth.now())) {
            return Server.ok("data", new ArrayList<>());
        }
        List<String> codes = new ArrayList<>();
        for (int d = 1; d <= 31; d++) {
            codes.add(d <= month.lengthOfMonth() ? code(month.atDay(d)) : "");
        }
        int late = 0;
        int early = 0;
        for (LocalDate d : punchDays()) {
            if (YearMonth.from(d).equals(month)) {
                List<Punch> day = day(d);
                Optional<Punch> firstIn = day.stream().filter(x -> x.in).findFirst();
                late += firstIn.isPresent() && firstIn.get().time.toLocalTime().isAfter(officeStart) ? 1 : 0;
                Punch last = day.get(day.size() - 1);
                early += !last.in && last.time.toLocalTime().isBefore(officeEnd) ? 1 : 0;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ATTENDANCE_ID", month.format(DateTimeFormatter.ofPattern("yyyyMM")));
        row.put("EMP_ID", user("user_id"));
        row.put("REF_EMP_ID", user("user_id"));
        row.put("DESIGNATION", user("designation"));
        row.put("DATE_OF_JOINING", joined.equals(LocalDate.MIN) ? null : joined.toString());
        row.put("IMP_EMP_CODE", user("emp_cd"));
        row.put("IMP_EMP_NAME", user("name"));
        row.put("EMP_STATUS_ID", null);
        row.put("EMP_STATUS", null);
        row.put("MANAGER_ID", user("approver_id"));
        row.put("IS_MANAGER", null);
        for (int d = 1; d <= 31; d++) {
            row.put("DAY" + d, codes.get(d - 1));
        }
        row.put("NO_OF_PRESENT", count(codes, "P"));
        row.put("NO_OF_ABSENT", count(codes, "A"));
        row.put("NO_OF_HALF_DAY", count(codes, "HD"));
        row.put("OUTDOOR", count(codes, "OD"));
        row.put("NO_OF_LATE_ENTRY", String.valueOf(late));
        row.put("NO_OF_EARLY_GOING", String.valueOf(early));
        // The stand-in keeps no holidays, compensatory offs or leaves.
        for (String none : new String[] {"NO_OF_HOLIDAY", "NO_OF_COMP_OFF", "NO_OF_CASUAL_LEAVE", "NO_OF_PAID_LEAVE", "NO_OF_SICK_LEAVE"}) {
            row.put(none, "0");
        }
        row.put("LOSS_OF_PAY_DAYS", count(codes, "A"));
        row.put("MONTH", String.valueOf(month.getMonthValue()));
        row.put("YEAR", String.valueOf(month.getYear()));
        row.put("CREATED_BY", null);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(row);
        return Server.ok("data", data);
    }

    /** Attend_Dashboard's eight sections, nested as objects and arrays (it re-parses each one's text). */
    private Map<String, Object> dashboard() {
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CurrentYearAttendanceHours", yearHours(today.getYear(), "-21"));
        data.put("PreviousYearAttendanceHours", yearHours(today.getYear() - 1, "-20"));
        data.put("CurrentMonthDailyHours", dailyHours(month));
        data.put("PreviousMonthDailyHours", dailyHours(month.minusMonths(1)));
        data.put("CurrentWeekAttendance", codeCounts(monday, monday.plusDays(6)));
        data.put("PreviousWeekAttendance", codeCounts(monday.minusWeeks(1), monday.minusDays(1)));
        data.put("CurrentMonthAttendance", codeCounts(month.atDay(1), month.atEndOfMonth()));
        data.put("PreviousMonthAttendance", codeCounts(month.minusMonths(1).atDay(1), month.minusMonths(1).atEndOfMonth()));
        return Server.ok("data", data);
    }

    // ---- helpers ----

    private String user(String key) {
        return Server.seedString(s.user, key);
    }

    private TreeSet<LocalDate> punchDays() {
        return punches.stream().map(x -> x.time.toLocalDate()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** The day's punches in time order. */
    private List<Punch> day(LocalDate d) {
        return punches.stream().filter(x -> x.time.toLocalDate().equals(d))
                .sorted(Comparator.comparing(x -> x.time)).collect(Collectors.toList());
    }

    /** The day's pairs of in and out; the out of the last pair is null while still in. */
    private List<LocalDateTime[]> pairs(LocalDate d) {
        List<LocalDateTime[]> pairs = new ArrayList<>();
        for (Punch x : day(d)) {
            if (x.in) {
                pairs.add(new LocalDateTime[] {x.time, null});
            } else if (!pairs.isEmpty()) {
                pairs.get(pairs.size() - 1)[1] = x.time;
            }
        }
        return pairs;
    }

    /** Seconds worked on the day; an open pair counts up to now today, and not at all on a past day. */
    private long worked(LocalDate d) {
        long seconds = 0;
        for (LocalDateTime[] pair : pairs(d)) {
            LocalDateTime end = pair[1] != null ? pair[1] : d.equals(LocalDate.now()) ? LocalDateTime.now() : pair[0];
            seconds += Math.max(0, Duration.between(pair[0], end).getSeconds());
        }
        return seconds;
    }

    /** P for a full day's work, HD for half of it, A below. */
    private String attendance(LocalDate d) {
        long worked = worked(d);
        return worked >= fullDaySeconds ? "P" : 2 * worked >= fullDaySeconds ? "HD" : "A";
    }

    /** The register's code: WO, OD, P, HD, A on a past day, "" for days to come, before joining or today so far. */
    private String code(LocalDate d) {
        LocalDate today = LocalDate.now();
        if (d.isAfter(today) || d.isBefore(joined)) {
            return "";
        }
        if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return "WO";
        }
        for (LocalDate[] od : s.outdoor) {
            if (!d.isBefore(od[0]) && !d.isAfter(od[1])) {
                return "OD";
            }
        }
        String a = attendance(d);
        return a.equals("A") && d.equals(today) ? "" : a;
    }

    private static Optional<Punch> lastOut(List<Punch> day) {
        for (int i = day.size() - 1; i >= 0; i--) {
            if (!day.get(i).in) {
                return Optional.of(day.get(i));
            }
        }
        return Optional.empty();
    }

    /** The day's ins (or outs) as "HH:mm,HH:mm", or null when there are none. */
    private static String times(List<Punch> day, boolean in) {
        String list = day.stream().filter(x -> x.in == in).map(x -> x.time.format(CLOCK)).collect(Collectors.joining(","));
        return list.isEmpty() ? null : list;
    }

    private static String hours(long seconds) {
        return String.format(Locale.ROOT, "%.2f", seconds / 3600.0);
    }

    private static String count(List<String> codes, String code) {
        return String.valueOf(codes.stream().filter(code::equals).count());
    }

    private Map<String, String> yearHours(int year, String suffix) {
        Map<String, String> months = new LinkedHashMap<>();
        for (int m = 1; m <= 12; m++) {
            YearMonth month = YearMonth.of(year, m);
            long seconds = punchDays().stream().filter(d -> YearMonth.from(d).equals(month)).mapToLong(this::worked).sum();
            months.put(MONTHS[m - 1] + suffix, hours(seconds));
        }
        return months;
    }

    /** DATE and WORKED_HOURS of each day of the month with punches. */
    private List<Map<String, String>> dailyHours(YearMonth month) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (LocalDate d : punchDays()) {
            if (YearMonth.from(d).equals(month)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("DATE", d.toString());
                row.put("WORKED_HOURS", hours(worked(d)));
                rows.add(row);
            }
        }
        return rows;
    }

    /** ATTENDANCE and ATTENDANCE_COUNT for each register code met from one day to another. */
    private List<Map<String, String>> codeCounts(LocalDate from, LocalDate to) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String code = code(d);
            if (!code.isEmpty()) {
                counts.merge(code, 1, Integer::sum);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        counts.forEach((code, n) -> {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ATTENDANCE", code);
            row.put("ATTENDANCE_COUNT", String.valueOf(n));
            rows.add(row);
        });
        return rows;
    }
}
