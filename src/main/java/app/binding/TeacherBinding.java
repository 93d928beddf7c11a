/*
 * Binds the teacher card layout, with no variables or observed fields. The public constructor maps
 * seven slots. The private one passes them to the base class, including the root MaterialCardView
 * in slot 0 as teacherContainerMcv. It then clears that view's tag, attaches the binding and calls
 * invalidateAll. Binding passes only reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class TeacherBinding extends TeacherBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Six ids take slots 1 to 6. The line id (slot 5) becomes the divider and teacher_vide_tv (slot
   * 6) the AppCompatTextView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.teacher_name_tv, 1);
    sViewsWithIds.put(R.id.teacher_experience_tv, 2);
    sViewsWithIds.put(R.id.teacher_description_tv, 3);
    sViewsWithIds.put(R.id.teacher_image_iv, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.teacher_vide_tv, 6);
  }

  /**
   * Starts at -1 so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public TeacherBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the card root plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private TeacherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root card, is passed as the last argument, so it is reached through
    // teacherContainerMcv instead of a field declared here.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
    // The root is reached through the inherited field set just above; its layout tag is cleared
    // before setRootTag attaches this binding.
    this.teacherContainerMcv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
