/*
 * Binds a layout whose root view is a ComposeView: a one-slot array from mapBindings yields the
 * root, which is cast, has its tag cleared and gets the binding registered on it. No variables or
 * observables exist, so dirtyFlags alone records whether a pass is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeViewBinding extends ComposeViewBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = null;
  private long dirtyFlags = -1L;

  public ComposeViewBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
  }


  private ComposeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (ComposeView) bindings[0]);
    this.composeView.setTag(null);
    setRootTag(root);    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
      }


    // Runs after the lock is released; requestRebind schedules the pass that ends in
    // executeBindings resetting the flag to 0.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set; no value is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
