/*
 * Binds a layout made of a ConstraintLayout root and one TextView, and declares no variables. The
 * public constructor maps the root into two slots; the private one passes slot 1 to
 * SingleTextBinding, stores slot 0 as rootLayout, clears its tag, tags the root and calls
 * invalidateAll. mDirtyFlags holds one bit, 0x1, which invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_select_module.R;

public class TitleLayoutBinding extends SingleTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The text view is slot 1 of the mapped array.
    sViewsWithIds.put(R.id.titleTv, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * -1 means all bits start set, so hasPendingBindings is true until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root layout, 1 for the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private TitleLayoutBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Once mapping has found the view, its tag is no longer needed.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must follow the field assignments so the scheduled pass sees every view.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // Clearing the flags is all the work there is, since nothing is bound.
          mDirtyFlags = 0x0L;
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
      // A single flag, so it is assigned rather than combined.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and keeps nothing, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
