/*
 * Spaces the cells of a grid RecyclerView by position. Column insets are chosen so neighbouring
 * cells end up spacing apart and the outer edges get none. Every row after the first gets a top
 * gap of topSpacing.
 */
package english.study.yingyu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount, topSpacing, spacing;

    // 例如：spanCount为2的话表示每行有2列
    // 第一行以后的item距离上个条目间隔为topSpacing值
    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // For example, with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0. Each gap between neighbours is 30. This
        // assumes items fill columns strictly in adapter order.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (parent.getChildAdapterPosition(view) >= spanCount) //第二行起item项距离上个条目间隔为topSpacing
            outRect.top = topSpacing;
    }
}
