/*
 * Binding for a test instructions row: a constraint layout root with a dot text view and an info
 * text view. mapBindings fills a three-slot array. The private constructor passes both text views
 * to the superclass, keeps the root itself, and then registers and invalidates the binding. No
 * data is bound, so executeBindings only clears dirtyFlags.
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

public class TestInstructionsBinding2 extends AbstractTestInstructionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit set at first; invalidateAll sets it to 1 and executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // dot_tv goes to slot 1 and test_instructions_info to slot 2, matching the order of the
    // superclass arguments.
    sViewsWithIds.put(R.id.dot_tv, 1);
    sViewsWithIds.put(R.id.test_instructions_info, 2);
  }

  public TestInstructionsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are the root plus the two ids; no layouts are included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

  private TestInstructionsBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 1 is passed as dotTv and slot 2 as testInstructionsInfo.
    super(bindingComponent, root, 0, (TextView) bindings[1],(TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping is finished.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after every field is assigned; it sets dirtyFlags to 1 and requests a rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
