/*
 * Reads a color resource's value through the context's Resources.
 */
package com.soldavan.readbook.utils;

import android.content.Context;

public class ResourcesUtils {
    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }
}
