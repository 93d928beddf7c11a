/*
 * Exposes ten views of a practice card row as public final fields for row code. They are filled
 * once, from a single constructor call that PracticeCardBinding makes with the views mapBindings
 * found in its layout.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BasePracticeCardBinding extends ViewDataBinding {

    public final ConstraintLayout mItemLayout;
    public final TextView mTitleView;
    public final TextView mSubtitleView;
    public final TextView mStatusView;
    public final MaterialCardView mCardView;
    public final TextView mCountView;
    public final ProgressBar mProgressBar;
    public final ConstraintLayout mAutoStartLayout;
    public final ImageView mIconView;
    public final View mDivider;

    /**
     * Arguments are matched by position: entityTimeTv, pracCtaTv, pracCard, title, progression,
     * timer, gif and boitDivider fill the subtitle, status, card, count, progress, auto-start,
     * icon and divider fields. Here logo follows entityBackgroundCl, while
     * AlternatePracticeCardBinding takes it right after timeline.
     */
    protected BasePracticeCardBinding(Object localFieldCount, View root, int item, ConstraintLayout itemLayout, TextView oval,
                                       TextView entityLab, ImageView lockedIv, ImageView timeline, TextView entityTimeTv,
                                       TextView pracCtaTv, MaterialCardView pracCard, ConstraintLayout entityBackgroundCl,
                                       MaterialCardView logo, ImageView pracCover, TextView title,
                                       ProgressBar progression, ConstraintLayout timer, ImageView gif, View boitDivider) {
        // The first argument goes to ViewDataBinding as its binding component, and item as its
        // count of observed fields; PracticeCardBinding passes 0.
        super(localFieldCount, root, item);
        this.mItemLayout = itemLayout;
        this.mTitleView = oval;
        this.mSubtitleView = entityTimeTv;
        this.mStatusView = pracCtaTv;
        this.mCardView = pracCard;
        this.mCountView = title;
        this.mProgressBar = progression;
        this.mAutoStartLayout = timer;
        this.mIconView = gif;
        this.mDivider = boitDivider;
    }

}
