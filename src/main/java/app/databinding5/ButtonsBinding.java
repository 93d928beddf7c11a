/*
 * Holds typed references to a panel of buttons and texts. The constructor forwards the binding
 * component, root and field id to ViewDataBinding and stores five of the passed views as public
 * final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout buttonsLayout;
    public final Button buttonThree;
    public final TextView textOne;
    public final TextView textTwo;

    protected ButtonsBinding(Object _bindingComponent, View root, int localFieldId, TextView titleTv,
                             LinearLayout buttonsLayout, ConstraintLayout llOne, Button buttonOne,
                             LinearLayout llTwo, Button buttonTwo, Button buttonThree, LinearLayout llThree,
                             TextView textOne, TextView subTitleTv, LinearLayout llFour) {
        super(_bindingComponent, root, localFieldId);
        // Field names do not follow the parameters. titleText takes titleTv. buttonsLayout takes
        // the ConstraintLayout llOne, not the LinearLayout parameter also named buttonsLayout.
        // textTwo takes subTitleTv.
        this.titleText = titleTv;
        this.buttonsLayout = llOne;
        this.buttonThree = buttonThree;
        this.textOne = textOne;
        this.textTwo = subTitleTv;
    }

}
