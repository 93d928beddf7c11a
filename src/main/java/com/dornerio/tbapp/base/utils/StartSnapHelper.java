package com.dornerio.tbapp.base.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

/**
 * Snaps the item nearest the start edge so it lines up with the start padding, working
 * horizontally or vertically.
 */
public class StartSnapHelper extends o_2 {
    // Orientation helpers are created lazily and cached.
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is the horizontal offset and index 1 the vertical one; an axis the layout
        // manager cannot scroll is left at 0.
        int[] out = new int[2];
        if (layoutManager.u()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.v()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Start snapping relies on first and last visible positions, so only LinearLayoutManager
        // gets it; other managers fall back to the parent behaviour.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.u()) {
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
        // The helper is made for the first layout manager passed and reused after that, so one
        // instance should serve one RecyclerView.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.c(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return horizontalHelper;
    }

    // Picks the first visible child when enough of it is shown, otherwise the one after it;
    // no snap target once the last item is reached.
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper){
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.i2();

            // Once the final adapter item is on screen no snap happens, so the list can rest at
            // its true end and is not pulled back.
            boolean isLastItemVisible = linearLayoutManager.j2() == (layoutManager.i0() - 1);

            if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
                return null;
            }
            View firstChildView = layoutManager.M(firstChild);

            // The first child is kept only while at least half of it is visible and some of it
            // shows; otherwise the next child becomes the target.
            if (helper.d(firstChildView) >= helper.e(firstChildView) / 2
                    && helper.d(firstChildView) > 0) {
                return firstChildView;
            }

            if (((LinearLayoutManager) layoutManager)
                    .j2() == layoutManager.i0() - 1) {
                return null;
            } else {
                return layoutManager.M(firstChild + 1);
            }

        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // A positive result scrolls forward. For example, a child starting at 48 with start
        // padding 16 gives 32.
        return helper.g(targetView) - helper.m();
    }
}
