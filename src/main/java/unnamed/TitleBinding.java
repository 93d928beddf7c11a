package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a single title TextView.
 */
public abstract class TitleBinding extends ViewDataBinding {


    // views
    public final TextView titleTv;

    /**
     * The subclass resolves and casts the view before this runs.
     */
    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

}
