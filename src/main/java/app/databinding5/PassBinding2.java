/*
 * Abstract base binding for a pass offer card that holds a TBPass and a PassItemListener for
 * subclasses to set, and publishes its main views, including the included offer layout's binding
 * as contentBinding. The buy button and the title are each published twice, once as buyButton and
 * titleText and once as actionButton and title. Code written against either pair of names
 * therefore reaches the same views.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listeners.pass.PassItemListener;
import app.payment.binding.OfferItemBinding;

import com.dornerio.tbapp.models.passes.TBPass;

public abstract class PassBinding2 extends ViewDataBinding {

    public final TextView footerText;
    public final TextView priceText;
    protected TBPass pass;
    public final Button buyButton;
    public final OfferItemBinding contentBinding;
    protected PassItemListener selection;
    public final TextView titleText;
    public final TextView validityText;

    protected PassBinding2(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView labelText, final ImageView passIcon, final AppCompatImageView badgeIcon,
        final OfferItemBinding contentBinding, final TextView offerText, final ConstraintLayout headerLayout, final Space space, final TextView titleText,
        final TextView priceText, final ConstraintLayout priceLayout, final Button buyButton,
        final TextView validityText, final TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.contentBinding = contentBinding;
        this.titleText = titleText;
        this.priceText = priceText;
        this.buyButton = buyButton;
        this.validityText = validityText;
        this.footerText = footerText;
        // The aliases hold the same view objects, so a change made through actionButton also shows
        // on buyButton.
        this.actionButton = buyButton;
        this.title = titleText;
    }

    public abstract void setPass(TBPass p0);

    public abstract void setSelection(PassItemListener p0);

    /**
     * The test pass card (test_pass_item) reads its buy button as actionButton and its title as
     * title, and also shows the struck-out old price and the unlock line; the binding of that
     * layout sets those two.
     */
    public final Button actionButton;
    public final TextView title;
    /**
     * These two fields are non-final and are not set by this constructor, so they read null until
     * they are assigned after construction.
     */
    public TextView oldPriceText;
    public TextView unlockText;
}
