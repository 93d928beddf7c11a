/*
 * Binds an exam card layout whose root is a MaterialCardView holding an image and an id TextView,
 * and passes all three to PypExamCardBinding. mapBindings fills three slots, which the private
 * constructor casts. No variables are bound, so mDirtyFlags only tracks whether invalidateAll has
 * requested a rebind since executeBindings last ran.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class ExamCardBinding extends PypExamCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // exam_img lands in slot 1 and exam_id in slot 2, while the root card takes slot 0, so
        // three slots are mapped.
        sViewsWithIds.put(R.id.exam_img, 1);
        sViewsWithIds.put(R.id.exam_id, 2);
    }
    private long mDirtyFlags = -1;

    public ExamCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private ExamCardBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in TextView, ImageView, card order, that is slots 2, 1 and 0. Reordering these
        // casts would throw ClassCastException during construction, because an ImageView is not a
        // TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // The root card's tag is cleared after mapping, and setRootTag then stores this binding on
        // the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
