/*
 * Holds a looping view pager and its page indicator for subclasses. The constructor stores both,
 * and this. is needed because the indicator parameter shares the field's name.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

public abstract class PagerIndicatorBaseBinding extends ViewDataBinding {

    public final CustomShapePagerIndicator indicator;

    public final LoopingViewPager pager;

    protected PagerIndicatorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CustomShapePagerIndicator indicator
        ,LoopingViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.pager = viewpager;
    }
}
