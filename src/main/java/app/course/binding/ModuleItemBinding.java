/*
 * Abstract binding for a module list item, holding its card, text, image, progress and layout
 * views as public final fields for callers to fill in and toggle. The generated subclass looks up
 * every view by ID and passes them to the constructor. This class defines no bound variables.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ModuleItemBinding extends ViewDataBinding {

    public final ConstraintLayout autoStartTimerCl;
    public final ImageView backdropIv;
    public final LinearLayout downloadStateView;
    public final TextView durationTv;
    public final TextView entityCountTv;
    public final MaterialCardView itemCv;
    public final TextView liveNowTag;
    public final TextView moduleNameTv;
    public final ImageView numberOvalIv;
    public final ProgressBar quizStartPb;
    public final ConstraintLayout startActivityCl;
    public final ImageView startEntityIv;
    /**
     * Typed as a plain View despite its name, so callers get no ImageView methods on it.
     */
    public final View timelineIv;
    public final TextView videoCtaTv;
    public final ProgressBar videoProgressBar;

    /**
     * Parameters are sorted by name, with timeRectangleIv, timeTv and timelineIv in character-code
     * order, and the subclass must cast its slots in exactly this order. Two neighbours of the
     * same type, such as durationTv and entityCountTv, would still compile if swapped and would
     * bind the wrong view.
     */
    protected ModuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout autoStartTimerCl, ImageView backdropIv,
                                LinearLayout downloadStateView, TextView durationTv,
                                TextView entityCountTv, MaterialCardView itemCv,
                                TextView liveNowTag, ImageView lockedIv,
                                TextView moduleDescriptionTv, TextView moduleNameTv,
                                ImageView numberOvalIv, ImageView playIv, ProgressBar quizStartPb,
                                ConstraintLayout startActivityCl, ImageView startEntityIv,
                                ImageView timeRectangleIv, TextView timeTv, View timelineIv,
                                TextView videoCtaTv, ProgressBar videoProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoStartTimerCl = autoStartTimerCl;
        this.backdropIv = backdropIv;
        this.downloadStateView = downloadStateView;
        this.durationTv = durationTv;
        this.entityCountTv = entityCountTv;
        this.itemCv = itemCv;
        this.liveNowTag = liveNowTag;
        this.moduleNameTv = moduleNameTv;
        this.numberOvalIv = numberOvalIv;
        this.quizStartPb = quizStartPb;
        this.startActivityCl = startActivityCl;
        this.startEntityIv = startEntityIv;
        this.timelineIv = timelineIv;
        this.videoCtaTv = videoCtaTv;
        this.videoProgressBar = videoProgressBar;
    }
}
