/*
 * Abstract binding base that keeps only the CardView as a public final field. Its constructor also
 * receives three TextViews, a circular image view and a ConstraintLayout, which are not stored,
 * and it passes component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class NetworkCardBaseBinding extends ViewDataBinding {

   public final CardView cardView;


    protected NetworkCardBaseBinding(final Object bindingComponent, final View root,
                                     final int fieldCount,
                                     final TextView nameTv,
                                     final TextView subTitleTv,
                                     final NetworkCircularImageView circularImageView,
                                     final TextView watchVideoTv,
                                     final CardView cv,
                                     final ConstraintLayout containerCl) {
        super(bindingComponent, root, fieldCount);
        // The card view is the only argument kept.
        this.cardView = cv;

    }
}
