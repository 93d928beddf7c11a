/*
 * Concrete binding for a card item. mapBindings fills eleven slots: the root at 0 and the ten ids
 * below at 1 to 10. The constructor casts them and passes them to CardItemBinding in that class's
 * parameter order. No variables or observed fields exist, so executeBindings only clears the dirty
 * flag and invalidateAll just schedules that pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class MainCardItemBindingImpl extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 10, and with the root at slot 0 the array needs 11 entries, as passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mainImageCv, 1);
        sViewsWithIds.put(R.id.mainIv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.menuIv, 4);
        sViewsWithIds.put(R.id.progressCl, 5);
        sViewsWithIds.put(R.id.progressPb, 6);
        sViewsWithIds.put(R.id.subTitleTv, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.groupTitleTv, 9);
        sViewsWithIds.put(R.id.bookmarkIv, 10);
    }
    private long mDirtyFlags = -1L;

    public MainCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardItemBinding's parameter order, not slot order. For example, slot 2,
        // the mainIv view, comes first, and slot 8, the view with id divider, comes second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (CardView) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ProgressBar) bindings[6]
            , (CardView) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.mainImageCv.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True for any id, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
