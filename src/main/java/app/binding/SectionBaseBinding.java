/*
 * Abstract binding base for a section layout. It stores title, subtitle and footer text views, a
 * root ConstraintLayout and an OfferBaseBinding for its content as public fields, all taken from
 * the arguments a subclass passes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.payment.binding.OfferBaseBinding;

public abstract class SectionBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final OfferBaseBinding contentBinding;
    public final ConstraintLayout rootLayout;
    public final TextView footerText;

    protected SectionBaseBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, View view1View, TextView footerTvTextView, ImageView headerCtaIvImageView, TextView headerTvTextView, ConstraintLayout rootClView, LinearLayout sectionLlLinearLayout, OfferBaseBinding contentLayout, ConstraintLayout rootLayout, TextView titleTvTextView, TextView subtitleTvTextView, LinearLayout footerClLinearLayout, TextView footerCtaTvTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText receives the view passed as titleTvTextView.
        this.titleText = titleTvTextView;
        // subtitleText receives the view passed as subtitleTvTextView.
        this.subtitleText = subtitleTvTextView;
        // contentBinding keeps the OfferBaseBinding passed as contentLayout, so content views are
        // reached through that object.
        this.contentBinding = contentLayout;
        // Of the two ConstraintLayout arguments, the field takes the one named rootLayout, not
        // rootClView.
        this.rootLayout = rootLayout;
        // footerText receives the footer text view.
        this.footerText = footerTvTextView;
    }
}
