package com.dornerio.tbapp.android.ui.activities.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that derives its span count from a minimum column width.
 */
public class GridAutoFitLayoutManager extends GridLayoutManager {

    /**
     * Span count is recomputed only while this is positive; zero or negative leaves the span count
     * as it is.
     */
    private int minColumnWidth;
    private boolean pendingRecalc;
    private int lastWidth, lastHeight;

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final int w = getWidth();
        final int h = getHeight();

        /* Width or height changed, need recalc */
        if (minColumnWidth > 0 && w > 0 && h > 0 &&
                (pendingRecalc || lastWidth != w || lastHeight != h)) {

            // orientation 1 is vertical: columns share the width
            final int totalSpace = getOrientation() == 1 ? w - getPaddingRight() - getPaddingLeft() : h - getPaddingTop() - getPaddingBottom();
            // Integer division floors, and at least one column is kept: 1000 px of space with a
            // 300 px minimum gives 3 columns, and 200 px gives 1.
            int columns = Math.max(1, totalSpace / minColumnWidth);
            setSpanCount(columns);
            pendingRecalc = false;
        }

        // The size is recorded even when no recalc ran, so a later layout at the same size skips
        // the computation.
        this.lastWidth = w;
        this.lastHeight = h;
        // The span count is set before the superclass lays out, so children are placed with the
        // new column count.
        super.onLayoutChildren(recycler, state);
    }

    protected GridAutoFitLayoutManager() {
        super(null, 1);
    }
}
