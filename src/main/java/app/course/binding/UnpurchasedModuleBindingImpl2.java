/*
 * Concrete binding for an unpurchased module row: it maps the row's views by id into
 * AbstractUnpurchasedModuleBinding and wires the item layout's click to the unpurchased module
 * listener. setModule stores the bundle, sets dirty bit 1, notifies a property change and
 * schedules a rebind. Only invalidateAll's bit 4 makes executeBindings attach the click callback.
 * On a click, the current listener and module are read, and onUnpurchasedModuleClicked is called
 * if a listener is set.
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

import app.course.module.UnpurchasedModuleClickListener;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

import app.course.ui.BR;
import callback.ModuleClickHandler;

public class UnpurchasedModuleBindingImpl2 extends AbstractUnpurchasedModuleBinding implements ModuleClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Built once in the constructor with this binding as its callback and id 1, and attached to
     * the item layout on the first pass.
     */
    private final View.OnClickListener clickCallback;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 come from this table; slot 0 is the root layout and slot 1 the item
        // layout.
        sViewsWithIds.put(R.id.bottom_divider , 2);
        sViewsWithIds.put(R.id.item_cl , 3);
        sViewsWithIds.put(R.id.imageView7 , 4);
        sViewsWithIds.put(R.id.doubt_class_title_tv , 5);
        sViewsWithIds.put(R.id.module_tag , 6);
        sViewsWithIds.put(R.id.live_tag , 7);
        sViewsWithIds.put(R.id.doubt_class_date_tv , 8);
        sViewsWithIds.put(R.id.doubt_class_reshedule_date_tv , 9);
        sViewsWithIds.put(R.id.barrier1 , 10);
        sViewsWithIds.put(R.id.demo_tag_tv , 11);
        sViewsWithIds.put(R.id.reminder_iv , 12);
    }

    public UnpurchasedModuleBindingImpl2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    public void setModule(UnpurchasedCourseModuleListBundle module) {
        // No view reads the module, so the pass triggered here attaches nothing; onClick picks up
        // the new bundle at click time.
        mModule = module;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.unpurchasedModule);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        UnpurchasedModuleClickListener listener = mListener;
        UnpurchasedCourseModuleListBundle moduleId = mModule;
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped. Both onClick arguments are ignored, and the
        // bundle may be null.
        if (listenerJavaLangObjectNull) {
            listener.onUnpurchasedModuleClicked(moduleId);
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a setModule during the pass keeps its bit
        // for the next one.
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
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private UnpurchasedModuleBindingImpl2(DataBindingComponent bindings, View root, Object[] objects) {
        // Arguments follow the superclass order, not slot order. For example, live_tag is slot 7
        // and goes to liveTagTv, while module_tag is slot 6 and goes to moduleTagTv. Swapping
        // objects[7] and objects[6] would still compile but swap the two tags.
        super(bindings, root, 0, (ConstraintLayout) objects[0], (Barrier) objects[10], (View) objects[2], (TextView) objects[11], (TextView) objects[8], (TextView) objects[9], (TextView) objects[5], (LinearLayout) objects[1], (ImageView) objects[4], (ConstraintLayout) objects[3], (TextView) objects[7], (TextView) objects[6], (ImageView) objects[12]);
        this.rootLayout.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        this.clickCallback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the module variable is accepted here; any other id returns false.
        if (app.BR.module == variableId) {
            setModule((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
