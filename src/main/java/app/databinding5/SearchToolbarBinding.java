/*
 * Holds the search view, the toolbar and the navigation image view of the search toolbar, plus a
 * searchActive value that subclasses set through setSearchActive. The views are assigned once in
 * the constructor and never change.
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
 * Base of the bindings that share these views: SearchToolbarBinding2.
 */
public abstract class SearchToolbarBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.ImageView toolbarNavigationIv;

    /**
     * Read by getSearchActive and null until a subclass writes it in setSearchActive.
     */
    @Nullable
    protected Boolean mSearchActive;

    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.SearchView searchView,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.ImageView toolbarNavigationIv) {
        // The local field count tells the base how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.toolbarNavigationIv = toolbarNavigationIv;
    }

    /**
     * Each subclass decides how storing the value schedules a rebind.
     */
    public abstract void setSearchActive(@Nullable Boolean searchActive);

    @Nullable
    public Boolean getSearchActive() {
        return mSearchActive;
    }
}
