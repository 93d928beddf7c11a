/*
 * Abstract holder for a screen with a top view, a FrameLayout, a tab strip and a ViewPager2 inside
 * a ConstraintLayout root, each exposed as a public final field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerLayoutBinding extends ViewDataBinding {


    // views
    public final View topView;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Views arrive positionally in this order, and the first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected TabPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,View topView
        ,View bottomView
        ,ConstraintLayout rootLayout
        ,FrameLayout frameLayout
        ,TabLayout tabLayout
        ,ViewPager2 viewPager
        ,View bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
