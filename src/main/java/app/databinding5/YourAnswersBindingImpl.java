/*
 * Binds a your-answers section: a ConstraintLayout root holding a TextView and a RecyclerView,
 * with no variables. The constructor gets a three-slot array from mapBindings and passes the
 * RecyclerView (slot 2) before the TextView (slot 1) to CytaNoYourAnswersBinding. It then keeps
 * slot 0 as the root, clears its tag and calls invalidateAll. The dirty flag is the only state:
 * set on invalidation, cleared in executeBindings and read by hasPendingBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class YourAnswersBindingImpl extends CytaNoYourAnswersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // There are three slots in total: the root takes slot 0, so these ids take 1 and 2,
        // matching the count given to mapBindings.
        sViewsWithIds.put(R.id.your_answers_tv, 1);
        sViewsWithIds.put(R.id.your_answers_rv, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets a nonzero flag and lets requestRebind schedule executeBindings, which clears the
        // flag again.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public YourAnswersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private YourAnswersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
