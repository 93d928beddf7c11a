/*
 * Abstract holder for a shimmer layout, a RecyclerView, two plain views and an included binding,
 * plus two aliases: emptyView refers to the same view as firstView, and parentRecyclerView to the
 * same RecyclerView as recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerRecyclerListBinding extends ViewDataBinding {

    public final View firstView;

    public final View secondView;

    public final CalmeTecBaseBinding loaderItem;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    protected ShimmerRecyclerListBinding(Object bindingComponent, View root, int localFieldCount, View firstView, View secondView, CalmeTecBaseBinding loaderItem, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.loaderItem = loaderItem;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        // The aliases are assigned after the main fields and share their objects; because all of
        // them are final, each pair always points at one view.
        this.emptyView = firstView;
        this.parentRecyclerView = recyclerView;
    }

    /** The empty-state view (firstView), by its layout id empty_view. */
    public final View emptyView;

    /** The list (recyclerView), by its layout id parentRecyclerView. */
    public final RecyclerView parentRecyclerView;
}
