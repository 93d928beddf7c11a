package com.dornerio.tbapp.android.ui.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that derives its span count from a minimum column width.
 */
public class GridAutoFitLayoutManager extends GridLayoutManager {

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
            // Integer division floors, and at least one column is kept: 700 px of space with a 200
            // px minimum gives 3 columns.
            int columns = Math.max(1, totalSpace / minColumnWidth);
            setSpanCount(columns);
            pendingRecalc = false;
        }

        // The size is stored on every pass, including zero sizes, so only a real change triggers
        // the next recalc.
        this.lastWidth = w;
        this.lastHeight = h;
        // The span count must be updated before this call, otherwise this layout pass still uses
        // the old column count.
        super.onLayoutChildren(recycler, state);
    }

    protected GridAutoFitLayoutManager() {
        super(null, 1);
    }
}
