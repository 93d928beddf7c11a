/*
 * Wires a DoubtCameraBinding to an inflated answer entry layout. Two ids map to slots 1 and 2, the
 * root takes slot 0, and the three-slot array from mapBindings is cast into the parent's
 * constructor. With no variables or observed fields, a binding pass only clears the dirty flag.
 */
package app.doubt.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoubtCameraBindingImpl extends DoubtCameraBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.camera_iv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_doubt_et, 2);
  }

  public DoubtCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots cover the root and the two ids; if an id gets a higher slot number, this size
    // must grow as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DoubtCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // answer_doubt_et is in slot 2 and camera_iv in slot 1, so the text view is passed first even
    // though its slot number is higher.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }
  /**
   * Starts at -1, with every bit set, until invalidateAll in the constructor sets it to 1.
   */
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
