package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base whose only public view is the list container.
 */
public abstract class ProgressListBinding2 extends ViewDataBinding {
    public final LinearLayout listLayout;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ProgressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView header, TextView message, RelativeLayout main, LinearLayout listLayout,
                                   LinearLayout appliedContainer, ImageView linebreak, LinearLayout refresh, ImageView appliedLayout,
                                   TextView error, ImageView error_tag, View next, ProgressBar icon,
                                   TextView unit2Progress, ProgressBar level, TextView footerLayout) {
        // Of the many views passed in, only the list container is stored; every other argument is
        // accepted and ignored, including the progress bars and error views.
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
    }
}
