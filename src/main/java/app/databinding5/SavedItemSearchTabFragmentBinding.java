/*
 * Binds a layout whose root can be any ViewGroup and whose view with id searchResultRv is exposed
 * as the public recyclerView. Mapping puts the root at index 0 and that list at index 1. The
 * constructor keeps both, records the binding on the root and marks it dirty. The pass that
 * follows only clears the mask, since no data is bound. Every inflate and bind method here uses
 * the layout saved_item_search_tab_fragment_binding.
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
 * Binding of the layouts saved_item_search_tab_fragment and saved_item_search_tab_fragment_binding:
 * the results list under the root.
 */
public class SavedItemSearchTabFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the searchResultRv id to slot 1, which the constructor reads as recyclerView.
        sViewsWithIds.put(R.id.searchResultRv, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final android.view.ViewGroup mboundView0;
    private long mDirtyFlags = -1;

    public SavedItemSearchTabFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one view registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedItemSearchTabFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the view, where bind
        // can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind once every field is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit stands for all of the binding's state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, then false until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 went to super), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask without touching recyclerView, which callers configure themselves.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SavedItemSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SavedItemSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent with attachToRoot false borrows its layout parameters without adding
        // the view.
        return ViewDataBinding.<SavedItemSearchTabFragmentBinding>inflateInternal(inflater, R.layout.saved_item_search_tab_fragment_binding, root, attachToRoot, component);
    }

    @NonNull
    public static SavedItemSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SavedItemSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the result is a standalone tree.
        return ViewDataBinding.<SavedItemSearchTabFragmentBinding>inflateInternal(inflater, R.layout.saved_item_search_tab_fragment_binding, null, false, component);
    }

    public static SavedItemSearchTabFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedItemSearchTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for a view that was inflated from
        // saved_item_search_tab_fragment_binding.
        return (SavedItemSearchTabFragmentBinding)bind(component, view, R.layout.saved_item_search_tab_fragment_binding);
    }
}
