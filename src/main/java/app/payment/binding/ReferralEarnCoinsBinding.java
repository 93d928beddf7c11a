/*
 * Binds the referral coins layout to BasePaymentOptionsBinding. mapBindings gathers the root and
 * fifteen id-tagged views into sixteen slots, and the private constructor passes the fifteen to
 * the parent in its parameter order and keeps the root as rootLayout. Without variables or
 * observed fields, the binding's state is just a dirty flag that invalidateAll raises and
 * executeBindings clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class ReferralEarnCoinsBinding extends BasePaymentOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    viewIndexMap = new SparseIntArray();
    // Slots 5 and 6 hold the two coin images; slot 0 is the root and is not listed.
    viewIndexMap.put(R.id.back_arrow_refer_iv, 1);
    viewIndexMap.put(R.id.refer_earn_Strip_CL, 2);
    viewIndexMap.put(R.id.strip_giftBox_IV, 3);
    viewIndexMap.put(R.id.referEarn_TV, 4);
    viewIndexMap.put(R.id.top_right_coins_iv, 5);
    viewIndexMap.put(R.id.bottom_left_coins_iv, 6);
    viewIndexMap.put(R.id.referral_iv, 7);
    viewIndexMap.put(R.id.bottomcard_referral_cl, 8);
    viewIndexMap.put(R.id.main_heading_TV, 9);
    viewIndexMap.put(R.id.referral_item_root, 10);
    viewIndexMap.put(R.id.students_earned_tv, 11);
    viewIndexMap.put(R.id.buttons_cardview, 12);
    viewIndexMap.put(R.id.coupon_code_shown_button, 13);
    viewIndexMap.put(R.id.coupon_code_copied_button, 14);
    viewIndexMap.put(R.id.invite_friends_ll, 15);
  }
  // views
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set at first, so hasPendingBindings is true until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public ReferralEarnCoinsBinding(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: one for the root and fifteen for the map entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIndexMap));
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

  private ReferralEarnCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the views in its own order. The bottom-left coins from slot 6 are the
    // second argument, while the top-right coins from slot 5 come last, so reordering these casts
    // would hand the wrong view to a parameter of the same type.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    // There are no observed fields, so changes never trigger a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
