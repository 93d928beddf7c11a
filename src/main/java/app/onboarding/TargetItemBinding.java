/*
 * Abstract ViewDataBinding type for a row tree, exposing its root, an image, a text view and a
 * checkbox as public final fields. TargetItemBindingImpl passes these four plus a plain View in
 * constructor order.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TargetItemBinding extends ViewDataBinding {
    /**
     * Holds slot 0, the root of the row's tree.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    /**
     * From slot 4, R.id.targets_cb.
     */
    @NonNull
    public final CheckBox checkBox;

    protected TargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View horizontalDivider
        , ConstraintLayout rootLayout
        , ImageView iconView
        , TextView titleView
        , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.checkBox = checkBox;
    }

}
