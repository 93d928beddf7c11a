/*
 * Abstract base binding for a toolbar with a download progress bar that keeps the close icon, the
 * progress bar and two toolbar texts as fields, and drops the back button.
 */
package app.databinding5;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {

    public final AppCompatImageView closeIcon;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView subtitleText;

    protected ProgressBinding2(final Object bindingComponent, final View root,
        final int localFieldCount, final AppCompatImageView backButton, final AppCompatImageView closeIcon, final ProgressBar downloadProgressBar,
        final TextView toolbarTitle, final TextView includeToolbarText1) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.progressBar = downloadProgressBar;
        // toolbarTitle becomes titleText and includeToolbarText1 becomes subtitleText, while
        // progressBar is taken from downloadProgressBar.
        this.titleText = toolbarTitle;
        this.subtitleText = includeToolbarText1;
    }
}
