/*
 * Converts dip to pixels by the screen density, rounded: 10 dip at density 2.75 gives 28.
 */
package com.telmenia.utils;

import android.content.Context;

public class NativeUtil {

    public static int dip2px(Context context, float dipValue) {
        return Math.round(dipValue * context.getResources().getDisplayMetrics().density);
    }
}
