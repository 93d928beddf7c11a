/*
 * Binds a video-class row with eleven view slots that mapBindings fills and passes to
 * VideoClassBaseBinding. The constructor clears the tags on rootLayout and downloadStateLayout,
 * creates one click handler and calls invalidateAll. The first executeBindings then attaches that
 * handler to downloadStateLayout. setListener and setBundle store into mListener and mBundle and
 * mark bits that executeBindings does not read. onClick uses whatever the two fields hold at tap
 * time and passes the bundle to onModuleItemClicked.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ModuleClickHandler;
import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;
import app.course.ui.BR;
import app.course.module.UnpurchasedModuleClickListener;

public class VideoClassItemBinding2 extends VideoClassBaseBinding implements ModuleClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 through 10 are found by id. Slots 0 and 1, missing here, become the root and the
     * tagged download-state layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.item_cl, 3);
        sViewsWithIds.put(R.id.imageView7, 4);
        sViewsWithIds.put(R.id.video_class_title_tv, 5);
        sViewsWithIds.put(R.id.module_tag, 6);
        sViewsWithIds.put(R.id.video_class_date_tv, 7);
        sViewsWithIds.put(R.id.demo_tag_tv, 8);
        sViewsWithIds.put(R.id.type_text, 9);
        sViewsWithIds.put(R.id.reminder_iv, 10);
    }
    private final android.view.View.OnClickListener clickCallback;

    public VideoClassItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 11 is the highest id-table index, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoClassItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order. Slot 1, the LinearLayout,
        // later receives the click handler.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.downloadStateLayout.setTag(null);
        setRootTag(root);
        // A single handler with source id 1 is used. onClick does not look at the id.
        clickCallback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x4 discards any listener or bundle bits, which executeBindings
                // ignores anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setListener(UnpurchasedModuleClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener. The click path reads mListener directly, so the new
            // listener is used on the next tap whether or not a rebind has run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setBundle(UnpurchasedCourseModuleListBundle Bundle) {
        this.mBundle = Bundle;
        synchronized(this) {
            // Bit 0x1 marks the bundle. It is only bookkeeping, because no view text is bound from
            // the bundle here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unpurchasedBundle);
        super.requestRebind();
    }

    // Forwards item clicks to the listener together with the bound module
    @Override
    public final void onClick(int sourceId, View view) {
        // Local copies keep the null check and the call on the same listener. A null bundle is
        // passed on as it is.
        UnpurchasedModuleClickListener listener = mListener;
        UnpurchasedCourseModuleListBundle bundle = mBundle;
        if (listener != null) {
            listener.onModuleItemClicked(bundle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On the first pass the flags are 0x4, so the handler is attached. Later passes driven
        // only by setters carry 0x1 or 0x2 and skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.downloadStateLayout.setOnClickListener(clickCallback);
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
        // Matches the listener id and then the bundle id. It returns false and stores nothing for
        // any other id.
        boolean variableSet = true;
        if (app.BR.listener == variableId) {
            setListener((UnpurchasedModuleClickListener) variable);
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
