/*
 * Gives every grid item left and top spacing and adds right spacing to the last column, with no
 * bottom spacing, for grids where each item takes one span.
 */
package org.sylavel.libadphotoselect.photoselect;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private boolean flag = false;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (spanCount <=0 ) return;
        // Counting from one, position 3 with four spans becomes 4, a multiple, so the fourth cell
        // gets the right edge.
        if ((++position) % spanCount != 0) {
            outRect.set(spacing, spacing, 0, 0);
        } else {
            outRect.set(spacing, spacing, spacing, 0);
        }
    }
}
