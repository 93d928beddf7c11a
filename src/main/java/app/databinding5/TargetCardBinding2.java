/*
 * Binds a target card whose root CardView, inner ConstraintLayout, image and five TextViews all go
 * to the superclass, which owns the cardView field that this class clears and tags. There are no
 * variables or observed fields, so a binding pass only clears the dirty flags. mapBindings fills
 * eight slots: 0 for the root card and 1 to 7 from the id table.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class TargetCardBinding2 extends CardLayoutBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintlayout, 1);
    sViewsWithIds.put(R.id.target_iv, 2);
    sViewsWithIds.put(R.id.target_name_tv, 3);
    sViewsWithIds.put(R.id.target_enroll_info_tv, 4);
    sViewsWithIds.put(R.id.students_preparing_tv, 5);
    sViewsWithIds.put(R.id.target_test_info_tv, 6);
    sViewsWithIds.put(R.id.target_course_info_tv, 7);
  }

  /**
   * Starts with all bits set, so the card is pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public TargetCardBinding2(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1L only makes the flags nonzero; executeBindings tests no bits.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private TargetCardBinding2(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Arguments go by slot in the order 1, 5, 7, 4, 2, 3, 6, 0, with the root card last. Each cast
    // must match the layout's view type, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (androidx.cardview.widget.CardView) bindings[0]);
    // cardView is inherited and was set from slot 0 by the super call above, so this line must
    // come after it.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
