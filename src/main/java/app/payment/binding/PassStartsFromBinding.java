/*
 * Binds a layout whose root includes a single card layout, and forwards two variables, a TBPass
 * and a PassSelectListener, into that included binding. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings then takes a snapshot of the bits, clears them under
 * the lock and pushes only the changed values into the child before running the child's own
 * bindings. Bit 2 means the pass changed, bit 4 the listener changed, bit 8 a full invalidation,
 * and bit 1 a change reported by the child.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.listeners.pass.PassSelectListener;

import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.BR;
import com.dornerio.tbapp.payment.R;

public class PassStartsFromBinding extends AllaRexDetailBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are two slots: the include is read from the root at slot 0 and its binding goes
        // into slot 1, and because viewIdToIndex is null no other views are captured by id.
        includedLayouts = new IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[]{"include_test_pass_starts_from_card"}, new int[]{1}, new int[]{R.layout.include_test_pass_starts_from_card});
        viewIdToIndex = null;
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PassStartsFromBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means that a setter running mid-pass sets a bit
        // in the fresh field, where the next pass picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TBPass pass = this.pass;
        PassSelectListener passDetail = this.passDetail;
        // Mask 0xc covers bits 4 and 8, and mask 0xa below covers bits 2 and 8. For example, flags
        // of 2 give 2&0xa=2 and 2&0xc=0, so only setPass runs, while flags of 8 push both values.
        long dirtyFlagsOrDefault = dirtyFlags & 0xc;
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionLayout.setPass(pass);
        }
        if (dirtyFlagsOrDefault != 0) {
            this.actionLayout.setListener(passDetail);
        }
        // This runs after the setters so that the child binds with the values just pushed; bit 1
        // is in neither mask, so a child-only change reaches this line without pushing either
        // variable again.
        executeBindingsOn(this.actionLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone matches both masks, so the next pass pushes the current pass and listener
            // even if neither setter was called.
            dirtyFlags = 8;
        }
        actionLayout.invalidateAll();
        requestRebind();
    }

    private PassStartsFromBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root,
                                  @NonNull Object[] bindings) {
        // 1 observed field: the included card binding, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
                , (PassOfferCardBinding) bindings[1]
        );

        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        setContainedBinding(this.actionLayout);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePassState((PassOfferCardBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePassState(PassOfferCardBinding PassOfferCardBinding, int fieldId) {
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
    public void setPass(@Nullable TBPass pass) {
        this.pass = pass;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Observers are told about the change before the rebind is scheduled; the actual push into
        // the child happens later in executeBindings.
        notifyPropertyChanged(BR.pass);
        super.requestRebind();
    }

    @Override
    public void setPassDetail(@Nullable PassSelectListener listener) {
        this.passDetail = listener;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than the two handled here returns false and leaves the dirty bits
        // untouched.
        if (app.BR.pass == variableId) {
            setPass((TBPass) variable);
        }
        else if (app.BR.listener == variableId) {
            setPassDetail((PassSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
