/*
 * Binds a layout whose only child with an id is a MaterialButton, which it exposes through the
 * base class's button field. The public constructor asks mapBindings for a two-slot array. The
 * private constructor casts slot 1 to the button and slot 0 to the root ConstraintLayout, then
 * registers the root and queues a first bind. No variables are bound, so each bind pass only
 * clears dirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class ItemBlueButtonBinding extends MaterialButtonBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot 1 of the array that mapBindings returns; slot 0 has no id entry and holds the root.
    viewsWithIds.put(R.id.blue_btn, 1);
  }

  /**
   * Starts with all bits set. invalidateAll in the constructor then narrows it to 0x1, and any
   * nonzero value keeps hasPendingBindings true.
   */
  private long dirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public ItemBlueButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private ItemBlueButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This runs last, after every view field is assigned, so the rebind it requests sees a
    // complete binding.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to push to views, so a bind pass only marks the binding clean.
        dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count passed to super is 0, so no observable fields are tracked and none can
    // report here.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and does not store the value.
        boolean variableSet = true;
            return variableSet;
    }
}
