/*
 * Binds an active quiz row for an unpurchased course into UnpurchasedModuleBaseBinding2. Seven
 * views come from the id table, and slot 0, the root ConstraintLayout, becomes the base's
 * container. Only one variable is accepted, the UnpurchasedCourseModuleListBundle under
 * app.BR.bundle, and setBundle discards it. The constructor clears the container's tag, registers
 * the root and queues a first bind, which like any later one only resets dirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public class UnpurchasedCourseItemQuizActiveBinding extends UnpurchasedModuleBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom_divider, 1);
    viewsWithIds.put(R.id.item_cl, 2);
    viewsWithIds.put(R.id.imageView7, 3);
    viewsWithIds.put(R.id.quiz_title_tv, 4);
    viewsWithIds.put(R.id.quiz_date_tv, 5);
    viewsWithIds.put(R.id.type_text, 6);
    // The top slot 7 plus the root in slot 0 gives the 8-slot array requested below.
    viewsWithIds.put(R.id.reminder_iv, 7);
  }

  private long dirtyFlags = -1L;

  public UnpurchasedCourseItemQuizActiveBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private UnpurchasedCourseItemQuizActiveBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is passed first and becomes container; reminder_iv (slot 7) and type_text (slot
    // 6) are the last two arguments.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // container holds slot 0, so this clears the root view's tag.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound from the bundle, so a pass only marks the binding clean.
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
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  /**
   * Takes the bundle and keeps nothing, so the views stay the same whatever is passed.
   */
  @Override
  public void setBundle(UnpurchasedCourseModuleListBundle bundle) {
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for every id except app.BR.bundle; a value of another type under that id
        // throws at the cast.
        if (app.BR.bundle == variableId) {
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
