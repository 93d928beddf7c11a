/*
 * Abstract binding base that exposes an included view, a title TextView and an explore TextView as
 * public final fields, set in the order they are passed after component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleExploreBaseBinding extends ViewDataBinding {

   public final View includeView;
   public final TextView titleTv;
   public final TextView exploreTv;

    protected TitleExploreBaseBinding(final Object bindingComponent, final View root, final int fieldCount, final View incView, final TextView titleText, final TextView textExplore) {
        super(bindingComponent, root, fieldCount);
        this.includeView = incView;
        this.titleTv = titleText;
        this.exploreTv = textExplore;
    }
}
