/*
 * Adapts an inflated item view to BaseUnpurchasedTestModuleBinding: the tag-mapped views are cast
 * in array order and handed to the base, after which the binding tracks one dirty bit and writes
 * nothing into any view. Construction maps the tags, clears the root's tag, registers the binding
 * on the root and calls invalidateAll, whose pass only resets the bit.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_test_active: the views of BaseUnpurchasedTestModuleBinding, found by their binding tags.
 */
public class UnpurchasedCourseItemTestActiveBinding extends app.course.binding.BaseUnpurchasedTestModuleBinding {
    /**
     * Starts with every bit set; from invalidateAll on, 0x1 marks a pending pass and zero means
     * none.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedCourseItemTestActiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine slots, and slot i becomes the i-th view argument below, so the
        // casts must follow the tag order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private UnpurchasedCourseItemTestActiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Discards the bundle: nothing is stored and no dirty bit is set.
     */
    @Override
    public void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
        
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
