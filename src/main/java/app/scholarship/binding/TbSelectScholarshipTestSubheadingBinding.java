/*
 * Exposes the heading TextView of the tb_select_scholarship_test_subheading layout and holds its
 * root FrameLayout privately. mapBindings walks the inflated tree once into a two-slot array, and
 * the private constructor casts slot 0 to the root and slot 1 to subheadingTv. The binding never
 * sets the heading's text, so the caller writes it through subheadingTv. The inflate and bind
 * overloads route to the library's inflateInternal or bind, and mDirtyFlags records whether a pass
 * is still owed.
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
 * Binding of the layout tb_select_scholarship_test_subheading: its views found by id.
 */
public class TbSelectScholarshipTestSubheadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // subheadingTv goes to slot 1, behind the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subheadingTv, 1);
    }

    @NonNull
    public final android.widget.TextView subheadingTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set at first; the constructor lowers it to 0x1 through invalidateAll, and
     * executeBindings lowers it to 0.
     */
    private long mDirtyFlags = -1;

    public TbSelectScholarshipTestSubheadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root and one for subheadingTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TbSelectScholarshipTestSubheadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observed fields, so no field change ever needs handling.
        super(bindingComponent, root, 0);
        this.subheadingTv = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Links this binding to root so a later bind on the same view returns it.
        setRootTag(root);
        // Sets the dirty bit and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded because hasPendingBindings and executeBindings share these flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to the library's scheduling.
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
            // A pass only zeroes the flags; subheadingTv's text stays whatever was last written to
            // it.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TbSelectScholarshipTestSubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used; root gives layout params and becomes the parent only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbSelectScholarshipTestSubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TbSelectScholarshipTestSubheadingBinding>inflateInternal(inflater, R.layout.tb_select_scholarship_test_subheading, root, attachToRoot, component);
    }

    @NonNull
    public static TbSelectScholarshipTestSubheadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbSelectScholarshipTestSubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so no parent layout params apply.
        return ViewDataBinding.<TbSelectScholarshipTestSubheadingBinding>inflateInternal(inflater, R.layout.tb_select_scholarship_test_subheading, null, false, component);
    }

    public static TbSelectScholarshipTestSubheadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbSelectScholarshipTestSubheadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a tb_select_scholarship_test_subheading layout.
        return (TbSelectScholarshipTestSubheadingBinding)bind(component, view, R.layout.tb_select_scholarship_test_subheading);
    }
}
