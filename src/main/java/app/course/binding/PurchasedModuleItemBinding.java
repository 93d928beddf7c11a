/*
 * Binds a purchased-module item row. mapBindings gathers eight views, with the root at 0 and the
 * item layout at 1. A ModuleClickHandler built in the constructor is installed on itemLayout
 * during the first executeBindings. On a click, onClick reads the module and click listener last
 * given to the setters and passes the module to onModuleClicked. The two setters only store their
 * value, set a dirty bit and request a rebind; no view content is set here.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import callback.ModuleClickHandler;
import listeners.ModuleClickListener;
import app.course.ui.BR;

public class PurchasedModuleItemBinding extends AbstractPurchasedModuleListBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.practice_module_title_tv, 4);
        sViewsWithIds.put(R.id.practice_module_date_tv, 5);
        sViewsWithIds.put(R.id.seen_iv, 6);
        sViewsWithIds.put(R.id.type_text, 7);
    }

    // dirty flags: 0x1 module, 0x2 click listener, 0x4 click handler setup
    private long mDirtyFlags = -1;

    public PurchasedModuleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight is the root, the view at 1 and the six ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PurchasedModuleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // itemLayout will carry the click listener, so its tag is cleared along with the root's.
        this.itemLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is kept apart from clickListener, which holds the ModuleClickListener from
        // setClickListener. This field is the view-level OnClickListener, and sourceId 1 is handed
        // back to onClick, which does not read it.
        this.clickListener2 = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: the constructor leaves 4, and setModule then makes it 5. executeBindings
            // reads 5, sees bit 4, sets the listener on itemLayout and resets the flags to 0.
            mDirtyFlags = 4;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is reported.
        return false;
    }

    @Override
    public void setClickListener(ModuleClickListener clickListener) {
        // Stored before the flag, so a click after this call reaches the new listener even before
        // any rebind runs.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setModule(SelvoLiaModuleBundle module) {
        // The module is read only when a click arrives, so the rebind this requests changes no
        // view.
        this.module = module;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.module);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 1 and 2 alone do nothing here, so setting only the module or the listener costs a
        // rebind pass but touches no view.
        if ((dirtyFlags & 4) != 0) {
            this.itemLayout.setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle module = this.module;
        ModuleClickListener clickListener = this.clickListener;

        // A click before any listener is set is dropped; when a listener exists, the module is
        // forwarded even if it is null.
        boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onModuleClicked(module);
        }
    }

    /**
     * Final and created once, so each full rebind reinstalls the same object.
     */
    private final android.view.View.OnClickListener clickListener2;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (app.BR.clickListener == variableId) {
            setClickListener((ModuleClickListener) variable);
        }
        else if (app.BR.module == variableId) {
            setModule((SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
