/*
 * Binds a layout of one title text view inside a constraint-layout root, and gives the title to
 * TextBaseBinding, which exposes it as enrolledTestTitleTv. The public constructor gets a two-slot
 * array from mapBindings, with the root in slot 0 and the title in slot 1. The private one casts
 * both, untags the root, records this binding on it and calls invalidateAll. Binding passes write
 * no view data; they only clear mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class EnrolledTestBinding2 extends TextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.enrolled_test_title_tv, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = -1L;

  public EnrolledTestBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private EnrolledTestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so both views are already held when the rebind is requested; it replaces the
    // initial -1 with 2.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag under the lock makes hasPendingBindings report false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int index, Object data, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
