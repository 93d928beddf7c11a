/*
 * Adds the two learn_fragment views that ShimmerLoadingBinding lacks: a shimmer and a loading
 * container. The constructor passes five of its views up in the parent's argument order and keeps
 * shimmerLoading and loadingView here. The static inflate and bind methods give
 * R.layout.learn_fragment to ViewDataBinding, which builds the binding and calls this constructor.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout learn_fragment: its views and variables.
 */
public abstract class LearnFragmentBinding extends app.databinding5.ShimmerLoadingBinding {
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLoading;

    @NonNull
    public final android.widget.LinearLayout loadingView;

    // The list, empty state, spacer and the two shimmers are ShimmerLoadingBinding's, which exam.learn.LearnFragment casts this layout's binding to.
    protected LearnFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.facebook.shimmer.ShimmerFrameLayout shimmerLoading,
            android.widget.LinearLayout emptyView,
            android.view.View space2,
            androidx.recyclerview.widget.RecyclerView recycler,
            android.widget.LinearLayout loadingView,
            com.facebook.shimmer.ShimmerFrameLayout verticalShimmer,
            com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer) {
        // This order differs from this constructor's own: recycler comes first and space2 last.
        // verticalShimmer and shimmerViewContainer share a type, so swapping them would still
        // compile but would store each in the other's parent field.
        super(_bindingComponent, _root, _localFieldCount, recycler, verticalShimmer, emptyView, shimmerViewContainer, space2);
        this.shimmerLoading = shimmerLoading;
        this.loadingView = loadingView;
    }

    @NonNull
    public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LearnFragmentBinding>inflateInternal(inflater, R.layout.learn_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the new root is left unattached.
        return ViewDataBinding.<LearnFragmentBinding>inflateInternal(inflater, R.layout.learn_fragment, null, false, component);
    }

    public static LearnFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LearnFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LearnFragmentBinding)bind(component, view, R.layout.learn_fragment);
    }
}
