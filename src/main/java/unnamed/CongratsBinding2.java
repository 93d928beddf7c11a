/*
 * Binds a congratulations screen: a constraint-layout root holding title, subtitle and continue
 * text views, which are found by id and handed to TripleTextBaseBinding. The public constructor
 * has mapBindings fill a four-slot array from the root. The private one casts each slot, untags
 * the root, registers this binding on it and calls invalidateAll. Nothing else is bound, so the
 * only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class CongratsBinding2 extends TripleTextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the root and these ids take slots 1 to 3, so mapBindings is asked for 4 slots;
    // adding a view needs a new slot number and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.congrats_title_tv, 1);
    sViewsWithIds.put(R.id.congrats_subtitle_tv, 2);
    sViewsWithIds.put(R.id.continue_tv, 3);
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll overwrites it with 1 before any
   * binding pass runs.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout constraintRoot;

  public CongratsBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CongratsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: subtitle is slot 2, title is
    // slot 1 and continue is slot 3.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
    );
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
