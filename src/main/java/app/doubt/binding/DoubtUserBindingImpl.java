/*
 * Attaches a DoubtUserBinding to an inflated user header. Nine ids map to slots 1 to 9 and the
 * root fills slot 0. The parent receives slots 1 to 9, while the root, which the parent does not
 * expose, is held in a private field here. There are no variables or observed fields, so a binding
 * pass only resets the dirty flag.
 */
package app.doubt.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoubtUserBindingImpl extends DoubtUserBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.user_iv, 1);
    // menuImg also appears in the action row's table. Each binding has its own table and searches
    // only its own root, so the shared id causes no clash.
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.menuImg, 2);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.add_doubt_iv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.solved_tv, 4);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.solved_tv_percent, 5);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.mark_as_best_tv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.doubt_user_name_tv, 7);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.subject_tv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.doubt_date_since_tv, 9);
  }
  /**
   * Root container taken from slot 0; it is private, so only this class clears its tag.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DoubtUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DoubtUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        );
    // Read after super returns, because a field of this class cannot be assigned before the
    // superclass constructor runs.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag, so the binding can then be stored against the
    // root view.
    this.rootLayout.setTag(null);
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
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
