/*
 * Data-binding class for a layout with a ConstraintLayout root and two TextViews with ids title
 * and descriptionTv. The public constructor maps the view tree into a three-slot array: root in
 * slot 0, title in slot 1, description in slot 2. The base class receives the TextViews in the
 * order slot 2, then slot 1, and this class keeps the root itself. No variables are bound, so the
 * only state is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class WhyCalveDexBinding extends TextPairBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each TextView id its fixed slot in the bindings array; the casts in the private
     * constructor depend on these slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.descriptionTv, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    // status bit map fields for flagging if already bound or not.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WhyCalveDexBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WhyCalveDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (descriptionTv) goes first and slot 1 (title) second, matching the base
        // constructor's parameter order; swapping them would put each view in the other's field.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variableId as handled and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }
}
