/*
 * Binds a report option row. mapBindings fills four slots: the root ConstraintLayout at 0, and the
 * divider, option text and icon at 1 to 3. These go to ReportOptionBaseBinding while this class
 * keeps the root. With no variables or observed fields, invalidateAll only sets bit 0x1 and
 * requests a pass, and executeBindings just clears the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class ReportOptionBinding extends ReportOptionBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so these three ids take slots 1 to 3 and mapBindings is asked for 4.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.report_option_tv, 2);
    sViewsWithIds.put(R.id.report_iv, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Begins with all bits set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1;

  public ReportOptionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ReportOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order rather than slot order: divider (1) as a plain
    // View, icon (3), text (2).
    super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The cleared tag makes room for setRootTag to store this binding on the root for later
    // lookup.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated. Clearing the flags ends the pending state that hasPendingBindings
    // reports.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
