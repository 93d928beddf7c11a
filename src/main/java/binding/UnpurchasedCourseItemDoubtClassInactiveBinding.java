/*
 * Creates the inactive doubt-class row binding over AbstractUnpurchasedModuleBinding. The public
 * constructor gathers thirteen slots from binding-tagged views. The private constructor forwards
 * them in slot order, clears the root tag, stores this binding on the root and schedules a first
 * pass. setModule keeps the bundle in an inherited field, while executeBindings only resets the
 * dirty flag and never writes to the views.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_doubt_class_inactive: the views of AbstractUnpurchasedModuleBinding, found by their binding tags.
 */
public class UnpurchasedCourseItemDoubtClassInactiveBinding extends app.course.binding.AbstractUnpurchasedModuleBinding {
    /**
     * Every bit is set at first, so a pass is pending from creation.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedCourseItemDoubtClassInactiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table or includes are given, so each view's binding index tag picks its slot, e.g.
        // binding_6 goes to bindings[6]; untagged slots stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private UnpurchasedCourseItemDoubtClassInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the active row, slots 3 to 6 are all TextViews and the LinearLayout sits at slot
        // 7, so the base constructor's parameter order must follow these indices exactly.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        setRootTag(root);
        // Requests the first pass right after construction.
        invalidateAll();
    }

    @Override
    public void setModule(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle module) {
        // Only stores the bundle in the inherited mModule field; no rebind follows.
        this.mModule = module;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock guards the flag against a concurrent reset in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass does nothing but clear the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id; setModule is the only way to hand in data.
        return false;
    }
}
