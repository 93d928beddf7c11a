/*
 * Binds the purchased live module row: mapBindings gathers the root and eleven id-tagged views,
 * which go by position to BasePurchasedLiveModuleBinding. setVariable routes the viewModel and
 * bundle variables to their setters. The view model is stored, but neither variable changes any
 * view, since executeBindings only clears mDirtyFlags.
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

public class PurchasedLiveModuleBinding extends BasePurchasedLiveModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 hold the id-tagged views and slot 0 is the root, hence the 12-slot request
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.live_course_title_tv, 4);
        sViewsWithIds.put(R.id.module_tag, 5);
        sViewsWithIds.put(R.id.live_tag, 6);
        sViewsWithIds.put(R.id.download_state_view, 7);
        sViewsWithIds.put(R.id.live_course_date_tv, 8);
        sViewsWithIds.put(R.id.reschedule_tv, 9);
        sViewsWithIds.put(R.id.barrier1, 10);
        sViewsWithIds.put(R.id.seen_iv, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll; any nonzero value makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    public PurchasedLiveModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds));
    }
    private PurchasedLiveModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: bindings[10], the barrier1 view, comes first,
        // and bindings[8], the live_course_date_tv view, is the typeText argument stored as
        // mDateView.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[11]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        // Stores the value without setting a dirty bit or requesting a rebind, so getViewModel
        // sees it at once and no view refresh follows.
        this.mViewModel = viewModel;
    }

    /**
     * Discards the bundle; the base getBundle returns null whatever is passed here.
     */
    @Override
    public void setBundle(@Nullable SelvoLiaModuleBundle bundle) {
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
            // Any nonzero value marks bindings pending. requestRebind then schedules
            // executeBindings, which sets the flags back to 0.
            mDirtyFlags = 0x8L;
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
        // Returns true only for the viewModel and bundle ids. A bundle value of another type fails
        // with ClassCastException at the cast.
        if (app.BR.viewModel == variableId) {
            setViewModel(variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle((SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
