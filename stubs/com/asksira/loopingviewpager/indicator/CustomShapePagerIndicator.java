// Stand-in for LoopingViewPager (com.asksira:LoopingViewPager), which no registry here serves.
// A row of indicator views made by the delegates the code sets, one per page, with the
// highlighter over the current page; onPageScrolled moves it.
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public class CustomShapePagerIndicator extends FrameLayout {
    private final LinearLayout unselectedRow;
    private final FrameLayout highlighterHolder;
    private Function1<? super FrameLayout, ? extends View> highlighterViewDelegate;
    private Function1<? super LinearLayout, ? extends View> unselectedViewDelegate;
    private View highlighter;
    private int count;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselectedRow = new LinearLayout(context);
        unselectedRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(unselectedRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        highlighterHolder = new FrameLayout(context);
        addView(highlighterHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Function1<? super FrameLayout, ? extends View> getHighlighterViewDelegate() {
        return highlighterViewDelegate;
    }

    public void setHighlighterViewDelegate(Function1<? super FrameLayout, ? extends View> delegate) {
        this.highlighterViewDelegate = delegate;
    }

    public Function1<? super LinearLayout, ? extends View> getUnselectedViewDelegate() {
        return unselectedViewDelegate;
    }

    public void setUnselectedViewDelegate(Function1<? super LinearLayout, ? extends View> delegate) {
        this.unselectedViewDelegate = delegate;
    }

    public void updateIndicatorCounts(int count) {
        this.count = count;
        unselectedRow.removeAllViews();
        highlighterHolder.removeAllViews();
        highlighter = null;
        if (unselectedViewDelegate != null) {
            for (int i = 0; i < count; i++) {
                unselectedRow.addView(unselectedViewDelegate.invoke(unselectedRow));
            }
        }
        if (highlighterViewDelegate != null && count > 0) {
            highlighter = highlighterViewDelegate.invoke(highlighterHolder);
            highlighterHolder.addView(highlighter);
        }
    }

    public void onPageScrolled(int position, float progress) {
        if (highlighter == null || count == 0 || unselectedRow.getChildCount() == 0) {
            return;
        }
        View first = unselectedRow.getChildAt(0);
        float step = first.getWidth();
        highlighter.setTranslationX(((position % count) + progress) * step);
    }
}
