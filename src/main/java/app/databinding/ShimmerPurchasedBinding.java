/*
 * Holds the views of a shimmer-backed list layout as public final fields: a shimmer container,
 * placeholder views, the included loader's binding, a RecyclerView and the ConstraintLayout root.
 * Subclasses supply them once through the protected constructor. loaderBinding is a binding of an
 * included layout rather than a view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerPurchasedBinding extends ViewDataBinding {

  public final ShimmerFrameLayout shimmerLayout;

  public final View emptyView;

  public final View includeLoader;

  public final EmptyBaseBinding2 loaderBinding;

  public final RecyclerView parentRecycler;

  public final ConstraintLayout rootLayout;

  protected ShimmerPurchasedBinding(Object bindingComponent, View root, int localFieldCount,
      ShimmerFrameLayout shimmerLayout, View emptyView, View includeLoader,
      EmptyBaseBinding2 loaderBinding, RecyclerView parentRecycler, ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.emptyView = emptyView;
        this.includeLoader = includeLoader;
        this.loaderBinding = loaderBinding;
        this.parentRecycler = parentRecycler;
        this.rootLayout = rootLayout;
  }
}
