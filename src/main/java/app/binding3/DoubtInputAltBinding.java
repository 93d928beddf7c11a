/*
 * Binds a doubt-input layout. mapBindings fills a nine-slot array with the root ConstraintLayout
 * at 0 and eight id'd views at 1 to 8: the scroll area, text field, image frame, preview image,
 * clear icon, upload progress, capture icon and send icon. The constructor passes these to
 * DoubtInputBaseBinding in that type's argument order and keeps the root itself. With no variables
 * or observed fields, invalidateAll only sets bit 0x1 and requests a pass, and executeBindings
 * just clears the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornerio.tbapp.ui.R;

public class DoubtInputAltBinding extends DoubtInputBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // This table is identical to DoubtInputBinding's, so both bindings can map a layout that uses
    // these ids. Adding a view means a new slot here and raising the count of 9 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.editArea, 1);
    sViewsWithIds.put(R.id.chatMsgEt, 2);
    sViewsWithIds.put(R.id.frameLayout2, 3);
    sViewsWithIds.put(R.id.imgDoubtPreview, 4);
    sViewsWithIds.put(R.id.clearDoubtImgPreview, 5);
    sViewsWithIds.put(R.id.uploadProgress, 6);
    sViewsWithIds.put(R.id.capture_doubt_snap_iv, 7);
    sViewsWithIds.put(R.id.send_doubt_iv, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts as -1 with every bit set. The constructor's invalidateAll narrows it to 0x1, and a
   * binding pass sets it to 0.
   */
  private long dirtyFlags = -1;

  public DoubtInputAltBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DoubtInputAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must fit the view at that slot; for example, slot 7 (capture_doubt_snap_iv) must
    // be an AppCompatImageView, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (TextInputEditText) bindings[2], (AppCompatImageView) bindings[5], (ScrollView) bindings[1], (FrameLayout) bindings[3], (ImageView) bindings[4], (AppCompatImageView) bindings[8], (ProgressBar) bindings[6]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clearing the root's tag before setRootTag lets this binding be stored on the root and found
    // from it later.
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
    // Nothing is written to the views. Resetting the flags under the lock is what ends
    // hasPendingBindings returning true.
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
