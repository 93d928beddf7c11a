/*
 * Abstract data-binding base for a title layout with one TextView, titleTv, which TitleBindingImpl
 * fills from the view it maps at slot 1.
 */
package app.course.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    public final TextView titleTv;

    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }
}
