/*
 * Binds the course rating layout: a title, rating texts and a row of three student images. It has
 * no variables or observed fields. The public constructor collects the tagged views into an
 * eight-slot array, and the private constructor hands them to the base class, tags the root and
 * calls invalidateAll. The dirty flag then stays set until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class CourseRatingBinding extends CourseRatingBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the seven view ids to slots 1 to 7. Slot 0 holds the root ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.rating_tv, 2);
    sViewsWithIds.put(R.id.rating_text_tv, 3);
    sViewsWithIds.put(R.id.students_pic_rl, 4);
    sViewsWithIds.put(R.id.students_pic_iv_1, 5);
    sViewsWithIds.put(R.id.students_pic_iv_2, 6);
    sViewsWithIds.put(R.id.students_pic_iv_3, 7);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings is true from the moment the object is
   * built.
   */
  private long mDirtyFlags = -1L;

  public CourseRatingBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist, so the pass only resets the flags, under the lock shared with the
        // other flag methods.
        mDirtyFlags = 0L;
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
        // Sets the single flag this layout uses, then requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private CourseRatingBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // Slots are passed in the order the base constructor declares its views, not by slot number.
    // For example, slot 3 (rating_text_tv) goes first, the three NetworkCircularImageViews are
    // slots 5 to 7, and their LinearLayout container is slot 4.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[5]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[6]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The root's layout tag is cleared after mapping, and setRootTag links this binding to the
    // root view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
