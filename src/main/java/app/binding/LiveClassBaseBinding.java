/*
 * Abstract base for a live-class row. It keeps eight of its twelve views: the title, start-date,
 * duration and language texts, plus an image and a divider. Subclasses fill it from a mapped view
 * array in the order of its parameters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LiveClassBaseBinding extends ViewDataBinding {

    public final TextView courseMaterialLangTv;
    public final ImageView imageView3;
    public final TextView langStudyMaterialTv;
    public final TextView langTextTv;
    public final TextView liveDurationCountTv;
    /**
     * In LiveClassBinding, startDataTv holds the view with id start_data_tv, which sits in slot 5.
     */
    public final TextView startDataTv;
    public final TextView titleTv;
    public final View verticalDivider;

    /**
     * The classes-language text, the constraint layout, the language icon and the frame around the
     * duration count are accepted but not kept in any field.
     */
    protected LiveClassBaseBinding(Object obj, View view, int n, TextView classesLangTv,
                                           ConstraintLayout constraintLayout2, TextView courseMaterialLangTv,
                                           ImageView imageView3, ImageView langIconIv, TextView langStudyMaterialTv,
                                           TextView langTextTv, TextView liveDurationCountTv, FrameLayout liveDurationCountTvFrame,
                                           TextView startDataTv, TextView titleTv, View verticalDivider) {
        super(obj, view, n
        );
        this.courseMaterialLangTv = courseMaterialLangTv;
        this.imageView3 = imageView3;
        this.langStudyMaterialTv = langStudyMaterialTv;
        this.langTextTv = langTextTv;
        this.liveDurationCountTv = liveDurationCountTv;
        this.startDataTv = startDataTv;
        this.titleTv = titleTv;
        this.verticalDivider = verticalDivider;
    }
}
