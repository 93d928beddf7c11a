/*
 * Concrete binding for a search-type item: it maps two slots, passes the text view to the base
 * class and keeps the root itself. With no variables, a rebind only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class SearchTypeBindingImpl extends AbstractSearchTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 1 holds search_type_tv; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_type_tv, 1);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SearchTypeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 is the slot count: the root and one text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SearchTypeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, lets setRootTag attach this binding to the view, then
        // invalidateAll requests the first rebind.
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so any reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole rebind, keeping it consistent with
        // hasPendingBindings.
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
            // Any nonzero value means pending; requestRebind schedules executeBindings, which
            // resets it.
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
