/*
 * Binds the not-found layout. The constructor maps four slots, gives slots 3, 2 and 1 to
 * NotFoundBinding, and keeps the root ConstraintLayout privately as mboundView0, since the base
 * class has no field for it. With no variables or observed fields, the dirty flag is the only
 * state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class NotFoundBindingImpl extends NotFoundBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1, include_not_found, becomes placeholderView in the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_not_found, 1);
        sViewsWithIds.put(R.id.include13, 2);
        sViewsWithIds.put(R.id.imageView26, 3);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public NotFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is image, include13, placeholder, so the slots go in as 3, 2, 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
