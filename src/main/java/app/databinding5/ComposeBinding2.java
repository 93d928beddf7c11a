/*
 * Abstract base binding for a screen that mixes classic views with a ComposeView and a
 * RecyclerView. Its constructor takes nineteen views in a fixed order and publishes eleven of them
 * as fields. The others, such as the progress view, the header layout and several texts, are
 * accepted only so that a subclass can pass its whole bindings array by position, and they cannot
 * be reached through this class.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComposeBinding2 extends ViewDataBinding {

    public final Button actionButton;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final ComposeView composeView;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final TextView timeText;
    public final ImageView iconView;
    public final TextView detailText;

    /**
     * Views are passed by position, so swapping two parameters of the same type, such as titleText
     * and subtitleText or detailText and footerText, still compiles and casts cleanly but binds
     * the wrong view to each field.
     */
    protected ComposeBinding2(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView titleText, final TextView subtitleText,
        final TextView timeText, final ComposeView composeView, final RecyclerView recyclerView, final View progressBarView, final TextView messageText,
        final ConstraintLayout headerLayout, final ImageView lineIv, final TextView labelText, final Button actionButton, final TextView countText,
        final TextView infoText, final ConstraintLayout rootLayout, final TextView detailText, final ImageView iconView, final ConstraintLayout footerLayout,
        final TextView footerText, final TextView subtextPrefixText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.detailText = detailText;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
