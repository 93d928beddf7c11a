/*
 * Maps one item_api_domain row onto typed fields: two text views, an image view and the root
 * LinearLayout. A row comes from an inflate overload, which inflates the layout, or from bind,
 * which adopts a tree already inflated; both pass the root to the constructor. The constructor
 * fills the fields by slot, attaches the binding to the root and marks it dirty. Passes only clear
 * that flag, so any text or image in the row is set by the caller through the public fields.
 */
package app.login.binding;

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
 * Binding of the layout item_api_domain (one row of the API domain list): its views found by id.
 */
public class EnvironmentBindingBase extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.domainText, 1);
        sViewsWithIds.put(R.id.flavorText, 2);
        // Slots 1, 2 and 3 are read back in this order by the constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.checkIv, 3);
    }

    @NonNull
    public final android.widget.TextView domainText;
    @NonNull
    public final android.widget.TextView flavorText;
    @NonNull
    public final android.widget.ImageView checkIv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public EnvironmentBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus the three ids; mapBindings cannot place a slot at or past this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EnvironmentBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.domainText = (android.widget.TextView) bindings[1];
        this.flavorText = (android.widget.TextView) bindings[2];
        this.checkIv = (android.widget.ImageView) bindings[3];
        // The root here is a LinearLayout, and the cast would fail if the layout's root were
        // another type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Attaching before invalidateAll means the binding is already on the root when the first
        // pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings has run at least once since the last invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change; the constructor registered no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the row's views are left untouched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set, but nothing is stored.
            return variableSet;
    }

    @NonNull
    public static EnvironmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnvironmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EnvironmentBindingBase>inflateInternal(inflater, R.layout.item_api_domain, root, attachToRoot, component);
    }

    @NonNull
    public static EnvironmentBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnvironmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds a row with no parent and no attach.
        return ViewDataBinding.<EnvironmentBindingBase>inflateInternal(inflater, R.layout.item_api_domain, null, false, component);
    }

    public static EnvironmentBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnvironmentBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree came from item_api_domain.
        return (EnvironmentBindingBase)bind(component, view, R.layout.item_api_domain);
    }
}
