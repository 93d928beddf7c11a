/*
 * Pairs a LoopingViewPager with a CustomShapePagerIndicator from one layout so that callers can
 * reach both. A concrete binding supplies them through the protected constructor, indicator first.
 * Neither view is linked to the other here.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

public abstract class PagerIndicatorBinding extends ViewDataBinding {

    public final CustomShapePagerIndicator indicator;

    public final LoopingViewPager viewPager;

    protected PagerIndicatorBinding(Object bindingComponent, View root, int localFieldCount, CustomShapePagerIndicator indicator,
                                    LoopingViewPager viewPager
                                ) {
        super( bindingComponent, root,localFieldCount);

        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
