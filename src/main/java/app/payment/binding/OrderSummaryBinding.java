/*
 * Binds the order summary layout. mapBindings collects the root and three id-tagged views into
 * four slots, and the private constructor passes three of them to OrderSummaryBaseBinding and
 * keeps the root itself. No variables exist, so rebinding only clears the dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class OrderSummaryBinding extends OrderSummaryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    // includes is null, so toolbar_actionbar and include_loading are mapped as ordinary views and
    // arrive typed as View.
    includes = null;
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.toolbar_actionbar, 1);
    viewIndexMap.put(R.id.include_loading, 2);
    viewIndexMap.put(R.id.order_summary_rv, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexMap));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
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

  private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is loading (slot 2), list (slot 3), then toolbar (slot 1), matching the parent's
    // parameters.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[1]
        );
    // Slot 0 is the root; the cast throws ClassCastException if the layout's root is not a
    // ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    // Nothing observable is bound, so this never requests a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
