/*
 * Declares the views of the test-analysis screen: a tab strip, a drawer with a fragment container,
 * a ViewPager2 and two toolbar bindings. The protected constructor takes five views and stores
 * them in six public final fields, because toolbar and toolbarReattempt are both set from the same
 * binding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TestAnalysisBinding3.
 */
public abstract class AbstractTestAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView testAnalysisNavigationDrawerFragment;

    @NonNull
    public final app.binding3.ToolbarBaseBinding2 toolbar;

    @NonNull
    public final app.binding3.ToolbarBaseBinding2 toolbarReattempt;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * There is no separate toolbar parameter, so a subclass passes the reattempt toolbar binding
     * once and both toolbar fields refer to it.
     */
    protected AbstractTestAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.tabs.TabLayout tabLayout,
            androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            androidx.fragment.app.FragmentContainerView testAnalysisNavigationDrawerFragment,
            app.binding3.ToolbarBaseBinding2 toolbarReattempt,
            androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.drawerLayout = drawerLayout;
        this.testAnalysisNavigationDrawerFragment = testAnalysisNavigationDrawerFragment;
        // The included toolbar_test_question_reattempt, named toolbar by the screen.
        this.toolbar = toolbarReattempt;
        this.toolbarReattempt = toolbarReattempt;
        this.viewPager = viewPager;
    }
}
