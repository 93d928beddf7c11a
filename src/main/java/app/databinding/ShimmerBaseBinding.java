/*
 * Abstract binding base holding the views a shimmer dashboard needs: a ShimmerFrameLayout, two
 * plain views, an included loader binding, a RecyclerView and the root ConstraintLayout. A
 * subclass maps the inflated views and passes them in, and the constructor stores each one as
 * given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShimmerBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    /**
     * Unlike the other fields, this one is the binding of an included layout;
     * PurchasedDashboardBinding registers it with setContainedBinding and forwards its rebind
     * calls to it.
     */
    @NonNull
    public final EmptyBaseBinding2 loaderBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    protected ShimmerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , View firstDivider
        , View secondDivider
        , EmptyBaseBinding2 loaderBinding
        , RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.loaderBinding = loaderBinding;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
