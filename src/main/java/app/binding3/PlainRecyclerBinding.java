/*
 * Concrete data binding for a layout whose root is a single RecyclerView. Without an id map or
 * includes, mapBindings returns one slot, the root, which the constructor passes to
 * RecyclerListBaseBinding. The constructor then clears the mapped tag, ties the root to this
 * binding and requests a first pass. No variables exist, so each pass only resets dirtyFlags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlainRecyclerBinding extends RecyclerListBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings stores
     * 0.
     */
    private long dirtyFlags = -1;

    public PlainRecyclerBinding(@NonNull DataBindingComponent bindingComponent,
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


    private PlainRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );

        // Clears the tag that mapBindings matched on, leaving it free once mapping is done;
        // setRootTag then ties root to this binding.
        recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
