/*
 * Binds a layout whose only tracked view is its root MaterialCardView. With viewIdMap null,
 * mapBindings fills just slot 0 with the root, which this class keeps privately. The
 * pending-rebind flag works as in the other card bindings: set on invalidation and cleared by
 * executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class SingleCardBindingImpl extends SingleCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no child ids need mapping; the root still lands at index 0.
     */
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags;
    /**
     * Held here because the parent class declares no view fields.
     */
    private final MaterialCardView materialCard;

    public SingleCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough for the root view alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        includes, viewIdMap));
    }
    private SingleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.dirtyFlags = -1L;
        this.materialCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag mapBindings used to locate the root before setRootTag stores this binding
        // on it.
        this.materialCard.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending, so hasPendingBindings is true until executeBindings resets
        // the flag.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
