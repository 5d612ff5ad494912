/*
 * Gives grid items left and top spacing, and adds right spacing only to the full-width item at
 * position 0 and to positions that are multiples of the span count. Once position 0 fills a whole
 * row, those multiples sit in the last column.
 */
package org.sylavel.libadphotoselect.photoselect;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FirstRowSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private boolean flag = false;

    public FirstRowSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The parent must use a GridLayoutManager, or this cast fails.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (spanCount <=0 ) return;
        if (position == 0) {
            outRect.set(spacing, spacing, spacing, 0);
            return;
        }
        if (position % spanCount != 0) {
            outRect.set(spacing, spacing, 0, 0);
        } else {
            outRect.set(spacing, spacing, spacing, 0);
        }
    }
}
