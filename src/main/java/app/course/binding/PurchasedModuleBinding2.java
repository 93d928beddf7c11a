/*
 * Binds a purchased-module row. mapBindings gathers seven views: the root at 0, the content layout
 * at 1 with no id entry, and five id-mapped views at 2 to 6. The constructor creates one
 * ModuleClickHandler that wraps this class as its callback, and the first executeBindings installs
 * it on the content layout. Each click comes back through onClick, which forwards the module
 * stored by setModule to the listener stored by setListener. setVariable maps the listener and
 * module ids onto those two setters.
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

public class PurchasedModuleBinding2 extends AbstractPurchasedModuleBinding2 implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.practice_module_title_tv, 4);
        sViewsWithIds.put(R.id.practice_module_date_tv, 5);
        sViewsWithIds.put(R.id.type_text, 6);
    }

    // dirty flags: 0x1 module, 0x2 listener, 0x4 click handler setup
    private long mDirtyFlags = -1;

    public PurchasedModuleBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven covers the root, the content layout at 1 and the five ids at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchasedModuleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // The content layout will carry the click listener, so its tag is cleared like the root's.
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the handler already exists when executeBindings installs
        // it. The 1 is the sourceId handed back to onClick, which does not read it.
        this.clickListener = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the handler bit, so a full invalidation reinstalls the click listener.
            // Module and listener changes need no view update, because onClick reads those fields
            // at click time.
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

    /**
     * ClickListener
     */
    @Override
    public void setListener(ModuleClickListener listener) {
        // The field is written before the flag, so a click after this call reaches the new
        // listener even if the rebind has not run yet.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * SelvoLiaModuleBundle
     */
    @Override
    public void setModule(SelvoLiaModuleBundle module) {
        // Only the field matters for clicks; bit 1 alone makes executeBindings touch no view.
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
        // Example: after the constructor's invalidateAll the flags are 4, and setModule makes them
        // 4 | 1 = 5. executeBindings sees bit 4, sets the listener on contentLayout and leaves the
        // flags at 0, so later setter calls do not reinstall it.
        if ((dirtyFlags & 4) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle = this.module;
        ModuleClickListener listener = this.listener;

        // With no listener set, a click does nothing; when a listener exists, a null module is
        // still passed to it.
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onModuleClicked(bundle);
        }
    }

    /**
     * Final and assigned once in the constructor, so every install reuses the same handler object.
     */
    private final android.view.View.OnClickListener clickListener;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than listener and module return false; a value of the wrong type makes the
        // cast throw ClassCastException.
        if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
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
