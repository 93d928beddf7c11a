/*
 * Binds an unpurchased_course_item_video_lesson_inactive view by collecting eleven views into
 * slots 0 to 10 and passing them, in slot order, to the VideoClassBaseBinding constructor. The
 * constructor tags the root and marks the binding dirty. setListener and setBundle only write the
 * inherited mListener and mBundle fields, and setVariable accepts no variable. Binding passes
 * therefore only clear mDirtyFlags.
 */
package app.course.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_video_lesson_inactive: the views of VideoClassBaseBinding, found by their binding tags.
 */
public class UnpurchasedCourseItemVideoLessonInactiveBinding extends app.course.binding.VideoClassBaseBinding {
    /**
     * Goes from -1 to 0x1 in the constructor and to 0 in executeBindings. hasPendingBindings
     * reports whether it is nonzero.
     */
    private long mDirtyFlags = -1;

    public UnpurchasedCourseItemVideoLessonInactiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Null includes and a null id map mean only tagged views are collected. The array has 11
        // entries, with the root ConstraintLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private UnpurchasedCourseItemVideoLessonInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 through 10 go to the superclass in index order. Each cast must match the view
        // type at that tag, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared, and stores this binding on the root view
        // for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable app.course.module.UnpurchasedModuleClickListener listener) {
        // Stores the listener only. It sets no dirty bit and requests no rebind.
        this.mListener = listener;
    }
    @Override
    public void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
        // Stores the bundle only, with no dirty bit set and no rebind requested.
        this.mBundle = bundle;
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
            // Returns the check directly while holding the lock that guards mDirtyFlags.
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
            // Clearing the flags is the entire pass. Neither mListener nor mBundle is read here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so callers must use setListener or setBundle directly.
        return false;
    }
}
