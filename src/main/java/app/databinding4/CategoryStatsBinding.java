/*
 * Concrete binding for the category stats layout. A static table maps view ids to array slots, and
 * the public constructor lets ViewDataBinding.mapBindings fill a five-slot array from the inflated
 * tree. The private constructor then hands those slots to the base class and marks the binding
 * dirty. No variables or observable fields are bound, so executeBindings only clears dirtyFlags
 * and onFieldChange never reports a change.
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

public class CategoryStatsBinding extends AbstractCategoryStatsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reads as pending from the start; invalidateAll then
   * sets it to 1 and executeBindings resets it to 0.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. general_tv lands in slot 1, which the private constructor passes as
    // generalTv, while obc_tv in slot 4 becomes obcTv.
    sViewsWithIds.put(R.id.general_tv, 1);
    sViewsWithIds.put(R.id.sc_tv, 2);
    sViewsWithIds.put(R.id.st_tv, 3);
    sViewsWithIds.put(R.id.obc_tv, 4);
  }

  public CategoryStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 covers the root plus the four mapped ids; sIncludes is null because no
    // layouts are included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

  private CategoryStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,(TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root view's tag once mapping has used it.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, then invalidateAll marks it dirty and requests the
    // first rebind.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
