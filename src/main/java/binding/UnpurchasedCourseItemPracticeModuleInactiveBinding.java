/*
 * Creates the inactive practice-module row binding over UnpurchasedItemBaseBinding from seven
 * binding-tagged views. The views are passed to the base class in slot order, after which the root
 * is retagged and a first pass is requested. executeBindings resets the dirty flag without writing
 * to any view.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_practice_module_inactive: the views of UnpurchasedItemBaseBinding, found by their binding tags.
 */
public class UnpurchasedCourseItemPracticeModuleInactiveBinding extends app.course.binding.UnpurchasedItemBaseBinding {
    /**
     * All bits are set, so the binding reads as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedCourseItemPracticeModuleInactiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots come from binding index tags alone, since the id table and includes are
        // null; binding_6 fills bindings[6], and an untagged slot stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private UnpurchasedCourseItemPracticeModuleInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 6 are all TextViews and there is no second ImageView, so this order must
        // match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Makes DataBindingUtil.getBinding return this binding for the root.
        setRootTag(root);
        // Requests the first pass.
        invalidateAll();
    }

    @Override
    public void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
        
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by the lock used for every access to the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id.
        return false;
    }
}
