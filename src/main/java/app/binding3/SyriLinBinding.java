/*
 * Binds a screen that includes a back-arrow toolbar layout above a FrameLayout. mapBindings fills
 * three slots: the root ConstraintLayout at 0, the included toolbar's binding at 1 and the frame
 * at 2. The toolbar binding is registered as a contained child. Invalidation, pending checks and
 * binding passes are all forwarded to it along with this binding's own flags. A whole-object
 * change reported by the toolbar sets bit 0x1 here.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;
import common.BR;

public class SyriLinBinding extends ToolbarContainerBaseBinding {
  /**
   * Sized 3 to match the slot array. Its entry says that the view at index 0 includes
   * include_toolbar_back_arrow, whose binding goes into slot 1.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  static {
    sIncludes.setIncludes(0, new String[]{"include_toolbar_back_arrow"},
        new int[]{1}, new int[]{R.layout.include_toolbar_back_arrow});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The frame takes slot 2 because slot 1 is taken by the included toolbar binding.
    sViewsWithIds.put(R.id.super_landing_activity_fl, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1;

  public SyriLinBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SyriLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 lets the toolbar binding be observed as local field 0, which
    // onFieldChange handles.
    super(bindingComponent, root, 1, (FrameLayout) bindings[2], (ToolbarBinding) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // This must run before invalidateAll below, because invalidateAll also invalidates
    // includeToolbar.
    setContainedBinding(this.includeToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    // Invalidating the toolbar too means both bindings rebind after a full invalidation of this
    // one.
    includeToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The child's pending state counts as well, so this returns true while the toolbar still needs
    // a pass even if this binding's flags are 0.
    if (includeToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change marks this binding dirty; for example, flags of 0x2 become 0x3.
    // Returning true reports that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings as part of this pass, after this binding's flags are
    // cleared.
    executeBindingsOn(includeToolbar);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
