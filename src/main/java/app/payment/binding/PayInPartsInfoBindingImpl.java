/*
 * Concrete binding for the pay-in-parts info sheet. It maps nine slots, with the emi_how_it_works
 * include hosted by the content layout in slot 1 and its binding placed in slot 2. That nested
 * binding is local field 0: its all-fields change sets bit 0, and invalidateAll sets bit 1 and
 * invalidates it too. executeBindings clears this binding's flags before running the nested one,
 * and hasPendingBindings stays true while either level has work.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.BR;
import com.dornerio.tbapp.payment.R;

public class PayInPartsInfoBindingImpl extends PayInPartsInfoBinding {
    /**
     * Sized 9 to match the slot count given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds;
    // bit 0: included layout changed, bit 1: invalidate all
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;

    static {
        // 1 is the slot of the view hosting the include; 2 is where the nested binding lands in
        // the array.
        includes.setIncludes(1, new String[]{"emi_how_it_works"}, new int[]{2}, new int[]{R.layout.emi_how_it_works});
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 8 come from ids; 0 to 2 are the root, the content layout and the included
        // binding.
        viewsWithIds.put(R.id.close_iv, 3);
        viewsWithIds.put(R.id.upper_cl, 4);
        viewsWithIds.put(R.id.pay_in_parts_tv, 5);
        viewsWithIds.put(R.id.pay_in_parts_subtitle_tv, 6);
        viewsWithIds.put(R.id.understand_cl, 7);
        viewsWithIds.put(R.id.understand_tv, 8);
    }

    public PayInPartsInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private boolean onChangeEmiHowItWorks(EmiHowItWorksBinding emiHowItWorks, int fieldId) {
        // Only the all-fields id from the nested binding sets bit 0; other ids return false and
        // leave the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one declared (count 1 in the super call), so any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmiHowItWorks((EmiHowItWorksBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the nested pass, so a change reported while it runs sets bit 0 again.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(emiHowItWorks);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still reports pending while the nested binding has work.
        if (emiHowItWorks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bit 0 with bit 1; nonzero either way.
            dirtyFlags = 2L;
        }
        // Invalidates the nested binding too, so its views are refreshed on the next pass.
        emiHowItWorks.invalidateAll();
        requestRebind();
    }

    private PayInPartsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3], (EmiHowItWorksBinding) bindings[2],
                (TextView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[7],
                (TextView) bindings[8], (ConstraintLayout) bindings[4]);
        // Attached right after the superclass stores emiHowItWorks, so its rebind requests are
        // routed through this binding before invalidateAll reaches it.
        setContainedBinding(emiHowItWorks);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The content layout is held privately only to clear its tag; it has no public field.
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);
        // Must come after emiHowItWorks is set, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
