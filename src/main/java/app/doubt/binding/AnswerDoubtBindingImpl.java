/*
 * Binds an answer card whose layout includes four child layouts and treats them as observed
 * fields. The constructor looks up views and child bindings by slot, marks each child as
 * contained, tags the root and triggers a full invalidation. A dirty bit field records full
 * invalidations and child changes. executeBindings clears it and then runs each child's bindings,
 * and hasPendingBindings reports pending work here or in any child. Field-change callbacks are
 * routed by local field id to one handler per child, and each handler sets its own bit.
 */
package app.doubt.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.solmeren.DefaultConstants;

public class AnswerDoubtBindingImpl extends AnswerDoubtBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are nineteen slots. Slot 0 is the root, and slots 1 and 2 are tagged views. Slots 3 to
    // 5 and 10 to 18 come from the id table, and slots 6 to 9 hold the included child bindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
    // The four layouts are included inside the view at slot 1, and each takes the slot at the same
    // position in the second array. For example, answer_doubt_now goes to slot 6 and
    // doubt_user_include to slot 9.
    sIncludes.setIncludes(1, 
        new String[]{"answer_doubt_now", "doubt_metadata_include", "doubt_actions_include", "doubt_user_include"},
        new int[]{6, 7, 8, 9},
        new int[]{com.dornerio.tbapp.base_doubt.R.layout.answer_doubt_now,
          com.dornerio.tbapp.base_doubt.R.layout.doubt_metadata_include,
          com.dornerio.tbapp.base_doubt.R.layout.doubt_actions_include,
          com.dornerio.tbapp.base_doubt.R.layout.doubt_user_include});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.doubt_ans_ticmark_mainHolder_CL, 3);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.load_more_include, 4);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.load_more_my_answer_include, 5);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.doubt_answer_container_cl, 10);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_now_bt, 11);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_user_iv, 12);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_data_cl, 13);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_user_name_tv, 14);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_date_since_tv, 15);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_tv, 16);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_iv, 17);
    sViewsWithIds.put(com.dornerio.tbapp.base_doubt.R.id.answer_image_tv, 18);
  }

  public AnswerDoubtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private AnswerDoubtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (DoubtCameraBinding) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (AnswerActionsBinding) bindings[8]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (DoubtMetadataBinding) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (DoubtUserBinding) bindings[9]
        );
    // Marks each child as contained by this binding, so the child's rebind requests go through
    // this parent. This runs after super has stored the child fields.
    setContainedBinding(answerDoubtNowBinding);
    setContainedBinding(answerActionsBinding);
    // Views found by tag rather than by id have their tag cleared, so the binding markers do not
    // stay on them.
    this.loadMoreLayout.setTag(null);
    setContainedBinding(metadataBinding);
    this.loadMoreMyAnswerLayout.setTag(null);
    this.answerRootLayout.setTag(null);
    setContainedBinding(userBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the children run, so a change raised during the pass sets a
        // bit again and is not lost.
        dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(answerDoubtNowBinding);
    ViewDataBinding.executeBindingsOn(metadataBinding);
    ViewDataBinding.executeBindingsOn(answerActionsBinding);
    ViewDataBinding.executeBindingsOn(userBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The children are asked in turn, and the first one with pending work ends the search.
    if (answerDoubtNowBinding.hasPendingBindings()) {
        return true;
    }
    if (metadataBinding.hasPendingBindings()) {
        return true;
    }
    if (answerActionsBinding.hasPendingBindings()) {
        return true;
    }
    if (userBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns only bit 0x10 and drops any child bits, since each child is invalidated just
        // below.
        dirtyFlags = 16;
    }
    answerDoubtNowBinding.invalidateAll();
    metadataBinding.invalidateAll();
    answerActionsBinding.invalidateAll();
    userBinding.invalidateAll();
    requestRebind();
  }

  private boolean onChangeCameraBinding(DoubtCameraBinding cameraBinding, int fieldId) {
    // A change from the camera child counts only when fieldId equals DefaultConstants.ALL. Any
    // other id returns false and leaves the flags as they are.
    if (fieldId == DefaultConstants.ALL) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeActionsBinding(AnswerActionsBinding actionsBinding, int fieldId) {
    if (fieldId == DefaultConstants.ALL) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMetadataBinding(DoubtMetadataBinding metadataBinding, int fieldId) {
    if (fieldId == DefaultConstants.ALL) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUserBinding(DoubtUserBinding userBinding, int fieldId) {
    // For example, flags of 16 become 16 | 2 = 18 when the user child reports ALL, and
    // executeBindings later resets them to 0.
    if (fieldId == DefaultConstants.ALL) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Local field ids follow the order 0 camera, 1 user, 2 actions, 3 metadata, which differs from
    // the bit order: user sets 0x2 and actions sets 0x4. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCameraBinding((DoubtCameraBinding) variable, fieldId);
      case 1 :
        return onChangeUserBinding((DoubtUserBinding) variable, fieldId);
      case 2 :
        return onChangeActionsBinding((AnswerActionsBinding) variable, fieldId);
      case 3 :
        return onChangeMetadataBinding((DoubtMetadataBinding) variable, fieldId);
    }
    return false;
  }
  // bits 0x1-0x8 mark a changed included binding, 0x10 a full invalidation
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }
}
