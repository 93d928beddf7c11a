/*
 * Binds a layout whose root is a ComposeView: the public constructor maps the view tree into a
 * one-slot array, and the private one casts slot 0 and registers the binding on the root. Its only
 * state is dirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * reads.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeHostBinding extends ComposeHostBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = null;
  private long dirtyFlags = -1L;

  public ComposeHostBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    // With a count of 1 and no id map, only the root fills the array, so the root itself must be a
    // ComposeView or the cast in the next constructor throws.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
  }


  private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
