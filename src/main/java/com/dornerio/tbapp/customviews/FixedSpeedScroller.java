package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are the requested ones multiplied by a factor (1 by default),
 * so a ViewPager that uses it pages faster or slower.
 */
public class FixedSpeedScroller extends Scroller {

    private double scrollDurationFactor = 1;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
