/*
 * Spaces out grid cells: getItemOffsets splits columnSpacing across each cell's left and right
 * insets so that every gap between neighbouring columns adds up to columnSpacing, the outer edges
 * get nothing, and every cell after the first row gets rowSpacing above it.
 */
package noval.reader.lfive.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的行间距和列间距, 列间距在各列间平均分配, 边缘不留白
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be non-zero or this divides by zero. Example with spanCount 3 and
        // columnSpacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column
        // 2 gets 20 and 0. Each gap then sums to 30 (20+10, 10+20), and every cell gives up the
        // same 20 of its width.
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
