/*
 * Binds a layout holding a LoopingViewPager and its CustomShapePagerIndicator under a
 * ConstraintLayout root, with no binding variables. The static table assigns the pager to slot 1
 * and the indicator to slot 2, and mapBindings fills three slots with the root at 0. The private
 * constructor passes the indicator and then the pager to PagerIndicatorBinding and keeps the root.
 * Construction ends with invalidateAll, and executeBindings only clears dirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.dornerio.tbapp.R;

public class ViewPagerIndicatorBinding extends PagerIndicatorBinding {
    
    private static final IncludedLayouts VIEW_PAGER_INDICATOR_ITEMS = null;
    
    private static final SparseIntArray VIEW_PAGER_INDICATOR_IDS = new SparseIntArray();

    /**
     * At -1 the flag is non-zero, so a binding checked before its first pass reports pending work.
     * invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    
    private final ConstraintLayout root;

    static {
        VIEW_PAGER_INDICATOR_IDS.put(R.id.viewpager, 1);
        VIEW_PAGER_INDICATOR_IDS.put(R.id.indicator, 2);
    }

    public ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, VIEW_PAGER_INDICATOR_ITEMS, VIEW_PAGER_INDICATOR_IDS));
        
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int var2) {
        // Returns false for any field id, so no observable change requests a rebind here.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    
    private ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator (slot 2) comes before the pager (slot 1), following the superclass
        // parameter order rather than the slot order.
        super(bindingComponent, root, 0,
                (CustomShapePagerIndicator) bindings[2], (LoopingViewPager) bindings[1]);
        
        this.root = (ConstraintLayout) bindings[0];
        // this.root is the ConstraintLayout field, while setRootTag on the next line takes the
        // View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
