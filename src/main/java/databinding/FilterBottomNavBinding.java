/*
 * Wraps an inflated filter_bottom_nav view. mapBindings fills four slots: the root FrameLayout at
 * 0, the SwitchCompat at 1, which this class keeps as a public field, and the divider view and
 * CheckBox at 2 and 3. The divider and CheckBox are passed up to ButtonTextBinding together with
 * three nulls. One dirty flag, guarded by the instance lock, records whether a rebind is pending.
 * Nothing is observed or bound from variables, so a rebind pass only clears the flag.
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
import app.databinding5.ButtonTextBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout filter_bottom_nav: its views found by id.
 */
public class FilterBottomNavBinding extends ButtonTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its slot in the bindings array, so the count 4 given to mapBindings
        // is one more than the largest index, 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switchCompat, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.check_box, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Read from slot 1; unlike the divider and the check box, this view is held by this class and
     * not by its superclass.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchCompat;
    private long mDirtyFlags = -1;

    public FilterBottomNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterBottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three nulls and two views fill ButtonTextBinding's constructor in its parameter
        // order, so reordering these casts would put a view into the wrong superclass field.
        super(bindingComponent, root, 0, null, null, null
                , (android.view.View) bindings[2]
                , (android.widget.CheckBox) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.switchCompat = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, but only after every field is
        // assigned.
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
            // Any nonzero value, including the initial -1, counts as pending.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FilterBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates filter_bottom_nav; root supplies layout parameters, and the new view is added
        // to root only when attachToRoot is true.
        return ViewDataBinding.<FilterBottomNavBinding>inflateInternal(inflater, R.layout.filter_bottom_nav, root, attachToRoot, component);
    }

    @NonNull
    public static FilterBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FilterBottomNavBinding>inflateInternal(inflater, R.layout.filter_bottom_nav, null, false, component);
    }

    public static FilterBottomNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterBottomNavBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding the mapper builds for filter_bottom_nav, cast to this class.
        return (FilterBottomNavBinding)bind(component, view, R.layout.filter_bottom_nav);
    }
}
