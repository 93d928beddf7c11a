// Stand-in for LoopingViewPager (com.asksira:LoopingViewPager), which no registry here serves.
// A plain ViewPager: it neither loops nor scrolls by itself; it reports each scroll to
// onIndicatorProgress as (page, offset).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoopingViewPager extends ViewPager {
    private Function2<Integer, Float, Unit> onIndicatorProgress;
    private int interval;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress != null) {
                    onIndicatorProgress.invoke(position, positionOffset);
                }
            }
        });
    }

    public Function2<Integer, Float, Unit> getOnIndicatorProgress() {
        return onIndicatorProgress;
    }

    public void setOnIndicatorProgress(Function2<Integer, Float, Unit> onIndicatorProgress) {
        this.onIndicatorProgress = onIndicatorProgress;
    }

    /** The number of pages an indicator shows. */
    public int getIndicatorCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void pauseAutoScroll() {
    }

    public void resumeAutoScroll() {
    }
}
