package app.weldetia.monitor;

import static app.weldetia.monitor.TimesheetTest.layOut;
import static app.weldetia.monitor.TimesheetTest.nextActivity;
import static app.weldetia.monitor.TimesheetTest.rows;
import static app.weldetia.monitor.TimesheetTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's projects and their tasks, through Configure_Project and Configure_task. */
public class ProjectTaskTest extends ServerTest {

    @Test
    public void configureProjectListsProjectsSendsSwitchesAndFilters() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(Configure_Project.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_configure_project);
        List<View> rows = rows(list, 3);
        assertEquals("Training", text(rows.get(2), R.id.tv_project_title));
        SwitchCompat enabled = rows.get(2).findViewById(R.id.sb_enabled);
        assertEquals(false, enabled.isChecked());

        enabled.performClick();
        await(() -> "Yes".equals(project("Training").get("IS_ENABLED")));
        await(() -> "Project Training is enabled".equals(ShadowToast.getTextOfLatestToast()));
        rows.get(1).findViewById(R.id.sb_defaults).performClick();
        await(() -> "Yes".equals(project("Pipeline Audit").get("IS_DEFAULT")));
        assertEquals("No", project("Plant Upgrade").get("IS_DEFAULT"));

        ((TextView) screen.findViewById(R.id.et_search)).setText("pipe");
        List<View> found = layOut(list);
        assertEquals(1, found.size());
        assertEquals("Pipeline Audit", text(found.get(0), R.id.tv_project_title));
    }

    @Test
    public void configureTaskListsTasksPerProjectAndItsDialogSavesATask() throws Exception {
        logIn();
        Activity screen = Robolectric.buildActivity(Configure_task.class).setup().get();
        List<View> projects = rows(screen.findViewById(R.id.rv_configure_task), 3);
        assertEquals("Project : Plant Upgrade", text(projects.get(0), R.id.tv_project_title));
        List<View> tasks = layOut(projects.get(0).findViewById(R.id.rv_project_details));
        assertEquals(2, tasks.size());
        assertEquals("Task 2: Site meeting", text(tasks.get(1), R.id.tv_task));
        assertEquals(1, ((RecyclerView) projects.get(1).findViewById(R.id.rv_project_details)).getAdapter().getItemCount());

        tasks.get(1).findViewById(R.id.tv_edit_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Site meeting", ((TextView) dialog.findViewById(R.id.task_title)).getText().toString());
        ((SwitchCompat) dialog.findViewById(R.id.sbDefault)).setChecked(true);
        ((SwitchCompat) dialog.findViewById(R.id.sb_enabled)).setChecked(false);
        ((TextView) dialog.findViewById(R.id.edit_comment)).setText("Morning stand-up");
        dialog.findViewById(R.id.bt_action).performClick();
        assertEquals(Configure_task.class.getName(), nextActivity(screen).getComponent().getClassName());
        assertEquals("Task Site meeting was updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> meeting = task("Site meeting");
        assertEquals("1", meeting.get("IS_DEFAULT"));
        assertEquals("0", meeting.get("IS_ENABLED"));
        assertEquals("Morning stand-up", meeting.get("DEFAULT_COMMENT"));
        // one default task a project
        assertEquals("0", task("Weld inspection").get("IS_DEFAULT"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> project(String name) {
        for (Map<String, Object> row : (List<Map<String, Object>>) call("getUserProjects").get("data")) {
            if (name.equals(row.get("PROJECT_NM"))) {
                return row;
            }
        }
        throw new AssertionError("no project " + name);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> task(String name) {
        for (Map<String, Object> project : (List<Map<String, Object>>) call("getUserProjectTasks").get("data")) {
            for (Map<String, Object> task : (List<Map<String, Object>>) project.get("PROJECT_TASK")) {
                if (name.equals(task.get("ACTIVITY_NM"))) {
                    return task;
                }
            }
        }
        throw new AssertionError("no task " + name);
    }
}
