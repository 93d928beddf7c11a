/*
 * Binds a layout of a constraint root and a linear body plus four views found by id, with no
 * variables or observed fields. mapBindings fills six slots. The private constructor gives slots 2
 * to 5 to the base class, keeps slots 0 and 1, then calls invalidateAll. dirtyFlags, which starts
 * at -1, is the only changing state: 1 means a rebind is pending, and executeBindings sets it to
 * 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.dornerio.study_module.R;

public class NotesBinding extends NotesBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final LinearLayout bodyLayout;

    static {
        // The root and body occupy indices 0 and 1, so the views mapped by id run from 2 to 5 and
        // the count passed to mapBindings is 6.
        viewsWithIds.put(R.id.includeNetworkStates, 2);
        viewsWithIds.put(R.id.notesRv, 3);
        viewsWithIds.put(R.id.lessonShimmer, 4);
        viewsWithIds.put(R.id.topicsNavigationBtn, 5);
    }

    public NotesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private NotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to the shimmer and slot 3 to the notes list, so the argument order is not
        // the slot order.
        super(bindingComponent, root, 0, (View) bindings[2], (ShimmerFrameLayout) bindings[4], (RecyclerView) bindings[3], (MaterialButton) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Called only after every final field is set, because it requests a rebind of the finished
        // object.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
