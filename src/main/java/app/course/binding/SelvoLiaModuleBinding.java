/*
 * Binds a module row on top of ListenerModuleBaseBinding: mapBindings collects the root and ten
 * id-tagged views, which the private constructor passes to the superclass by position. setVariable
 * routes the bundle, listener and data variables. The listener and data are stored in inherited
 * fields and the bundle is dropped. executeBindings writes no view, so stored values reach the row
 * only through code that reads those fields.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public class SelvoLiaModuleBinding extends ListenerModuleBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids in slots 1 to 10, plus the root in slot 0, give the 11 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.video_class_title_tv, 4);
        sViewsWithIds.put(R.id.module_tag, 5);
        sViewsWithIds.put(R.id.download_state_view, 6);
        sViewsWithIds.put(R.id.video_class_date_tv, 7);
        sViewsWithIds.put(R.id.type_text, 8);
        sViewsWithIds.put(R.id.reschedule_tv, 9);
        sViewsWithIds.put(R.id.seen_iv, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll sets it to 0x10; executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public SelvoLiaModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }
    private SelvoLiaModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, not index order. The last four views passed
        // are seen_iv, type_text, video_class_date_tv and video_class_title_tv, from slots 10, 8,
        // 7 and 4.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBundle(@Nullable SelvoLiaModuleBundle bundle) {
    }

    @Override
    public void setListener(@Nullable ModuleClickListener listener) {
        // Stored without marking bindings dirty or requesting a rebind.
        this.mListener = listener;
    }

    @Override
    public void setData(@Nullable Object data) {
        // Same as setListener: kept in the inherited field, with no rebind.
        this.mData = data;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the bundle, listener and data ids. The listener cast throws
        // ClassCastException if the value is not a ModuleClickListener.
        if (app.BR.bundle == variableId) {
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((ModuleClickListener) variable);
        }
        else if (app.BR.data == variableId) {
            setData(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
