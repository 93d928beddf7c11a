/*
 * Binds a layout with a ConstraintLayout root and one MaterialButton: mapBindings fills a two-slot
 * array, slot 1 goes to the base class as viewMoreBtn and slot 0 is kept as the root. Only
 * dirtyFlags changes after construction.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.base_tb_super.R;

public class ViewMoreBinding extends ViewMoreBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 is reserved for the root, so the button takes slot 1.
    viewIds.put(R.id.view_more_btn, 1);
  }
  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ViewMoreBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }


  private ViewMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (MaterialButton) bindings[1]);
    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout.setTag(null);
    setRootTag(root);    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so the pass only clears the pending flag.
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


    // Runs outside the lock; requestRebind schedules the pass that ends in executeBindings
    // clearing the flag.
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
