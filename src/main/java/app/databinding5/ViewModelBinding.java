/*
 * Holds the nine views of a popular-course card and the PopularCourseViewModel the card shows. A
 * subclass finds the views and passes them through the constructor, and decides in setViewModel
 * how the model reaches them. getViewModel reads back the field that the subclass stores.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: FreeDemoCardBinding.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout cardTestTagsContainerContainer;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView detailText;

    @NonNull
    public final android.widget.TextView captionText;

    @NonNull
    public final android.widget.ImageView badgeIcon;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.RelativeLayout timeLayout;

    /**
     * Protected so that a subclass's setViewModel can store it. Null, its starting value, means no
     * model is bound.
     */
    @Nullable
    protected app.popularcourses.PopularCourseViewModel viewModel;

    /**
     * The views arrive already found and are kept as final fields, so they cannot be swapped after
     * construction.
     */
    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout cardTestTagsContainerContainer,
            android.widget.TextView titleText,
            android.widget.ImageView iconView,
            android.widget.TextView subtitleText,
            android.widget.TextView detailText,
            android.widget.TextView captionText,
            android.widget.ImageView badgeIcon,
            android.widget.TextView valueText,
            android.widget.RelativeLayout timeLayout) {
        // The library uses _localFieldCount to size its table of listeners for the observables the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTestTagsContainerContainer = cardTestTagsContainerContainer;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.badgeIcon = badgeIcon;
        this.valueText = valueText;
        this.timeLayout = timeLayout;
    }

    public abstract void setViewModel(@Nullable app.popularcourses.PopularCourseViewModel viewModel);

    @Nullable
    public app.popularcourses.PopularCourseViewModel getViewModel() {
        return viewModel;
    }
}
