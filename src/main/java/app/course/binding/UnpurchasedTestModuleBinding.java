/*
 * Binds the unpurchased test module row. mapBindings gathers the root and eight id-tagged views,
 * and the private constructor passes them to BaseUnpurchasedTestModuleBinding in its parameter
 * order, with the root serving as mItemLayout. The bundle is the only variable accepted, and
 * setBundle keeps nothing, so executeBindings just clears mDirtyFlags.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public class UnpurchasedTestModuleBinding extends BaseUnpurchasedTestModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 hold eight ids and slot 0 holds the root, hence 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.test_title_tv, 4);
        sViewsWithIds.put(R.id.test_date_tv, 5);
        sViewsWithIds.put(R.id.demo_tag_tv, 6);
        sViewsWithIds.put(R.id.type_text, 7);
        sViewsWithIds.put(R.id.reminder_iv, 8);
    }

    private long mDirtyFlags = -1L;



    public UnpurchasedTestModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }
    private UnpurchasedTestModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[6], the demo_tag_tv view, is others and becomes mTitleView. bindings[4],
        // test_title_tv, is name and becomes mTypeView. bindings[5], test_date_tv, becomes
        // mDateView.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // mItemLayout is the root here, so this clears the root's layout tag before setRootTag
        // links it to this binding.
        this.mItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // A nonzero value marks bindings pending until executeBindings runs and sets the flags
            // to 0.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The value is dropped; no field keeps it.
     */
    @Override
    public void setBundle(@Nullable UnpurchasedCourseModuleListBundle bundle) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the bundle id; any other id yields false. A bundle of the wrong type throws
        // ClassCastException at the cast.
        if (app.BR.bundle == variableId) {
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
