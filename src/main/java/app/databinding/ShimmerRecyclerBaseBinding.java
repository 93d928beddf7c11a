/*
 * Keeps three views of one layout: a plain view, a RecyclerView and a ShimmerFrameLayout. Each is
 * reachable both as a public field and through a getter, and both names give the same object.
 * Subclasses supply the views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ShimmerLoaderBinding.
 */
public abstract class ShimmerRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View view1;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView view2;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    /**
     * The views are stored exactly as passed, so each getter returns the instance its field holds.
     * Arguments must come in the order view1, view2, shimmerLayout.
     */
    protected ShimmerRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View view1,
            androidx.recyclerview.widget.RecyclerView view2,
            com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.shimmerLayout = shimmerLayout;
    }

    /** The views under the ids the test series screens read them by. */
    @NonNull
    public android.view.View getExamFragmentLoader() {
        return view1;
    }

    @NonNull
    public androidx.recyclerview.widget.RecyclerView getRecycler() {
        return view2;
    }

    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getShimmer() {
        return shimmerLayout;
    }
}
