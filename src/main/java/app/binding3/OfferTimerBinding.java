/*
 * Binds an offer-timer layout whose root ConstraintLayout holds a percent text, a watch image and
 * an offer-time text. The public constructor maps them into a four-slot array and passes them to
 * BaseHeaderBinding, whose containerLayout field then holds the root. The layout has no variables,
 * so the dirty flag only says whether a rebind is pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class OfferTimerBinding extends BaseHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; percent_of_tv, watch_iv and offer_time_tv take 1, 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.percent_of_tv, 1);
        sViewsWithIds.put(R.id.watch_iv, 2);
        sViewsWithIds.put(R.id.offer_time_tv, 3);
    }

    public OfferTimerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfferTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order fits the parent's parameters: offer-time text 3, root 0, percent text 1, watch
        // image 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // containerLayout is the slot 0 root just handed to the parent; its tag from mapBindings
        // is cleared here.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so a caller's executePendingBindings has work to clear.
        invalidateAll();
    }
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
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }
}
