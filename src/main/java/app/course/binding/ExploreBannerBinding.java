/*
 * Binds the explore banner layout. mapBindings collects four views, with the root card at index 0,
 * and the constructor hands them to the base class. setVariable routes the model id to setModel.
 * The dirty flag only records whether a rebind is pending, because executeBindings writes nothing
 * to the views.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

public class ExploreBannerBinding extends AbstractExploreBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root card has no entry here and takes slot 0; these three inner views fill slots 1
        // to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_cl, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.explore_btn, 3);
    }

    @Override
    public void setModel(StyleableViewModel styleableViewModel) {

    }

    /**
     * Starts at -1, so every bit is set and a pending bind is reported until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public ExploreBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Four is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExploreBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root view itself, cast to MaterialCardView and passed as banner; index 1
        // is the inner ConstraintLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        // The banner is the root view, so its tag is cleared just before setRootTag attaches the
        // binding to that same view.
        this.banner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending bind, since hasPendingBindings only tests for
            // zero.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the synchronized read in hasPendingBindings, so a
            // concurrent check sees either the old value or zero.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // For the model id, the cast throws ClassCastException if the value is not a
        // StyleableViewModel. Any other id returns false, which tells the caller this layout has
        // no such variable.
        if (app.BR.model == variableId) {
            setModel((StyleableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
