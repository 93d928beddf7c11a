/*
 * Holds the seven tracked views of the asm_test_toolbar_layout toolbar (navigation, section-info,
 * language and pause icons, a timer text, a progress bar and a submit-section text) plus the root
 * ConstraintLayout. The public constructor maps the layout into eight slots using the id table
 * built in the static block, and the private constructor casts each slot to its field. One dirty
 * bit follows the usual cycle: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it. No variables or observed fields exist, so nothing is
 * written into the views.
 */
package app.databinding4;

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
 * Binding of the layout asm_test_toolbar_layout: its views found by id; the toolbar of the sectional test screen.
 */
public class AsmTestToolbarBinding extends ViewDataBinding {
    /**
     * Nothing is included, so there are no nested bindings to create or pass invalidation to.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot index that the private constructor reads back; index 0 is
        // reserved for the root, so the ids use 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_iv, 1);
        sViewsWithIds.put(R.id.timer_tv, 2);
        sViewsWithIds.put(R.id.progress_pb, 3);
        sViewsWithIds.put(R.id.section_info_iv, 4);
        sViewsWithIds.put(R.id.lang_iv, 5);
        sViewsWithIds.put(R.id.pause_iv, 6);
        sViewsWithIds.put(R.id.submit_section_tv, 7);
    }

    @NonNull
    public final android.widget.ImageView navIv;
    @NonNull
    public final android.widget.TextView timerTv;
    @NonNull
    public final android.widget.ProgressBar progressPb;
    @NonNull
    public final android.widget.ImageView sectionInfoIv;
    @NonNull
    public final android.widget.ImageView langIv;
    @NonNull
    public final android.widget.ImageView pauseIv;
    @NonNull
    public final android.widget.TextView submitSectionTv;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public AsmTestToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus seven ids, matching the highest index, 7, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AsmTestToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must match the view types in the layout, since a mismatch fails here with a
        // ClassCastException.
        this.navIv = (android.widget.ImageView) bindings[1];
        this.timerTv = (android.widget.TextView) bindings[2];
        this.progressPb = (android.widget.ProgressBar) bindings[3];
        this.sectionInfoIv = (android.widget.ImageView) bindings[4];
        this.langIv = (android.widget.ImageView) bindings[5];
        this.pauseIv = (android.widget.ImageView) bindings[6];
        this.submitSectionTv = (android.widget.TextView) bindings[7];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty means executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind requested by invalidateAll has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the bit, because there is nothing to assign to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static AsmTestToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; the four-argument overload does the inflating by
        // layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AsmTestToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AsmTestToolbarBinding>inflateInternal(inflater, R.layout.asm_test_toolbar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AsmTestToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AsmTestToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflation leaves the root detached and without parent layout params.
        return ViewDataBinding.<AsmTestToolbarBinding>inflateInternal(inflater, R.layout.asm_test_toolbar_layout, null, false, component);
    }

    public static AsmTestToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AsmTestToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must have come from asm_test_toolbar_layout for this to
        // return the toolbar binding.
        return (AsmTestToolbarBinding)bind(component, view, R.layout.asm_test_toolbar_layout);
    }
}
