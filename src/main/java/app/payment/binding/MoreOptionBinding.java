/*
 * Binds a more-option row to BaseFooterBinding. mapBindings returns three slots, the root and the
 * iv_more and tv_more views, which the private constructor passes on by position. With no
 * variables, the dirty flag is the only state; invalidateAll sets it and executeBindings clears
 * it.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class MoreOptionBinding extends BaseFooterBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.iv_more, 1);
    viewIndexMap.put(R.id.tv_more, 2);
  }

  private long dirtyFlags = -1;

  public MoreOptionBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the slot count: one root slot plus the two entries of viewIndexMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIndexMap));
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

  private MoreOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is the middle argument, between the image and the text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // rootLayout is inherited from the parent rather than declared here. Its tag is cleared before
    // the binding is attached to root.
    this.rootLayout.setTag(null);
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
