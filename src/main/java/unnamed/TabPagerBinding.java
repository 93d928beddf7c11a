/*
 * Gives callers typed access to a TabLayout and ViewPager2 pair. The concrete subclass finds both
 * views, and the constructor forwards binding state to ViewDataBinding before storing them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected TabPagerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final com.google.android.material.tabs.TabLayout tabs
        , final androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
