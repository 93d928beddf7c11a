/*
 * Binds a timer course row. mapBindings fills four slots: the root ConstraintLayout at 0, and the
 * timer icon, course text and date text at 1 to 3. These go to TimerCourseBaseBinding while the
 * root stays here. With no variables or observed fields, invalidateAll sets bit 0x1 and requests a
 * pass, and executeBindings just clears the flags.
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

import com.dornerio.tbapp.ui.R;

public class TimerCourseBinding extends TimerCourseBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The root takes slot 0, so these ids fill slots 1 to 3 and mapBindings is asked for 4.
    sViewsWithIds.put(R.id.timer_iv, 1);
    sViewsWithIds.put(R.id.course_text_tv, 2);
    sViewsWithIds.put(R.id.date_tv, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts as -1 with every bit set. The constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1;

  public TimerCourseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TimerCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: course text (2), date (3), timer icon (1); a
    // wrong view type at any slot throws ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clearing the tag lets setRootTag store this binding on the root for lookup from the view.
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
    // Nothing is bound. Resetting the flags is what turns hasPendingBindings false.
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
