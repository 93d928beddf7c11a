/*
 * Data-binding class for the tb_select_custom_group_fragment layout, supplying ModuleListBinding
 * with the RecyclerView whose id is custom_group_rv. mapBindings runs once in the constructor. The
 * RecyclerView goes to the superclass, the root is kept as a plain View, and invalidateAll sets
 * the dirty flag. The flag is the only state: hasPendingBindings reads it, executeBindings clears
 * it without touching views, and the static inflate and bind overloads use this layout id.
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
 * Binding of the layout tb_select_custom_group_fragment: the custom group's course list
 * (custom_group_rv), which CustomGroupFragment reads as a ModuleListBinding's moduleList.
 */
public class TbSelectCustomGroupFragment extends ModuleListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 because the root owns index 0 of the bindings array.
        sViewsWithIds.put(R.id.custom_group_rv, 1);
    }

    /**
     * Typed as a plain View, so the cast in the constructor holds whatever view class the root is.
     */
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1;

    public TbSelectCustomGroupFragment(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: root plus custom_group_rv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TbSelectCustomGroupFragment(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView is passed up rather than stored here; zero observable fields are
        // tracked.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, replacing the initial -1, and schedules a rebind.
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
        // Holding the lock while resetting keeps the write ordered with invalidateAll and
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id; nothing is stored.
            return variableSet;
    }

    @NonNull
    public static TbSelectCustomGroupFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbSelectCustomGroupFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TbSelectCustomGroupFragment>inflateInternal(inflater, R.layout.tb_select_custom_group_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TbSelectCustomGroupFragment inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbSelectCustomGroupFragment inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so layout parameters that depend on a parent are not applied
        // and the caller must attach the view.
        return ViewDataBinding.<TbSelectCustomGroupFragment>inflateInternal(inflater, R.layout.tb_select_custom_group_fragment, null, false, component);
    }

    public static TbSelectCustomGroupFragment bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbSelectCustomGroupFragment bind(@NonNull View view, @Nullable Object component) {
        return (TbSelectCustomGroupFragment)bind(component, view, R.layout.tb_select_custom_group_fragment);
    }
}
