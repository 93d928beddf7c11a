/*
 * Creates the module row binding for this layout. The public constructor collects thirteen view
 * slots, and the private one passes them in slot order to UnpurchasedModuleBinding, tags the root
 * and schedules a first rebind. The presenter and bundle setters keep their values in inherited
 * fields only. executeBindings clears the dirty flag without touching any view, so nothing in this
 * class writes data into the views.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_doubt_class_active: the views of UnpurchasedModuleBinding, found by their binding tags.
 */
public class UnpurchasedCourseItemDoubtClassActiveBinding extends app.course.binding.UnpurchasedModuleBinding {
    /**
     * All bits are set until invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedCourseItemDoubtClassActiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table and no includes, mapBindings fills the 13 slots only from views tagged
        // with binding indices, so a view tagged binding_5 ends up in bindings[5]; a slot with no
        // tagged view stays null and passes through its cast as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private UnpurchasedCourseItemDoubtClassActiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view fills which base field: 0 is the root ConstraintLayout, 1
        // the Barrier, and 7 and 11 the ImageViews; a reordered tag would hand a view to the wrong
        // field or fail a cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable app.course.module.ModuleClickListener presenter) {
        // Keeps the presenter in the inherited field only; no rebind is requested and
        // executeBindings does not read it.
        this.presenter = presenter;
    }
    @Override
    public void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
        // The bundle is kept the same way, with no rebind.
        this.bundle = bundle;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock that hasPendingBindings and executeBindings also take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables reach this binding only through the typed
        // setters.
        return false;
    }
}
