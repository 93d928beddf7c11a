/*
 * Binds a layout made of one ComposeView root: mapBindings returns a one-slot array, and slot 0
 * goes to ComposeViewBinding. The root's layout tag is then swapped for this binding. No variables
 * or observed fields exist, so executeBindings just zeroes the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeViewBindingImpl extends ComposeViewBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;
  public ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
  // A count of 1 matches the single slot used below; with no id table, only the tagged root is
  // mapped.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (ComposeView) bindings[0]
    );
      this.composeView.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and schedules the first executeBindings pass.
      invalidateAll();
    }
@Override
protected void executeBindings() {
    synchronized(this) {
    this.mDirtyFlags = 0;
    }
  }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
    if (this.mDirtyFlags != 0) {
    return true;
    }
    }
    return false;
  }

@Override
public void invalidateAll() {
    synchronized(this) {
    this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
@Override
protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
