/*
 * Holds the views of an inflated fragment_new_vault layout and hands the shimmer, the scroll view
 * and the two RecyclerViews to the ShimmerListBinding base, keeping only the root FrameLayout
 * here. The public constructor has mapBindings fill a five-slot array using sViewsWithIds. The
 * private constructor reorders those slots into the base constructor's parameters, then tags the
 * root and marks the binding dirty. invalidateAll, executeBindings and hasPendingBindings
 * coordinate through mDirtyFlags under the binding's lock. Because there are no variables or
 * observed fields, a rebind just clears the flag.
 */
package bindings;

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
 * Binding of the layout fragment_new_vault (the vault page): the shimmer, and the scroll view
 * holding the top list (recycler) and the recently saved list (recycler_view); no header.
 */
public class FragmentNewVaultBinding extends app.databinding5.ShimmerListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set at start, so the binding is pending until executeBindings sets the flag to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentNewVaultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNewVaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order does not match the parameter order. The first view gets null, followed by
        // the scroll view from slot 2, the shimmer from slot 1, recycler from slot 3 and
        // recycler_view from slot 4. Swapping two slots would either fail a cast or pass the wrong
        // list.
        super(bindingComponent, root, 0, null
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings needed the root's tag only to locate it, so the tag is cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root so bind() can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the same lock as the flag's reads and its clearing.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests executeBindings, which just resets the flag.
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
        // This binding observes nothing, so it never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Claims any variable id as set while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewVaultBinding>inflateInternal(inflater, R.layout.fragment_new_vault, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and leaves attaching the root view to the caller.
        return ViewDataBinding.<FragmentNewVaultBinding>inflateInternal(inflater, R.layout.fragment_new_vault, null, false, component);
    }

    public static FragmentNewVaultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Meant for views inflated from fragment_new_vault, since the found binding is cast to this
     * type.
     */
    @Deprecated
    public static FragmentNewVaultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewVaultBinding)bind(component, view, R.layout.fragment_new_vault);
    }
}
