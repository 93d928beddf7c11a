/*
 * Binds a doubt-input layout by mapping the root ConstraintLayout and eight id'd views into a
 * nine-slot array. Those views are the scroll area, text field, image frame, preview image, clear
 * icon, upload progress, capture icon and send icon. They are passed to DoubtInputBaseBinding in
 * its argument order. No variables or observed fields exist, so invalidateAll sets bit 0x1 and
 * requests a pass, executeBindings clears the flags, and hasPendingBindings turns false once that
 * has happened.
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

public class DoubtInputBinding extends DoubtInputBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 8 come from this table, with slot 0 kept for the root, which is why mapBindings
    // is asked for 9 slots. DoubtInputAltBinding uses the same table.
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
   * Begins with all bits set, and the constructor's invalidateAll then narrows it to 0x1.
   */
  private long dirtyFlags = -1;

  public DoubtInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DoubtInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers and casts must match the table; for example, send_doubt_iv at slot 8 must be an
    // AppCompatImageView, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (TextInputEditText) bindings[2], (AppCompatImageView) bindings[5], (ScrollView) bindings[1], (FrameLayout) bindings[3], (ImageView) bindings[4], (AppCompatImageView) bindings[8], (ProgressBar) bindings[6]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The tag is cleared so setRootTag can store this binding on the root view for later lookup
    // from that view.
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
    // No view is updated. Clearing the flags under the lock is the pass's only effect, and
    // hasPendingBindings depends on it.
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
