/*
 * Binds a two-slot layout: the root and one TextView, of which only the TextView goes to
 * AbstractPostNoteBinding. The constructor clears the root's tag even though the root is not kept,
 * registers the binding and schedules a pass that only resets the dirty bit; there is no setter
 * for any value.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_schedule_postnote_item: the views of AbstractPostNoteBinding, found by their binding tags.
 */
public class UnpurchasedCourseSchedulePostnoteItemBinding extends app.course.binding.AbstractPostNoteBinding {
    private long mDirtyFlags = -1;

    public UnpurchasedCourseSchedulePostnoteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, 1 the text view passed up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UnpurchasedCourseSchedulePostnoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only bindings[1] is an argument; bindings[0] is touched just to clear its tag.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Refuses every id.
        return false;
    }
}
