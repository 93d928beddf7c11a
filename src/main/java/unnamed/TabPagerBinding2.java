/*
 * Abstract holder for a tabbed pager inside a card. It exposes the TabLayout, ViewPager2 and
 * CardView as public final fields, set once through the protected constructor.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class TabPagerBinding2 extends ViewDataBinding {


    // views
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final CardView cardView;

    /**
     * Arguments are positional, so a subclass must pass the views in this order.
     */
    protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,NestedScrollableHost mainHost
        ,TabLayout tabLayout
        ,ViewPager2 viewPager
        ,CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.cardView = cardView;
    }

}
