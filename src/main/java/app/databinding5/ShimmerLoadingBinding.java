/*
 * Binds the shimmer_loading layout, taking five views out of the inflated tree in one scan: a
 * list, two shimmer containers, the empty-state LinearLayout and a spacer. It keeps them as public
 * fields. The public constructor maps the tree and then fills the fields through the protected
 * one, which other bindings can call with views they found themselves. No variables are bound, so
 * the only state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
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
 * Binding of the layout shimmer_loading: its views found by id.
 */
public class ShimmerLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.verticalShimmer, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.shimmerViewContainer, 4);
        // These are slot numbers in the mapBindings array; slot 0 is the root, so these five ids
        // need 6 slots.
        sViewsWithIds.put(R.id.space2, 5);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout verticalShimmer;
    /**
     * This is a plain LinearLayout, whereas ShimmerBinding's emptyView is an included binding, so
     * the two fields of that name are not interchangeable.
     */
    @NonNull
    public final android.widget.LinearLayout emptyView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final android.view.View space2;
    /**
     * Assigned only by the mapping constructor, so it stays null on instances built through the
     * protected one.
     */
    private android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ShimmerLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds; each cast must match the view type in the layout or
        // construction throws ClassCastException.
        this(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Last, so the requested rebind runs with every field set.
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views (learn_fragment's). */
    protected ShimmerLoadingBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView recycler
            , com.facebook.shimmer.ShimmerFrameLayout verticalShimmer
            , android.widget.LinearLayout emptyView
            , com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
            , android.view.View space2) {
        // localFieldCount passes through unchanged; the mapping path gives 0, as nothing
        // observable is watched.
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.verticalShimmer = verticalShimmer;
        this.emptyView = emptyView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.space2 = space2;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and ignores the value, as there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShimmerLoadingBinding>inflateInternal(inflater, R.layout.shimmer_loading, root, attachToRoot, component);
    }

    @NonNull
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShimmerLoadingBinding>inflateInternal(inflater, R.layout.shimmer_loading, null, false, component);
    }

    public static ShimmerLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShimmerLoadingBinding)bind(component, view, R.layout.shimmer_loading);
    }
}
