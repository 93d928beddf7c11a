/*
 * Binds a section header. mapBindings fills four slots: the root ConstraintLayout at 0,
 * include_live_tag at 1 (passed on as the container), the section title at 2 and view_all_tv at 3.
 * No variables are bound, so invalidateAll sets bit 0x2 and requests a pass, and executeBindings
 * clears the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class SectionHeaderBinding extends SectionHeaderBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three ids take slots 1 to 3 behind the root at 0, matching the count of 4 given to
    // mapBindings.
    sViewsWithIds.put(R.id.include_live_tag, 1);
    sViewsWithIds.put(R.id.section_title_tv, 2);
    sViewsWithIds.put(R.id.view_all_tv, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts with all bits set. The constructor's invalidateAll then sets it to 0x2.
   */
  private long dirtyFlags = -1;

  public SectionHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to a plain View, so any view type with the include_live_tag id is accepted
    // there.
    super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (AppCompatTextView) bindings[3]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The tag is cleared so that setRootTag can attach this binding to the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit used here is 0x2 rather than 0x1, but hasPendingBindings treats any non-zero value
      // as pending; for example, a value of 2 reports true.
      dirtyFlags = 0x2L;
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
    // No view is written. Resetting the flags under the lock is what ends the pending state.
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
