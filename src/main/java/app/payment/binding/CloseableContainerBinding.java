/*
 * Abstract binding base for a layout with a close image and a container; its constructor forwards
 * only the component, root and field count to ViewDataBinding.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CloseableContainerBinding extends ViewDataBinding {
    protected CloseableContainerBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeIv,
            ConstraintLayout containerCl) {
        super(bindingComponent, root, localFieldCount);
    }
}
