/*
 * Binds a layout whose root is a ComposeView: mapBindings, with a count of 1 and no id map, fills
 * only slot 0, and the private constructor casts that slot, clears its tag and registers the
 * binding on the root. dirtyFlags is the only state, since the binding has no variables or
 * observables.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeSlotBinding extends ComposeSlotBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = null;
  /**
   * Starts with all bits set; invalidateAll sets it to 1 and executeBindings to 0, each under
   * synchronized(this), so hasPendingBindings is true from a call to invalidateAll until the next
   * pass.
   */
  private long dirtyFlags = -1L;

  public ComposeSlotBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
  }


  private ComposeSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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


    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
