/*
 * Binds the EMI price layout, which nests one included layout (emi_how_it_works) as a child
 * binding. mapBindings builds a 13-slot array: slot 0 is the root, slot 2 the included binding,
 * and slots 1 and 3 to 12 the id-mapped views. The private constructor passes these to
 * BaseEmiPriceBinding and registers the child with setContainedBinding. dirtyFlags carries two
 * bits: 0x2, set by invalidateAll, and 0x1, set when the child reports a change through
 * onFieldChange. executeBindings clears both bits and then runs the child's pending bindings;
 * hasPendingBindings and invalidateAll also reach the child as well as this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingids.BR;
import app.payment.binding.OfferBaseBinding;

import com.dornerio.tbapp.payment.R;

public class EmiPriceBinding extends BaseEmiPriceBinding  {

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
        // Sized 13 to match the mapBindings slot count. setIncludes(0, ...) records that the root
        // (slot 0) directly contains the emi_how_it_works include, whose binding goes into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0,
            new String[] {"emi_how_it_works"},
            new int[] {2},
            new int[] {R.layout.emi_how_it_works});
        viewIdMap = new SparseIntArray();
        // The ids are read from the select module's R class. Slot 2 has no id entry here because
        // the include fills it.
        viewIdMap.put(com.dornerio.tbapp.select.R.id.divider_include, 1);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.header_cl, 3);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.header_ll, 4);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.pay_low_tv, 5);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.price_ll, 6);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.price_tv, 7);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.frequency_tv, 8);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.emi_interest_tv, 9);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.financial_aid_iv, 10);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.pay_in_emi_cl, 11);
        viewIdMap.put(com.dornerio.tbapp.select.R.id.pay_in_emi_tv, 12);
    }
    private final ConstraintLayout rootLayout4;

    // dirty flag
    private long dirtyFlags = -1;

    public EmiPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private EmiPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observed field with id 0, which onFieldChange
        // handles. Arguments follow the base constructor's order rather than slot order.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (OfferBaseBinding) bindings[2]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            );
        // Makes contentBinding a child of this binding. This comes before invalidateAll, which
        // calls contentBinding.invalidateAll.
        this.setContainedBinding(contentBinding);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing this binding's flags, so executing this
        // binding also brings the included layout up to date.
        executeBindingsOn(contentBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: a parent with no flags set still reports pending work while
        // the child has any.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is separate from bit 0x1, which
                // onChangeModel sets; either bit makes dirtyFlags nonzero. The child is
                // invalidated too, so both refresh on the next rebind.
                dirtyFlags = 2;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id is ignored and returns
                // false.
                return onChangeModel((OfferBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OfferBaseBinding Model, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true. Any other fieldId returns
        // false and leaves dirtyFlags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
