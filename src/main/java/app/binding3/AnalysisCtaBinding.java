/*
 * Binds a layout with a ConstraintLayout root holding a star image, a heading, and a linear layout
 * that contains a call-to-action text. The public constructor walks the root view to fill a
 * five-slot array and hands the typed slots to BaseLinearBinding. The layout declares no
 * variables, so the dirty-flag methods only record whether a rebind pass is still pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class AnalysisCtaBinding extends BaseLinearBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ids
     * take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.starImage_IV, 1);
        sViewsWithIds.put(R.id.analysisMainHeading_TV, 2);
        sViewsWithIds.put(R.id.goToDoubtPage_CTA__LL, 3);
        sViewsWithIds.put(R.id.goToDoubtPage_CTA, 4);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public AnalysisCtaBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must cover the highest slot index, 4, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnalysisCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order to match the parent's parameter order: heading 2,
        // call-to-action 4, its linear layout 3, star image 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which the inflated layout used to mark the view for mapBindings.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 is the single flag in use: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
