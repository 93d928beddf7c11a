/*
 * Binds a search layout to BaseInputListBinding: eight slots are mapped from the tree, and the
 * views are passed in the base constructor's order while only the root is kept here. There are no
 * includes, observed fields or variables, so a single dirty bit marks a pending full invalidation,
 * which executeBindings clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class SearchPaymentBinding extends BaseInputListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // The root takes slot 0 and the seven views found by id fill slots 1 to 7.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.cross_iv, 1);
        viewIdToIndex.put(R.id.container_cl, 2);
        viewIdToIndex.put(R.id.line, 3);
        viewIdToIndex.put(R.id.search_et, 4);
        viewIdToIndex.put(R.id.more_pp_rv, 5);
        viewIdToIndex.put(R.id.tv_no_item, 6);
        viewIdToIndex.put(R.id.space, 7);
    }

    /**
     * -1 keeps the binding pending until the first pass; the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    public SearchPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers slots 0 to 7, and the private constructor reads up to bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SearchPaymentBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {
        // The casts follow the base constructor's parameters, not slot order: 2, 1, 3, 5, 4, 7, 6.
        // Reordering either list changes which view each base field holds.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Space) bindings[7]
                , (android.widget.TextView) bindings[6]
        );

        // The root here is a LinearLayoutCompat, so the cast fails if the layout's root element is
        // a different type.
        this.rootLayout = ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default case, matching the 0 observed fields passed to the base
        // class.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
