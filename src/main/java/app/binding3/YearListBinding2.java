/*
 * Binds a seven-slot layout: a privately kept ConstraintLayout root and six id-mapped views passed
 * to YearListBaseBinding2. The public constructor maps views into the array through sViewsWithIds;
 * the private one casts them in the superclass's parameter order, clears the root tag, attaches
 * this binding to the root and requests a rebind. With no bound variables, the dirty flags only
 * mark whether executeBindings has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ui.R;

public class YearListBinding2 extends YearListBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so a pending rebind is reported until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public YearListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private YearListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // year_sublist_RV sits in slot 4 and goes fifth as yearSublistRv; progress_bar, slot 1, is
        // the second argument, and the view_more_group Group, slot 6, is the fourth.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ProgressBar) bindings[1]
                , (ImageView) bindings[3]
                , (Group) bindings[6]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.year_TV, 2);
        sViewsWithIds.put(R.id.show_hide_icon, 3);
        sViewsWithIds.put(R.id.year_sublist_RV, 4);
        sViewsWithIds.put(R.id.loadMore_TV, 5);
        sViewsWithIds.put(R.id.view_more_group, 6);
    }

    /**
     * Nothing is stored, and true is returned for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
