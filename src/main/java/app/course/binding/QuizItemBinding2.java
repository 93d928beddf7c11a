/*
 * Connects an inflated quiz item layout to its parent binding class. The public constructor builds
 * a 17-slot bindings array from viewsWithIds. The private constructor casts slots 1 to 16, passes
 * them to the parent constructor and keeps slot 0 as the root layout. setVariable calls no setter.
 * A dirty-flag word, guarded by the instance lock, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_course.R;

public class QuizItemBinding2 extends CourseService {
  private static final ViewDataBinding.IncludedLayouts includedLayouts =null;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  static {
    // Slot 0 is the root, so these ids fill slots 1 to 16.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.number_oval_iv, 1);
    viewsWithIds.put(R.id.locked_iv, 2);
    viewsWithIds.put(R.id.timeline_iv, 3);
    viewsWithIds.put(R.id.entity_count_tv, 4);
    viewsWithIds.put(R.id.quiz_item_cv, 5);
    viewsWithIds.put(R.id.practice_logo_cv, 6);
    viewsWithIds.put(R.id.quiz_logo_cl, 7);
    viewsWithIds.put(R.id.quiz_logo_iv, 8);
    viewsWithIds.put(R.id.entity_type_tv, 9);
    viewsWithIds.put(R.id.quiz_name_tv, 10);
    viewsWithIds.put(R.id.quiz_count_time_tv, 11);
    viewsWithIds.put(R.id.start_activity_cl, 12);
    viewsWithIds.put(R.id.quiz_cta, 13);
    viewsWithIds.put(R.id.start_entity_iv, 14);
    viewsWithIds.put(R.id.auto_start_timer_cl, 15);
    viewsWithIds.put(R.id.quiz_start_pb, 16);
  }

  public QuizItemBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 17 must stay above the largest index in viewsWithIds, which is 16 for
    // quiz_start_pb.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
  }
  @Override
  protected void executeBindings() {
    // Clearing the flags under the lock ends the pending state; no view values are pushed here.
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
        // Any nonzero value marks the binding as pending, and requestRebind schedules
        // executeBindings to clear it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private QuizItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent constructor's parameter order, not slot order: slot 15
    // (auto_start_timer_cl) first, then 4 (entity_count_tv), 9 (entity_type_tv), 2 (locked_iv), 1
    // (number_oval_iv) and so on. Each cast must match the type of the view in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[15]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (MaterialCardView) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (MaterialCardView) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[10]
        , (ProgressBar) bindings[16]
        , (ConstraintLayout) bindings[12]
        , (ImageView) bindings[14]
        , (View) bindings[3]
        );
    // Slot 0 is the layout root, kept privately; the cast requires the root to be a
    // ConstraintLayout.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view. invalidateAll then runs last, so the requested
    // rebind sees a fully built object.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
