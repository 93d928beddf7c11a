/*
 * Maps the inflated scholarship_register_include tree once in the constructor and keeps five child
 * views plus the root, then marks itself dirty through invalidateAll. No values are bound by
 * expressions, so any text or image has to be set on the public fields from code. executeBindings
 * only clears the dirty flag that hasPendingBindings reads. The binding is built through its
 * static inflate or bind methods, or as a contained child of the detail card binding.
 */
package app.scholarship.binding;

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
 * Binding of the layout scholarship_register_include (the scholarship test's register button,
 * test details and date): its views found by id.
 */
public class ScholarshipRegisterIncludeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order in which the constructor fills the fields; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.scholarship_register_cl, 1);
        sViewsWithIds.put(R.id.iv_cta, 2);
        sViewsWithIds.put(R.id.tv_cta, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.text_view_test_details, 5);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scholarshipRegisterCl;
    @NonNull
    public final android.widget.ImageView ivCta;
    @NonNull
    public final android.widget.TextView tvCta;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView textViewTestDetails;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Nonzero means pending; invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ScholarshipRegisterIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScholarshipRegisterIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, and a mismatch throws
        // ClassCastException here during construction.
        this.scholarshipRegisterCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.ivCta = (android.widget.ImageView) bindings[2];
        this.tvCta = (android.widget.TextView) bindings[3];
        this.tvDate = (android.widget.TextView) bindings[4];
        this.textViewTestDetails = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root.
        this.mboundView0.setTag(null);
        // Stores the binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once, so several calls before it
        // runs still lead to one pass.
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
        // No observable fields are tracked, so this returns false for every change.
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
        // Holds no variables, so any id is answered true and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ScholarshipRegisterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipRegisterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipRegisterIncludeBinding>inflateInternal(inflater, R.layout.scholarship_register_include, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipRegisterIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipRegisterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root gets no parent layout params.
        return ViewDataBinding.<ScholarshipRegisterIncludeBinding>inflateInternal(inflater, R.layout.scholarship_register_include, null, false, component);
    }

    public static ScholarshipRegisterIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipRegisterIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id keys the lookup, so the cast expects a view inflated from
        // scholarship_register_include.
        return (ScholarshipRegisterIncludeBinding)bind(component, view, R.layout.scholarship_register_include);
    }
}
