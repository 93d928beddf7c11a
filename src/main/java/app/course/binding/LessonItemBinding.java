/*
 * Binds a lesson row from fourteen view slots that are filled by mapBindings and passed to
 * ModuleItemBaseBinding. The constructor clears the tags on the two item layouts, creates one
 * click handler and calls invalidateAll. The first executeBindings then attaches the handler to
 * itemLayout2. setBundle and setListener only store their values and mark bits. onClick reads the
 * stored bundle and listener when the row is tapped, so the row needs no rebind to follow changes
 * to them.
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

import callback.ModuleClickHandler;
import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import app.course.ui.BR;
import listeners.ModuleClickListener;

public class LessonItemBinding extends ModuleItemBaseBinding implements ModuleClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 through 13. Slots 0 and 1 are absent, so mapBindings fills them
     * from the root and from a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.lesson_name_tv, 4);
        sViewsWithIds.put(R.id.module_tag_live_red_border, 5);
        sViewsWithIds.put(R.id.module_tag_live_grey_border, 6);
        sViewsWithIds.put(R.id.live_tag, 7);
        sViewsWithIds.put(R.id.module_cont_time_tv, 8);
        sViewsWithIds.put(R.id.reschedule_tv, 9);
        sViewsWithIds.put(R.id.module_list_reschedule_tv, 10);
        sViewsWithIds.put(R.id.barrier1, 11);
        sViewsWithIds.put(R.id.seen_iv, 12);
        sViewsWithIds.put(R.id.lessonsRoot, 13);
    }
    private final View.OnClickListener clickCallback;

    public LessonItemBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 14 is the highest mapped index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LessonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Barrier) bindings[11]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (ImageView) bindings[12]
            );
        // Both tagged layouts have their binding tags cleared after mapping. Only itemLayout2
        // later receives the click handler.
        this.itemLayout.setTag(null);
        this.itemLayout2.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one used, and onClick does not branch on it.
        clickCallback = new ModuleClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit for this layout is 0x10, not 0x4 as in the other module
                // rows, because bits 0x2 and 0x4 are reserved but never set in this code.
                mDirtyFlags = 0x10L;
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
    public void setBundle(SelvoLiaModuleBundle Bundle) {
        this.bundle = Bundle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bundle);
        super.requestRebind();
    }
    @Override
    public void setListener(ModuleClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // The listener takes bit 0x8. executeBindings tests only 0x10, so this bit schedules a
            // pass that leaves the views unchanged.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    // Forwards item clicks to the listener together with the bound module
    @Override
    public final void onClick(int sourceId, View view) {
        // Reading both fields into locals keeps the null check and the call consistent. The bundle
        // may be null and is forwarded as it is.
        SelvoLiaModuleBundle bundle = this.bundle;
        ModuleClickListener listener = this.listener;
        if (listener != null) {
            listener.onModuleClicked(bundle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing needs
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step lets setters on other threads
            // mark bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starting flags of 0x10 give 0x10 & 0x10 != 0, so the handler is attached. A later
        // setBundle leaves 0x1, which fails this test and leaves the handler in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemLayout2.setOnClickListener(clickCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bundle
        flag 1 (0x2L): null
        flag 2 (0x4L): null
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the module-bundle and listener ids. Other ids leave the binding
        // untouched and return false.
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
