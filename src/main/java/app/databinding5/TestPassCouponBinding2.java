/*
 * Concrete binding for a layout that wraps an included test-pass coupon row. The coupon item and
 * listener are set directly or through setVariable, and each marks its own dirty bit.
 * executeBindings then forwards only the changed values to the included
 * AbstractTestPassCouponBinding, through setHandler and setTestPassCoupon, and runs that child's
 * pass. invalidateAll, hasPendingBindings and the contained-binding link keep parent and child in
 * step.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.valtara.DataBindingIds;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;
import app.listeners.pass.CouponItemListener;

public class TestPassCouponBinding2 extends TestPassCouponBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        // A single include hangs under slot 0, the root; its binding occupies slot 1, so
        // mapBindings needs 2 slots and no id table.
        includes = new ViewDataBinding.IncludedLayouts(2);

        includes.

                setIncludes(0,

                        new String[] {"include_test_pass_i_have_a_coupon_item"}, new int[] {1}, new int[] {

                                R.layout.include_test_pass_i_have_a_coupon_item});

        viewIds = null;

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;
    @NonNull

    private final AbstractTestPassCouponBinding includedCouponBinding;

    // variables

    // bit 1: coupon item, bit 2: listener, bit 4: full rebind
    private long dirtyFlags = -1;

    public TestPassCouponBinding2(@NonNull DataBindingComponent bindingComponent,
                                                  @NonNull View root) {

        this(bindingComponent, root,

                mapBindings(bindingComponent, root, 2, includes, viewIds));

    }

    private TestPassCouponBinding2(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {

        super(bindingComponent, root, 0

        );

        // Slot 1 is the included layout's binding object, which is why it is cast to a binding
        // type rather than a View.
        this.includedCouponBinding = (AbstractTestPassCouponBinding) bindings[1];

        // Links the child to this binding, so rebinds requested on the child go through this
        // binding.
        setContainedBinding(this.includedCouponBinding);

        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void setCouponItem(@Nullable TestPassCouponItem

    couponItem

                                      )

    {

        // The field is assigned before bit 1 is set, so a pass that sees the bit also sees this
        // value.
        this.couponItem=

                couponItem;

        synchronized (this)

                {

                    dirtyFlags |=1;

                }

        // Property callbacks on this binding hear of the change immediately, even though the views
        // update only at the next pass.
        notifyPropertyChanged(DataBindingIds.ITEM);

        // Bits set by several setters before the next frame are merged by OR and handled in one
        // executeBindings pass.
        super.requestRebind();

    }

    @Override
    public void setListener(@Nullable CouponItemListener

    listener

                                          )

    {

        // Stored in the inherited listener field, which executeBindings copies into a local named
        // couponListener.
        this.listener=

                listener;

        synchronized (this)

                {

                    dirtyFlags |=2;

                }

        notifyPropertyChanged(DataBindingIds.LISTENER);

        super.requestRebind();

    }

    @Override

    protected void executeBindings() {

        // Copies and zeroes the flags under the lock. A setter racing with this pass sets a fresh
        // bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;

        synchronized (this)

                {

                    dirtyFlags= this.dirtyFlags;

                    this.dirtyFlags=0;

                }

        // Fields are read once after the snapshot, so both pushes below use one consistent pair of
        // values.
        final

          TestPassCouponItem item = couponItem;

        final

          CouponItemListener couponListener=listener;

        // Mask 6 covers listener bit 2 and full-rebind bit 4. For example, flags 3 (item and
        // listener both set): 3 & 6 = 2 pushes the handler, and 3 & 5 = 1 pushes the coupon.
        if ((dirtyFlags &6)!=0)

            {

                includedCouponBinding.setHandler(couponListener);

            }

        // Mask 5 covers item bit 1 and bit 4. With flags 2, only the handler above is pushed, and
        // the coupon is not re-sent.
        if ((dirtyFlags &5)!=0)

            {

                includedCouponBinding.setTestPassCoupon(item);

            }

        // Runs the child's bindings now, after its variables were updated, so this pass shows the
        // new values.
        executeBindingsOn(

                includedCouponBinding);

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this)

                {

                    if (dirtyFlags != 0)

                        {

                            return true;

                        }

                }

        // Pending work in the child counts as pending for this binding, even when its own flags
        // are zero.
        if (includedCouponBinding.hasPendingBindings())

            {

                return true;

            }

        return false;

    }

    @Override

    public void invalidateAll() {

        synchronized (this)

                {

                    // Sets bit 4 alone, discarding bits 1 and 2; since 4 matches both masks, a
                    // full pass re-sends both values.
                    dirtyFlags= 0x4L;

                }

        // The child is also marked fully dirty, so its own views rebind regardless of what is
        // pushed to it.
        includedCouponBinding.invalidateAll();

        super.requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Casts follow the BR id: a mismatched type throws ClassCastException, null is accepted,
        // and any other id returns false.
        if (app.BR.couponItem == variableId) {
            setCouponItem((TestPassCouponItem) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((CouponItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
