/*
 * Binds a heading layout rooted in a MaterialCardView. The static viewIds table tells mapBindings
 * which slot each view with an id lands in, and the private constructor casts those slots into the
 * base class parameters while keeping the root card itself. dirtyFlags is the only mutable state,
 * with no variables or observables to track.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.base_tb_super.R;

public class GoalHeadingBinding extends GoalHeadingBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 holds the root, so mapped ids start at 1; a view that is not found leaves its slot
    // null.
    viewIds.put(R.id.goals_bottom_sheet_card, 1);
    viewIds.put(R.id.view, 2);
    viewIds.put(R.id.goals_rb, 3);
    viewIds.put(R.id.goal_heading, 4);
    viewIds.put(R.id.right_icon_iv, 5);
  }
  // views
  private final MaterialCardView cardRoot;

  private long dirtyFlags = -1L;

  public GoalHeadingBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    // Array size 6 covers the root plus five ids; for example goal_heading maps to 4, so
    // bindings[4] becomes goalHeading.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }


  private GoalHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent, root, 0, (MaterialTextView) bindings[4],
         (ConstraintLayout) bindings[1],
         (RadioButton) bindings[3], (AppCompatImageView) bindings[5],
         (View) bindings[2]);
    this.cardRoot = (MaterialCardView) bindings[0];
    // Clears the root's plain tag after mapping; setRootTag then stores this binding on the root
    // so it can be looked up later.
    this.cardRoot.setTag(null);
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
