/*
 * Linear layout manager whose smooth scrolls run at a fixed speed per pixel and stop with the
 * target item aligned to the list's start edge. Each smoothScrollToPosition call builds a fresh
 * inner scroller and gives it the target position. The scroller asks the outer manager for the
 * scroll direction and snaps to start on both axes.
 */
package com.dornerio.tbapp.base;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Time in ms to scroll one inch; divided by densityDpi it gives ms per pixel. At 420 dpi,
     * 70/420 ≈ 0.167 ms per pixel, so 1000 px take about 167 ms.
     */
    private static final float MILLISECONDS_PER_INCH = 70f;

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {

        RecyclerView.SmoothScroller smoothScroller = new StartSnappingScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }


    private class StartSnappingScroller extends LinearSmoothScroller {
        public StartSnappingScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START puts the target's top (or left) edge at the list's start, rather than
            // scrolling just far enough to bring it into view.
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
