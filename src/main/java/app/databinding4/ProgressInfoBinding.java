/*
 * Abstract binding base for a progress row, publishing its title, subtitle, value, progress bar
 * and percent text as final fields set once by the constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressInfoBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final ProgressBar progressBar;
    public final TextView percentText;

    /**
     * The three ImageView arguments for the leading, trailing and badge icons are accepted but not
     * stored, so no field reaches them.
     */
    protected ProgressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leadingIcon
        , TextView titleText
        , ImageView trailingIcon
        , TextView subtitleText
        , TextView valueText
        , ProgressBar progressBar
        , ImageView badgeIcon
        , TextView percentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
