/*
 * Binds the Peltedor layout. mapBindings puts the root at slot 0 and peltedor_view at slot 1, and
 * both go to PeltedorBaseBinding, which owns the root field. The layout has no variables or
 * observed fields, so invalidateAll only sets bit 0x1 and requests a pass, and executeBindings
 * clears the flags again.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavio.peltedor.PeltedorView;
import com.dornerio.tbapp.ui.R;

/**
 * Peltedor binding. Its root field is inherited from the superclass and is not redeclared here.
 */
public class PeltedorBinding extends PeltedorBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the only id'd view; slot 0 is implied for the root.
    sViewsWithIds.put(R.id.peltedor_view, 1);
  }

  /**
   * Starts as -1 with every bit set, and is narrowed to 0x1 by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  public PeltedorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are used: the root ConstraintLayout at 0 and the Peltedor view at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PeltedorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match what the layout holds at each slot; a different view type at slot 1 throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (PeltedorView) bindings[1]
        );
    // This is the inherited field, already set from bindings[0] by the super call, so the tag is
    // cleared on the real root before setRootTag stores this binding there.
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
    // No view is written, and clearing the flags is what lets hasPendingBindings return false.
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
