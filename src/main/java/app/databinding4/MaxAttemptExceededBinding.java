/*
 * Binding for a layout shown when the attempt limit is exceeded. It has a cross icon, a card, a
 * heading, a text view and resume and submit buttons. mapBindings fills a seven-slot array from
 * the inflated tree. The private constructor casts each slot into the superclass's argument order,
 * and the superclass keeps the root layout, icon, heading and buttons as fields. With nothing
 * bound, executeBindings only resets the dirty flags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class MaxAttemptExceededBinding extends AbstractMaxAttemptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit set at creation; invalidateAll sets 1, executeBindings sets 0, and any nonzero value
   * reads as pending.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // cross_iv is slot 1 and submit_btn is slot 6, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.cross_iv, 1);
    sViewsWithIds.put(R.id.card_cv, 2);
    sViewsWithIds.put(R.id.max_attemptable_exceeded_heading, 3);
    sViewsWithIds.put(R.id.textView12, 4);
    sViewsWithIds.put(R.id.resume_btn, 5);
    sViewsWithIds.put(R.id.submit_btn, 6);
  }

  public MaxAttemptExceededBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots are the root plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private MaxAttemptExceededBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The order follows the superclass parameters. cardCv comes from slot 2 and crossIv from slot
    // 1, and slot 0, the root ConstraintLayout, is passed fifth as rootLayout.
    super(bindingComponent, root, 0, (MaterialCardView) bindings[2],(ImageView) bindings[1],(TextView) bindings[3],(MaterialButton) bindings[5],(ConstraintLayout) bindings[0],(MaterialButton) bindings[6],(TextView) bindings[4]);
    // Uses the rootLayout field that the superclass constructor just set, so this line must stay
    // after the super call.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // First invalidation: dirtyFlags becomes 1 and a rebind is requested.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
