/*
 * Binds the saving-success layout. mapBindings collects the root and seven id-tagged views into
 * eight slots, and the private constructor passes the seven to SavingSuccessBaseBinding in its
 * parameter order and keeps the root. The binding has no variables, so its only state is a dirty
 * flag raised by invalidateAll and cleared by executeBindings.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class SavingSuccessBinding extends SavingSuccessBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIndexMap;
  static {
    includes = null;
    viewIndexMap = new SparseIntArray();
    // Slot numbers run from 1 to 7; slot 0 is kept for the root.
    viewIndexMap.put(R.id.blurView, 1);
    viewIndexMap.put(R.id.check_lottie_iv, 2);
    viewIndexMap.put(R.id.title_tv, 3);
    viewIndexMap.put(R.id.saving_title_tv, 4);
    viewIndexMap.put(R.id.saving_tv, 5);
    viewIndexMap.put(R.id.saving_details_tv, 6);
    viewIndexMap.put(R.id.action_tv, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * -1 means every bit is set, so a new binding reports pending bindings.
   */
  private long dirtyFlags = -1;

  public SavingSuccessBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndexMap));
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

  private SavingSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is action (7), blur (1), animation (2), details (6), saving title (4), saving
    // amount (5), title (3). A swap between two TextView slots compiles but misplaces text.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (com.github.mmin18.widget.RealtimeBlurView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind through requestRebind.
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
