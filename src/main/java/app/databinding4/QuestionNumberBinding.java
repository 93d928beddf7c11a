/*
 * Binding for a question number item: a constraint layout root holding one text view. mapBindings
 * fills a two-slot array, and the private constructor passes slot 1 to the superclass and keeps
 * the root in slot 0. It then registers on the root view and requests the first rebind, which only
 * clears dirtyFlags because nothing is bound.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class QuestionNumberBinding extends AbstractQuestionNumberBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root from slot 0, kept here because the superclass stores only the text view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits set at first; 1 after invalidateAll, 0 after executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The single id maps to slot 1, next to the root in slot 0.
    sViewsWithIds.put(R.id.question_number_tv, 1);
  }

  public QuestionNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 is the root plus question_number_tv.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

  private QuestionNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 1 is the question number text view, passed as the superclass's only view argument.
    super(bindingComponent, root, 0,(TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping, then setRootTag lets the binding be looked up from the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
