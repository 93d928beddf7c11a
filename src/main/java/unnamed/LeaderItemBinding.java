/*
 * Binds one leaderboard row: a constraint-layout root with a divider, rank index, avatar image,
 * name, scholarship title and value, and marks text. mapBindings fills nine slots, the root in 0
 * and the eight ids in 1 to 8, and the private constructor casts each slot to the type
 * LeaderItemBaseBinding expects. This class keeps no root field of its own and works through the
 * inherited rootLayout. The dirty flag is the only state; invalidateAll raises it and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class LeaderItemBinding extends LeaderItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 8, which together with the root in slot 0 gives the 9 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.divider_include, 1);
    sViewsWithIds.put(R.id.leader_index, 2);
    sViewsWithIds.put(R.id.leader_board_image, 3);
    sViewsWithIds.put(R.id.leader_ll, 4);
    sViewsWithIds.put(R.id.leader_board_name, 5);
    sViewsWithIds.put(R.id.scholarship_won_title_tv, 6);
    sViewsWithIds.put(R.id.schol_value_tv, 7);
    sViewsWithIds.put(R.id.marks_scored_tv, 8);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public LeaderItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameters: divider slot 1, image 3, name 5, index 2, linear
    // layout 4, root 0, marks 8, scholarship value 7, scholarship title 6.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // The parent constructor assigned rootLayout from slot 0, so it can be untagged only after
    // super returns.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int index, Object data, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is set and a pass requested even during construction, so a new row reports
      // pending bindings until the first pass runs.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
