/*
 * Binds a skipped-video row for SimpleItemBaseBinding. A divider, two images and a title are found
 * by id, and the root ConstraintLayout from slot 0 is passed to the base as its fourth view. This
 * class keeps no rootLayout of its own; it clears the tag through the inherited rootLayout field.
 * As in the other rows here, the constructor registers the root and queues a bind, and a bind pass
 * only resets dirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class LessonsSkippedEntityVideoBinding extends SimpleItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom_divider, 1);
    viewsWithIds.put(R.id.imageView7, 2);
    viewsWithIds.put(R.id.test_title_tv, 3);
    // Slot 4 is the highest id entry, so mapBindings allocates 5 slots.
    viewsWithIds.put(R.id.goto_iv, 4);
  }

  private long dirtyFlags = -1L;

  public LessonsSkippedEntityVideoBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private LessonsSkippedEntityVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] has no id entry; it reaches the base through the fourth argument.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // rootLayout is inherited and is read after super returns; if it is null, this call throws
    // NullPointerException.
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
        // Any nonzero value marks a bind as pending; no bit is tested later.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value and always answers true.
        boolean variableSet = true;
            return variableSet;
    }
}
