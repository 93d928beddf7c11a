package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a header with an icon, a title, a count and a subtitle.
 */
public abstract class TitleCountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;

    /**
     * header2Title becomes subtitleText and courseTitleHeaderTv becomes titleText; mind the order
     * when calling this constructor.
     */
    protected TitleCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView header2Iv, TextView courseTitleHeaderTv, TextView headerCount2Tv,
         TextView header2Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = header2Iv;
        this.titleText = courseTitleHeaderTv;
        this.countText = headerCount2Tv;
        this.subtitleText = header2Title;
    }

    /**
     * The free-demo header (item_free_demo_title) also shows a view-all link, a tappable title
     * area and a free badge; the binding of that layout sets them.
     */
    public View viewAllButton;
    public View titleContainer;
    public View freeBadge;
}
