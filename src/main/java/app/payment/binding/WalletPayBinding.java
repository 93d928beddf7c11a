/*
 * Binds the wallet payment row. mapBindings gathers ten slots, the root and nine id-tagged views,
 * and the private constructor passes all ten to WalletPayBaseBinding, with the root serving as
 * itemLayout. The row binds no data, so executeBindings only resets the dirty flag that
 * invalidateAll sets.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class WalletPayBinding extends WalletPayBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.iv_img, 1);
    viewIndexMap.put(R.id.tv_title, 2);
    viewIndexMap.put(R.id.tv_subtitle, 3);
    viewIndexMap.put(R.id.iv_info, 4);
    viewIndexMap.put(R.id.iv_right_arrow, 5);
    viewIndexMap.put(R.id.balance_tv, 6);
    viewIndexMap.put(R.id.tv_link, 7);
    viewIndexMap.put(R.id.wallet_loading_pb, 8);
    viewIndexMap.put(R.id.pay_now_bt, 9);
  }

  /**
   * -1 has every bit set, so the binding counts as pending until executeBindings clears it.
   */
  private long dirtyFlags = -1;

  public WalletPayBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIndexMap));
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

  private WalletPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is the second argument and becomes itemLayout; no rootLayout field is
    // declared here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[8]
        );
    // Because itemLayout is the root, this clears the root view's tag before setRootTag binds root
    // to this object.
    this.itemLayout.setTag(null);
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }
}
