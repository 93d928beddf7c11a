/*
 * Binds a score card layout with two parallel groups, accuracy and speed. Each group has a card, a
 * container, a details row, three chip cards, and score and target texts, and the two groups sit
 * beside a Guideline. There are no variables or observed fields, so a binding pass only clears the
 * dirty flags. mapBindings fills 22 slots, 0 for the root CardView and 1 to 21 from the id table,
 * and the private constructor casts these slots and passes them to the superclass.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class ScoreCardBinding2 extends CardGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the guideline, slots 2 to 11 are the accuracy views, and slots 12 to 21 are the
    // speed views in the same pattern. A speed slot is therefore its accuracy slot plus 10: for
    // example, accuracy_chip1 is 7 and speed_chip1 is 17.
    sViewsWithIds.put(R.id.guide_50, 1);
    sViewsWithIds.put(R.id.materialCardView4, 2);
    sViewsWithIds.put(R.id.score_card, 3);
    sViewsWithIds.put(R.id.accuracy_tv, 4);
    sViewsWithIds.put(R.id.accuracy_details, 5);
    sViewsWithIds.put(R.id.accuracy_score_tv, 6);
    sViewsWithIds.put(R.id.accuracy_chip1, 7);
    sViewsWithIds.put(R.id.accuracy_chip2, 8);
    sViewsWithIds.put(R.id.accuracy_chip3, 9);
    sViewsWithIds.put(R.id.accuracy_target_tv, 10);
    sViewsWithIds.put(R.id.accuracy_target_score_tv, 11);
    sViewsWithIds.put(R.id.materialCardView5, 12);
    sViewsWithIds.put(R.id.score_card2, 13);
    sViewsWithIds.put(R.id.speed_tv, 14);
    sViewsWithIds.put(R.id.speed_details, 15);
    sViewsWithIds.put(R.id.speed_score_tv, 16);
    sViewsWithIds.put(R.id.speed_chip1, 17);
    sViewsWithIds.put(R.id.speed_chip2, 18);
    sViewsWithIds.put(R.id.speed_chip3, 19);
    sViewsWithIds.put(R.id.speed_target_tv, 20);
    sViewsWithIds.put(R.id.speed_target_score_tv, 21);
  }

  // views
  @NonNull
  private final CardView scoreCard;

  /**
   * Starts with all bits set, so the card is pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public ScoreCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the root plus the 21 ids above; the array is sized by this count, so a smaller number
    // would make the read of bindings[21] go out of bounds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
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
      // 1L only makes the flags nonzero; no bit is tested.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private ScoreCardBinding2(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Arguments go in the order chips 7, 8, 9, details 5, score 6, target score 11, target label
    // 10, label 4, guideline 1, cards 2 and 12, and containers 3 and 13. The speed group then
    // follows in the same order shifted by 10: 17, 18, 19, 15, 16, 21, 20, 14.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[7], (androidx.cardview.widget.CardView) bindings[8], (androidx.cardview.widget.CardView) bindings[9], (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.Guideline) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[2], (com.google.android.material.card.MaterialCardView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.cardview.widget.CardView) bindings[17], (androidx.cardview.widget.CardView) bindings[18], (androidx.cardview.widget.CardView) bindings[19], (android.widget.RelativeLayout) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[14]
        );
    // Slot 0 is the root CardView, and it is kept here rather than passed to the superclass.
    this.scoreCard = (androidx.cardview.widget.CardView) bindings[0];
    this.scoreCard.setTag(null);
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
