/*
 * Abstract data-binding holder that exposes two TextViews and a LinearLayout of an inflated layout
 * as final fields set once in the constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout tagLayout;

    /**
     * By position: weekHeaderTv becomes titleText, headerMinimizeBtn subtitleText and weekTagsLl
     * tagLayout; a caller swapping the two TextView arguments would still compile.
     */
    protected BaseLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView weekHeaderTv, TextView headerMinimizeBtn, LinearLayout weekTagsLl,
        ImageView weekIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = weekHeaderTv;
        this.subtitleText = headerMinimizeBtn;
        this.tagLayout = weekTagsLl;
    }
}
