/*
 * Abstract base binding that accepts an image view and a title text view from its subclass but
 * keeps neither, passing only the component, the root and the field count upward.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    protected ImageTextBinding2(final Object bindingComponent, final View root,
        final int localFieldCount, final ImageView livePanelHeadImage, final TextView livePanelTitleText) {
        super(bindingComponent, root, localFieldCount);
    }
}
