/*
 * Binds the referral course layout. mapBindings gathers the root and fifteen id-tagged views into
 * sixteen slots, and the private constructor hands the fifteen to ReferralEarnBaseBinding by
 * position while keeping the root. The layout declares no variables, so the binding's only state
 * is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class ReferralCourseBinding extends ReferralEarnBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    // Slot numbers here differ from the parent's parameter order; slot 0 is reserved for the root
    // and is not listed.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.back_arrow_refer_iv, 1);
    viewIndexMap.put(R.id.refer_earn_Strip_CL, 2);
    viewIndexMap.put(R.id.strip_giftBox_IV, 3);
    viewIndexMap.put(R.id.referEarn_TV, 4);
    viewIndexMap.put(R.id.referral_iv, 5);
    viewIndexMap.put(R.id.bottomcard_referral_cl, 6);
    viewIndexMap.put(R.id.courseTitle_tv, 7);
    viewIndexMap.put(R.id.vertical_divider, 8);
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
   * -1 sets every bit, so a fresh binding reports pending work until executeBindings runs.
   */
  private long dirtyFlags = -1;

  public ReferralCourseBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the root slot plus the 15 entries above.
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

  private ReferralCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the parent's parameter order. For example, the fourth argument is slot 14,
    // the copied button, and the fifth is slot 13, the shown button. Swapping two casts of the
    // same type still compiles but binds the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag links root to this binding; invalidateAll then marks it dirty and asks for a
    // first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
