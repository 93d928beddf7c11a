/*
 * Binds a layout whose only mapped view is a ComposeView at slot 0, with no variables or
 * observable fields. The constructor maps that view, tags the root and marks the binding dirty. A
 * later rebind only clears the dirty flag, because executeBindings writes nothing to the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeHostBinding extends ComposeBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public ComposeHostBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        // With no id table and a count of 1, mapBindings returns a one-slot array filled from
        // binding tags, so slot 0 is the tagged ComposeView.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ComposeHostBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        // Clears the binding tag that mapBindings used to place this view at slot 0.
        this.composeView.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
