/*
 * Wraps the pyp_search_no_result layout so callers can inflate it or attach to an already inflated
 * view. The layout's views are collected into an indexed array, and the two TextViews are passed
 * up to the TwoTextBaseBinding constructor. A single dirty flag tracks whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout pyp_search_no_result: its views found by id.
 */
public class PypSearchNoResultBinding extends app.databinding4.TwoTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings places each view with one of these ids at the given slot of the bindings
        // array; slot 0 is the root, so primary_text goes to slot 1 and secondary_text to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_text, 1);
        sViewsWithIds.put(R.id.secondary_text, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public PypSearchNoResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to hold the root plus the two id-mapped views;
        // sIncludes is null because this layout includes nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PypSearchNoResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange has nothing to track and
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it, and setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction, so executeBindings runs once the scheduled
        // rebind happens.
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
            // Returns true from construction or invalidateAll until executeBindings sets the flag
            // back to 0.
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
            // There are no expressions to evaluate, so this step only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id, yet nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PypSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PypSearchNoResultBinding>inflateInternal(inflater, R.layout.pyp_search_no_result, root, attachToRoot, component);
    }

    @NonNull
    public static PypSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned without being
        // attached to any parent.
        return ViewDataBinding.<PypSearchNoResultBinding>inflateInternal(inflater, R.layout.pyp_search_no_result, null, false, component);
    }

    public static PypSearchNoResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PypSearchNoResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a pyp_search_no_result layout so the library can match it
        // to this binding type.
        return (PypSearchNoResultBinding)bind(component, view, R.layout.pyp_search_no_result);
    }
}
