/*
 * Holds typed references to a card layout's views so that a concrete subclass can hand them over
 * once and callers can reach them as public fields. The views are a card container, three text
 * views, an icon, a content row, a progress bar and a constraint container. The class is abstract
 * and looks nothing up itself. A subclass finds the views in the inflated tree and passes them to
 * the constructor, which stores each one in its final field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: CourseProgressCardBinding.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView2;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout suggestedActivitiesCl;

    /**
     * Views are matched to fields only by argument position, so the caller's order must follow
     * this list. titleText, subtitleText and footerText are all TextViews, so swapping two of them
     * still compiles but points each field at the wrong view.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardView2,
            android.widget.TextView titleText,
            android.widget.ImageView iconImage,
            android.widget.TextView subtitleText,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView footerText,
            android.widget.ProgressBar progressBar,
            androidx.constraintlayout.widget.ConstraintLayout suggestedActivitiesCl) {
        // ViewDataBinding sizes its table of observed fields from _localFieldCount, so a count of
        // 0 means no observable field is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView2 = cardView2;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.progressBar = progressBar;
        this.suggestedActivitiesCl = suggestedActivitiesCl;
    }
}
