/*
 * Builds an AnswerActionsBinding over an already inflated answer action row. The static table maps
 * each view id to a slot in the array that mapBindings fills, with slot 0 for the root. The
 * private constructor casts those slots into the parent's fields. The layout has no variables or
 * observed fields, so a binding pass only clears the dirty flag, and setVariable refuses every
 * variable.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnswerActionsBindingImpl extends AnswerActionsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 11 follow this table, and with the root in slot 0 the array needs 12 entries. For
    // example, upvote_cl gets slot 1, so bindings[1] becomes upvoteLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.upvote_cl, 1);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.upvote_iv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.upvote_tv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_comment_cl, 4);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_comment_iv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_comment_tv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.share_cl, 7);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.share_iv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.share_tv, 9);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.more_cl, 10);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.menuImg, 11);
  }

  public AnswerActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 12 must stay one above the highest slot number in the table, or the lookup array
    // is too small for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AnswerActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The root's tag is cleared and the root is then tagged with this binding, so the library can
    // find the binding from the view later. invalidateAll then schedules the first pass.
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
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
