/*
 * Connects a DoubtMetadataBinding to its inflated layout. Six ids map to slots 1 to 6 and the root
 * fills slot 0. The constructor casts the seven slots into the parent's fields, then tags the root
 * and invalidates. No variables or observed fields exist, so a binding pass only clears the dirty
 * flag.
 */
package app.doubt.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoubtMetadataBindingImpl extends DoubtMetadataBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers do not follow the parent's field order: third_iv is slot 1 but doubt_tv is slot
    // 6, so the constructor reads bindings[6] for doubtText.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.third_iv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.second_iv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.empty_iv_separator, 3);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.first_iv, 4);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.third_image_tv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.doubt_tv, 6);
  }

  public DoubtMetadataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover the root and the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DoubtMetadataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        );
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so clearing the flags is the whole pass. After it,
    // hasPendingBindings returns false until the next invalidation.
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
    // Assigns 1 instead of OR-ing bits, because a full invalidation is the only kind this binding
    // has.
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
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
