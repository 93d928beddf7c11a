/*
 * Binds a layout with two TextViews. The constructor forwards the binding component, root and
 * field id to ViewDataBinding and keeps textOne and textTwo as given.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView textOne;
    public final TextView textTwo;

    protected TwoTextBinding(Object _bindingComponent, View root, int localFieldId, TextView textOne,
                             TextView textTwo) {
        super(_bindingComponent, root, localFieldId);
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

}
