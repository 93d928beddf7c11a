/*
 * Base binding for a ValneTro card that holds two variables: a ValneTroClickListener viewModel and
 * the ValneTro model, whose setters subclasses implement. The constructor takes fourteen views but
 * stores four. It then gives two of them a second name, so title and newPrice point at the same
 * views as titleTv and priceTv.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.ValneTro;
import course.pass.ValneTroClickListener;

public abstract class ValneTroBinding extends ViewDataBinding {

    // variables
    protected ValneTroClickListener viewModel;
    protected ValneTro valneTro;

    public final TextView actionTv;

    public final TextView priceTv;

    public final TextView subtitleTv;

    public final TextView titleTv;

    protected ValneTroBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView priceSuffixTv, TextView benefitsTv, TextView nameTv, ConstraintLayout valneTroCardContainer,
                                TextView priceTv, TextView actionTv, Guideline priceStart, ImageView topShapeIv, View topStrip,
                                Space topStripSpace, Guideline topStripTop, ImageView validityIcon,Guideline footerDivider,
                                Guideline footerEnd
                                 ) {
        super( bindingComponent, root,localFieldCount);

        this.actionTv = actionTv;
        this.priceTv = priceTv;
        // subtitleTv holds the nameTv argument, and titleTv holds the benefitsTv argument.
        this.subtitleTv = nameTv;
        this.titleTv = benefitsTv;
        // title and newPrice are final and declared below the constructor; Java still requires
        // each of them to be assigned exactly once here.
        this.title = benefitsTv;
        this.newPrice = priceTv;
    }
    public abstract void setViewModel(ValneTroClickListener viewModel);
    public abstract void setValneTro(ValneTro valneTro);

    /**
     * The course pass row (ValneTroViewHolder) reads the card's title and price as title and
     * newPrice, and also shows the struck-out old price and the unlock line; the binding of the
     * card's layout sets those two.
     */
    public final TextView title;
    public final TextView newPrice;
    /**
     * This constructor leaves oldPrice and unlockText null, and since they are not final they can
     * be assigned later.
     */
    public TextView oldPrice;
    public TextView unlockText;
}
