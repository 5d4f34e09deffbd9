/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header, not served): the pull
 * header's settings (spinner style and pull distance, 60dp) that SmartRefreshLayout applies to the
 * SwipeRefreshLayout spinner it is built on. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Not a View here, unlike the library's ClassicsHeader.
 */
public class ClassicsHeader {

    private final int heightPx;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        heightPx = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style == null ? SpinnerStyle.Translate : style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public int getHeightPx() {
        return heightPx;
    }
}
