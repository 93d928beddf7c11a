/*
 * Binds a certification cards layout that declares no variables. mapBindings fills a nine-slot
 * array with the root at index 0 and eight id-mapped views at 1 to 8, and the constructor hands
 * those eight views to the base class. The dirty flag only records whether a rebind is pending,
 * because executeBindings writes nothing to the views.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class CertificationCardsBinding extends CertificationCardsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; slot 0 holds the
     * root, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_divider, 1);
        sViewsWithIds.put(R.id.second_divider, 2);
        sViewsWithIds.put(R.id.industry_level_cv, 3);
        sViewsWithIds.put(R.id.ind_level_iv, 4);
        sViewsWithIds.put(R.id.practical_ass_cv, 5);
        sViewsWithIds.put(R.id.practical_ass_iv, 6);
        sViewsWithIds.put(R.id.completion_certi_cv, 7);
        sViewsWithIds.put(R.id.completion_certi_iv, 8);
    }

    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public CertificationCardsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the array size: the root plus the eight ids registered above. It must stay
        // larger than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CertificationCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not index order; for example,
        // bindings[7] is completion_certi_cv and is passed first.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once for the
        // newly mapped views.
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables; any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 1L;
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
        // No observable fields are bound, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views; the method only clears the pending flag under the
            // same lock that hasPendingBindings uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, because the layout has no variables to check against.
        boolean variableSet = true;
            return variableSet;
    }
}
