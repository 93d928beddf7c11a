/*
 * Binds a card layout whose root MaterialCardView holds three TextViews, and passes those views to
 * TimeAnnouncementBinding. The public constructor has mapBindings walk the view tree into a
 * four-slot array. The private one casts the slots, clears the root's tag and schedules a first
 * rebind. No variables are bound, so the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class AnnouncementCardBinding extends TimeAnnouncementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each id its slot in the bindings array; slot 0, the root card, is not listed and is
     * found through its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time_tv, 1);
        sViewsWithIds.put(R.id.announcement_tv, 2);
        sViewsWithIds.put(R.id.read_more_tv, 3);
    }

    public AnnouncementCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private final MaterialCardView cardView;

    private long mDirtyFlags = -1;

    private AnnouncementCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed out of order to fit the superclass parameters: slot 2 becomes
        // announcementTv, 3 readMoreTv and 1 timeTv.
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Writes no view values; clearing the flags is the whole rebind, so hasPendingBindings reports
     * false afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
