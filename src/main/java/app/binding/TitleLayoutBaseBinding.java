/*
 * Abstract binding base that exposes a title TextView and a ConstraintLayout as public final
 * fields; subclasses pass the title first and the layout second, after component, root and field
 * count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBaseBinding extends ViewDataBinding {

   public final TextView titleTv;
   public final ConstraintLayout rootLayout;

    protected TitleLayoutBaseBinding(final Object bindingComponent, final View root, final int fieldCount
            , final TextView titleText
            , final ConstraintLayout constraintLayout) {
        super(bindingComponent, root, fieldCount);
        this.titleTv = titleText;
        this.rootLayout = constraintLayout;

    }
}
