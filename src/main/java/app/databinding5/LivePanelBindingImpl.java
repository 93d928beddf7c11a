/*
 * Fills the views that LivePanelBinding declares from the item_live_test_card layout and records
 * changes to three variables. The static block maps thirteen view ids to slots 1 to 13.
 * mapBindings walks the inflated tree into a 14-slot array, and the private constructor casts each
 * slot for the superclass and keeps slot 0 as the root. The setters for the live panel data, the
 * view model and the selected index each store the value, set dirty bit 0x1 under the binding's
 * monitor and request a rebind; executeBindings then clears the bits without writing to any view.
 * Only the view model can also be set by id through setVariable.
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
 * Binding of the layout item_live_test_card: the views of LivePanelBinding found by id.
 */
public class LivePanelBindingImpl extends LivePanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.titleText gets slot 1, so bindings[1] becomes the first TextView
        // passed to the superclass.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.countText, 5);
        sViewsWithIds.put(R.id.iconView, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.footerText, 9);
        sViewsWithIds.put(R.id.bottomView, 10);
        sViewsWithIds.put(R.id.liveStatusTv, 11);
        sViewsWithIds.put(R.id.scholarshipTagInclude, 12);
        sViewsWithIds.put(R.id.languageInfo, 13);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public LivePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LivePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so onFieldChange never has a field to report. The
        // casts below follow the slot numbers in the static block; slots 7, 10 and 12 are cast
        // only to View. Changing a slot on one side without the other puts a view in the wrong
        // argument or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules executeBindings for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // BR.viewModel is the only id handled here; any other id stores nothing and makes the
        // method return false.
        if (app.BR.viewModel == variableId) {
            setViewModel((app.network.api.LivePanelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLivePanelData(@Nullable com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper livePanelData) {
        this.mLivePanelData = livePanelData;
        synchronized(this) {
            // The OR keeps any bit that is already set; all three variables share the single bit
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable app.network.api.LivePanelListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * A null index is accepted and stored like any other value, and it still marks the binding
     * dirty.
     */
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
