/*
 * Exposes seven views of a course card (title, icon, card, subtitle, date, time and arrow) as
 * final fields fixed at construction by a concrete binding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBinding2 extends ViewDataBinding {

    public final TextView titleTv;

    public final ImageView iconIv;

    public final MaterialCardView cardView;

    public final TextView subtitleTv;

    public final TextView dateTv;

    public final TextView timeTv;

    public final ImageView arrowIv;

    /**
     * The eight views are matched by position, so a caller must keep mustView between dateTv and
     * timeTv even though it is not stored.
     */
    protected CourseCardBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleTv, ImageView iconIv, MaterialCardView cardView, TextView subtitleTv,
                                 TextView dateTv, TextView mustView, TextView timeTv, ImageView arrowIv
                                    ) {
        super( bindingComponent, root,localFieldCount);

        this.titleTv = titleTv;
        this.iconIv = iconIv;
        this.cardView = cardView;
        this.subtitleTv = subtitleTv;
        this.dateTv = dateTv;
        this.timeTv = timeTv;
        this.arrowIv = arrowIv;
    }
}
