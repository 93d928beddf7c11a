/*
 * Binding for a question card whose root is a material card holding the question number and text,
 * a student count and three icons. mapBindings fills a seven-slot array. The private constructor
 * hands six view slots to the superclass and keeps the card from slot 0 itself, and then it
 * registers the binding and marks it dirty. No data is bound, so executeBindings just clears the
 * flags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class QuestionCardBinding extends AbstractQuestionCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root card, slot 0 of the mapped array; it is kept here because the superclass takes no
   * argument for it.
   */
  @NonNull
  private final MaterialCardView cardView;

  /**
   * Starts with all bits set; the constructor's invalidateAll sets it to 1 and executeBindings
   * clears it to 0.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // question_number_tv is slot 1 and question_tv slot 6, the highest.
    sViewsWithIds.put(R.id.question_number_tv, 1);
    sViewsWithIds.put(R.id.tips_flash_iv, 2);
    sViewsWithIds.put(R.id.speed_iv, 3);
    sViewsWithIds.put(R.id.student_count_tv, 4);
    sViewsWithIds.put(R.id.bookmark_iv, 5);
    sViewsWithIds.put(R.id.question_tv, 6);
  }

  public QuestionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The root plus six ids give seven slots; sIncludes is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private QuestionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots go in the order of the superclass parameters, not the id table: bookmark_iv (slot 5)
    // first, then question_number_tv (slot 1), and tips_flash_iv (slot 2) last.
    super(bindingComponent, root, 0, (ImageView) bindings[5],(TextView) bindings[1],(TextView) bindings[6],(ImageView) bindings[3],(TextView) bindings[4],(ImageView) bindings[2]);
    this.cardView = (MaterialCardView) bindings[0];
    // Clears the card's tag now that mapping no longer needs it.
    this.cardView.setTag(null);
    setRootTag(root);
    // Runs last, after all fields are set, so the requested rebind sees a complete binding.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
