/*
 * Binds the contest rules layout. The public constructor has mapBindings collect the root and six
 * id-tagged views into an array, and the private constructor hands them to ContestPassBaseBinding
 * by position. With no variables or observed fields, the only state is a dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class ContestRulesBinding extends ContestPassBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    // Each id maps to its slot in the bindings array; slot 0 belongs to the root layout, so the
    // numbers run from 1 to 6.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.close_button, 1);
    viewIndexMap.put(R.id.container_cl, 2);
    viewIndexMap.put(R.id.prize_max, 3);
    viewIndexMap.put(R.id.contest_rules_tv, 4);
    viewIndexMap.put(R.id.rules_rv, 5);
    viewIndexMap.put(R.id.but_pass_btn, 6);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts as -1 with all bits set; the constructor's invalidateAll then sets it to 1.
   */
  private long dirtyFlags = -1;

  public ContestRulesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIndexMap));
  }

  @Override
  protected void executeBindings() {
    // The flag is guarded by the binding's own monitor here and in hasPendingBindings and
    // invalidateAll, so reads and writes do not interleave.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts: -1 from the initializer and 1 after invalidateAll both return
      // true, and only the 0 written by executeBindings returns false.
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

  private ContestRulesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so slot 6, the pass button,
    // goes first.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    // No observable fields are bound, so a field change never asks for a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
