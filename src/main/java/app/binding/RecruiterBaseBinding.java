/*
 * Abstract binding base that keeps two TextViews and an ImageView, supplied by a subclass
 * constructor, as the public titleText, descriptionText and topRecruiterImage fields. The
 * component, root and local field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecruiterBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView topRecruiterImage;

    protected RecruiterBaseBinding(Object _bindingComponent, View _root,
                           int _localFieldCount, TextView topRecTv, TextView descriptionTv, ImageView topRecruiterIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = topRecTv;
        this.descriptionText = descriptionTv;
        this.topRecruiterImage = topRecruiterIv;
    }

}
