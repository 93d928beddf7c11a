/*
 * Moves a CoordinatorLayout child without animation. The child is laid out normally, then shifted
 * with translationY: 0 when expanded, and up by its own height in any other state. The state is an
 * int that starts expanded. setState applies the offset at once when a view is known, and
 * onLayoutChild applies it again after each layout, when the height may have changed. The view it
 * moves is whichever one from or onLayoutChild saw last.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A sheet that hangs from the top edge: expanded it shows whole, collapsed or hidden it is moved
 * up out of sight. States are BottomSheetBehavior's; each change is reported to the callback.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** Hears the sheet's state changes and slides. */
    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private V sheet;
    /**
     * Because it starts expanded, the sheet shows at its laid-out position before any setState.
     */
    private int state = BottomSheetBehavior.STATE_EXPANDED;
    private boolean hideable;
    private TopSheetCallback callback;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof TopSheetBehavior) {
                TopSheetBehavior<V> topSheetBehavior = (TopSheetBehavior<V>) behavior;
                topSheetBehavior.sheet = view;
                return topSheetBehavior;
            }
        }
        TopSheetBehavior<V> topSheetBehavior = new TopSheetBehavior<>();
        topSheetBehavior.sheet = view;
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(topSheetBehavior);
        }
        return topSheetBehavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        // The parent places the child first, and the translation is then added on top of that
        // position. Returning true tells CoordinatorLayout that this behavior has done the layout.
        parent.onLayoutChild(child, layoutDirection);
        child.setTranslationY(offsetFor(state, child));
        return true;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Hidden is silently refused unless hideable is set, and so is a repeat of the current
        // state, so the callback hears only real changes.
        if (state == BottomSheetBehavior.STATE_HIDDEN && !hideable) return;
        if (this.state == state) return;
        this.state = state;
        // With no view yet, the state is only stored, with no callback; the next onLayoutChild
        // applies its offset.
        if (sheet != null) {
            sheet.setTranslationY(offsetFor(state, sheet));
            if (callback != null) {
                // onSlide gets only the end values, 1 for expanded and 0 for any other state, and
                // always before onStateChanged.
                callback.onSlide(sheet, state == BottomSheetBehavior.STATE_EXPANDED ? 1f : 0f);
                callback.onStateChanged(sheet, state);
            }
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    private static float offsetFor(int state, View sheet) {
        // A view that has not been measured has height 0, so a collapsed state moves nothing until
        // layout applies it again.
        return state == BottomSheetBehavior.STATE_EXPANDED ? 0f : -sheet.getHeight();
    }
}
