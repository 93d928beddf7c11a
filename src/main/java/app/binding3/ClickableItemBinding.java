/*
 * Binds a clickable row whose root ConstraintLayout passes taps to an ItemSelectionViewModel. The
 * constructor maps the one-slot layout and builds a click listener around this binding. It then
 * calls invalidateAll, which sets bit 0x4 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and attaches that listener to the root. On a tap, onClick hands
 * the clicked view and the current item to the view model's selectItem.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListeners;
import com.dornerio.tbapp.models.misc.BindingItem;
import diffing.ItemSelectionViewModel;

public class ClickableItemBinding extends ClickableItemBaseBinding implements ClickListeners.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout root;

  private final View.OnClickListener clickListener;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4, and each binding
   * pass resets it to 0, which is what hasPendingBindings tests.
   */
  private long dirtyFlags = -1;

  public ClickableItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only bit 0x4 is tested, so the listener is attached on the pass that follows invalidateAll;
    // a pass that finds flags of 0 leaves the root untouched.
    if ((dirtyFlags & 0x4) != 0) {
      this.root.setOnClickListener(clickListener);
    }
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View view) {
    // Both fields are copied into locals once, so the null check and the call use the same
    // listener. A null listener makes the tap a no-op, while a null item is passed through
    // unchanged.
    BindingItem item = this.item;
    ItemSelectionViewModel listener = this.listener;
    if (listener != null) {
      listener.selectItem(view, item);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
