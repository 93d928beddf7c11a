/*
 * Binds a calendar alert layout that has no data variables. One pass over the view tree places
 * eleven views by id, plus the root, into an array, and the parent constructor receives them. Its
 * rebind state is a single dirty word: invalidateAll sets it and executeBindings clears it, and no
 * view is changed in between.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public class CalendarAlertBinding extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these run from 1 to 11 and the array needs 12 entries.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title_linear, 1);
        VIEW_IDS.put(R.id.iv_title, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.students_pic_rl, 4);
        VIEW_IDS.put(R.id.iv_subtitle, 5);
        VIEW_IDS.put(R.id.tv_subtitle, 6);
        VIEW_IDS.put(R.id.recycler_grid, 7);
        VIEW_IDS.put(R.id.cl_alert_info, 8);
        VIEW_IDS.put(R.id.card_calendar, 9);
        VIEW_IDS.put(R.id.iv_close, 10);
        VIEW_IDS.put(R.id.tv_alert_title, 11);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true before the constructor has even called
     * invalidateAll. Any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public CalendarAlertBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock the writers use. There are no variables or
        // expressions to apply, so this is all a rebind does.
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

    private CalendarAlertBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index here must match VIEW_IDS: slot 9 is the card, slot 8 the alert info layout
        // and slot 11 the WebView. Renumbering VIEW_IDS without these indexes would cast the wrong
        // view and throw ClassCastException.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[9], (ConstraintLayout) bindings[8], (ImageView) bindings[10], (ImageView) bindings[5], (ImageView) bindings[2], (RecyclerView) bindings[7], (StudentsImgsCircleView) bindings[4], (LinearLayout) bindings[1], (WebView) bindings[11], (TextView) bindings[6], (TextView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Clears the root's plain tag and then attaches this binding to the view, so the binding
        // can be found again from the view.
        setRootTag(view);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
