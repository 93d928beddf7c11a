/*
 * Binds the CalveDex screen layout, which has no variables or observed fields, so a binding pass
 * only has to track whether one is pending. The public constructor gathers the tagged views into a
 * nine-slot array. The private constructor casts each slot for the base class, tags the root and
 * calls invalidateAll. From then until the framework runs executeBindings, hasPendingBindings
 * reports true.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class CalveDexBinding extends CalveDexBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
   * ConstraintLayout, so the ids fill slots 1 to 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.include_loading, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar_actionbar, 3);
    sViewsWithIds.put(R.id.toolbarCL, 4);
    sViewsWithIds.put(R.id.toolbar_navigation_iv, 5);
    sViewsWithIds.put(R.id.skill_academy_logo_iv, 6);
    sViewsWithIds.put(R.id.iconShare_IV, 7);
    sViewsWithIds.put(R.id.skill_academy_rv, 8);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set (-1), so a binding reads as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public CalveDexBinding(DataBindingComponent bindingComponent, View root) {
    // The array length is 9: the root in slot 0 plus the eight ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to evaluate, a pass just clears the flags, under the same lock that
        // hasPendingBindings and invalidateAll use.
        mDirtyFlags = 0L;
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
        // Bit 0x1 is the single dirty flag this layout needs. requestRebind then schedules a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private CalveDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    // Slot 0 is the root. mapBindings has already used its layout tag, so the tag is cleared and
    // setRootTag attaches this binding to the root view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
