/*
 * Base binding for a summary row that keeps its root ConstraintLayout and summary text as public
 * fields; a subclass passes the root, title, value and summary texts, then a dot image, in that
 * order.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView summaryTv;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleTv
        , TextView valueTv
        , TextView summaryTv
        , ImageView dotIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.summaryTv = summaryTv;
    }

}
