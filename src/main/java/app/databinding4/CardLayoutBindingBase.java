/*
 * Keeps final references to a card's views, a root layout with body and footer layouts, an icon
 * and title and subtitle text views, for subclasses that locate them and pass them in at
 * construction.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBindingBase extends ViewDataBinding {

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout footerLayout;

    public final ImageView iconIv;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleTv;

    public final TextView titleTv;

    protected CardLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout bodyLayout, AppCompatImageView secondaryIv, TextView subtitleTv,
                                    View dividerView, ConstraintLayout footerLayout, ConstraintLayout rootLayout,
                                    ImageView iconIv, TextView titleTv) {
        // ViewDataBinding's constructor runs first with the component, the root view and the count
        // of observed local fields. The view fields are then set once and never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.iconIv = iconIv;
        this.rootLayout = rootLayout;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

}
