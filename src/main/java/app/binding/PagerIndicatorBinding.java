/*
 * Finds the pager and the indicator of a layout by id, passes them to PagerIndicatorBaseBinding,
 * and keeps the root ConstraintLayout. The table gives viewpager slot 1 and indicator slot 2, and
 * mapBindings fills three slots, with slot 0 being the root. The binding carries no data, so its
 * dirty flag goes from -1 to 1 in the constructor and to 0 on the first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.dornerio.tbapp.select.R;

public class PagerIndicatorBinding extends PagerIndicatorBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.viewpager, 1);
        viewIdToIndex.put(R.id.indicator, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public PagerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdToIndex));
    }

    private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the indicator first, so slot 2 comes before slot 1 here.
        // Swapping them would make the casts throw ClassCastException.
        super(bindingComponent, root, 0
                ,(CustomShapePagerIndicator) bindings[2]
                ,(LoopingViewPager) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Schedules a pass; until executeBindings runs, hasPendingBindings stays true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is returned for any field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // true is returned for any id; the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }
}
