package com.dornerio.tbapp.test.solutions.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.dornerio.tbapp.customviews.CustomDurationViewPager;

/**
 * The test solutions screen's question pager: a ViewPager with its own scroll duration.
 */
public class TestCustomDurationViewPager extends CustomDurationViewPager {

    public TestCustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
