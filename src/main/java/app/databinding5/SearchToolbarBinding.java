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
    public final androidx.appcompat.widget.Toolbar view2;

    @NonNull
    public final android.widget.ImageView toolbarNavigationIv;

    @Nullable
    protected app.databinding5.Boolean mSearchActive;

    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.SearchView searchView,
            androidx.appcompat.widget.Toolbar view2,
            android.widget.ImageView toolbarNavigationIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.view2 = view2;
        this.toolbarNavigationIv = toolbarNavigationIv;
    }

    public abstract void setSearchActive(@Nullable app.databinding5.Boolean searchActive);

    @Nullable
    public app.databinding5.Boolean getSearchActive() {
        return mSearchActive;
    }
}
