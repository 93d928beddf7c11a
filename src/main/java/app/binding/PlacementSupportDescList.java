/*
 * Binds the placement_support_desc_list layout by finding its text view and passing it to
 * SingleTextBaseBinding. It tracks one dirty flag, like the other layout bindings here.
 * Construction calls invalidateAll, a rebind is requested, and executeBindings clears the flag
 * with nothing to bind. Callers get instances through the static inflate or bind methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout placement_support_desc_list: its views found by id.
 */
public class PlacementSupportDescList extends app.binding.SingleTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // text_view takes slot 1; mapBindings keeps slot 0 for the root frame.
        sViewsWithIds.put(R.id.text_view, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public PlacementSupportDescList(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is one more than the highest slot in sViewsWithIds, which gives the array
        // room for the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PlacementSupportDescList(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the text view from slot 1 as the base class's first view and null as its second
        // argument.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is written, so the text view keeps whatever the
            // layout or the caller set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variableId without storing the value.
            return variableSet;
    }

    @NonNull
    public static PlacementSupportDescList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlacementSupportDescList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates placement_support_desc_list; with attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<PlacementSupportDescList>inflateInternal(inflater, R.layout.placement_support_desc_list, root, attachToRoot, component);
    }

    @NonNull
    public static PlacementSupportDescList inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlacementSupportDescList inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlacementSupportDescList>inflateInternal(inflater, R.layout.placement_support_desc_list, null, false, component);
    }

    public static PlacementSupportDescList bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSupportDescList bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from placement_support_desc_list.
        return (PlacementSupportDescList)bind(component, view, R.layout.placement_support_desc_list);
    }
}
