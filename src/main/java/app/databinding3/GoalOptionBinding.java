/*
 * Binds a goal option row rooted in a ConstraintLayout. mapBindings uses the viewIds table to
 * place each view in a six-slot array, the private constructor casts the slots into the base
 * constructor's parameters, and invalidateAll schedules the first pass. The binding holds no
 * variables, so dirtyFlags alone decides hasPendingBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dornerio.tbapp.base_tb_super.R;

public class GoalOptionBinding extends GoalOptionBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Maps view ids to array slots; slot 0 is kept for the root.
    viewIds.put(R.id.goal_name_rb, 1);
    viewIds.put(R.id.purchased_tv, 2);
    viewIds.put(R.id.right_icon_iv, 3);
    viewIds.put(R.id.line_v, 4);
    viewIds.put(R.id.barrier, 5);
  }
  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public GoalOptionBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }


  private GoalOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of id order to match the parameter order: barrier is 5, the radio
    // button 1, line_v 4, the purchased text 2 and the icon 3.
    super(
        bindingComponent, root, 0, (Barrier) bindings[5], (MaterialRadioButton) bindings[1],
         (View) bindings[4], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3]);
    // The root must be a ConstraintLayout; its plain tag is cleared once mapping is done.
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
