/*
 * Concrete binding that turns a tap on the download state view into
 * presenter.onDownloadClick(bundle). Each setter stores its variable, marks a dirty bit, notifies
 * observers and requests a rebind. executeBindings attaches the click handler only when
 * invalidateAll's 0x4 bit is set, and onClick reads both fields at tap time, so later setter calls
 * take effect without a rebind.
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

import callback.ModuleClickHandler;
import app.course.module.ModuleClickListener;
import app.course.ui.BR;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public class UnpurchasedModuleBindingImpl extends UnpurchasedModuleBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 2: slot 0 is the root and slot 1 the download state view, both placed by
     * their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.item_cl, 3);
        sViewsWithIds.put(R.id.imageView7, 4);
        sViewsWithIds.put(R.id.doubt_class_title_tv, 5);
        sViewsWithIds.put(R.id.module_tag, 6);
        sViewsWithIds.put(R.id.live_tag, 7);
        sViewsWithIds.put(R.id.doubt_class_date_tv, 8);
        sViewsWithIds.put(R.id.reschedule_tv, 9);
        sViewsWithIds.put(R.id.reminder_iv, 10);
        sViewsWithIds.put(R.id.barrier1, 11);
        sViewsWithIds.put(R.id.demo_tag_tv, 12);
    }

    // listeners
    private final android.view.View.OnClickListener callback;
    // dirty flag
    private long dirtyFlags = -1;

    public UnpurchasedModuleBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UnpurchasedModuleBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The download state view is slot 1 but is passed seventh, after the two doubt-class
        // texts, because the casts must follow the parent's parameter order.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (Barrier) bindings[11],
                (View) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (LinearLayout) bindings[1],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (ImageView) bindings[10],
                (TextView) bindings[9]);
        this.rootLayout.setTag(null);
        // Clears the tag mapBindings used to place this view in slot 1.
        this.downloadStateView.setTag(null);
        setRootTag(root);
        // This binding is the handler's callback with source id 1. onClick does not check the id,
        // since only one view is clickable.
        this.callback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(ModuleClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setBundle(UnpurchasedCourseModuleListBundle Bundle) {
        this.bundle = Bundle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moduleListBundle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copies and resets the flags under the lock, so a setter call during this pass sets
            // its bit again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x4 re-attaches the handler. The flags are 0x4 after construction, so the first
        // pass wires the click; a later setPresenter leaves 0x2, which is cleared without touching
        // the view.
        if ((dirtyFlags & 0x4L) != 0) {
            // interface android.view.View.OnClickListener callback
            this.downloadStateView.setOnClickListener(this.callback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing, dropping any pending 0x1 or 0x2 bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ModuleClickListener presenter = this.presenter;
        // bundle
        UnpurchasedCourseModuleListBundle bundle = this.bundle;

        // A null presenter makes the tap a no-op; a null bundle is passed through unchanged.
        presenterJavaLangObjectNull = (presenter) != null;
        if (presenterJavaLangObjectNull) {
            presenter.onDownloadClick(bundle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.presenter == variableId) {
            setPresenter((ModuleClickListener) variable);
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
