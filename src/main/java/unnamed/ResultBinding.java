/*
 * Binds the test result screen: an outer constraint-layout root, an inner content constraint
 * layout and 33 id-mapped views. These cover rank, remark, question counts, attempt, marks,
 * accuracy and speed figures, a solution button and the result time. mapBindings fills 35 slots,
 * and the private constructor casts 34 of them in ResultBaseBinding's parameter order while
 * keeping slot 1 in its own contentLayout field. Nothing is bound to data; invalidateAll raises
 * mDirtyFlags and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class ResultBinding extends ResultBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 2 because slot 0 is the root and slot 1 the inner content layout, and
    // neither has an entry here; slots 2 through 34 give 35 slots in all.
    sViewsWithIds.put(R.id.divider2, 2);
    sViewsWithIds.put(R.id.description_tv, 3);
    sViewsWithIds.put(R.id.rank_cardview, 4);
    sViewsWithIds.put(R.id.your_rank_tv, 5);
    sViewsWithIds.put(R.id.rank_tv, 6);
    sViewsWithIds.put(R.id.rank_outof_tv, 7);
    sViewsWithIds.put(R.id.remark_tv, 8);
    sViewsWithIds.put(R.id.announcement_msg_tv, 9);
    sViewsWithIds.put(R.id.flash_iv, 10);
    sViewsWithIds.put(R.id.participants_tv, 11);
    sViewsWithIds.put(R.id.challenge_tv, 12);
    sViewsWithIds.put(R.id.time_cardview, 13);
    sViewsWithIds.put(R.id.question_states_counts_ll, 14);
    sViewsWithIds.put(R.id.correct_count_tv, 15);
    sViewsWithIds.put(R.id.incorrect_count_tv, 16);
    sViewsWithIds.put(R.id.skipped_count_tv, 17);
    sViewsWithIds.put(R.id.partial_info_ll, 18);
    sViewsWithIds.put(R.id.partial_correct_count_tv, 19);
    sViewsWithIds.put(R.id.icon_attempted_iv, 20);
    sViewsWithIds.put(R.id.attempted_text_tv, 21);
    sViewsWithIds.put(R.id.attempted_count_tv, 22);
    sViewsWithIds.put(R.id.marks_count_tv, 23);
    sViewsWithIds.put(R.id.marks_text_tv, 24);
    sViewsWithIds.put(R.id.icon_marks_iv, 25);
    sViewsWithIds.put(R.id.icon_accuracy_iv, 26);
    sViewsWithIds.put(R.id.accuracy_text_tv, 27);
    sViewsWithIds.put(R.id.accuracy_count_tv, 28);
    sViewsWithIds.put(R.id.icon_speed_iv, 29);
    sViewsWithIds.put(R.id.speed_text_tv, 30);
    sViewsWithIds.put(R.id.speed_count_tv, 31);
    sViewsWithIds.put(R.id.solution_btn, 32);
    sViewsWithIds.put(R.id.result_out_time_tv, 33);
    sViewsWithIds.put(R.id.result_out_time_header_tv, 34);
  }

  // views
  @NonNull
  private final ConstraintLayout contentLayout;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size passed here must be larger than the highest slot in sViewsWithIds, which is
    // 34.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot of the matching id: the first argument, accuracyCountTv, is slot 28
    // (accuracy_count_tv), the second, accuracyTextTv, is slot 27, and rootLayout is slot 0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[30]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (android.widget.TextView) bindings[5]
        );
    // Slot 1 is the only view this class keeps itself; the other 34 slots went to the parent.
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    // The parent set rootLayout from slot 0; both tagged containers are cleared once mapping no
    // longer needs their tags.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so all 35 slots are held before the first pass is requested; the flag goes from
    // -1 to 1.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flag without touching any view, since this class holds no variables to write.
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
