/*
 * Binds the purchased video module row: mapBindings gathers the root and nine id-tagged views, and
 * the private constructor passes them by position to BasePurchasedVideoModuleBinding. The
 * viewModel and bundle variables are routed through setVariable, but only the view model is kept.
 * executeBindings writes no view and just clears mDirtyFlags.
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

public class PurchasedVideoModuleBinding extends BasePurchasedVideoModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps nine ids to slots 1 to 9; slot 0 is the root, so mapBindings is asked for 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.video_class_title_tv, 4);
        sViewsWithIds.put(R.id.module_tag, 5);
        sViewsWithIds.put(R.id.download_state_view, 6);
        sViewsWithIds.put(R.id.video_class_date_tv, 7);
        sViewsWithIds.put(R.id.reschedule_tv, 8);
        sViewsWithIds.put(R.id.seen_iv, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public PurchasedVideoModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }
    private PurchasedVideoModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in superclass order: bindings[7], the video_class_date_tv view, is
        // useTxtView and becomes mDateView, while bindings[4], the video_class_title_tv view, is
        // name and becomes mTypeView.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag mapBindings matched on the root; setRootTag then ties the root to
        // this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending state; no view is written.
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
            // Marks bindings pending before requesting a rebind; executeBindings later sets the
            // flags to 0.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        // Stored directly, with no dirty bit or rebind, so it changes no view.
        this.mViewModel = viewModel;
    }

    /**
     * The value is dropped, and the base getBundle returns null regardless.
     */
    @Override
    public void setBundle(@Nullable SelvoLiaModuleBundle bundle) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than viewModel and bundle, so the caller knows the variable
        // was not taken. A bundle of the wrong type throws ClassCastException at the cast.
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
