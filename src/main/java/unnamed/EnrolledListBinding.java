/*
 * Binds a layout whose root is a NestedScrollableHost around a single RecyclerView, and passes the
 * list to RecyclerBinding. mapBindings fills two slots, the host in slot 0 and the list in slot 1.
 * The private constructor casts them, untags the host, registers this binding on the root view and
 * requests a rebind. With no variables bound, the only state is the dirty flag that invalidateAll
 * raises and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public class EnrolledListBinding extends RecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.enrolled_list_rv, 1);
  }

  // views
  @NonNull
  private final NestedScrollableHost scrollHost;
  // dirty flag
  private long mDirtyFlags = -1L;

  public EnrolledListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private EnrolledListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.scrollHost = (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[0];
    // mapBindings finds views through their layout tags, so the host's tag is cleared only after
    // mapping is done.
    this.scrollHost.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int index, Object data, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // hasPendingBindings only compares with 0, so any nonzero value reads as pending and 2 acts
      // the same as the 1 used by other bindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
