/*
 * Keeps the container and the title text of a layout that also has a close button and a legend. A
 * concrete binding passes all four views, and only container and titleTv become fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerTitleBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TextView titleTv;

    protected ContainerTitleBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView closeButton, ConstraintLayout container, TextView legendTv, TextView titleTv
                                    ) {

        super( bindingComponent, root,localFieldCount);
        this.container = container;
        this.titleTv = titleTv;
    }
}
