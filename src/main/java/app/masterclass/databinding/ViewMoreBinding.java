/*
 * Binds the view-more layout. The tv_view_more ID maps to slot 1, and slot 0 is the
 * ConstraintLayout root kept privately. mapBindings fills a two-slot array that the constructor
 * splits between the base class and that field. No variables are bound, so the dirty flags only
 * mark one empty pass after construction.
 */
package app.masterclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.masterclass.R;

public class ViewMoreBinding extends ViewMoreBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 must match the cast to TextView in the private constructor.
        sViewsWithIds.put(R.id.tv_view_more, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout viewMoreRoot;

    // state
    private long mDirtyFlags = -1L;

    public ViewMoreBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewMoreBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );

        this.viewMoreRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag to null once the view has been found.
        this.viewMoreRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Replaces the all-bits -1 initial value with 0x1, then requests a rebind outside the
            // lock. hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this pass only clears the flags, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
