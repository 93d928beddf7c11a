/*
 * Concrete progress item binding that finds the item's views by id and passes them to
 * ProgressItemBinding. mapBindings fills a seven-slot array, with the root card at 0 and the ids
 * in viewIdMap at 1 to 6. dirtyFlags, under this object's lock, marks a pending rebind, and
 * executeBindings clears it without setting any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_study_module.R;

public class ProgressItemBindingImpl extends ProgressItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot numbers here must agree with the bindings indices cast in the private constructor.
        viewIdMap.put(R.id.titleTv, 1);
        viewIdMap.put(R.id.subTitleTv, 2);
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.groupTitleTv, 4);
        viewIdMap.put(R.id.progressPb, 5);
        viewIdMap.put(R.id.viewIv, 6);
    }

    private long dirtyFlags;

    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root at 0 plus the six mapped ids, 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
        includes, viewIdMap));
    }
    private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root card. The other casts follow ProgressItemBinding's parameter
        // order, so bindings[5], mapped from progressPb, becomes progressBar.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3], (android.widget.TextView) bindings[4], (android.widget.ProgressBar) bindings[5], (androidx.cardview.widget.CardView) bindings[0], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[6]);
        // Starts with every bit set, so a rebind counts as pending from construction.
        this.dirtyFlags = -1L;
        // Clears the root's locating tag and stores this binding on the root view.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are bound, so the rebind only resets the flag to clean.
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
            // The flag is set under the lock first so the rebind requested next finds work
            // pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields exist, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
