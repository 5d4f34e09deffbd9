/*
 * Gives access to the controller's title view and its night-theme, text-size and settings tab
 * views.
 */
package com.soldavan.readbook.hoolder;

import android.view.View;
import android.widget.TextView;

public interface NurControllerViewHolder {
    TextView getTitleView();

    View getNightThemeTabView();

    View getTextSizeTabView();
    View getSettingsTabView();
}
