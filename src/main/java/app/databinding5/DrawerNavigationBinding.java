/*
 * Binds a screen built on a DrawerLayout that holds a NavigationView and a RelativeLayout for
 * content. It keeps two nested bindings for included layouts, so the views inside those layouts
 * are reached through the nested bindings.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerNavigationBinding extends ViewDataBinding {

    public final ToolbarLayoutBinding navigationDrawerLayout;
    public final DrawerLayout drawerLayout;
    public final CardLayoutBinding toolbarLayout;
    public final NavigationView navigationView;
    public final RelativeLayout contentLayout;

    protected DrawerNavigationBinding(Object _bindingComponent, View root, int localFieldId,
                                      ToolbarLayoutBinding navigationDrawerLayout, DrawerLayout drawerLayout,
                                      CardLayoutBinding toolbarComponent, NavigationView navigationView, RelativeLayout contentLayout) {
        super(_bindingComponent, root, localFieldId);
        // The names cross over. navigationDrawerLayout holds a ToolbarLayoutBinding, while
        // toolbarLayout holds the CardLayoutBinding passed in as toolbarComponent.
        this.navigationDrawerLayout = navigationDrawerLayout;
        this.drawerLayout = drawerLayout;
        this.toolbarLayout = toolbarComponent;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
    }

}
