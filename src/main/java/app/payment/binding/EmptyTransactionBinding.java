/*
 * Binds the empty-transaction status layout to BaseStatusBinding. mapBindings fills four slots,
 * the root plus three id-tagged views, and the private constructor passes them to the parent by
 * position. Nothing is bound from data, so executeBindings only clears the dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class EmptyTransactionBinding extends BaseStatusBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.empty_status_image, 1);
    viewIndexMap.put(R.id.no_transaction_heading, 2);
    viewIndexMap.put(R.id.get_pass, 3);
  }

  private long dirtyFlags = -1;

  public EmptyTransactionBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: index 0 holds the root, and 1 to 3 come from viewIndexMap.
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

  private EmptyTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The LinearLayout from slot 0 is the third argument and the get_pass text from slot 3 the
    // second, because arguments must line up with the parent's parameters.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // detailsLayout is inherited from the parent. Its tag is cleared before setRootTag ties root
    // to this binding, and invalidateAll then marks it for a first bind.
    this.detailsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
