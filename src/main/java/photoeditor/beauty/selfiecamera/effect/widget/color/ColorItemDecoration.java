/*
 * Adds horizontal spacing to list items: the first item gets firstOffset on its left, the last
 * gets middleOffset on its left and lastOffset on its right, and every other item gets
 * middleOffset on its left.
 */
package photoeditor.beauty.selfiecamera.effect.widget.color;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    private int firstOffset, lastOffset;
    private int middleOffset;

    public ColorItemDecoration(int firstOffset, int lastOffset, int middleOffset) {
        this.firstOffset = firstOffset;
        this.lastOffset = lastOffset;
        this.middleOffset = middleOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offset set here.
        if (pos == RecyclerView.NO_POSITION) return;
        // With a single item, position 0 takes this branch, so lastOffset is not applied. With
        // offsets 20, 30, 10 and five items, position 0 gets left 20, positions 1 to 3 get left
        // 10, and position 4 gets left 10 and right 30.
        if (pos == 0) {
            outRect.set(firstOffset, 0, 0, 0);
        } else if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.set(middleOffset, 0, lastOffset, 0);
        } else {
            outRect.set(middleOffset, 0, 0, 0);
        }

    }
}
