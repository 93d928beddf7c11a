/*
 * Abstract binding base for a result row layout. The constructor takes the row's views in a fixed
 * order, calls ViewDataBinding first, then keeps nine of them as public final fields.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ResultRowBaseBinding extends ViewDataBinding {
    public final TextView rowTitle;
    public final TextView rowValue;
    public final TextView rowSubtitle;
    public final TextView rowDetail;
    public final LinearLayout rowLayout;
    public final ImageView rowIcon;
    public final TextView rowLabel;
    public final ProgressBar rowProgress;
    public final TextView rowFooter;
    /**
     * Many arguments share a type, so they are matched only by position. rowLayout is the 13th
     * argument, and rowFooter takes the 22nd, not rowFooterText just before it.
     */
    protected ResultRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView topperIcon
        , ImageView viewIcon
        , TextView labelText
        , LinearLayout titleRow
        , TextView rowTitle
        , LinearLayout rowTitleLayout
        , ImageView infoIcon
        , TextView rowValue
        , LinearLayout rowValueLayout
        , TextView rowSubtitle
        , LinearLayout rowSubtitleLayout
        , TextView rowDetail
        , LinearLayout rowLayout
        , ImageView rowIcon
        , TextView rowLabel
        , LinearLayout rowLabelLayout
        , TextView valueLabel
        , LinearLayout progressLayout
        , LinearLayout barLayout
        , ProgressBar rowProgress
        , TextView rowFooterText
        , TextView rowFooter
        , LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowTitle = rowTitle;
        this.rowValue = rowValue;
        this.rowSubtitle = rowSubtitle;
        this.rowDetail = rowDetail;
        this.rowLayout = rowLayout;
        this.rowIcon = rowIcon;
        this.rowLabel = rowLabel;
        this.rowProgress = rowProgress;
        this.rowFooter = rowFooter;
    }

}
