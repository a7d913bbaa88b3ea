/*
 * Converts dp values to pixels for layout code.
 */
package com.peltaza.owner.main.util;

import android.content.Context;

public class CommonUnit {
    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 1.5 gives 15.5, cast
        // to 15; at density 2.25 it gives 23.0, cast to 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
