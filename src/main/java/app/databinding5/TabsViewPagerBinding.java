/*
 * Binds a layout of a loading view, a TabLayout and a ViewPager2 under a root ConstraintLayout,
 * with no variables or observed fields, so a binding pass only clears the dirty flags. mapBindings
 * fills four slots, 0 for the root and 1 to 3 from the id table in the order loading view, tabs,
 * pager. The private constructor passes them to the superclass in that same order.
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

public class TabsViewPagerBinding extends TabPagerBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loading_items, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so the binding is pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public TabsViewPagerBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply; clearing the flags is the whole pass.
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
      // 1L only makes the flags nonzero to mark the binding pending.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private TabsViewPagerBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // 0 observed local fields; each cast must match the layout's view type, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass.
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
