/*
 * Binds the unpurchased quiz module row on top of UnpurchasedBaseBinding2. mapBindings collects
 * the root and six id-tagged views, and the private constructor hands them to the superclass with
 * the root first. Only the bundle variable is accepted, and setBundle drops it. executeBindings
 * only clears mDirtyFlags, so the bound views keep whatever the layout or other code sets.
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

public class UnpurchasedQuizModuleBinding extends UnpurchasedBaseBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six ids in slots 1 to 6, with the root in slot 0, make the 7 slots asked of mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.quiz_title_tv, 4);
        sViewsWithIds.put(R.id.quiz_date_tv, 5);
        sViewsWithIds.put(R.id.type_text, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets it to 0x4; executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = -1L;



    public UnpurchasedQuizModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }
    private UnpurchasedQuizModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the first view argument. In superclass order, bindings[5],
        // quiz_date_tv, comes before bindings[4], quiz_title_tv.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the layout tag on the inherited itemLayout view, then setRootTag ties the root to
        // this binding.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBundle(@Nullable UnpurchasedCourseModuleListBundle bundle) {
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the pending state without writing any view.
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
            mDirtyFlags = 0x4L;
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
        // Returns true only for the bundle id; a value of another type throws ClassCastException
        // at the cast.
        if (app.BR.bundle == variableId) {
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
