/*
 * Concrete data binding for a layout whose root is the ExtendedFloatingActionButton itself. With
 * no id map and no includes, mapBindings returns one slot, the root, which becomes fab. The
 * constructor then clears its tag, ties it to this binding and requests a first pass that only
 * resets dirtyFlags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExtendedFabBinding extends BaseExtendedFabBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only view bound, so there are no ids to map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long dirtyFlags = -1;

    public ExtendedFabBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private ExtendedFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[0]
        );

        // No separate root field exists here; fab is the root, so its tag is the one cleared after
        // mapping.
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
