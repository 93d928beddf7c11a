/*
 * Binds a checkout card layout to its views and to one included layout. The public constructor
 * walks the inflated tree once with mapBindings, and the private constructor hands the resulting
 * slot array to the base class in that class's parameter order. The included binding,
 * headerInclude, is registered as a child so that its rebinds go through this binding. No
 * variables are set here: the dirty bits only record a full invalidation or a change in the child,
 * and each executeBindings clears them and then runs the child's pending bindings.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.payment.BR;
import com.dornerio.tbapp.payment.R;

public class CollectUpiBinding extends BaseCheckoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are thirteen slots: 0 is the root card, 1 is the ConstraintLayout that hosts the
        // include, 2 is the included binding, and 3 to 12 are the views found by id below.
        includedLayouts = new IncludedLayouts(13);
        // The include is looked up inside the view at slot 1 and its binding is stored in slot 2;
        // the three arrays are matched by position, so they must stay the same length.
        includedLayouts.setIncludes(1, new String[]{"payment_partner_vertical_item"}, new int[]{2}, new int[]{R.layout.payment_partner_vertical_item});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tv_title, 3);
        viewIdToIndex.put(R.id.payment_medium_loader, 4);
        viewIdToIndex.put(R.id.recycler_inner, 5);
        viewIdToIndex.put(R.id.line, 6);
        viewIdToIndex.put(R.id.collect_upi_container, 7);
        viewIdToIndex.put(R.id.et_upi, 8);
        viewIdToIndex.put(R.id.btn_proceed, 9);
        viewIdToIndex.put(R.id.invalid_upi_tv, 10);
        viewIdToIndex.put(R.id.space, 11);
        viewIdToIndex.put(R.id.collect_upi_group, 12);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from the moment it exists, and the
     * constructor's invalidateAll then narrows it to bit 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CollectUpiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must equal the IncludedLayouts size and exceed the largest slot in viewIdToIndex
        // (12), or the private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared under the same lock that every writer uses, so a bit set during the
        // child's pass survives for the next one.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so the result is true even when this
        // binding's own bits are zero.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; bit 1 is set only when the included binding reports
            // a change.
            dirtyFlags = 2;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    private CollectUpiBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root,
                              @NonNull Object[] bindings) {
        // The 1 is the count of observed local fields and matches case 0 in onFieldChange. The
        // casts follow the base constructor's parameters, not slot order: slot 9 comes first and
        // slot 0, the root card, comes eighth.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (android.widget.EditText) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (WalletPayBaseBinding) bindings[2]
                , (android.view.View) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Space) bindings[11]
                , (android.widget.TextView) bindings[3]
        );

        // Setting the include as a contained binding makes this binding its parent, so the child's
        // rebind requests go through this one.
        setContainedBinding(this.headerInclude);

        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        rootLayout.setTag(null);

        this.card.setTag(null);

        // Tags the root with this binding so that it can be recovered from the view later.
        setRootTag(root);

        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUpiViewModel((WalletPayBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all dirties this binding; a change to a single property returns false and sets no
     * bit.
     */
    private boolean onChangeUpiViewModel(WalletPayBaseBinding WalletPayBaseBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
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
