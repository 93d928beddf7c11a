/*
 * Binds a layout with a ConstraintLayout root, a title TextView and a description TextView, and
 * declares no variables. The public constructor maps the root into three slots; the private one
 * hands slots 1 and 2 to TwoTextBinding, keeps slot 0 as rootLayout, clears its tag, tags the root
 * and calls invalidateAll. A single dirty bit follows the cycle: invalidateAll sets 0x1 and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings tests it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_select_module.R;

public class TitleDescriptionBinding extends TwoTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    // Slot numbers here must match the indices the constructor casts to TextView.
    sViewsWithIds.put(R.id.descriptionTv, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Initialised to -1 so the binding counts as dirty before its first execution.
   */
  private long mDirtyFlags = -1L;

  public TitleDescriptionBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout at 0, title at 1, description at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private TitleDescriptionBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Argument order follows the base constructor, titleView then descriptionView, so slot 1 goes
    // to titleView and slot 2 to descriptionView.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Slot 0, the root layout, is kept in this class because the base has no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after all fields are set, so the requested rebind sees complete state.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // No expressions exist, so execution reduces to resetting the dirty bits.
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
      // Only bit 0x1 is used here, so the value is assigned directly.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing the value, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }
}
