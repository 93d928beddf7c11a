/*
 * Wraps an inflated unpurchased_module_base view and exposes five id-mapped children along with a
 * nullable, untyped unpurchasedBundle variable. DataBindingUtil calls the public constructor from
 * the inflate and bind factories. That constructor fills a six-slot array, and the private
 * constructor casts it, tags the root FrameLayout and schedules a pass. Setting the bundle, either
 * directly or through setVariable with BR.unpurchasedBundle, stores it, ORs dirty bit 0x1 and
 * requests a rebind. executeBindings later clears the flags under the same lock that
 * hasPendingBindings reads.
 */
package app.course.binding;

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
 * Binding of the layout unpurchased_module_base: its views found by id.
 */
public class UnpurchasedModuleBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root FrameLayout is slot 0, and the five ids fill slots 1 to 5, which gives the size
        // of 6 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateText, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.itemLayout, 3);
        sViewsWithIds.put(R.id.allItemsCl, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.LinearLayout allItemsCl;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Holds any object, not a typed bundle, and is null until setUnpurchasedBundle is called.
     */
    @Nullable
    private Object mUnpurchasedBundle;
    /**
     * Set to 0x1 by invalidateAll and by setUnpurchasedBundle, and cleared to 0 by
     * executeBindings. It starts at -1.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedModuleBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns six entries; for example, dateText is at index 1 and divider at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UnpurchasedModuleBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0);
        this.dateText = (android.widget.TextView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.itemLayout = (android.widget.LinearLayout) bindings[3];
        // allItemsCl is a LinearLayout here, unlike the ConstraintLayout field of the same name in
        // UnpurchasedBaseBinding, so the two bindings are not interchangeable.
        this.allItemsCl = (android.widget.LinearLayout) bindings[4];
        this.divider = (android.view.View) bindings[5];
        // Index 0 is always the root, so the layout's top-level element must be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 and queues the first pass, so hasPendingBindings is true until a frame
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x1 is the only bit any path here sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock that the setters and executeBindings hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass. hasPendingBindings then returns false until the
            // bundle is set again or invalidateAll runs.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the BR id for the layout variable unpurchasedBundle and forwards the value
        // unchecked. Any other id skips the setter and reports false to the caller.
        if (app.BR.unpurchasedBundle == variableId) {
            setUnpurchasedBundle(variable);
        }
        else {
            // Returning false tells the data binding library that this binding does not own the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnpurchasedBundle(@Nullable Object unpurchasedBundle) {
        // The field is written before the lock is taken, and only the flag update is synchronized.
        this.mUnpurchasedBundle = unpurchasedBundle;
        synchronized(this) {
            // OR keeps any bits already set. Setting the bundle twice before a frame leaves the
            // flags at 0x1 and still costs one pass.
            mDirtyFlags |= 0x1L;
        }
        // Queues executePendingBindings for a later frame instead of binding now.
        requestRebind();
    }

    @Nullable
    public Object getUnpurchasedBundle() {
        // Returns the last value stored, or null if no bundle has been set.
        return mUnpurchasedBundle;
    }

    @NonNull
    public static UnpurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnpurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.unpurchased_module_base. root receives the view only when attachToRoot
        // is true.
        return ViewDataBinding.<UnpurchasedModuleBaseBinding>inflateInternal(inflater, R.layout.unpurchased_module_base, root, attachToRoot, component);
    }

    @NonNull
    public static UnpurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnpurchasedModuleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the caller attaches the root view and supplies its layout params.
        return ViewDataBinding.<UnpurchasedModuleBaseBinding>inflateInternal(inflater, R.layout.unpurchased_module_base, null, false, component);
    }

    public static UnpurchasedModuleBaseBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnpurchasedModuleBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from unpurchased_module_base, since the DataBindingUtil result is
        // cast to this class.
        return (UnpurchasedModuleBaseBinding)bind(component, view, R.layout.unpurchased_module_base);
    }
}
