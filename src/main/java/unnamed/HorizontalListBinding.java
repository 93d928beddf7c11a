/*
 * Binds the horizontal_rv layout, a root frame holding one recycler view. The recycler view is
 * passed up to RecyclerBindingBase, and this class keeps only the root and a dirty flag. The
 * public constructor runs mapBindings over the view tree to fill a two-slot array, with the root
 * at 0 and the recycler view at 1. The private constructor then casts those slots, tags the root
 * and marks the binding dirty, so the framework queues one pass of executeBindings. A protected
 * constructor lets a subclass hand in its views directly without mapBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout horizontal_rv: its views found by id.
 */
public class HorizontalListBinding extends RecyclerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] cast in the private constructor, because slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, which sets every bit, so hasPendingBindings reports true from construction.
     */
    private long mDirtyFlags = -1;
    /** Only the masterclass row's layout (item_horizontal_recycler) has it; null in horizontal_rv. */
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    public HorizontalListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 is the root plus the one id in sViewsWithIds, and every index in
        // that map must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HorizontalListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag this root carried now that the view has been matched to slot 0.
        this.mboundView0.setTag(null);
        this.shimmerLayout = null;
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    /** For the binding of a layout variant with a shimmer (item_horizontal_recycler). */
    protected HorizontalListBinding(DataBindingComponent bindingComponent, View root,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            @Nullable com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
        // This constructor calls neither setRootTag nor invalidateAll, so mDirtyFlags keeps its
        // initial -1 until executeBindings clears it.
        super(bindingComponent, root, 0, recyclerView);
        // The variant's root is cast to FrameLayout, so construction throws ClassCastException if
        // that root is another type.
        this.mboundView0 = (android.widget.FrameLayout) root;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists because the layout has no variables or observed fields. It
                // is set before requestRebind so the queued pass sees it.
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
        // No observable objects are registered (the local field count is 0), so a field change
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to views, so the pass only clears the flags, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates horizontal_rv under root, attached only if attachToRoot is true. The component
        // is passed through untyped.
        return ViewDataBinding.<HorizontalListBinding>inflateInternal(inflater, R.layout.horizontal_rv, root, attachToRoot, component);
    }

    @NonNull
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HorizontalListBinding>inflateInternal(inflater, R.layout.horizontal_rv, null, false, component);
    }

    public static HorizontalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HorizontalListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id, and the cast throws if the framework returns a
        // binding of another class.
        return (HorizontalListBinding)bind(component, view, R.layout.horizontal_rv);
    }
}
