/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api, not served): the refresh
 * layout as seen by listeners. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(ClassicsHeader header);

    /** First colour: the spinner's background; the others: the spinner's colours. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... colorIds);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh started by a pull. */
    RefreshLayout finishRefresh();
}
