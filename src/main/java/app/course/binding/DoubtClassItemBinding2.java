/*
 * Binds one purchased-module row whose twelve view slots are filled by mapBindings and handed to
 * PurchasedModuleItemBaseBinding. The constructor creates a single click handler and calls
 * invalidateAll, so the first executeBindings installs that handler on itemLayout. setBundle and
 * setListener store their values and mark dirty bits but change no view. onClick reads both fields
 * at click time, so later changes take effect on the next click without a rebind. Dirty bits are
 * read and cleared under the instance lock.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ModuleClickHandler;
import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import app.course.ui.BR;
import listeners.ModuleClickListener;

public class DoubtClassItemBinding2 extends PurchasedModuleItemBaseBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1 are not listed here, so
     * mapBindings fills slot 0 with the root and finds slot 1 through its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.doubt_class_title_tv, 4);
        sViewsWithIds.put(R.id.module_tag, 5);
        sViewsWithIds.put(R.id.live_tag, 6);
        sViewsWithIds.put(R.id.download_state_view, 7);
        sViewsWithIds.put(R.id.doubt_class_date_tv, 8);
        sViewsWithIds.put(R.id.doubt_class_reshedule_date_tv, 9);
        sViewsWithIds.put(R.id.barrier1, 10);
        sViewsWithIds.put(R.id.module_list_reschedule_tv, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;

    public DoubtClassItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 12 is the highest index in the id table, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DoubtClassItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is passed in the superclass's parameter order rather than slot order. Slot 0
        // is not passed and is kept below as rootLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate the tagged slots, once the views
        // are held in fields.
        this.itemLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One handler is shared for the row with source id 1. onClick ignores the id, so every
        // click on the row takes the same path.
        clickCallback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Pending bundle and listener bits are dropped,
                // which loses nothing because executeBindings acts only on bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set, including straight after construction before
            // the first bind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBundle(SelvoLiaModuleBundle Bundle) {
        this.bundle = Bundle;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings reads nothing from the bundle, so the
            // rebind this schedules leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bundle);
        super.requestRebind();
    }
    @Override
    public void setListener(ModuleClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    // Forwards item clicks to the listener together with the bound module
    @Override
    public final void onClick(int sourceId, View view) {
        // Copying both fields into locals makes the null check and the call see the same listener.
        // A null bundle is still forwarded to the listener.
        SelvoLiaModuleBundle bundle = this.bundle;
        ModuleClickListener listener = this.listener;
        if (listener != null) {
            listener.onModuleClicked(bundle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observable fields, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter that runs during
            // binding marks its bit for the next pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x4, so the handler is attached. A later setListener
        // leaves 0x2, and 0x2 & 0x4 is 0, so the attached handler is kept as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(clickCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bundle
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the module-bundle and listener ids. Any other id changes nothing
        // and returns false.
        boolean variableSet = true;
        if (app.BR.moduleBundle == variableId) {
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
