/*
 * Connects an inflated rich-text layout to RichTextWebViewBaseBinding. The public constructor maps
 * the layout into a two-slot array: the root at slot 0 and the view with id richTextWebView at
 * slot 1. The private constructor passes that WebView to the base class. No values are bound:
 * executeBindings only clears the flags that invalidateAll sets, and hasPendingBindings reports
 * whether they are nonzero.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class RichTextWebViewBinding extends RichTextWebViewBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts =null;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.richTextWebView, 1);
  }

  public RichTextWebViewBinding(DataBindingComponent bindingComponent, View root) {
    // The count 2 covers the root slot plus the single view with an id. Adding an id to
    // viewsWithIds requires raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private RichTextWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        );
    // The cast requires the layout root to be a ConstraintLayout. The root's tag is cleared before
    // setRootTag attaches this binding to it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
