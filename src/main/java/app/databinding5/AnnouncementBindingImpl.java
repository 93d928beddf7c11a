/*
 * Binds an announcement layout whose ConstraintLayout root contains six id-mapped views and no
 * bound variables. The constructor maps the views with ViewDataBinding.mapBindings into a
 * seven-slot array. It hands slots 1 to 6 to AnnouncementBinding2 in that class's parameter order,
 * keeps slot 0 as the root and then calls invalidateAll. The dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public class AnnouncementBindingImpl extends AnnouncementBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers here decide the casts in the private constructor, so changing an index
        // means updating that call as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 1);
        sViewsWithIds.put(R.id.description_tv, 2);
        sViewsWithIds.put(R.id.announcement_tv, 3);
        sViewsWithIds.put(R.id.teacher_image_iv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.got_it_tv, 6);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public AnnouncementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: announcement_tv in slot 3 goes
        // first, and name_tv in slot 1 goes fourth.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1], (NetworkCircularImageView) bindings[4], (TextView) bindings[5]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
