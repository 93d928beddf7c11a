/*
 * Connects an inflated doubt-class row layout to DoubtClassItemBaseBinding. The public constructor
 * asks ViewDataBinding.mapBindings for a 13-slot array, using viewsWithIds to place each view that
 * has an id at a fixed index. The private constructor then casts those slots into the base class's
 * view fields. setVariable routes data-binding variable ids to the three setters, and two of those
 * setters store listener and bundle in the base fields. A dirty-flag word is guarded by the
 * instance lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

public class DoubtClassItemBinding extends DoubtClassItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts =null;

  /**
   * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the indices here
   * run from 1 to 12.
   */
  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1;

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
    viewsWithIds.put(R.id.seen_iv, 11);
    viewsWithIds.put(R.id.module_list_reschedule_tv, 12);
  }

  public DoubtClassItemBinding(DataBindingComponent bindingComponent, View root) {
    // The count 13 must be at least one more than the largest index in viewsWithIds, which is 12
    // for module_list_reschedule_tv; otherwise that view gets no slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
  }
  @Override
  public void setPurchasedModule(SelvoLiaModuleBundle purchasedModule) {
  }
  @Override
  public void setListener(ModuleClickListener listener) {
    this.listener = listener;
  }
  @Override
  public void setBundle(Object bundle) {
    this.bundle = bundle;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags to 0 under the same lock that invalidateAll uses makes
    // hasPendingBindings return false afterwards. No view values are pushed here.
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
        // Any nonzero value marks the binding as pending. requestRebind then schedules
        // executeBindings, which resets the value to 0.
        mDirtyFlags = 16;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private DoubtClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not in slot order: slot 9
    // (barrier1) comes first, then 1 (bottom_divider), 8 (doubt_class_date_tv), 4
    // (doubt_class_title_tv) and so on. Swapping two indices would either throw ClassCastException
    // or wire the wrong view into a field.
    super(bindingComponent, root, 0
        , (Barrier) bindings[9]
        , (View) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
        );
    // Slot 0 is the layout's root view, kept privately here rather than in the base class.
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag attaches this binding to the root view so the
    // binding can later be looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the rebind it requests works on a fully built
    // object.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stays true unless variableId matches none of purchasedModule, listener or bundle. A
        // purchasedModule or listener value of the wrong type throws ClassCastException, while
        // bundle is passed through uncast.
        boolean variableSet = true;
        if (app.BR.purchasedModule == variableId) {
            setPurchasedModule((SelvoLiaModuleBundle) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
