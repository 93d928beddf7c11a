/*
 * Abstract base binding for a list screen that publishes its empty-state view and its
 * RecyclerView; the expanded view and the progress bar passed alongside them are not kept.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final View emptyView;
    public final RecyclerView recyclerView;

    protected ListBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final View emptyView, final RecyclerView recyclerView, final View expanded,
        final View progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
