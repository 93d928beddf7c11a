/*
 * Holds the views of a refreshable list screen, namely an included status binding, the container
 * layout, the SwipeRefreshLayout and the RecyclerView, in final fields that the constructor sets
 * once after forwarding component, root and the observed-field count.
 */
package app.payment.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
    // includes
    @NonNull
    public final BaseStatusBinding searchBar;

    // views
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    // bind
    protected RefreshListBaseBinding(Object component, View root, int vid,
                                     View line,
                                     BaseStatusBinding searchBar,
                                     ConstraintLayout containerLayout,
                                     SwipeRefreshLayout swipeRefresh,
                                     RecyclerView recyclerView) {
        // The line view is passed by subclasses but is not stored in a field.
        super(component, root, vid);
        this.searchBar = searchBar;
        this.containerLayout = containerLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
