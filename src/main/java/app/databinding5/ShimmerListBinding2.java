/*
 * Binds the shimmer_list layout. The public constructor scans the inflated tree once and keeps the
 * list found under recyclerView in its own field and the root FrameLayout in a private one. It
 * hands null for every view the superclass ShimmerListBinding takes. With no variables to bind,
 * the only state is a dirty flag: invalidateAll raises it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether that pass is still owed.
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
 * Binding of the layout shimmer_list: its views found by id.
 */
public class ShimmerListBinding2 extends ShimmerListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // 1 is the slot in the array mapBindings returns; slot 0 is the root, which is why the
        // count passed to it is 2.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    private android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding counts as pending even before invalidateAll narrows the
     * flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public ShimmerListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShimmerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five superclass views (divider, emptyView, recycler, shimmerLayout, space2) are null
        // on bindings made this way; only recyclerView gets a view. The 0 local fields means no
        // observable is ever watched.
        this(bindingComponent, root, 0, null, null, null, null, null, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from the view returns this same
        // object.
        setRootTag(root);
        // Runs last so the requested rebind sees every field already set.
        invalidateAll();
    }

    /** For the super pitch page's layout (learn_super_fragment), whose list is also this binding's list. */
    protected ShimmerListBinding2(Object bindingComponent, View root, int localFieldCount, View divider,
            app.binding3.EmptyStateBaseBinding emptyView, androidx.recyclerview.widget.RecyclerView recycler,
            com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, View space2,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount, divider, emptyView, recycler, shimmerLayout, space2);
        this.recyclerView = recyclerView;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId and stores nothing, as this binding has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new view is returned
        // unattached.
        return ViewDataBinding.<ShimmerListBinding2>inflateInternal(inflater, R.layout.shimmer_list, root, attachToRoot, component);
    }

    @NonNull
    public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShimmerListBinding2>inflateInternal(inflater, R.layout.shimmer_list, null, false, component);
    }

    public static ShimmerListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerListBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The lookup goes by layout id, so the cast holds only for a view inflated from
        // shimmer_list.
        return (ShimmerListBinding2)bind(component, view, R.layout.shimmer_list);
    }
}
