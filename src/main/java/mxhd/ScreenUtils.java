/*
 * Converts dp to whole pixels with the system density; for example 50 dp at density 2.75 is 137.5,
 * which rounds to 138.
 */
package mxhd;

import android.content.res.Resources;

public class ScreenUtils {
    /**
     * Converts density-independent pixels to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
