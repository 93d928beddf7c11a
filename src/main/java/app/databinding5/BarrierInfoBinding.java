/*
 * Exposes five views of an info-row layout as final fields, each set once by the constructor that
 * the layout's concrete binding calls. The barrier, the divider, the value layout and the argument
 * named subtitleTv are accepted but not kept as fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BarrierInfoBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView iconIv;

    public final TextView subtitleTv;
    public final TextView titleTv;

    public final TextView valueTv;


    protected BarrierInfoBinding(Object bindingComponent, View root, int localFieldCount,Barrier followBarrier, View divider,TextView subtitleTv,
                                 ConstraintLayout value, ConstraintLayout container, ImageView iconIv, TextView titleTv, TextView verboseSubtitleTv, TextView valueTv
    ) {
        super( bindingComponent, root,localFieldCount);

        this.container = container;
        this.iconIv = iconIv;
        // The public subtitleTv field holds the view passed as verboseSubtitleTv.
        this.subtitleTv = verboseSubtitleTv;
        this.titleTv = titleTv;
        this.valueTv = valueTv;
    }
}
