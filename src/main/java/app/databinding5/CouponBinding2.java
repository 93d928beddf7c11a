/*
 * Binds a coupon row: it shows either the title or the code row, depending on whether the bound
 * CouponItem has a coupon code, and forwards clicks on the title and code views to the bound
 * CouponItemListener. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and does only the work
 * they ask for. Bit 0x1 marks the item, 0x2 the listener and 0x4 a full refresh. Clicks read the
 * fields at the moment of the click, so changing the listener needs no view update.
 */
package app.databinding5;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.viewType.CouponItem;

import app.valtara.DataBindingIds;
import callback.ClickHandler;
import ui.coupon.CouponItemListener;

public class CouponBinding2 extends CouponBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Only the two views without binding tags are looked up by id, into slots 4 and 5 of the
        // bindings array; slots 0 to 3 are filled during mapping from the layout's tagged views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coupon_success_iv, 4);
        viewsWithIds.put(R.id.coupon_success_tv, 5);
    }
    @Nullable
    private final ConstraintLayout mboundView2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags = -1L;

    public CouponBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array: the root plus five views, indexed 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CouponBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.couponLayout.setTag(null);
        this.couponTitle.setTag(null);
        this.couponCode.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 choose the case that onClick runs, so a click on the title goes to
        // onCouponClicked and a click on the code view goes to onCouponInfoClicked.
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        // Leaves only bit 0x4 set, so the first executeBindings attaches the click listeners and
        // applies the visibility rules.
        invalidateAll();
    }

    /**
     * Bit 0x2 is tested by no branch of executeBindings; the new listener takes effect because
     * onClick reads couponAction on every click.
     */
    @Override
    public void setCouponAction(@Nullable CouponItemListener CouponAction) {
        this.couponAction = CouponAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.listener);
        super.requestRebind();
    }
    @Override
    public void setCouponItem(@Nullable CouponItem CouponItem) {
        this.couponItem = CouponItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.item);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a change report never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * With a null listener a click does nothing; the item is passed on as it is, even when it is
     * null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean couponActionJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                CouponItem couponItem = this.couponItem;
                CouponItemListener couponAction = this.couponAction;
                couponActionJavaLangObjectNull = (couponAction) != (null);
                if (couponActionJavaLangObjectNull) {
                    couponAction.onCouponClicked(callbackArg_0, couponItem);
                }
                break;
            }
            case 2: {
                CouponItem couponItem = this.couponItem;
                CouponItemListener couponAction = this.couponAction;
                couponActionJavaLangObjectNull = (couponAction) != (null);
                if (couponActionJavaLangObjectNull) {
                    couponAction.onCouponInfoClicked(callbackArg_0, couponItem);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets its bit again for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean couponItemEmpty = false;
        int couponTitleVisibility = 0;
        int mboundView2Visibility = 0;
        String couponItemCouponCode = null;
        CouponItem couponItem = this.couponItem;

        // Mask 0x5 covers an item change or a full refresh. A null item counts as having no code.
        // With a code such as "SAVE10", the title becomes INVISIBLE and the second row VISIBLE;
        // with a null or empty code it is the reverse, and INVISIBLE keeps the hidden view's space
        // in the layout.
        if ((dirtyFlags & 0x5L) != 0) {
            if (couponItem != null) {
                couponItemCouponCode = couponItem.getCouponCode();
            }
            couponItemEmpty = TextUtils.isEmpty(couponItemCouponCode);
            if((dirtyFlags & 0x5L) != 0) {
                if(couponItemEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // the title is shown while the item has no coupon code, the second row otherwise
            couponTitleVisibility = ((couponItemEmpty) ? (View.VISIBLE) : (View.INVISIBLE));
            mboundView2Visibility = ((couponItemEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Listeners are set only on a full refresh, because the two ClickHandler fields are final
        // and never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.couponTitle.setOnClickListener(mCallback3);
            this.couponCode.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.couponTitle.setVisibility(couponTitleVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains set, including from construction until the first
        // binding pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.couponAction == variableId) {
            setCouponAction((CouponItemListener) variable);
        }
        else if (app.BR.couponItem == variableId) {
            setCouponItem((CouponItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
