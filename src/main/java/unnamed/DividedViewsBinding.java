/*
 * Abstract holder for a row layout with top, bottom and separator views, an icon, a title and its
 * ConstraintLayout root. The protected constructor stores all of them as public final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DividedViewsBinding extends ViewDataBinding {


    // views
    public final View topDividerView;
    public final View bottomDividerView;
    public final ImageView iconIv;
    public final ConstraintLayout rootLayout;
    public final View sepView;
    public final TextView titleTv;
    public final View bottomView;

    /**
     * A subclass passes the views positionally in this order. Each view is stored unchanged, and
     * the first three arguments go to ViewDataBinding.
     */
    protected DividedViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,View topDividerView
        ,View bottomDividerView
        ,ImageView iconIv
        ,ConstraintLayout rootLayout
        ,View sepView
        ,TextView titleTv
        ,View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDividerView = topDividerView;
        this.bottomDividerView = bottomDividerView;
        this.iconIv = iconIv;
        this.rootLayout = rootLayout;
        this.sepView = sepView;
        this.titleTv = titleTv;
        this.bottomView = bottomView;
    }

}
