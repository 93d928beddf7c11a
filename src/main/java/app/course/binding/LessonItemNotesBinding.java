/*
 * Binds a lesson notes row. Sixteen views found by id, from the number oval and timeline to the
 * start progress bar, are mapped into a 17-slot array and handed to LessonItemBaseBinding. Slot 0
 * has no id entry; it holds the root ConstraintLayout, which this class keeps. The constructor
 * clears the root's tag, registers the root with setRootTag and calls invalidateAll so one bind
 * pass is queued. Nothing is bound from data, so executeBindings only resets dirtyFlags and
 * setVariable returns true for every id.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class LessonItemNotesBinding extends LessonItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.number_oval_iv, 1);
    viewsWithIds.put(R.id.locked_iv, 2);
    viewsWithIds.put(R.id.timeline_iv, 3);
    viewsWithIds.put(R.id.entity_count_tv, 4);
    viewsWithIds.put(R.id.notes_item_cv, 5);
    viewsWithIds.put(R.id.practice_logo_cv, 6);
    viewsWithIds.put(R.id.notes_logo_cl, 7);
    viewsWithIds.put(R.id.notes_logo_iv, 8);
    viewsWithIds.put(R.id.entity_type_tv, 9);
    viewsWithIds.put(R.id.notes_name_tv, 10);
    viewsWithIds.put(R.id.notes_description_tv, 11);
    viewsWithIds.put(R.id.start_activity_cl, 12);
    viewsWithIds.put(R.id.notes_cta_tv, 13);
    viewsWithIds.put(R.id.start_entity_iv, 14);
    viewsWithIds.put(R.id.auto_start_timer_cl, 15);
    // The highest slot is 16, so mapBindings is asked for 17 entries. An entry with a higher slot
    // would need that count raised to match.
    viewsWithIds.put(R.id.quiz_start_pb, 16);
  }

  private long dirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public LessonItemNotesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
  }
  private LessonItemNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // bindings[15] (auto_start_timer_cl) comes first and bindings[3] (timeline_iv) comes last. The
    // leading 0 is the local field count.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (android.widget.ProgressBar) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view, which mapBindings placed in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the queued bind runs against fully assigned fields.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view work follows, so clearing the flags under the lock is the whole bind pass.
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
        // Sets a single bit. Only its being nonzero matters, because executeBindings tests no
        // bits.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // With a local field count of 0 there are no observed fields, so this always returns false.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
