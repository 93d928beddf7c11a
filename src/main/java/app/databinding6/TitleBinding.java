/*
 * Binds a title layout with a ConstraintLayout root and one TextView, and declares no variables.
 * The public constructor maps the root into two slots; the private one passes slot 1 to
 * TitleTextBinding, keeps slot 0 as rootLayout, clears its tag, tags the root and calls
 * invalidateAll. One dirty bit, 0x1, is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_select_module.R;

public class TitleBinding extends TitleTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The title view goes into slot 1; slot 0 is the root layout.
    sViewsWithIds.put(R.id.title, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * -1 leaves every bit set, so bindings count as pending until the first execution.
   */
  private long mDirtyFlags = -1L;

  public TitleBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root layout, 1 for the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private TitleBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass only after every view field is assigned.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // Nothing to bind, so the flags are simply cleared.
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
      // 0x1 is this layout's only flag, so plain assignment is enough.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }
}
