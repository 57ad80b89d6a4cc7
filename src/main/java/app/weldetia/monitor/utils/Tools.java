package app.weldetia.monitor.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import app.weldetia.monitor.R;

/**
 * Small window helpers shared by the screens.
 */
public class Tools {

    /**
     * Colours the status bar with the theme's dark primary colour.
     */
    public static void setSystemBarColor(Activity act) {
        act.getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.colorPrimaryDark));
    }
}
