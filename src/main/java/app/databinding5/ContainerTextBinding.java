/*
 * Pairs a ConstraintLayout container with a TextView. The constructor forwards the binding
 * component, root and field id to ViewDataBinding and stores both views, as given, in public final
 * fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerTextBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView textView;
   
    protected ContainerTextBinding(Object _bindingComponent, View root, int localFieldId, ConstraintLayout container,
                                   TextView textView) {
        super(_bindingComponent, root, localFieldId);
        this.container = container;
        this.textView = textView;
    }

}
