/*
 * Binds a save-changes dialog with a title, a description, a single submit button and a pair of
 * save and don't-save buttons, and no data variables. Ten views are found by id and the root, for
 * eleven slots, and the parent constructor receives them. Rebinding only clears a dirty word.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class SaveChangesDialogBinding extends ButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The ten ids take slots 1 to 10, and slot 0 stays free for the root.
        VIEW_IDS.put(R.id.verify_tv_ll, 1);
        VIEW_IDS.put(R.id.title_tv, 2);
        VIEW_IDS.put(R.id.add_percent_tv, 3);
        VIEW_IDS.put(R.id.title_desc_ll, 4);
        VIEW_IDS.put(R.id.title_desc_tv, 5);
        VIEW_IDS.put(R.id.one_button_ll, 6);
        VIEW_IDS.put(R.id.submit_button, 7);
        VIEW_IDS.put(R.id.buttons_ll, 8);
        VIEW_IDS.put(R.id.dont_save_button, 9);
        VIEW_IDS.put(R.id.save_change_btn, 10);
    }

    /**
     * Starts at -1 so a new binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;


    public SaveChangesDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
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

    private SaveChangesDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, is the third argument. Slots 9, 10 and 7 are the don't-save, save and
        // submit buttons, and each must cast to Button.
        super(bindingComponent, view, 0, (TextView) bindings[3], (LinearLayout) bindings[8], (ConstraintLayout) bindings[0], (Button) bindings[9], (LinearLayout) bindings[6], (Button) bindings[10], (Button) bindings[7], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[1]);
        // Clears the plain tag on the parent's buttonsLayout before setRootTag attaches this
        // binding to view.
        this.buttonsLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
