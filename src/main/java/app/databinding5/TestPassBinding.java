/*
 * Binds a container layout that includes two other layouts, keeps them as the child bindings
 * header and priceInfo, and forwards a TBPass and two listeners into them. executeBindings pushes
 * values to the children according to dirtyFlags, then runs both children's pending bindings at
 * once, so one pass refreshes the whole tree. hasPendingBindings and invalidateAll likewise cover
 * both children as well as this binding.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.R;
import app.valtara.DataBindingIds;
import app.payment.binding.AllaRexDetailBinding;
import app.listeners.pass.PassItemListener;
import app.listeners.pass.PassSelectListener;

public class TestPassBinding extends PassDetailBinding {

    /**
     * Describes the two included layouts so mapBindings can create their bindings in slots 1 and
     * 2.
     */
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public TestPassBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Three slots: the root at 0 and the two included bindings at 1 and 2.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includes,
                        viewsIds
                )
        );
    }

    private TestPassBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // 2 is the number of observed local fields: priceInfo at index 0 and the header at index
        // 1.
        super(
                bindingComponent,
                root,
                2,
                (PassBinding3) bindings[2],
                (AllaRexDetailBinding) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links each child to this binding as its container before the first pass is requested.
        setContainedBinding(this.header);
        setContainedBinding(this.priceInfo);
        setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangePassItem(PassBinding3 passItem, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                // Marks bit 2 when the header binding reports any change.
                this.dirtyFlags = this.dirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceInfo(AllaRexDetailBinding priceInfo, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                // Marks bit 1 when the price binding reports any change.
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangePriceInfo((AllaRexDetailBinding) observable, fieldId);
            case 1:
                return this.onChangePassItem((PassBinding3) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TBPass pass = this.pass;
        PassItemListener couponViewModel = this.couponViewModel;
        PassSelectListener passViewModel = this.passViewModel;
        // Each mask pairs bit 32 from invalidateAll with one more bit: 36 = 32 | 4, 40 = 32 | 8,
        // 48 = 32 | 16. After invalidateAll the mask is 32, so all three blocks run.
        if ((dirtyFlags & 36L) != 0L) {
            // pass is read from the inherited field and may be null; both children receive the
            // same object.
            this.header.setPass(pass);
            this.priceInfo.setPass(pass);
        }
        if ((dirtyFlags & 40L) != 0L) {
            this.header.setPassItemListener(couponViewModel);
        }
        if ((dirtyFlags & 48L) != 0L) {
            this.priceInfo.setPassDetail(passViewModel);
        }
        // Runs the children's own pending bindings now, so they update in this pass instead of
        // waiting for their own scheduled one.
        ViewDataBinding.executeBindingsOn(this.priceInfo);
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked too, so a pending change in either keeps this binding reported
        // as pending.
        if (this.priceInfo.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 32, then invalidates both children before scheduling the
            // pass.
            this.dirtyFlags = 32L;
        }
        this.priceInfo.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }
    static {
        // 3 matches the number of slots. Index 0 is the layout that holds the includes.
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout names, their slots 1 and 2 and their layout resources line up by
        // position. The first resource comes from the imported R class and the second from a
        // different R class.
        includes.setIncludes(
                0,
                new String[] {"test_pass_starts_from_item", "test_pass_item"},
                new int[] {1, 2},
                new int[] {
                        R.layout.test_pass_starts_from_item,
                        com.dornerio.tbapp.R.layout.test_pass_item
                }
        );
        viewsIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Checks no variable id, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
