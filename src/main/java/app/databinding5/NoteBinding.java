/*
 * Binds a note layout of an EditText and an ImageView. Its root ConstraintLayout is itself passed
 * to the superclass, so this class keeps no root field of its own. There are no variables or
 * observed fields, and a binding pass only clears the dirty flags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class NoteBinding extends EditTextLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // note_tv goes to slot 1 and imageView4 to slot 2, while slot 0 is the root, so 3 slots are
    // mapped.
    sViewsWithIds.put(R.id.note_tv, 1);
    sViewsWithIds.put(R.id.imageView4, 2);
  }

  private long mDirtyFlags = -1L;

  public NoteBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
      // 1L marks the binding pending; no bit is tested.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private NoteBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // The argument order is slot 2 ImageView, slot 1 EditText, then slot 0 root layout.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.EditText) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // rootLayout is the inherited field just filled from slot 0; it is set only because the super
    // call runs first.
    this.rootLayout.setTag(null);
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
