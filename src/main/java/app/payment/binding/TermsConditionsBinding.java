/*
 * Binds one terms row whose layout root is itself a TextView and exposes it as the label of
 * LabelBinding. This class also carries its own inflate and bind factories for
 * item_terms_and_condition_details. The constructor maps one slot, gives the root to the base as
 * its label, tags the root with this binding and marks it dirty. After that, invalidateAll,
 * hasPendingBindings and executeBindings share the mDirtyFlags bit under the object's lock.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout item_terms_and_condition_details: one line of the terms list, a text view
 * (the label of LabelBinding, which the terms row holder reads).
 */
public class TermsConditionsBinding extends LabelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are listed because the root is the only view the row needs, and it is found as
        // slot 0.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.TextView mboundView0;
    private long mDirtyFlags = -1;

    public TermsConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for one slot, which holds the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TermsConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the row is its one label: the root text view
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[0]);
        // The same object as the label passed to the base, so both fields point at the root.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock, then asks the framework to run
                // executeBindings before the next frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies the
        // layout params.
        return ViewDataBinding.<TermsConditionsBinding>inflateInternal(inflater, R.layout.item_terms_and_condition_details, root, attachToRoot, component);
    }

    @NonNull
    public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TermsConditionsBinding>inflateInternal(inflater, R.layout.item_terms_and_condition_details, null, false, component);
    }

    public static TermsConditionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TermsConditionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (TermsConditionsBinding)bind(component, view, R.layout.item_terms_and_condition_details);
    }
}
