/*
 * Abstract holder for a shimmer layout, a RecyclerView, two plain views and the binding of an
 * included layout, each set once by a subclass constructor. The loaderItem field lets a subclass
 * pass rebinds down to that included binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerRecyclerBinding extends ViewDataBinding {

    public final View firstView;

    public final View secondView;

    public final CalmeTecBaseBinding loaderItem;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    protected ShimmerRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View firstView, View secondView, CalmeTecBaseBinding loaderItem, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.loaderItem = loaderItem;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }
}
