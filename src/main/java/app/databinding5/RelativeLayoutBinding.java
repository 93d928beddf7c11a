/*
 * Abstract binding for a label and value row inside a RelativeLayout, with a leading separator and
 * two dividers. The constructor stores all six views under generic names: firstSection as
 * separator, tvLabelTitle as title, tvValue as subtitle, and viewDivider1 and viewDivider2 as the
 * top and bottom dividers.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {

    protected RelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View firstSection, RelativeLayout rlLabelView, TextView tvLabelTitle, TextView tvValue,
            View viewDivider1, View viewDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = firstSection;
        this.container = rlLabelView;
        this.title = tvLabelTitle;
        this.subtitle = tvValue;
        this.topDivider = viewDivider1;
        this.bottomDivider = viewDivider2;
    }

    @NonNull
    public final View separator;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

}
