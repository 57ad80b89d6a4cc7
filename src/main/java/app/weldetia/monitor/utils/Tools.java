package app.weldetia.monitor.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.weldetia.monitor.R;

/**
 * Small helpers shared by the screens.
 */
public class Tools {

    /**
     * Colours the status bar with the theme's dark primary colour.
     */
    public static void setSystemBarColor(Activity act) {
        act.getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.colorPrimaryDark));
    }

    /**
     * A gap of minutes as the item screens' duration field shows it in the named unit: Hour(s) to
     * two places (210 gives 3.5), any other unit in minutes.
     */
    public static String duration(long minutes, String unit) {
        return "Hour(s)".equals(unit) ? BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() : String.valueOf(minutes);
    }
}
