/*
 * Binds an answer option row: a number label, a scroll host wrapping the option's web view, an
 * option view and an expand icon. The public constructor maps six views by id, and the private one
 * passes them to the parent and keeps the root. Nothing is bound from variables, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class OptionItemBinding extends WebViewBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // These slot numbers must match the bindings indexes cast in the private constructor; slot 0
    // is the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.option_number, 1);
    viewsWithIds.put(R.id.host_view, 2);
    viewsWithIds.put(R.id.option_value_wv, 3);
    viewsWithIds.put(R.id.option_view, 4);
    viewsWithIds.put(R.id.expand_iv, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The expand icon at slot 5 comes first and the web view at slot 3 fourth, which matches the
    // parent's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.webkit.WebView) bindings[3]
        , (android.widget.TextView) bindings[4]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  private long dirtyFlags = -1;

  @Override
  protected void executeBindings() {
    // The flag is reset under the same lock that invalidateAll and hasPendingBindings use, so a
    // value written on one thread is seen on another.
    synchronized (this) {
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object variable, int bindingVariableId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
