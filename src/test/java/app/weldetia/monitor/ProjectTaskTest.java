/*
 * Tests the project configuration and project task screens against the server that ServerTest
 * starts. It covers listing projects, sending their enabled and default switches, filtering by
 * search text, sending a switch to a socket that never answers, and editing tasks through a
 * dialog. Changes are checked both on screen and on the server. There, project and task search the
 * getUserProjects and getUserProjectTasks replies by name and throw AssertionError when nothing
 * matches. Waiting for rows, layout, Intent polling and reading text come from TimesheetTest's
 * static helpers.
 */
package app.weldetia.monitor;

import static app.weldetia.monitor.TimesheetTest.layOut;
import static app.weldetia.monitor.TimesheetTest.nextActivity;
import static app.weldetia.monitor.TimesheetTest.rows;
import static app.weldetia.monitor.TimesheetTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weldetia.monitor.utils.Common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The user's projects and their tasks, through Configure_Project and Configure_task. */
public class ProjectTaskTest extends ServerTest {

    @Test
    public void configureProjectListsProjectsSendsSwitchesAndFilters() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(Configure_Project.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_configure_project);
        // Waits for exactly three projects; the third, Training, starts disabled.
        List<View> rows = rows(list, 3);
        assertEquals("Training", text(rows.get(2), R.id.tv_project_title));
        SwitchCompat enabled = rows.get(2).findViewById(R.id.sb_enabled);
        assertEquals(false, enabled.isChecked());

        enabled.performClick();
        // The server is polled until it holds the new value, then the toast that the answer brings
        // is awaited.
        await(() -> "Yes".equals(project("Training").get("IS_ENABLED")));
        await(() -> "Project Training is enabled".equals(ShadowToast.getTextOfLatestToast()));
        rows.get(1).findViewById(R.id.sb_defaults).performClick();
        await(() -> "Yes".equals(project("Pipeline Audit").get("IS_DEFAULT")));
        // Read after Pipeline Audit became default, Plant Upgrade's flag is "No".
        assertEquals("No", project("Plant Upgrade").get("IS_DEFAULT"));

