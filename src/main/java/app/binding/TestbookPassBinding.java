/*
 * Binds the pass card layout: an image, a heading and a description under a root ConstraintLayout,
 * with no variables or observed fields. The public constructor maps four slots. The private one
 * passes the root as the base's first argument, clears the tag on the inherited rootLayout,
 * attaches the binding and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class TestbookPassBinding extends CertificationCardsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The image, heading and description take slots 1 to 3, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.testbook_pass_iv, 1);
    sViewsWithIds.put(R.id.testbook_pass_heading_tv, 2);
    sViewsWithIds.put(R.id.testbook_pass_description_tv, 3);
  }

  /**
   * -1 keeps the binding pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public TestbookPassBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private TestbookPassBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // The base order is root, description (slot 3), heading (slot 2), then image (slot 1).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    // Uses the inherited rootLayout, so it must run after super. It clears the layout tag, then
    // links this binding to the root view.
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
