/*
 * Binds an unpurchased-module row. mapBindings fills 13 slots, with the root at 0, a LinearLayout
 * without an id entry at 1 and eleven id-mapped views at 2 to 12, and all of them go to the base
 * class. The constructor builds one ModuleClickHandler, which the first executeBindings installs
 * on itemLayout. A later click reaches onClick, which passes the stored bundle to the stored
 * listener's onDownloadClick. setListener and setBundle only store their value, set a dirty bit
 * and request a rebind, and setVariable maps the two variable ids onto them.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

import callback.ModuleClickHandler;
import app.course.module.ModuleClickListener;
import app.course.ui.BR;

public class UnpurchasedModuleItemBinding extends UnpurchasedModuleItemBaseBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.item_cl, 3);
        sViewsWithIds.put(R.id.imageView7, 4);
        sViewsWithIds.put(R.id.live_course_title_tv, 5);
        sViewsWithIds.put(R.id.module_tag, 6);
        sViewsWithIds.put(R.id.live_tag, 7);
        sViewsWithIds.put(R.id.live_course_date_tv, 8);
        sViewsWithIds.put(R.id.reschedule_tv, 9);
        sViewsWithIds.put(R.id.reminder_iv, 10);
        sViewsWithIds.put(R.id.barrier1, 11);
        sViewsWithIds.put(R.id.demo_tag_tv, 12);
    }

    // dirty flags: 0x1 bundle, 0x2 listener, 0x4 click handler setup
    private long mDirtyFlags = -1;

    public UnpurchasedModuleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the root, the view at 1 and the eleven ids at 2 to 12; all thirteen slots are
        // passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UnpurchasedModuleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not index order; bindings[11],
        // the barrier, is the second argument.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[9]
        );
        this.rootLayout.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the handler exists when the first executeBindings
        // installs it. sourceId 1 comes back to onClick, which does not read it.
        this.clickListener = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setListener(ModuleClickListener listener) {
        // Stored before the flag is set, so a click that lands before the rebind already sees the
        // new listener.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setBundle(UnpurchasedCourseModuleListBundle bundle) {
        // Bit 1 causes no view update in executeBindings; the bundle is read only at click time.
        this.bundle = bundle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bundle);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: right after construction the flags are 4, setBundle makes them 5 and
            // setListener makes them 7. The next executeBindings sees bit 4, installs the handler
            // once and resets the flags to 0, so later setter calls leave the view alone.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            // Skipped unless a full invalidation happened, so setter-driven rebinds leave the
            // installed handler in place.
            this.itemLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        ModuleClickListener listener = this.listener;
        com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle = this.bundle;

        // A click with no listener is ignored; when a listener is set, a null bundle is still
        // passed to it.
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onDownloadClick(bundle);
        }
    }

    /**
     * Final and assigned once in the constructor, so every install reuses the same handler.
     */
    private final android.view.View.OnClickListener clickListener;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
