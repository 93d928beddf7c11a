/*
 * Exposes the icon, title, subtitle and value views of one layout, all final and set by a concrete
 * binding through the protected constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {


    public final ImageView iconIv;
    public final TextView subtitleTv;

    public final TextView titleTv;

    public final TextView valueTv;

    /**
     * Two ImageViews arrive, icon first and iconIv fourth. Only iconIv becomes the field, so
     * callers must not swap their positions.
     */
    protected TitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount,ImageView icon,TextView subtitleTv,
                                  TextView titleTv, ImageView iconIv, TextView valueTv
    ) {
        super( bindingComponent, root,localFieldCount);

        this.subtitleTv = subtitleTv;
        this.iconIv = iconIv;
        this.valueTv = valueTv;
        this.titleTv = titleTv;

    }
}
