/*
 * Binds a quiz list item of eight views, found by id, under a root ConstraintLayout. It carries no
 * variables or observed fields, and a binding pass only clears the dirty flags. mapBindings fills
 * nine slots, 0 for the root and 1 to 8 from the id table, and the private constructor passes them
 * to the superclass in an order unlike the slot numbers.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class QuizItemBinding extends ImageTextBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 8 follow the order of these puts; the 9 given to mapBindings covers them plus
    // slot 0.
    sViewsWithIds.put(R.id.bottom_divider, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.item_cl, 3);
    sViewsWithIds.put(R.id.imageView7, 4);
    sViewsWithIds.put(R.id.quiz_title_tv, 5);
    sViewsWithIds.put(R.id.quiz_date_tv, 6);
    sViewsWithIds.put(R.id.seen_iv, 7);
    sViewsWithIds.put(R.id.type_text, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout17;

  /**
   * Starts with all bits set, so the item is pending until bound once.
   */
  private long mDirtyFlags = -1L;

  public QuizItemBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
      // 1L only makes the flags nonzero; executeBindings tests no bits.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private QuizItemBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Arguments go by slot in the order 1, 4, 3, 6, 5, 7, 2, 8. Each cast must match the view type
    // the layout declares under that id, or a ClassCastException is thrown at construction.
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.ImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[8]
        );
    // Slot 0 is the root, kept here as rootLayout17 rather than passed to the superclass.
    this.rootLayout17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout17.setTag(null);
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
