/*
 * Binds a month layout of a plain View and a TextView under a root ConstraintLayout, with no
 * variables or observed fields, so a binding pass only clears the dirty flags. mapBindings fills
 * three slots: 0 for the root, and 1 for the View and 2 for the TextView from the id table. The
 * constructor passes slot 2 before slot 1 to the superclass.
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

public class MonthViewBinding extends SingleTextBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view2, 1);
    sViewsWithIds.put(R.id.tv_month, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so the binding reads as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public MonthViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
      // 0x2 only makes the flags nonzero; executeBindings tests no bits.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private MonthViewBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // 0 observed local fields; each cast must match the layout's view type, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first pass, which clears the flags.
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
