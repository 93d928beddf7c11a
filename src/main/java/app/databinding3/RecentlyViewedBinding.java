/*
 * Binds a layout whose root ConstraintLayout also serves as the public rootLayout field.
 * mapBindings places the root and seven mapped views in an eight-slot array, the private
 * constructor forwards them to the base class, and the binding tracks only dirtyFlags, since it
 * has no variables.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_tb_super.R;

public class RecentlyViewedBinding extends RecentlyViewedBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 1 to 7 are assigned by view id; slot 0 is reserved for the root.
    viewIds.put(R.id.horizontal_line, 1);
    viewIds.put(R.id.recently_viewed_heading, 2);
    viewIds.put(R.id.zaltetia_logo, 3);
    viewIds.put(R.id.items_rv, 4);
    viewIds.put(R.id.circle_indicator_ll, 5);
    viewIds.put(R.id.view_all_btn, 6);
    viewIds.put(R.id.download_tv, 7);
  }
  private long dirtyFlags = -1L;

  public RecentlyViewedBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
  }


  private RecentlyViewedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes in as rootLayout, which is why the root's tag is cleared through the inherited
    // field below.
    super(
        bindingComponent, root, 0, (LinearLayout) bindings[5], (TextView) bindings[7],
         (View) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[2],
         (ConstraintLayout) bindings[0], (ImageView) bindings[3],
         (ConstraintLayout) bindings[6]);
    // Must follow super, which assigns rootLayout; the plain tag is cleared, and setRootTag then
    // records the binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
      }


    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Always false, so no field change schedules a rebind.
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
