/*
 * Looks up eleven views of a daily schedule layout by id and passes them to
 * DailyScheduleBaseBinding, keeping the root ConstraintLayout in its own field, rootLayout5. The
 * ids take slots 1 to 11 in the table, and mapBindings fills the array that the private
 * constructor casts slot by slot. No data is bound: invalidateAll marks the binding dirty and
 * schedules a pass, and executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class DailyScheduleBinding extends DailyScheduleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot 0 is left for the root view, so the numbering starts at 1.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.header_tv, 1);
        viewIdToIndex.put(R.id.month_tv, 2);
        viewIdToIndex.put(R.id.goto_today_tv, 3);
        viewIdToIndex.put(R.id.week_tv, 4);
        viewIdToIndex.put(R.id.date_tv, 5);
        viewIdToIndex.put(R.id.cardview, 6);
        viewIdToIndex.put(R.id.daily_schedule_date_rv, 7);
        viewIdToIndex.put(R.id.selected_date_tv, 8);
        viewIdToIndex.put(R.id.footer_view, 9);
        viewIdToIndex.put(R.id.progressbar, 10);
        viewIdToIndex.put(R.id.loader_layout, 11);
    }

    /**
     * Kept apart from the base class's rootLayout field, which is filled from the argument list
     * and not from slot 0.
     */
    private final ConstraintLayout rootLayout5;

    /**
     * -1 at creation, 1 after invalidateAll, 0 after executeBindings; any nonzero value makes
     * hasPendingBindings true.
     */
    private long dirtyFlags = -1;

    public DailyScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 12 is the highest slot (11) plus one, for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdToIndex));
    }

    private DailyScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for progressbar: its id maps to slot 10, bindings[10] is cast to ProgressBar and
        // passed as the eighth view, and the base class stores it as progressBar. Likewise
        // loader_layout's slot 11 is the last argument and becomes loaderLayout.
        super(bindingComponent, root, 0
                ,(CardView) bindings[6]
                ,(RecyclerView) bindings[7]
                ,(TextView) bindings[5]
                ,(View) bindings[9]
                ,(ConstraintLayout) bindings[3]
                ,(TextView) bindings[1]
                ,(TextView) bindings[2]
                ,(ProgressBar) bindings[10]
                ,(TextView) bindings[8]
                ,(TextView) bindings[4]
                ,(View) bindings[11]
                );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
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
        // No local fields are observed, so no change triggers a rebind.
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
        // Every variable id is accepted as set, though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }
}
