/*
 * Binds a ConstraintLayout root holding a toolbar view and a FragmentContainerView, and passes
 * those two to FragmentHostBinding. The public constructor maps the tree into three slots. The
 * private one casts them, keeps the root in a private field, clears its tag and calls
 * invalidateAll. No variables exist, so a rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dornerio.tbapp.tb_super.R;

public class ToolbarFragmentBinding extends FragmentHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Set to -1 once the superclass constructor returns, then replaced by 1 in invalidateAll;
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, fragmentContainer, and slot 1, toolbar_actionbar, are passed in that order to
        // fit the superclass parameters.
        super(bindingComponent, view, 0
                , (FragmentContainerView) bindings[2]
                , (View) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
