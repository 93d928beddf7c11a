/*
 * Binds an attempted-practice lesson row with accuracy and question-speed figures, two
 * LottieAnimationViews and dividers, passing its views into PracticeSummaryBaseBinding.
 * mapBindings fills a 21-slot array. Slots 3 to 20 come from the id table, while slots 0, 1 and 2
 * hold the root, containerLayout and extraLayout, which have no id entry. The constructor clears
 * those three tags, registers the root and queues one bind with invalidateAll. No data is bound,
 * so a bind pass only clears dirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class LessonItemPracticeAttemptedBinding extends PracticeSummaryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Numbering starts at 3 because slots 0 to 2 hold the three layouts without id entries.
    viewsWithIds.put(R.id.horizontal_divider, 3);
    viewsWithIds.put(R.id.vertical_divider, 4);
    viewsWithIds.put(R.id.number_oval_iv, 5);
    viewsWithIds.put(R.id.attempted_tick_lav, 6);
    viewsWithIds.put(R.id.timeline_iv, 7);
    viewsWithIds.put(R.id.entity_count_tv, 8);
    viewsWithIds.put(R.id.practice_item_cv, 9);
    viewsWithIds.put(R.id.practice_logo_cv, 10);
    viewsWithIds.put(R.id.practice_logo_cl, 11);
    viewsWithIds.put(R.id.practice_logo_iv, 12);
    viewsWithIds.put(R.id.entity_type_tv, 13);
    viewsWithIds.put(R.id.text_loader_lav, 14);
    viewsWithIds.put(R.id.practice_name_tv, 15);
    viewsWithIds.put(R.id.practice_attempted_questions_count_tv, 16);
    viewsWithIds.put(R.id.accuracy_heading_tv, 17);
    viewsWithIds.put(R.id.accuracy_count_tv, 18);
    viewsWithIds.put(R.id.question_speed_heading_tv, 19);
    viewsWithIds.put(R.id.question_speed_count_tv, 20);
  }

  private long dirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public LessonItemPracticeAttemptedBinding(DataBindingComponent bindingComponent,
      View root) {
    // The array size 21 is the highest slot, 20, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
  }
  private LessonItemPracticeAttemptedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order matches the base parameters. For example, bindings[18] (accuracy_count_tv) is the
    // first view and becomes accuracyCountText, while bindings[1] and bindings[2] become
    // containerLayout and extraLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[14]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[4]
        );
    // containerLayout is already assigned by super, so its tag can be cleared before rootLayout is
    // read from slot 0.
    this.containerLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // extraLayout is the third view without an id entry. Slots 0, 1 and 2 all have their tags
    // cleared.
    this.extraLayout.setTag(null);
    setRootTag(root);
    // Called after all three tags are cleared and the root is registered, so the queued bind sees
    // every field set.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing in the row is bound from data, so the pass only marks the binding clean.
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
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }
}
