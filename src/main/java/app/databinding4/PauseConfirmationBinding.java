/*
 * Binds a pause-confirmation layout: an info text, proceed and cancel buttons with labels, and an
 * included progress layout whose binding becomes content. mapBindings fills eight slots and builds
 * the included binding in slot 2 from the includes table. executeBindings, hasPendingBindings and
 * invalidateAll each also act on content.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.test.BR;
import com.dornerio.tbapp.ui.R;

public class PauseConfirmationBinding extends ContentLayoutBinding {

  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // The eight slots are: 0 and 1 for the two containers, 2 for the included binding, and 3 to 7
    // for the views listed below.
    includes = new IncludedLayouts(8);
    // the progress_bar layout is included into the container at index 1
    includes.setIncludes(1, new String[]{"progress_bar"}, new int[]{2}, new int[]{R.layout.progress_bar});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.dornerio.tbapp.test.R.id.test_pause_confirmation_info_tv, 3);
    viewsWithIds.put(com.dornerio.tbapp.test.R.id.proceed_mb, 4);
    viewsWithIds.put(com.dornerio.tbapp.test.R.id.proceed_tv, 5);
    viewsWithIds.put(com.dornerio.tbapp.test.R.id.cancel_mb, 6);
    viewsWithIds.put(com.dornerio.tbapp.test.R.id.cancel_tv, 7);
  }

  // views
  private final ConstraintLayout infoLayout;
  private final ConstraintLayout buttonLayout;

  public PauseConfirmationBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private PauseConfirmationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 1, matching the single field id 0 that onFieldChange handles.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (app.databinding4.ProgressLayoutBinding) bindings[2]
        , (android.widget.TextView) bindings[3]
    );
    this.infoLayout = (ConstraintLayout) bindings[0];
    this.infoLayout.setTag(null);
    this.buttonLayout = (ConstraintLayout) bindings[1];
    this.buttonLayout.setTag(null);
    // This must come after super, which assigns content; it registers content as contained in this
    // binding.
    setContainedBinding(content);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  private long dirtyFlags = -1;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // The nested binding runs after this binding's own flag is cleared, so its views update in the
    // same pass.
    ViewDataBinding.executeBindingsOn(content);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // This also returns true when only the nested progress binding still has work.
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // invalidateAll uses bit 0x2, apart from the 0x1 bit that content changes set, and
      // invalidates content too so both rebind.
      dirtyFlags = 2;
    }
    content.invalidateAll();
    requestRebind();
  }

  private boolean onPauseInfoChanged(app.databinding4.ProgressLayoutBinding content,
      int localFieldId) {
    switch (localFieldId) {
      case BR._all: {
        synchronized (this) {
          // For example, flags at 2 after invalidateAll become 3; returning true tells the caller
          // a rebind is needed.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object variable, int bindingVariableId) {
    // Only field 0 is handled; it is routed here with the variable cast to the progress binding.
    switch (localFieldId) {
      case 0:
        return onPauseInfoChanged((app.databinding4.ProgressLayoutBinding) variable,
            bindingVariableId);
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
