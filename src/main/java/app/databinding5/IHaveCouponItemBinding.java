/*
 * Concrete binding for a layout whose content is an included coupon row. setCouponItem,
 * setListener or setVariable store a coupon item and a listener, and each sets its own dirty bit.
 * executeBindings then pushes only the changed values into the included CouponBinding before
 * running that binding's own pass. invalidateAll and hasPendingBindings also cover the included
 * binding, so parent and child rebind and report pending work together.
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
import com.dornerio.tbapp.models.viewType.CouponItem;
import ui.coupon.CouponItemListener;

public class IHaveCouponItemBinding extends ReportIssueDao {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable

    private static final SparseIntArray viewIds;

    static {

        // One include is declared under slot 0, the root: the named layout's binding goes into
        // slot 1. That is why the array has 2 slots and viewIds is null, since no plain view needs
        // an id lookup.
        includes = new ViewDataBinding.IncludedLayouts(2);

        includes.

                setIncludes(0,

                        new String[] {"include_i_have_a_coupon_item"}, new int[] {1}, new int[] {

                                R.layout.include_i_have_a_coupon_item});

        viewIds = null;

    }

    // views

    @NonNull

    private final ConstraintLayout rootLayout;
    @NonNull

    private final CouponBinding includedCouponBinding;

    // variables

    // bit 1: coupon item, bit 2: listener, bit 4: full rebind
    private long dirtyFlags = -1;

    public IHaveCouponItemBinding(@NonNull DataBindingComponent bindingComponent,
                                                  @NonNull View root) {

        this(bindingComponent, root,

                mapBindings(bindingComponent, root, 2, includes, viewIds));

    }

    private IHaveCouponItemBinding(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {

        super(bindingComponent, root, 0

        );

        // Slot 1 holds the binding of the included layout rather than a View, hence the cast to
        // CouponBinding.
        this.includedCouponBinding = (CouponBinding) bindings[1];

        // Makes this binding the child's container, so a rebind requested on the child goes
        // through this binding.
        setContainedBinding(this.includedCouponBinding);

        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void setCouponItem(@Nullable CouponItem

    couponItem

                                      )

    {

        // The field is stored before bit 1 is set, so when executeBindings later reads the flags
        // and then the field, it sees this value.
        this.couponItem=

                couponItem;

        // The same lock guards dirtyFlags in executeBindings, hasPendingBindings and
        // invalidateAll, so a bit set here is not lost while a pass swaps the flags out.
        synchronized (this)

                {

                    dirtyFlags |=1;

                }

        // Notifies property callbacks registered on this binding. It runs outside the lock, so a
        // callback can call back in without holding it.
        notifyPropertyChanged(DataBindingIds.ITEM);

        // Schedules executeBindings; several setter calls before the next frame share one pass,
        // because their bits accumulate with OR.
        super.requestRebind();

    }

    @Override
    public void setListener(@Nullable CouponItemListener

    listener

                                          )

    {

        this.couponListener=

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

        // Takes a snapshot of the flags and zeroes the field under the lock. A setter that runs
        // during this pass then marks the next pass instead of being cleared by this one.
        long dirtyFlags = 0;

        synchronized (this)

                {

                    dirtyFlags= this.dirtyFlags;

                    this.dirtyFlags=0;

                }

        // Reads the fields once into locals after the snapshot, so both branches push the same
        // values even if a setter runs mid-pass.
        final

          CouponItem item = couponItem;

        final

          CouponItemListener listener=couponListener;

        // Mask 6 matches the listener bit 2 or the full-rebind bit 4. For example, after only
        // setListener the flags are 2: 2 & 6 = 2 pushes the listener, and 2 & 5 = 0 skips the
        // item.
        if ((dirtyFlags &6)!=0)

            {

                includedCouponBinding.setCouponAction(listener);

            }

        // Mask 5 matches the item bit 1 or bit 4. After invalidateAll the flags are 4, so both
        // this branch and the one above run, and null values are pushed as they are.
        if ((dirtyFlags &5)!=0)

            {

                includedCouponBinding.setCouponItem(item);

            }

        // Runs the child's pass right after its variables are set, so the child binds those values
        // in this same pass.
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

        // Even when this binding's own flags are zero, work queued on the included binding counts
        // as pending.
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

                    // Replaces any earlier bits with 4 alone; because 4 matches both masks, the
                    // next pass pushes both the item and the listener.
                    dirtyFlags= 0x4L;

                }

        // The child is invalidated as well, so its views are rebuilt even if the values pushed to
        // it are unchanged.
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
        // Dispatches on BR ids to the typed setters. A variable of the wrong type throws
        // ClassCastException at the cast, and a null passes the cast and is stored.
        if (app.BR.couponItem == variableId) {
            setCouponItem((CouponItem) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((CouponItemListener) variable);
        }
        else {
            // An unknown id leaves all state untouched and returns false, so a caller can try
            // another binding.
            variableSet = false;
        }
            return variableSet;
    }
}
