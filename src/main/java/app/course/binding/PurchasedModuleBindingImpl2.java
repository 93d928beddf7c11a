/*
 * Concrete binding for a purchased module row that maps the row's views into the abstract base and
 * wires the item layout's click to the module click listener. setClickListener and setModule store
 * their values, set dirty bits 2 and 1, notify a property change and schedule a rebind. Only
 * invalidateAll's bit 4 makes executeBindings attach the click callback.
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

import app.course.ui.BR;
import callback.ModuleClickHandler;
import listeners.ModuleClickListener;

public class PurchasedModuleBindingImpl2 extends AbstractPurchasedModuleBinding implements ModuleClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor with this binding as its callback and id 1, and attached to
     * the item layout on the first binding pass.
     */
    private final View.OnClickListener clickCallback;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout and slot 1 the item layout; neither has an entry in this
        // table.
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.notes_iv, 3);
        sViewsWithIds.put(R.id.notes_title_tv, 4);
        sViewsWithIds.put(R.id.notes_date_tv, 5);
        sViewsWithIds.put(R.id.seen_iv, 6);
        sViewsWithIds.put(R.id.type_text, 7);
    }

    public PurchasedModuleBindingImpl2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    public void setClickListener(ModuleClickListener clickListener) {
        mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setModule(SelvoLiaModuleBundle module) {
        mModule = module;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.purchasedModule);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View callbackArg_0) {
        // localize variables for thread safety
        SelvoLiaModuleBundle mModule = this.mModule;
        boolean mClickListenerJavaLangObjectNull = false;
        ModuleClickListener mClickListener = this.mClickListener;
        mClickListenerJavaLangObjectNull = (mClickListener) != (null);
        // With no listener set, the click is dropped. The module passed may be null if setModule
        // was never called, and both arguments of onClick are ignored.
        if (mClickListenerJavaLangObjectNull) {
            mClickListener.onModuleClicked(mModule);
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it. Example: after construction the
        // flags are 4 and the callback is attached; after a later setModule they are 1 and the
        // pass changes no view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 0x4 is only set by invalidateAll, so the click callback is attached on the initial binding.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are replaced; neither drives any
            // view update here.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private PurchasedModuleBindingImpl2(DataBindingComponent bindings, View root, Object[] objects) {
        // Slots map to parameters by position. For example, notes_date_tv is slot 5, and
        // objects[5] becomes notesDateTv, the third view argument.
        super(bindings, root, 0, (View) objects[2], (ConstraintLayout) objects[1], (TextView) objects[5], (ImageView) objects[3], (TextView) objects[4], (ImageView) objects[6], (TextView) objects[7]);
        this.itemLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickCallback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
