/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the 1.x calls the
 * app makes, over androidx SwipeRefreshLayout. As with SwipeRefreshLayout, it holds one content child. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        // Unlike the real layout, which adds the header as a view, this only moves
        // SwipeRefreshLayout's spinner: it starts hidden one header height up, rests one header
        // height down, and scales in when the style is Scale.
        int start = -header.getHeightPx();
        setProgressViewOffset(header.getSpinnerStyle() == SpinnerStyle.Scale, start, header.getHeightPx());
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            setProgressBackgroundColorSchemeResource(colorIds[0]);
        }
        if (colorIds.length > 1) {
            int[] rest = new int[colorIds.length - 1];
            System.arraycopy(colorIds, 1, rest, 0, rest.length);
            setColorSchemeResources(rest);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        // (inside this class the simple name OnRefreshListener is SwipeRefreshLayout's own interface)
        setOnRefreshListener(listener == null ? null
                : (SwipeRefreshLayout.OnRefreshListener) () -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
