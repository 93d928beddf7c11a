/*
 * Binds a small layout with a title TextView and an ImageView under a root ConstraintLayout, with
 * no variables or observed fields. The public constructor maps three slots, and the private one
 * passes the image and title to the base class, tags the root and calls invalidateAll. After that,
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class TbSelectBinding extends UnpurchasedModuleItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The title takes slot 1 and the image slot 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleTbSelect, 1);
    sViewsWithIds.put(R.id.imageViewTbSelect, 2);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1 so the binding is pending from construction on.
   */
  private long mDirtyFlags = -1L;

  public TbSelectBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: root, title and image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

  private TbSelectBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // The base constructor takes the image before the text, so slot 2 is passed ahead of slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's layout tag after mapping and attaches this binding to the root view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
