/*
 * Binding for a test analysis screen. Its root is a drawer layout that holds a relative layout
 * with an included toolbar binding, tabs, a view pager and a fragment container. mapBindings fills
 * a six-slot array, including the toolbar's own binding. The private constructor links that
 * binding as a contained child and observes it as local field 0. Toolbar changes set bit 0x1 and
 * invalidateAll sets 0x2. Any nonzero flag makes the binding pending until executeBindings clears
 * it and runs the toolbar binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import app.test.BR;
import app.binding3.ToolbarBaseBinding2;
import com.dornerio.tbapp.ui.R;

public class TestAnalysisBinding3 extends AbstractTestAnalysisBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with all bits set; the bits used are 0x1 for toolbar changes and 0x2 for a full
   * invalidation.
   */
  private long dirtyFlags = -1L;

  static {
    // Six slots: the drawer root, the relative layout, the toolbar binding and three views with
    // ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Parent index 1 places the include inside the relative layout in slot 1, and its binding
    // lands in slot 2.
    sIncludes.setIncludes(1,
        new String[] {"toolbar_test_question_reattempt"},
        new int[] {2},
        new int[] {R.layout.toolbar_test_question_reattempt});
    sViewsWithIds = new SparseIntArray();
    // Id slots begin at 3, after the included binding.
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tabs, 3);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.view_pager, 4);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.test_analysis_navigation_drawer_fragment, 5);
  }

  public TestAnalysisBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * A change to all fields or to the toolbar property marks bit 0x1; other field ids are ignored
   * and return false.
   */
  private boolean onReattemptFieldChanged(ToolbarBaseBinding2 Reattempt,
      int fieldId) {
    if (fieldId == BR._all || fieldId == BR.toolbar) {
        synchronized(this) {
            // The OR keeps any bit already set, such as 0x2, until executeBindings resets all of
            // them.
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is given a local field count of 1, so 0 is the only id; it is treated as the
    // toolbar binding.
    switch (localFieldId) {
      case 0 :
        return onReattemptFieldChanged((ToolbarBaseBinding2) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Own flags are cleared first, then the toolbar binding runs its pending work.
    ViewDataBinding.executeBindingsOn(toolbarReattempt);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flags are 0; the toolbar's pending state then decides
    // the result.
    if (toolbarReattempt.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so any 0x1 bit is dropped. Because 0x2 is nonzero, the binding still
        // reads as pending.
        dirtyFlags = 0x2L;
    }
    toolbarReattempt.invalidateAll();
    requestRebind();
  }

  private TestAnalysisBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The local field count is 1, for the observed toolbar. The drawer root from slot 0 is passed
    // as the DrawerLayout, and the toolbar binding from slot 2 is passed fourth.
    super(bindingComponent, root, 1, (TabLayout) bindings[3],(androidx.drawerlayout.widget.DrawerLayout) bindings[0],(androidx.fragment.app.FragmentContainerView) bindings[5],(ToolbarBaseBinding2) bindings[2],(ViewPager2) bindings[4]);
    // The relative layout from slot 1, which hosts the include.
    this.rootLayout = (RelativeLayout) bindings[1];
    this.rootLayout.setTag(null);
    // drawerLayout is the slot 0 root that the superclass received; its tag is cleared like the
    // inner layout's.
    this.drawerLayout.setTag(null);
    // Links the toolbar binding as a child, which must happen before invalidateAll propagates to
    // it.
    setContainedBinding(this.toolbarReattempt);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
