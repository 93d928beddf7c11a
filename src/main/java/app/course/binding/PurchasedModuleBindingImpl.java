/*
 * Concrete binding that turns a tap on the purchased module row into
 * listener.onModuleClicked(bundle). Each setter stores its variable, marks its dirty bit, notifies
 * observers and requests a rebind. executeBindings attaches the click handler only when
 * invalidateAll's 0x4 bit is set.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ModuleClickHandler;
import listeners.ModuleClickListener;
import app.course.ui.BR;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public class PurchasedModuleBindingImpl extends PurchasedModuleBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener callback;
    // dirty flag
    private long dirtyFlags = -1;

    static {
        // Slots start at 2: slot 0 is the root and slot 1 the module layout, both placed by their
        // layout tags instead of an ID.
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.live_course_title_tv, 4);
        sViewsWithIds.put(R.id.module_tag, 5);
        sViewsWithIds.put(R.id.download_state_view, 6);
        sViewsWithIds.put(R.id.live_course_date_tv, 7);
        sViewsWithIds.put(R.id.live_course_reshedule_date_tv, 8);
        sViewsWithIds.put(R.id.module_list_reschedule_tv, 9);
    }

    public PurchasedModuleBindingImpl(DataBindingComponent bindingComponent,
                                      View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PurchasedModuleBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (LinearLayout) bindings[6],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[5]);
        // Clears the binding tags that let mapBindings place moduleLayout and the root.
        this.moduleLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This binding is the handler's ClickCallback, and 1 is its source id. onClick here
        // ignores the id, since there is one clickable view.
        this.callback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setListener(ModuleClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setBundle(SelvoLiaModuleBundle Bundle) {
        this.bundle = Bundle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bundle);
        super.requestRebind();
    }

    /**
     * Executes the actual binding operation on monitored Views
     * and/or Components.
     * <p>
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // re-marks its bit for the next pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x4 bit re-attaches the click handler. After construction the flags are 0x4, so
        // the handler is set; a later setBundle leaves 0x1, which this pass clears without
        // touching moduleLayout.
        if ((dirtyFlags & 0x4L) != 0) {
            // interface android.view.View.OnClickListener callback
            this.moduleLayout.setOnClickListener(this.callback);
        }
    }

    /**
     * Checks if any bindings have been invalidated.  If so,
     * the ViewDataBinding should be scheduled to re-execute
     * the binding logic on the monitored Views during the
     * next animation pass.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing, so any pending 0x1 and 0x2 bits are dropped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // bundle
        SelvoLiaModuleBundle bundle = this.bundle;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        ModuleClickListener listener = this.listener;

        // A null listener turns the tap into a no-op; a null bundle is passed on as is.
        listenerJavaLangObjectNull = (listener) != null;
        if (listenerJavaLangObjectNull) {
            listener.onModuleClicked(bundle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller knows this layout lacks that
        // variable; a value of the wrong type throws ClassCastException.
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
