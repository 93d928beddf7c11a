/*
 * Builds a SurveyOptionBinding for one survey answer row. mapBindings fills two slots: the root
 * ConstraintLayout at 0 and the radio button with id survey_option_tv at 1. The constructor keeps
 * the root, clears its tag and schedules one rebind. Nothing is bound to data, so each rebind only
 * clears mDirtyFlags.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class SurveyOptionBindingImpl extends SurveyOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the radio button that is passed to the base constructor.
        sViewsWithIds.put(R.id.survey_option_tv, 1);
    }
    private final ConstraintLayout mboundView0;

    public SurveyOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root and one for the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SurveyOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1]
            );
        // The root is held only here, because the base class exposes no views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Nonzero means a rebind is pending; invalidateAll writes 1 and executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
