/*
 * Each touch is remapped before ViewPager's own horizontal logic reads it, so a vertical drag
 * counts as a horizontal one, while the page transformer turns the resulting sideways page offsets
 * into vertical ones.
 */
package com.dornerio.tbapp.ca_module.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: touches are read with x and y swapped, and each page is moved
 * up or down instead of sideways.
 */
public class MyVerticalViewPager extends ViewPager {

    public MyVerticalViewPager(Context context) {
        this(context, null);
    }

    public MyVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Moves to item after delayMillis (at once for 0).
     */
    public void setCurrentItem(final int item, final boolean smoothScroll, int delayMillis) {
        // A negative delay also moves at once, without posting.
        if (delayMillis <= 0) {
            setCurrentItem(item, smoothScroll);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(item, smoothScroll);
                }
            }, delayMillis);
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis onto the other, so a 1080×1920 view maps a touch at y=960 to x=540; the
        // event is changed in place, and two calls give back the original point.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again undoes the first swap, so child views that still get this gesture see
        // true coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page from the current one are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // Cancel the sideways move and move the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
