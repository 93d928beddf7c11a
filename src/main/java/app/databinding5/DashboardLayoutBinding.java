/*
 * Holds the views of a screen built on a drawer layout: the drawer, its navigation view, a
 * relative layout for the toolbar and two included bindings. The protected constructor stores each
 * argument in a public final field. The included bindings keep their own binding types, so callers
 * reach the inner views through them. Instances come only from a subclass constructor.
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
 * Base of the bindings that share these views: DashboardBinding.
 */
public abstract class DashboardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final app.databinding5.ToolbarLayoutBinding navigationDrawerLayout;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @NonNull
    public final app.databinding5.CardLayoutBinding2 contentLayout;

    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;

    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;

    protected DashboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.databinding5.ToolbarLayoutBinding navigationDrawerLayout,
            androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            app.databinding5.CardLayoutBinding2 contentLayout,
            com.google.android.material.navigation.NavigationView navigationView,
            android.widget.RelativeLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // navigationDrawerLayout holds an included ToolbarLayoutBinding rather than a view, and
        // contentLayout holds an included CardLayoutBinding2.
        this.navigationDrawerLayout = navigationDrawerLayout;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.navigationView = navigationView;
        this.toolbarLayout = toolbarLayout;
    }
}
