/*
 * Binds a layout made of a content ConstraintLayout, a LinearLayout list area and a shimmer view,
 * and declares no variables or observed fields. The public constructor maps the root into a
 * three-slot array, and the private one casts each slot to its view, clears tags, tags the root
 * and calls invalidateAll. mDirtyFlags tracks pending work: invalidateAll sets 0x1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.base_select_module.R;

public class ShimmerLayoutBinding extends ShimmerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The value is the array slot, not a position; slots 0 and 1, read in the constructor, are not
    // listed in this table.
    sViewsWithIds.put(R.id.shimmer, 2);
  }

  // views
  private final ConstraintLayout contentLayout;
  private final LinearLayout listLayout;

  /**
   * Starting at -1 marks every bit dirty until the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The count 3 sizes the array to slots 0 through 2, the highest being the shimmer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private ShimmerLayoutBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange just returns
    // false.
    super(bindingComponent, root, 0
        , (ShimmerFrameLayout) bindings[2]
        );
    this.contentLayout = (ConstraintLayout) bindings[0];
    // mapBindings has already located this view, so its tag is cleared.
    this.contentLayout.setTag(null);
    this.listLayout = (LinearLayout) bindings[1];
    this.listLayout.setTag(null);
    // setRootTag records this binding on the root view so it can later be looked up from that
    // view.
    setRootTag(root);
    // Runs last, once every final view field is assigned.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // With no expressions to evaluate, running the bindings only clears the dirty bits.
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
      // Assigned rather than ORed, because 0x1 is the only flag this layout uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so the value is not stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }
}
