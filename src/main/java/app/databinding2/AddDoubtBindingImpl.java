/*
 * Concrete binding for the add-doubt layout: it maps the inflated views into a two-slot array,
 * hands the EditText to the base class and tracks only a dirty flag. With no variables and no
 * observed fields, a rebind just clears that flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class AddDoubtBindingImpl extends AbstractAddDoubtBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_doubt_et, 1);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1, every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public AddDoubtBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 is the slot count: the root in slot 0 and add_doubt_et in slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private AddDoubtBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (EditText) bindings[1]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the view; invalidateAll
        // then schedules the first executeBindings.
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so nothing is observed and no change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and written under this object's lock, so hasPendingBindings and
        // invalidateAll on other threads see a consistent value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
