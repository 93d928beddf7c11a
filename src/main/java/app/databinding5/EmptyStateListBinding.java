/*
 * Binds a list screen whose root ConstraintLayout holds three included layouts and a RecyclerView,
 * and passes each rebinding step on to those included bindings. The static tables tell mapBindings
 * which of five slots each view lands in, and the private constructor casts those slots into the
 * superclass fields and registers the three includes as contained bindings. A change reported by
 * an include sets one dirty bit for it, and executeBindings, hasPendingBindings and invalidateAll
 * each act on this binding's own flags first and then on all three includes.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;
import app.valtara.DataBindingIds;

public class EmptyStateListBinding extends ListBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 to 3 are the included layouts and 4 is the RecyclerView, which
    // matches the 5 passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit inside the view in slot 0 and are placed into slots 1, 2 and 3, pairing
    // each layout name with the slot and resource at the same array position.
    sIncludes.setIncludes(0,
        new String[] {"empty_state_no_network", "empty_state_error", "progress_bar"},
        new int[] {1, 2, 3},
        new int[] {com.dornerio.tbapp.ui.R.layout.empty_state_no_network, com.dornerio.tbapp.ui.R.layout.empty_state_error, com.dornerio.tbapp.ui.R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by its id rather than by a binding tag, and goes to slot 4.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.recycler, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public EmptyStateListBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private boolean onChangeLoaderState(EmptyStateBaseBinding LoaderState, int fieldId) {
    if (fieldId == DataBindingIds.variable) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeButtonState(ButtonContainerBaseBinding ButtonState,
      int fieldId) {
    if (fieldId == DataBindingIds.variable) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeListState(ProgressLayoutBinding eventListState,
      int fieldId) {
    if (fieldId == DataBindingIds.variable) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * localFieldId 0, 1 and 2 are the three observed fields counted in the constructor's 3. Each
   * handler sets its own bit only when fieldId equals DataBindingIds.variable: field 0 sets 0x1,
   * field 1 sets 0x2 and field 2 sets 0x4. Any other localFieldId returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 2 :
      return onChangeListState((ProgressLayoutBinding) object, fieldId);
      case 1 :
      return onChangeLoaderState((EmptyStateBaseBinding) object, fieldId);
      case 0 :
      return onChangeButtonState((ButtonContainerBaseBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before the children run, so a change reported while they bind sets a bit
    // again and keeps this binding pending.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(secondItem);
    ViewDataBinding.executeBindingsOn(firstItem);
    ViewDataBinding.executeBindingsOn(thirdItem);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (secondItem.hasPendingBindings()) {
      return true;
    }
    if (firstItem.hasPendingBindings()) {
      return true;
    }
    if (thirdItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8L sets bit 3, apart from the three field bits 0x1, 0x2 and 0x4, so hasPendingBindings
      // reports true until the next executeBindings.
      mDirtyFlags = 8L;
    }
    // The children are invalidated before requestRebind, so the scheduled pass finds them dirty as
    // well.
    secondItem.invalidateAll();
    firstItem.invalidateAll();
    thirdItem.invalidateAll();
    requestRebind();
  }

  private EmptyStateListBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Slot 2 becomes the EmptyStateBaseBinding, slot 1 the ButtonContainerBaseBinding, slot 3 the
    // ProgressLayoutBinding and slot 4 the RecyclerView; 3 is the number of observable local
    // fields.
    super(bindingComponent, root, 3
        , (EmptyStateBaseBinding) bindings[2]
        , (ButtonContainerBaseBinding) bindings[1]
        , (ProgressLayoutBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root carries a tag in the inflated layout for mapBindings, and the tag is cleared once
    // the slots are filled.
    this.rootLayout.setTag(null);
    // Links each include to this binding as its container.
    setContainedBinding(this.secondItem);
    setContainedBinding(this.firstItem);
    setContainedBinding(this.thirdItem);
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Schedules the first bind, which also reaches all three includes.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
