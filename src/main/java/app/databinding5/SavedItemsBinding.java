/*
 * Abstract base for a saved-items screen. It holds the list, an empty-state container, a loading
 * indicator, a filter button, a result text, and the binding of an included snackbar layout.
 * Concrete bindings find these and pass them to the constructor. The snackbar binding is stored in
 * two fields that share one argument.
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
 * Base of the bindings that share these views: SavedItemsBindingImpl.
 */
public abstract class SavedItemsBinding extends ViewDataBinding {
    /** The same view as removedItemSnackbar, under the name the subclasses use. */
    public final saved.databinding.CustomSnackbarUndoBinding snackbar;

    /**
     * Typed as a plain View, so the layout can use any view class for this indicator.
     */
    @NonNull
    public final android.view.View loadMoreProgress;

    @NonNull
    public final android.widget.LinearLayout noItemsContainer;

    /**
     * A nested binding, not a view. Its own child views are reached through it.
     */
    @NonNull
    public final saved.databinding.CustomSnackbarUndoBinding removedItemSnackbar;

    @NonNull
    public final com.google.android.material.button.MaterialButton savedItemFilter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView searchResultText;

    /**
     * Subclasses pass the views by position, so each argument must match its declared type and
     * role.
     */
    protected SavedItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View loadMoreProgress,
            android.widget.LinearLayout noItemsContainer,
            saved.databinding.CustomSnackbarUndoBinding removedItemSnackbar,
            com.google.android.material.button.MaterialButton savedItemFilter,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView searchResultText) {
        // The base class is set up first. Then each field receives its argument, and snackbar and
        // removedItemSnackbar both take the same object.
        super(_bindingComponent, _root, _localFieldCount);
        this.snackbar = removedItemSnackbar;
        this.loadMoreProgress = loadMoreProgress;
        this.noItemsContainer = noItemsContainer;
        this.removedItemSnackbar = removedItemSnackbar;
        this.savedItemFilter = savedItemFilter;
        this.recyclerView = recyclerView;
        this.searchResultText = searchResultText;
    }
}
