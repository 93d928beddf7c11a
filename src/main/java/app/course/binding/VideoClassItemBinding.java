/*
 * Connects an inflated video-class row to VideoClassItemBaseBinding and turns taps on the item
 * container into module clicks. The constructor maps an 8-slot bindings array, passes the views to
 * the base class and creates an OnClickCallback with this binding as its Listener. setBundle and
 * setListener store their value, set a dirty bit and request a rebind. executeBindings attaches
 * the click listener only when the invalidate-all bit is set. onItemClick reads the current bundle
 * and listener at click time, so later setter calls take effect without reattaching the listener.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import callback.OnClickCallback;
import app.course.ui.BR;
import listeners.ModuleClickListener;

public class VideoClassItemBinding extends VideoClassItemBaseBinding implements OnClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts includedLayouts =null;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener clickListener;

  private long mDirtyFlags = -1;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot 1, the item container, is not listed here. mapBindings fills it through the view's
    // data-binding tag, and the constructor clears that tag afterwards.
    viewsWithIds.put(R.id.bottom_divider, 2);
    viewsWithIds.put(R.id.imageView7, 3);
    viewsWithIds.put(R.id.video_class_title_tv, 4);
    viewsWithIds.put(R.id.video_class_date_tv, 5);
    viewsWithIds.put(R.id.type_text, 6);
    viewsWithIds.put(R.id.reschedule_tv, 7);
  }

  public VideoClassItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }
  @Override
  public void setListener(ModuleClickListener listener) {
    this.listener = listener;
    synchronized(this) {
      // Bit 0x2 marks a listener change and 0x1 a bundle change. executeBindings tests only 0x4,
      // so neither bit causes the click listener to be reattached.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setBundle(SelvoLiaModuleBundle bundle) {
    this.bundle = bundle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bundle);
    super.requestRebind();
  }
  @Override
  public final void onItemClick(int position, View view) {
    // Both fields are copied to locals so that the null check and the call use the same listener.
    // If the listener is null, the click does nothing. If only the bundle is null, onModuleClicked
    // receives null.
    ModuleClickListener callback3 = listener;
    SelvoLiaModuleBundle androidXDatabindingViewDatabindingAnyBundle4 = bundle;
    boolean androidXDatabindingViewDatabindingAnyListener1 = (callback3 != null);
    if (androidXDatabindingViewDatabindingAnyListener1) {
      callback3.onModuleClicked(androidXDatabindingViewDatabindingAnyBundle4);
    }
  }

  @Override
  protected void executeBindings() {
    // The snapshot and the reset happen together under the lock, so a flag that a setter sets
    // during the bind is kept for the next pass. For example, after the constructor the flags are
    // 4, and 4 & 0x4 is nonzero, so the listener is attached. A later setBundle leaves 1, and 1 &
    // 0x4 is 0, so nothing is reattached.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(clickListener);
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
        // 4 is the bit that executeBindings tests before attaching clickListener, so invalidating
        // is what makes the listener get attached again.
        mDirtyFlags = 4;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private VideoClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the base constructor's parameter order: 2 (bottom_divider), 3 (imageView7), 1
    // (item container), 7 (reschedule_tv), 6 (type_text), 5 (video_class_date_tv) and 4
    // (video_class_title_tv).
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.itemLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new OnClickCallback(this, 1);
    // clickListener is assigned just before this call, so it already exists when the requested
    // rebind attaches it to itemLayout.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else if (app.BR.bundle == variableId) {
            // A value that is not a SelvoLiaModuleBundle throws ClassCastException here. Ids other
            // than listener and bundle change nothing and make setVariable return false.
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
