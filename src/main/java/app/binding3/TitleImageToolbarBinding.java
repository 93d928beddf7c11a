/*
 * Binds a toolbar layout whose root is a Toolbar rather than a ConstraintLayout. mapBindings fills
 * three slots: the toolbar at 0, the title at 1 and the image at 2. It passes the image and title
 * to ToolbarBinding, so this class can stand in wherever a ToolbarBinding is expected. With no
 * variables, invalidateAll sets bit 0x1 and requests a pass, and executeBindings clears the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class TitleImageToolbarBinding extends ToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root Toolbar, so these ids take slots 1 and 2 and mapBindings is asked for 3.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.imageView, 2);
  }

  // views
  @NonNull
  private final Toolbar toolbar;

  /**
   * Starts with every bit set, and becomes 0x1 after the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  public TitleImageToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TitleImageToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The image at slot 2 is passed before the title at slot 1 to match the ToolbarBinding
    // constructor's order.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]
        );
    this.toolbar = (Toolbar) bindings[0];
    // Clearing the tag on the root Toolbar lets setRootTag store this binding on it for later
    // lookup.
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written; clearing the flags ends the pending state.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
