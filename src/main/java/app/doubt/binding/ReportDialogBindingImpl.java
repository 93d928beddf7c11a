/*
 * Binds the report dialog layout, which has report, block-user and delete rows plus a group. Ten
 * ids map to slots 1 to 10 and the root fills slot 0. The constructor casts the slots into the
 * parent's arguments and holds the root itself in a private field. No variables or observed fields
 * exist, so a binding pass only resets the dirty flag.
 */
package app.doubt.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportDialogBindingImpl extends ReportDialogBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The view at slot 10 is a ConstraintLayout Group, which controls the visibility of the views
    // it references rather than laying them out.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.report_layout, 1);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.imageView2, 2);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.textView4, 3);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.block_user_layout, 4);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.block_user_iv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.block_user_tv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.delete_layout, 7);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.delete_iv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.delete_tv, 9);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.report_group, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ReportDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover the root and the ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not the slot order, so the block-user views
    // come first, from slots 5, 4 and 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // The root is kept here because the parent has no field for it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind, so the first pass is scheduled even though there
    // are no variables.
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
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
