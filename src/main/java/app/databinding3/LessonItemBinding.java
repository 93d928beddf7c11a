/*
 * Binds a lesson row rooted in a ConstraintLayout: mapBindings fills a four-slot array from the
 * viewIds table, and the private constructor hands slots 1 to 3 to the base class and registers
 * the binding on the root. Its state is limited to dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class LessonItemBinding extends LessonItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.lesson_iv, 1);
    viewIds.put(R.id.course_name_tv, 2);
    viewIds.put(R.id.tick_iv, 3);
  }
  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings is true from construction until
   * executeBindings resets it to 0.
   */
  private long dirtyFlags = -1L;

  public LessonItemBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    // Four slots: the root at 0 plus three ids; course_name_tv maps to 2, so bindings[2] becomes
    // courseNameTv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
  }


  private LessonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1],
         (ImageView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout.setTag(null);
    setRootTag(root);    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
      }


    requestRebind();
  }

  /**
   * No observable fields are registered (the count passed up is 0), so no change can trigger a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
