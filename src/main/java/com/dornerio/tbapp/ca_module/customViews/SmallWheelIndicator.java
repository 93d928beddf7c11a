/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to
 * SmallWheelIndicatorView, so it draws and behaves exactly as that view does.
 */
package com.dornerio.tbapp.ca_module.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.dornerio.tbapp.customviews.SmallWheelIndicatorView;

/**
 * The current-affairs cards' small progress ring.
 */
public class SmallWheelIndicator extends SmallWheelIndicatorView {

    public SmallWheelIndicator(Context context) {
        super(context);
    }

    public SmallWheelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
