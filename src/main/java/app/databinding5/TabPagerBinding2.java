/*
 * Holds a loading View, a TabLayout and a ViewPager2 as final public fields set from a subclass's
 * constructor arguments. The base class receives the root and the observed-field count, and this
 * class adds no binding logic or factories of its own.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TabsViewPagerBinding.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {
    @NonNull
    public final android.view.View loadingItems;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpager;

    /**
     * Each argument is stored as given, so a subclass must pass views already found in its layout;
     * the fields never change afterwards.
     */
    protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View loadingItems,
            com.google.android.material.tabs.TabLayout tabs,
            androidx.viewpager2.widget.ViewPager2 viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingItems = loadingItems;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }
}
