/*
 * Robolectric tests that read the mdcolor_random resource array into a list and check
 * MaterialColor's picks against it, then check MusicUtils' seek-bar and timer conversions against
 * worked millisecond figures.
 */
package app.weldetia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;

import app.weldetia.monitor.utils.MaterialColor;
import app.weldetia.monitor.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void materialColorPicksFromTheArrayAndFoldsOutOfRangeIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        TypedArray array = context.getResources().obtainTypedArray(R.array.mdcolor_random);
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            colors.add(array.getColor(i, 0));
        }
        // The colours are already copied into the list, so the TypedArray can be recycled before
        // the assertions.
        array.recycle();
        assertEquals(10, colors.size());
        assertTrue(colors.contains(MaterialColor.getColor(context)));
        assertEquals(colors.get(3), (Integer) MaterialColor.getColor(context, "", 3));
        // Indexes outside 0 to 9 must still land on an array entry.
        assertEquals(colors.get(7), (Integer) MaterialColor.getColor(context, "", 12));
        assertEquals(colors.get(1), (Integer) MaterialColor.getColor(context, "", -3));
    }

    @Test
    public void musicUtilsConvertsProgressAndTimers() {
        MusicUtils utils = new MusicUtils();
        // 30000 of 120000 ms is 25%, reported as 2500, so progress runs 0 to 10000.
        assertEquals(2500, utils.getProgressSeekBar(30000, 120000));
        // 25% of 125500 ms is 31375, so the expected 31000 means whole seconds are kept.
        assertEquals(31000, utils.progressToTimer(2500, 125500));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
    }
}
