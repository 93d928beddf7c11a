/*
 * Abstract binding base that stores five views passed by a subclass as public fields: title,
 * subtitle and footer TextViews, the root ConstraintLayout, and a second ConstraintLayout exposed
 * as actionLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final TextView footerText;
    public final ConstraintLayout actionLayout;

    protected TextPairBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, TextView titleTvTextView, TextView subtitleTvTextView, ConstraintLayout rootClLayout, TextView titleTv2TextView, ConstraintLayout footerClLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleTvTextView;
        this.subtitleText = subtitleTvTextView;
        this.rootLayout = rootClLayout;
        this.footerText = titleTv2TextView;
        this.actionLayout = footerClLayout;
    }

}
