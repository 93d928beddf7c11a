/*
 * Base binding for an image-and-text layout that keeps its primary and secondary text views as
 * public final fields; the subclass decides which mapped view fills each.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * Both text arguments are TextViews, so only their position decides which one becomes
     * primaryText.
     */
    protected AbstractImageTextBinding(Object bindingComponent, View root, int localFieldCount
                                       , ImageView imageIv
                                       , TextView primaryText
                                       , TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
