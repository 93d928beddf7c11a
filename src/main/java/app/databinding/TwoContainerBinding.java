/*
 * Binds a layout of a ConstraintLayout root and one LinearLayout, keeping both in private fields.
 * Neither view has an id in the map, so mapBindings finds both through binding tags and fills a
 * two-slot array. The constructor casts them, clears both tags and schedules a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoContainerBinding extends EmptyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is located by id; slots 0 and 1 are filled only from tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public TwoContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private final LinearLayout containerLayout;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    private TwoContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass keeps no views, so this class casts and holds the two slots itself.
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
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

    /**
     * Sets the pending flag and asks the framework to schedule executeBindings, which resets it.
     */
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
