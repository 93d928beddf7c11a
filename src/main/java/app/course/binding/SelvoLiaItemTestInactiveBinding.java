/*
 * Binds an inactive test row and makes its item layout clickable, passing clicks to a
 * ModuleClickListener together with the row's bundle. setListener and setBundle store into fields
 * of PurchasedSimpleItemBaseBinding, set dirty bits 0x2 and 0x1, notify property callbacks and
 * request a rebind. The click handler is a ModuleClickHandler built once in the constructor from
 * this binding and id 1. executeBindings attaches it to itemLayout only on a pass where
 * invalidateAll's bit 0x4 is set. onClick reads the current listener and bundle at the moment of
 * the click.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.ui.BR;
import callback.ModuleClickHandler;
import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

public class SelvoLiaItemTestInactiveBinding extends PurchasedSimpleItemBaseBinding implements ModuleClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bottom_divider, 2);
    viewsWithIds.put(R.id.imageView7, 3);
    viewsWithIds.put(R.id.test_title_tv, 4);
    viewsWithIds.put(R.id.test_date_tv, 5);
    // Slots 0 (the root) and 1 (the item layout) have no id entry. With 6 as the top slot, the
    // array has 7 entries.
    viewsWithIds.put(R.id.type_text, 6);
  }

  private long dirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  // listeners
  private final android.view.View.OnClickListener clickListener;

  public SelvoLiaItemTestInactiveBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private SelvoLiaItemTestInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // itemLayout comes from slot 1 via super, and its tag is cleared before the root's.
    this.itemLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ModuleClickHandler(this, 1);
    invalidateAll();
  }
  @Override
  public void setListener(ModuleClickListener listener) {
    this.listener = listener;
    synchronized(this) {
        // Bit 0x2 marks the listener. executeBindings does not test it, because onClick reads the
        // field when clicked.
        dirtyFlags |= 0x2L;
    }
    // Tells registered property callbacks that the listener variable changed.
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setBundle(SelvoLiaModuleBundle bundle) {
    this.bundle = bundle;
    synchronized(this) {
        // Bit 0x1 marks the bundle, which, like the listener, is read at click time rather than
        // during a bind.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bundle);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so bits a setter adds during this pass
        // stay for the next one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Only a pass after invalidateAll carries 0x4. With flags 0x3 from the two setters alone,
    // nothing is reattached.
    if ((dirtyFlags & 0x4L) != 0) {
      this.itemLayout.setOnClickListener(clickListener);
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
        // Replaces the flags instead of ORing them, so pending 0x1 or 0x2 bits are dropped;
        // neither drives any view work.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int id, View view) {
    // bundle
    SelvoLiaModuleBundle bundle = this.bundle;
    // listener != null
    boolean androidDatabindingViewClick2JavaLangObjectNull1 = false;
    // listener
    ModuleClickListener listener = this.listener;



    androidDatabindingViewClick2JavaLangObjectNull1 = (listener) != (null);
    if (androidDatabindingViewClick2JavaLangObjectNull1) {


      listener.onModuleClicked(bundle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Casts happen before each setter, so a wrong type throws ClassCastException; any other id
        // returns false.
        if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
