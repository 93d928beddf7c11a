/*
 * Replaces ViewPager's private scroller, via reflection, with a FixedSpeedScroller that reuses the
 * pager's own static interpolator, so page-change animations can run at a scaled duration. The
 * swap happens once in the constructor, and setScrollDurationFactor then forwards the factor to
 * that scroller.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that has its own scroll duration
 */
public class CustomDurationViewPager extends ViewPager {

    private FixedSpeedScroller scroller = null;

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroller();
    }

    /**
     * Replace the ViewPager's Scroller instance via reflection
     */
    private void setupScroller() {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            // The interpolator field is static, so get(null) reads it without an instance.
            scroller = new FixedSpeedScroller(getContext(),
                    (Interpolator) sInterpolator.get(null));
            // Later page animations of this pager run through the replacement scroller.
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // Uses the scroller set by setupScroller.
        scroller.setScrollDurationFactor(scrollFactor);
    }
}
