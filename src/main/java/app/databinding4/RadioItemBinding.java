/*
 * Binds a list item made of one radio button inside a root layout. mapBindings collects two views,
 * the root at slot 0 and the button at slot 1, and the private constructor hands the button to the
 * parent. The dirty flag is set only by invalidateAll and cleared only by executeBindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class RadioItemBinding extends RadioBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rb, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * The initial -1 is replaced with 1 by the constructor's invalidateAll; hasPendingBindings
   * treats any nonzero value as pending.
   */
  private long dirtyFlags = -1;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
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
  protected boolean onFieldChange(
      int localFieldId, Object variable, int bindingVariableId) {
    // With localFieldCount 0 there are no observed fields, so no change reports that a rebind is
    // needed.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
