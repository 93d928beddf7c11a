/*
 * Exposes ten views of a practice card row as public final fields, so row code can reach them
 * directly instead of looking them up. A subclass supplies every view in one constructor call, and
 * this base keeps a subset of them.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AlternatePracticeCardBinding extends ViewDataBinding {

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
     * Fields are filled by argument position, not by matching names: the second argument becomes
     * mTitleView, entityTimeTv the subtitle, pracCtaTv the status, pracCard the card and title the
     * count view. Here logo comes right after timeline, so callers must not reuse
     * BasePracticeCardBinding's argument order.
     */
    protected AlternatePracticeCardBinding(Object localFieldCount, View root, int item, androidx.constraintlayout.widget.ConstraintLayout itemLayout, TextView oval, TextView entityLab, ImageView lockedIv, ImageView timeline, com.google.android.material.card.MaterialCardView logo, TextView entityTimeTv, TextView pracCtaTv, com.google.android.material.card.MaterialCardView pracCard, androidx.constraintlayout.widget.ConstraintLayout entityBackgroundCl, ImageView pracCover, TextView title, ProgressBar progression, androidx.constraintlayout.widget.ConstraintLayout timer, ImageView gif, View boitDivider) {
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
