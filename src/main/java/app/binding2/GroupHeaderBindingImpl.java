/*
 * Concrete group header binding that finds the header's views by id and passes them to
 * GroupHeaderBinding. mapBindings fills a nine-slot array from viewIdMap, with the root card in
 * slot 0. The private constructor casts each slot in the parent's argument order. dirtyFlags,
 * guarded by this object's lock, records a pending rebind, which executeBindings simply clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class GroupHeaderBindingImpl extends GroupHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 8 follow this table, for example titleTv at 1 and resume_tv at 8. The root
        // takes slot 0 without an entry.
        viewIdMap.put(R.id.titleTv, 1);
        viewIdMap.put(R.id.linearLayout2, 2);
        viewIdMap.put(R.id.subTitleTv, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.groupTitleTv, 5);
        viewIdMap.put(R.id.viewIv, 6);
        viewIdMap.put(R.id.viewIv1, 7);
        viewIdMap.put(R.id.resume_tv, 8);
    }

    private long dirtyFlags;

    public GroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at index 0 plus the eight ids mapped to 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
        includes, viewIdMap));
    }
    private GroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the divider, comes first and bindings[0], the root card, comes fifth,
        // because the parent's parameter list sets the order, not the slot numbers.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[8], (androidx.cardview.widget.CardView) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7]);
        // All bits are set until invalidateAll below replaces them with 1.
        this.dirtyFlags = -1L;
        // Clears the root's locating tag, then ties this binding to the root view.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so running the bindings only clears the pending flag.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released, with the flag already set for the rebind to clear.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With zero observable fields, no field change ever causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
