/*
 * Gives callers only the container ConstraintLayout of a layout that also has an error text, an
 * icon and a message. Those three arrive in the constructor but are not stored.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final ConstraintLayout container;


    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount,  TextView errorTv, ConstraintLayout container,
                               ImageView errorIcon, TextView errorMessageTv
    ) {
        super( bindingComponent, root,localFieldCount);

        this.container = container;

    }
}
