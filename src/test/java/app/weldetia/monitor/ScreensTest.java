/*
 * Checks that each activity in the manifest can be created once a session is stored, and that the
 * address saved in ConfigActivity is the one later requests go to. The second test starts from an
 * address where no server runs and goes from LoginActivity to ConfigActivity. There it checks that
 * an empty address is refused and that saving writes the "urls" preference. It then logs in
 * through the UI against the running server.
 */
package app.weldetia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening the screens, and choosing the server they talk to.
 */
public class ScreensTest extends ServerTest {

    /** Every activity the manifest declares inflates its layout and runs onCreate without throwing. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityOpens() throws Exception {
        logIn();
        // The package manager returns the activities declared for this package; each one is loaded
        // by its class name and taken through setup.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("app.weldetia.monitor", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name)).setup().get();
            // The activity's name is the assertion message, so a failure names the screen.
            assertNotNull(info.name, activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Test
    public void configActivityChoosesTheServerForLaterRequests() throws Exception {
        // The starting address has no server behind it, so only the address saved below can make
        // the later login succeed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("urls", "http://127.0.0.1:1/rest/RestController.php").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_change_configuration).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, open).setup().get();
        EditText address = config.findViewById(R.id.et_url);
        // ConfigActivity shows the address currently stored.
        assertEquals("http://127.0.0.1:1/rest/RestController.php", address.getText().toString());

        address.setText("");
        config.findViewById(R.id.bt_save).performClick();
        assertEquals("Please Enter Server Address", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored address as it was.
        assertEquals("http://127.0.0.1:1/rest/RestController.php", PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("urls", ""));

        address.setText(url);
        config.findViewById(R.id.bt_save).performClick();
        assertEquals(url, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("urls", ""));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_user_name)).setText("asha");
        ((EditText) again.findViewById(R.id.et_password)).setText("weld2024");
        again.findViewById(R.id.bt_login).performClick();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Reaching HomeActivity shows that the new LoginActivity read the saved address and got an
        // answer from the running server.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
