/*
 * Builds a ScholarshipSuccessSubtitleBinding from an inflated root. mapBindings fills three slots:
 * the root at 0, the subtitle text at 1 and the divider holder at 2. The constructor passes these
 * up in the base class's parameter order. ScholarshipSurveyBindingImpl uses this layout as an
 * include and invalidates and executes it along with its own work. Its own rebind only clears
 * mDirtyFlags.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class ScholarshipSuccessSubtitleBindingImpl extends ScholarshipSuccessSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers decide which constructor argument each view becomes; slot 2, the divider
     * holder, is passed first.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.success_subtitle_tv, 1);
        sViewsWithIds.put(R.id.sc_divider_holder, 2);
    }

    public ScholarshipSuccessSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: one for the root and one for each of the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScholarshipSuccessSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // container is slot 0, the root, so this clears the root's tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Nonzero means a rebind is pending; the survey binding's hasPendingBindings also sees this
     * value through this class's hasPendingBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
