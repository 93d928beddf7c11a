/*
 * Concrete binding for a subject filter item: it maps two slots, uses the root itself as
 * containerLayout and passes the filter text view to the base class. With no variables, a rebind
 * only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class SubjectFilterBindingImpl extends AbstractSubjectFilterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 1 holds subject_filter_tv; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_filter_tv, 1);
    }

    /**
     * Starts with every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SubjectFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 is the slot count: the root and the filter text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SubjectFilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // The root is stored as containerLayout, so its tag is cleared through that field;
        // setRootTag then attaches this binding to the view.
        containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so any reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, under the same lock that hasPendingBindings and invalidateAll
        // take.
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
