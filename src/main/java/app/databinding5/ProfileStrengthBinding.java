/*
 * Binds a profile strength card that has no data variables. One pass places twelve views by id and
 * the root, thirteen slots in all, and the parent constructor receives them. The root reaches the
 * parent as one of the ConstraintLayout arguments. A rebind clears the dirty word and changes no
 * view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class ProfileStrengthBinding extends ListLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 12 follow the nesting of the layout, from the background layout down to the
        // RecyclerView of profile cards.
        VIEW_IDS.put(R.id.profile_strength_bg_cl, 1);
        VIEW_IDS.put(R.id.profile_strength_cl, 2);
        VIEW_IDS.put(R.id.desc_tv_ll, 3);
        VIEW_IDS.put(R.id.desc_tv, 4);
        VIEW_IDS.put(R.id.progress_bar_card_ll, 5);
        VIEW_IDS.put(R.id.progress_tv_ll, 6);
        VIEW_IDS.put(R.id.profile_str_tv, 7);
        VIEW_IDS.put(R.id.percent_tv, 8);
        VIEW_IDS.put(R.id.progress_bar_ll, 9);
        VIEW_IDS.put(R.id.profile_str_progressBar, 10);
        VIEW_IDS.put(R.id.horizontal_rv_ll, 11);
        VIEW_IDS.put(R.id.update_profile_cards_rv, 12);
    }

    /**
     * Any non-zero value counts as pending, and it starts at -1 so hasPendingBindings is true
     * straight away.
     */
    private long mDirtyFlags = -1L;


    public ProfileStrengthBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ProfileStrengthBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, is the twelfth view argument. Each other index must match its VIEW_IDS
        // entry, or the casts to TextView, LinearLayout and the other types fail.
        super(bindingComponent, view, 0, (TextView) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[11], (TextView) bindings[8], (ProgressBar) bindings[10], (TextView) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[12]);
        // Clears the plain tag on the parent's listContainer before setRootTag attaches this
        // binding to view.
        this.listContainer.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind, which clears it again.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
