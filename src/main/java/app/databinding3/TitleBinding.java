/*
 * Binds a layout with a ConstraintLayout root and one TextView: mapBindings fills a two-slot
 * array, slot 1 becomes titleTv and slot 0 the root. dirtyFlags, set by invalidateAll and cleared
 * by executeBindings, is the only state.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class TitleBinding extends TitleBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the single mapped id takes slot 1.
    viewIds.put(R.id.titleTv, 1);
  }
  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so the binding reads as pending before the first pass.
   */
  private long dirtyFlags = -1L;

  public TitleBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }


  private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout.setTag(null);
    // Registers the binding on the root; invalidateAll then marks it dirty and schedules the first
    // executeBindings pass.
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
