/*
 * Exposes one view, the ConstraintLayout container, taken from the containerCl argument. The
 * constructor otherwise only forwards the binding component, root and field id to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding2 extends ViewDataBinding {

    public final ConstraintLayout container;

    protected ConstraintBinding2(Object _bindingComponent, View root, int localFieldId, TextView titleText,
                                 ImageView imageView, ImageView imageTwo, TextView subtitleText, ConstraintLayout containerCl,
                                 TextView hashTagTv) {
        super(_bindingComponent, root, localFieldId);
        this.container = containerCl;
    }

}
