/*
 * Binds the coupon layout. It maps the root and nine id'd views into a ten-slot array, hands them
 * to CouponBaseBinding and keeps the root ConstraintLayout itself. The layout has no variables or
 * observed fields, so invalidateAll only sets bit 0x1 and requests a binding pass. executeBindings
 * just clears the flags, and hasPendingBindings reports true until that pass has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ui.R;

public class CouponBinding extends CouponBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each view id gets a fixed slot in the array built by mapBindings. Slot 0 is the root, so ids
    // take slots 1 to 9 and the array size passed below is 10.
    sViewsWithIds.put(R.id.coupon_header, 1);
    sViewsWithIds.put(R.id.coupon_list_rv, 2);
    sViewsWithIds.put(R.id.standalone_coupon_container, 3);
    sViewsWithIds.put(R.id.coupon_cl, 4);
    sViewsWithIds.put(R.id.title_tv, 5);
    sViewsWithIds.put(R.id.coupon_iv, 6);
    sViewsWithIds.put(R.id.subtitle_tv, 7);
    sViewsWithIds.put(R.id.claim_tv, 8);
    sViewsWithIds.put(R.id.cross_iv, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts as -1, so every bit is set. The constructor's invalidateAll replaces it with 0x1.
   */
  private long dirtyFlags = -1;

  public CouponBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the slot table; for example, claim_tv is slot 8 and must be a TextView, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[8], (ConstraintLayout) bindings[4], (TextView) bindings[1], (ImageView) bindings[6], (RecyclerView) bindings[2], (ImageView) bindings[9], (ConstraintLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[5]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the view, so the binding
    // can later be found from its root.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here. Clearing the flags under the lock is what makes hasPendingBindings
    // return false after a pass.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
