/*
 * Binds a live panel layout with a ConstraintLayout root and no variables. The constructor asks
 * ViewDataBinding.mapBindings for a six-slot array (the root plus five ids) and passes slots 1 to
 * 5 to LivePanelBinding2 in that class's parameter order. It then keeps the root, clears its tag
 * and calls invalidateAll. mDirtyFlags is the only state: any nonzero value means a rebind is
 * pending, and executeBindings resets it to zero.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class LivePanelBindingImpl2 extends LivePanelBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // include2 is mapped as a plain View because sIncludes is null, so no nested binding
        // object is created for it.
        sViewsWithIds.put(R.id.include2, 1);
        sViewsWithIds.put(R.id.view_all_tv, 2);
        sViewsWithIds.put(R.id.view_all_iv, 3);
        sViewsWithIds.put(R.id.live_panel_section_header_tv, 4);
        sViewsWithIds.put(R.id.subtitle_tv, 5);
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
            // The value only has to differ from zero for hasPendingBindings to report true.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public LivePanelBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LivePanelBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 1 becomes header, slot 4 sectionHeader, slot
        // 5 subtitle, slot 3 viewAllIcon and slot 2 viewAll.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[3]
            , (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
