/*
 * Binds a layout with a ConstraintLayout root and one TextView found by the view_all_tv id,
 * handing the TextView to its superclass. Construction maps a two-slot array, clears the root's
 * tag, registers the binding and schedules a pass; dirtyFlags then tracks whether that pass is
 * still pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class ViewAllTvBinding extends ClassSummaryDaoImpl {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 1; slot 0 belongs to the root.
    viewIds.put(R.id.view_all_tv, 1);
  }
  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ViewAllTvBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    // Two slots: the root and the one mapped TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }


  private ViewAllTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout.setTag(null);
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
    // Always false: no observable field can mark this binding dirty.
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
