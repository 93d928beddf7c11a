/*
 * Binds activity_pdf_viewer by finding six views by id beneath the FrameLayout root. Two of them
 * are include roots, which are wrapped by their own binding classes' bind methods before
 * everything is handed to ActivityPdfViewerBinding. invalidateAll, hasPendingBindings and
 * executeBindings work only on this binding's mDirtyFlags. Unlike ToolbarBindingImpl, nothing is
 * forwarded to the two include bindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout activity_pdf_viewer: the views of ActivityPdfViewerBinding found by id.
 */
public class VelviRaBinding extends databinding.ActivityPdfViewerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold pager, content, buyCourseInclude, enrollCourseInclude, bottomLayout
        // and button in that order. Slot 0 holds the root, so mapBindings needs seven slots.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.buyCourseInclude, 3);
        sViewsWithIds.put(R.id.enrollCourseInclude, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.button, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so work shows as pending. It moves to 1 in invalidateAll
     * and to 0 in executeBindings.
     */
    private long mDirtyFlags = -1;

    public VelviRaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VelviRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must match ActivityPdfViewerBinding's constructor order. Slots 3 and 4 are
        // plain views that are turned into PdfBuyCourseIncludeBinding and
        // PdfEnrollCourseIncludeBinding through their bind methods.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.view.View) bindings[2]
            , databinding.PdfBuyCourseIncludeBinding.bind((android.view.View) bindings[3])
            , databinding.PdfEnrollCourseIncludeBinding.bind((android.view.View) bindings[4])
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with a pending pass, so the binding starts dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass, and the flag set above under the lock keeps it pending until
        // then.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as accepted, and none is stored.
            return variableSet;
    }
}
