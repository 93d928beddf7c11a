/*
 * Binds a purchased doubt-class row. Eleven views found by id, including the live and module tags,
 * the download state view and the seen icon, are passed to PurchasedModuleBaseBinding2, while slot
 * 0 is kept as the root layout. The data variable is stored in mData for getData, and the bundle
 * variable is accepted but dropped. setVariable routes app.BR.data and app.BR.bundle to those
 * setters and returns false for any other id. Neither setter marks anything dirty or requests a
 * rebind, and executeBindings only clears dirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public class SelvoLiaCurrentlyActiveDobtClassBinding extends PurchasedModuleBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom_divider, 1);
    viewsWithIds.put(R.id.item_cl, 2);
    viewsWithIds.put(R.id.imageView7, 3);
    viewsWithIds.put(R.id.doubt_class_title_tv, 4);
    viewsWithIds.put(R.id.module_tag, 5);
    viewsWithIds.put(R.id.live_tag, 6);
    viewsWithIds.put(R.id.download_state_view, 7);
    viewsWithIds.put(R.id.doubt_class_date_tv, 8);
    viewsWithIds.put(R.id.barrier1, 9);
    viewsWithIds.put(R.id.reschedule_tv, 10);
    // The highest slot is 11, which gives the array size of 12 used below.
    viewsWithIds.put(R.id.seen_iv, 11);
  }

  private long dirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public SelvoLiaCurrentlyActiveDobtClassBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }
  private SelvoLiaCurrentlyActiveDobtClassBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Order follows the base parameters, not slot order: the Barrier from slot 9 comes first and
    // the seen icon from slot 11 comes last.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[9]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root, which has no id entry and is mapped to slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void setData(Object data) {
    // Stored only; no dirty bit or rebind follows, and executeBindings reads nothing from it.
    this.mData = data;
  }
  /**
   * The bundle is discarded, and getBundle in the base returns null whatever is passed.
   */
  @Override
  public void setBundle(SelvoLiaModuleBundle bundle) {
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
        // 0x8 is only a nonzero marker. executeBindings tests no bits, so only hasPendingBindings
        // sees the value.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // For example, a call with app.BR.data stores the row and returns true, while an unknown
        // id changes nothing and returns false.
        if (app.BR.data == variableId) {
            setData(variable);
        }
        else if (app.BR.bundle == variableId) {
            // The cast runs before the setter, so a value of another type throws
            // ClassCastException here.
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
