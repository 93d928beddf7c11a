/*
 * Binds a layout whose root ConstraintLayout holds one RecyclerView for multiple courses, with no
 * variables or observed fields. The public constructor maps two slots, and the private one passes
 * the RecyclerView up, tags the root and calls invalidateAll. The dirty flag then stays set until
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class TbSelectCoursesBinding extends TbselectCustomGroupsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The RecyclerView id takes slot 1, and slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tbselect_multiple_courses_rv, 1);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * An initial value of -1 marks the binding pending from construction on.
   */
  private long mDirtyFlags = -1L;

  public TbSelectCoursesBinding(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root and the one RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        // This layout needs only flag 0x1; requestRebind then schedules a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private TbSelectCoursesBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Clears the root's layout tag after mapping and stores this binding on it.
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