        ((TextView) screen.findViewById(R.id.et_search)).setText("pipe");
        // Lowercase "pipe" finding "Pipeline Audit" alone shows the filter matches this title
        // without regard to case.
        List<View> found = layOut(list);
        assertEquals(1, found.size());
        assertEquals("Pipeline Audit", text(found.get(0), R.id.tv_project_title));
        // a row redrawn after a search shows the switch as the user left it
        ((TextView) screen.findViewById(R.id.et_search)).setText("rain");
        // Training was switched on at the top of this test, so its row, bound again after the
        // filter, must read as checked.
        assertTrue(((SwitchCompat) layOut(list).get(0).findViewById(R.id.sb_enabled)).isChecked());
    }

    @Test
    public void aSwitchThatTheServerLeavesUnansweredIsSentOnceAndEndsAfterItsTimeout() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(Configure_Project.class).setup().get();
        List<View> rows = rows(screen.findViewById(R.id.rv_configure_project), 3);
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        // Port 0 takes a free port on the loopback address, with a backlog of 50.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Accepts every connection and keeps it open without reading or replying, so the app's
            // request waits until its own timeout.
            new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(silent.accept());
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            // Only requests sent from here on go to the silent socket; the next test's start sets
            // Common.URLS back to its own server.
            Common.URLS = "http://127.0.0.1:" + silent.getLocalPort() + Server.PATH;
            rows.get(2).findViewById(R.id.sb_enabled).performClick();
            // the one attempt times out after 20 s; a retry would wait 40 s more
            for (int i = 0; i < 1500 && !"Data Not Found".equals(ShadowToast.getTextOfLatestToast()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
            // A single accepted connection shows the request was not sent again.
            assertEquals(1, accepted.size());
        } finally {
            // The try closes the ServerSocket, whose accept then throws and ends the thread; the
            // accepted sockets are closed here.
            for (Socket socket : accepted) {
                socket.close();
            }
        }
    }

    @Test
    public void configureTaskListsTasksPerProjectAndItsDialogSavesATask() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(Configure_task.class).setup().get();
        // Each project row holds its own nested task list, rv_project_details.
        List<View> projects = rows(screen.findViewById(R.id.rv_configure_task), 3);
        assertEquals("Project : Plant Upgrade", text(projects.get(0), R.id.tv_project_title));
        // Only the first project's task list is laid out; the second is checked below through its
        // adapter's count alone.
        List<View> tasks = layOut(projects.get(0).findViewById(R.id.rv_project_details));
        assertEquals(2, tasks.size());
        assertEquals("Task 2: Site meeting", text(tasks.get(1), R.id.tv_task));
        assertEquals(1, ((RecyclerView) projects.get(1).findViewById(R.id.rv_project_details)).getAdapter().getItemCount());

        // the first dialog opens on Weld inspection's own values and saves its changes
        Dialog dialog = openTask(tasks.get(0), "Weld inspection");
        // These values are the task's stored ones, shown before any change.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.Duration_time)).getText().toString());
        assertEquals("Inspected the welds", ((TextView) dialog.findViewById(R.id.edit_comment)).getText().toString());
        assertEquals("Hour(s)", ((Spinner) dialog.findViewById(R.id.durationunit)).getSelectedItem());
        ((SwitchCompat) dialog.findViewById(R.id.sb_enabled)).setChecked(false);
        ((TextView) dialog.findViewById(R.id.Duration_time)).setText("3");
        ((TextView) dialog.findViewById(R.id.edit_comment)).setText("Welds and seams");
        dialog.findViewById(R.id.bt_action).performClick();
        // A successful save starts Configure_task again from the same screen.
        assertEquals(Configure_task.class.getName(), nextActivity(screen).getComponent().getClassName());
        assertEquals("Task Weld inspection was updated", ShadowToast.getTextOfLatestToast());

        // the second, on the same screen, changes only Current and sends its own switches
        dialog = openTask(tasks.get(1), "Site meeting");
        ((SwitchCompat) dialog.findViewById(R.id.sbCurrent)).setChecked(true);
        dialog.findViewById(R.id.bt_action).performClick();
        await(() -> "Task Site meeting was updated".equals(ShadowToast.getTextOfLatestToast()));
        // flags lists IS_DEFAULT, IS_CURRENT, IS_ENABLED, duration, unit id and comment. Weld
        // inspection kept the first dialog's changes and Site meeting only gained Current, so
        // nothing from the first dialog carried into the second.
        assertEquals(Arrays.asList("1", "0", "0", "3", "3294", "Welds and seams"), flags(task("Weld inspection")));
        assertEquals(Arrays.asList("0", "1", "1", "30", "3293", "Daily site meeting"), flags(task("Site meeting")));

        // a task that the server refuses, here for a zero duration, shows its reason and stays
        nextActivity(screen);
        dialog = openTask(tasks.get(1), "Site meeting");
        ((TextView) dialog.findViewById(R.id.Duration_time)).setText("0");
        dialog.findViewById(R.id.bt_action).performClick();
        // The reason comes in the server's answer, so it is awaited.
        await(() -> "Not a duration: 0".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The server still holds the duration of 30.
        assertEquals("30", task("Site meeting").get("DURATION"));
    }

    /** Opens the row's edit dialog and waits for its duration units. */
    private Dialog openTask(View row, String name) throws InterruptedException {
        row.findViewById(R.id.tv_edit_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) dialog.findViewById(R.id.task_title)).getText().toString());
        // The duration units arrive in their own answer; two entries mean the spinner is filled
        // and the dialog is ready.
        await(() -> ((Spinner) dialog.findViewById(R.id.durationunit)).getCount() == 2);
        return dialog;
    }

    /**
     * The order here matches the expected lists above.
     */
    private static List<Object> flags(Map<String, Object> task) {
        return Arrays.asList(task.get("IS_DEFAULT"), task.get("IS_CURRENT"), task.get("IS_ENABLED"),
                task.get("DURATION"), task.get("DURATION_UNIT_ID"), task.get("DEFAULT_COMMENT"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> project(String name) {
        for (Map<String, Object> row : (List<Map<String, Object>>) call("getUserProjects").get("data")) {
            if (name.equals(row.get("PROJECT_NM"))) {
                return row;
            }
        }
        // Fails the test when the server has no project of that name.
        throw new AssertionError("no project " + name);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> task(String name) {
        for (Map<String, Object> project : (List<Map<String, Object>>) call("getUserProjectTasks").get("data")) {
            // Tasks sit inside each project's PROJECT_TASK list, so the search goes through every
            // project in turn.
            for (Map<String, Object> task : (List<Map<String, Object>>) project.get("PROJECT_TASK")) {
                if (name.equals(task.get("ACTIVITY_NM"))) {
                    return task;
                }
            }
        }
        throw new AssertionError("no task " + name);
    }
}
