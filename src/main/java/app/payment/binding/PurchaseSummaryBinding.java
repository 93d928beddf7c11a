package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Summary card binding exposing fifteen views. Three TextViews passed to the constructor are not
 * kept as fields.
 */
public abstract class PurchaseSummaryBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ConstraintLayout bodyLayout;
    public final ImageView arrowImage;
    public final TextView discountText;
    public final TextView durationText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final RecyclerView itemsList;
    public final ImageView iconImage;
    public final TextView noteText;
    public final TextView infoText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ratingText;

    /**
     * Positional constructor: the names textView, textView2 and textView3 are matched by position.
     * Only textView is stored, as titleText, so subclasses must keep this order.
     */
    protected PurchaseSummaryBinding(final Object o, final View view, final int n, final Button actionButton, final ConstraintLayout headerLayout, final ConstraintLayout bodyLayout, final ConstraintLayout
            footerLayout, final ImageView imageView, final ImageView arrowImage, final TextView textView, final TextView subtitleText2, final RecyclerView itemsList, final TextView priceText, final TextView textView2, final TextView discountText, final TextView ratingText, final TextView textView3, final TextView durationText, final TextView infoText, final TextView noteText) {
        super(o, view, n);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.iconImage = imageView;
        this.arrowImage = arrowImage;
        // The parameter textView is the title. subtitleText2 is stored as the subtitle.
        this.titleText = textView;
        this.subtitleText = subtitleText2;
        this.itemsList = itemsList;
        this.priceText = priceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.durationText = durationText;
        this.infoText = infoText;
        this.noteText = noteText;
    }
}
