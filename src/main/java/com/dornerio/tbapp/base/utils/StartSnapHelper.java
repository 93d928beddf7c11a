/*
 * Snaps a RecyclerView so that an item's start edge lines up with the list's start padding.
 * findSnapView picks the target item for a LinearLayoutManager, and calculateDistanceToFinalSnap
 * turns that item into the x and y scroll offsets that LinearSnapHelper then animates. Each axis
 * uses an OrientationHelper that is built on first use and then kept in a field. Other layout
 * managers get the target that LinearSnapHelper itself chooses.
 */
package com.dornerio.tbapp.base.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class StartSnapHelper extends LinearSnapHelper {
    // Orientation helpers are created lazily and cached.
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Only forwards to the superclass, which throws IllegalStateException when the RecyclerView
     * already has an OnFlingListener set.
     */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Entry 0 is the x distance and entry 1 the y distance, and an axis the manager cannot scroll
     * gets 0. For example, a horizontal list whose target starts at 120 px with 16 px of left
     * padding scrolls 104 px.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Horizontal scrolling is checked first, so a manager that scrolls both ways is measured on
     * the horizontal axis.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    // LayoutManager helper functions
    private OrientationHelper getVerticalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    // Picks the first visible child when enough of it is shown, otherwise the one after it;
    // no snap target once the last item is reached.
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper){
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // NO_POSITION means no child is laid out. A null result tells the snap helper not to
            // move.
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            boolean isLastItemVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1);

            if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }
            View firstChildView = layoutManager.findViewByPosition(firstChild);

            // Keeps the first child while at least half its size is still shown. A 300 px item
            // ending at 160 px stays (160 >= 150), and one ending at 100 px gives way to the next
            // position. The end > 0 test also rejects a child whose end sits exactly at 0.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2
                    && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            }

            if (((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstChild + 1);
            }

        } else {
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * The result is signed. It is negative when the view starts before the padded start edge, so
     * the scroll moves back toward that edge.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
