/*
 * Binds a coupon row. The layout, title and code views are kept as public fields. The CouponItem
 * being shown and its CouponItemListener sit in protected fields, which subclasses fill through
 * the two abstract setters.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.viewType.CouponItem;

import ui.coupon.CouponItemListener;

public abstract class CouponBinding extends ViewDataBinding {
   
    public final ConstraintLayout couponLayout;
    public final TextView couponTitle;
    public final TextView couponCode;
    
    protected CouponItem couponItem;
   
    protected CouponItemListener couponAction;

    protected CouponBinding(Object _bindingComponent, View root, int localFieldId, ConstraintLayout couponLayout,
                            TextView couponTitle, TextView couponCode, ImageView couponCopyBn,
                            TextView couponDetailsTv) {
        super(_bindingComponent, root, localFieldId);
        // These three fields take the arguments of the same name. Only these three of the passed
        // views become fields here.
        this.couponLayout = couponLayout;
        this.couponTitle = couponTitle;
        this.couponCode = couponCode;
        
    }
  
    public abstract void setCouponItem(CouponItem couponItem);
   
    public abstract void setCouponAction(CouponItemListener couponAction);


}
