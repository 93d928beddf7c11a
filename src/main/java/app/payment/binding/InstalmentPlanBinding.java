/*
 * Base binding for an instalment plan screen. It keeps the continue button, the EMI options list,
 * the next-instalment layout, image, arrow and price, the how-it-works text and the points layout
 * as public final fields. A subclass passes every view it mapped in a fixed order, and the
 * constructor stores these fields from them.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InstalmentPlanBinding extends ViewDataBinding {
    public final Button continueButton;
    public final RecyclerView emiOptionsList;
    public final TextView howItWorksText;
    public final ConstraintLayout nextInstalmentLayout;
    public final ImageView nextInstalmentImage;
    public final ImageView nextClassArrowImage;
    public final TextView nextInstalmentPriceText;
    public final LinearLayout pointsLayout;

    /**
     * The twenty views are positional and many share a type, so the mapping depends on position
     * alone: imageView becomes nextInstalmentImage, imageView2 becomes nextClassArrowImage, and
     * the eighteenth view argument becomes nextInstalmentPriceText.
     */
    protected InstalmentPlanBinding(final Object o, final View view, final int n, final Button continueButton, final ConstraintLayout nextInstalmentLayout, final CardView cardView, final ConstraintLayout
            constraintLayout, final ImageView imageView, final LinearLayout pointsLayout, final ImageView imageView2, final TextView textView, final ImageView imageView3, final TextView textView2, final ImageView imageView4, final TextView
            textView3, final ImageView imageView5, final TextView textView4, final RecyclerView emiOptionsList, final TextView howItWorksText, final TextView textView5, final TextView nextInstalmentPriceText, final TextView textView6, final
            TextView textView7) {
        super(o, view, n);
        this.continueButton = continueButton;
        this.nextInstalmentLayout = nextInstalmentLayout;
        this.nextInstalmentImage = imageView;
        this.pointsLayout = pointsLayout;
        this.nextClassArrowImage = imageView2;
        this.emiOptionsList = emiOptionsList;
        this.howItWorksText = howItWorksText;
        this.nextInstalmentPriceText = nextInstalmentPriceText;
    }
}
