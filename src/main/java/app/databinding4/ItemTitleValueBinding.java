/*
 * Binds a title-and-value row. mapBindings gathers four views by id into an array, and the private
 * constructor passes the title, the value and the divider to the parent and keeps the root layout.
 * With no bound variables, a rebind just resets the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class ItemTitleValueBinding extends TwoTextBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slots 1 to 3 hold the title, the value and the divider; slot 0 holds the root, so
    // mapBindings is sized 4.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.title_tv, 1);
    viewsWithIds.put(R.id.title_value, 2);
    viewsWithIds.put(R.id.divider_view, 3);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ItemTitleValueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private ItemTitleValueBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The divider at slot 3 is passed first because the parent expects it before the two text
    // views.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  private long dirtyFlags = -1;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero flag counts as pending, so both the initial -1 and the 1 set by invalidateAll
    // report true.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is set before requestRebind so the scheduled pass finds the binding dirty;
    // executeBindings then sets it back to 0.
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object variable, int bindingVariableId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
