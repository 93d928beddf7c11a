/*
 * Binds a layout made of a constraint-layout root and one view-more button. mapBindings fills a
 * two-slot array, and slot 1, the view with id view_more_btn, is passed to ViewMoreBaseBinding.
 * The binding has no variables, so executeBindings does nothing but clear the dirty flag that
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.select.R;

public class ViewMoreBinding extends ViewMoreBaseBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button takes slot 1 because slot 0 is the root, which the constructor reads as
        // array[0].
        sViewsWithIds.put(R.id.view_more_btn, 1);
    }

    /**
     * The value -1L marks every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ViewMoreBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewMoreBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        super(dataBindingComponent, root, 0
                , (MaterialButton) array[1]
        );
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately, so
        // hasPendingBindings stays true until that run.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        // There are no observed fields, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
