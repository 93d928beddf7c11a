/*
 * Binds a card layout: a root MaterialCardView holding one RecyclerView. mapBindings places the
 * card in slot 0 and the recycler in slot 1, and the private constructor passes the RecyclerView
 * to BaseRecyclerCardBinding. dirtyFlags is the only state; it is -1 after construction, 1 after
 * invalidateAll, and 0 after executeBindings, which binds nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class RecyclerCardBinding extends BaseRecyclerCardBinding  {

    /**
     * The static includes map, used by the constructor calls.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * The static map declares all Views with IDs that are included in
     * this DataBinding class' output.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The id recycler maps to slot 1; slot 0 is the card root.
        viewIdMap.put(R.id.recycler, 1);
    }
    private final MaterialCardView rootCard;

    // dirty flag
    private long dirtyFlags = -1;

    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root card and one for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the card's marker tag from mapBindings before setRootTag links this binding to
        // root.
        this.rootCard.setTag(null);
        this.setRootTag(root);
        // Placed last so the requested rebind sees both fields assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
}
