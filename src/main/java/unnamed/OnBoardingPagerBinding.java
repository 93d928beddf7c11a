/*
 * Gives callers typed access to an onboarding screen's close icon, tab strip and ViewPager2. The
 * concrete subclass finds these views and passes them in, and the constructor forwards binding
 * state to ViewDataBinding before storing them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OnBoardingPagerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final com.google.android.material.tabs.TabLayout onBoardingTab;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 onBoardingViewPager;

    protected OnBoardingPagerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.ImageView closeIv
        , final com.google.android.material.tabs.TabLayout onBoardingTab
        , final androidx.viewpager2.widget.ViewPager2 onBoardingViewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.onBoardingTab = onBoardingTab;
        this.onBoardingViewPager = onBoardingViewPager;
    }
}
