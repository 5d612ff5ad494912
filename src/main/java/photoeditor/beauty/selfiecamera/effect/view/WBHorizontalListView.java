/*
 * Shows an adapter's items as children of one horizontal LinearLayout inside this scroll view, and
 * rebuilds that row whenever the adapter reports a change or invalidation. setAdapter moves the
 * data-set observer from the old adapter to the new one, empties the row and fills it. fillRow
 * asks the adapter for each position's view, passing the child already at that index so it can be
 * reused, and swaps a child only when a different view comes back. It then drops any surplus
 * children and gives each item a click listener that reports its position and the adapter's item
 * id.
 */
package photoeditor.beauty.selfiecamera.effect.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views. A tap on an item is reported to the
 * OnItemClickListener with its position (the AdapterView argument is null). The row is rebuilt
 * whenever the adapter reports a change, handing each item its current view to reuse.
 */
public class WBHorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public WBHorizontalListView(Context context) {
        this(context, null);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content width so it can grow wider than this view, which is what makes
        // it scroll, while matching the height; a HorizontalScrollView takes only this single
        // child.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first means later changes in the old adapter no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Clearing here means a new adapter is never handed the previous adapter's views as
        // reusable views.
        row.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void fillRow() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Positions past the current children get null, so the adapter has to create a view
            // for them.
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View item = adapter.getView(i, old, row);
            // The view is swapped only when the adapter returned a different view; a reused view
            // keeps its place without being removed and added again.
            if (item != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(item, i);
            }
            // The loop index is copied into a final local so each listener keeps its own position.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The adapter field is read at tap time, so the item id comes from
                        // whichever adapter is set when the item is tapped.
                        itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
        }
        // Trailing children are removed from index count onward; for example, with 3 items and 5
        // children, index 3 is removed twice.
        while (row.getChildCount() > count) {
            row.removeViewAt(count);
        }
    }
}
