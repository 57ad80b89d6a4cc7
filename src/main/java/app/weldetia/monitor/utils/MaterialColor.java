/*
 * Chooses colour ints from the app's "mdcolor_random" array resource, found by name at run time,
 * either at random or by a caller-supplied index.
 */
package app.weldetia.monitor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.Random;

public class MaterialColor
{
/**
 * One shared Random instance; randInt returns 0 to max-1, and Random.nextInt throws when max is
 * zero or negative.
 */
private static Random random = new Random();
public static int randInt(int max) {
    return random.nextInt(max);
    }


    public static int getColor(Context context) {
        // -1 is what both getColor methods return when the array resource is not found, and as an
        // ARGB int it equals Color.WHITE.
        int color = -1;
        int arrayId = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1, so the index runs from 0 to length-1.
            int index = (int) (Math.random() * colors.length());
            int defaultValue = Color.GRAY;
            color = colors.getColor(index, defaultValue);
            // The TypedArray must be recycled after use, which is why the colour is read before
            // this call.
            colors.recycle();
        }


        return color;
    }

    public static int getColor(Context context, String s, int n) {
        int color = -1;
        int arrayId = context.getResources()
                .getIdentifier("mdcolor_random", "array", context.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            // Folds n into range: with 10 colours, 12 becomes 7; -3 becomes -1 and then 1.
            while (n >= colors.length())
                n -= 5;
            while (n < 0)
                n += 2;

            int defaultValue = Color.GRAY;
            color = colors.getColor(n, defaultValue);
            colors.recycle();
        }



        return color;
    }

}
