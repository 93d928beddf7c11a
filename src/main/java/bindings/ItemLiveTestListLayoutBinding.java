/*
 * Maps the item_live_test_list_layout tree and passes its NestedScrollableHost and RecyclerView to
 * the NestedListBinding constructor, keeping the FrameLayout root as its own field. It declares no
 * variables. One dirty bit, guarded by the instance monitor, is set at construction and by
 * invalidateAll and cleared by executeBindings, which sets no view property. Instances come from
 * the static inflate and bind methods.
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
import app.databinding5.NestedListBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_live_test_list_layout: its views found by id.
 */
public class ItemLiveTestListLayoutBinding extends NestedListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 match the order of the view arguments passed to the superclass below.
        sViewsWithIds.put(R.id.nested_host, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemLiveTestListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: the root plus two ids (1 + 2 = 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveTestListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands slot 1 as the host and slot 2 as the list; the 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
                , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root for lookup from the view.
        setRootTag(root);
        // The binding starts dirty so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single flag bit under the monitor that hasPendingBindings also
                // takes.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame, outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still pending.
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
            // The pass consists of resetting the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemLiveTestListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveTestListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only lends layout parameters unless attachToRoot is true.
        return ViewDataBinding.<ItemLiveTestListLayoutBinding>inflateInternal(inflater, R.layout.item_live_test_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveTestListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveTestListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached.
        return ViewDataBinding.<ItemLiveTestListLayoutBinding>inflateInternal(inflater, R.layout.item_live_test_list_layout, null, false, component);
    }

    public static ItemLiveTestListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveTestListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from item_live_test_list_layout.
        return (ItemLiveTestListLayoutBinding)bind(component, view, R.layout.item_live_test_list_layout);
    }
}
