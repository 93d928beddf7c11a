/*
 * Holds final public references to the views of a score summary layout, so callers can read or
 * change them directly. These are seven ProgressBars, six TextViews, two ConstraintLayouts, two
 * Guidelines, a LinearLayout and a plain View. A subclass resolves every view from the layout and
 * passes them in alphabetical parameter order. The constructor builds ViewDataBinding first and
 * then assigns each field once.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreSummaryBindingBase extends ViewDataBinding {

    public final ProgressBar accuracyProgressPb;

    public final TextView achievedSectionDetail;

    public final ProgressBar attemptedProgressPb;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View cutoffView;

    public final ProgressBar negativeProgressPb;

    public final ProgressBar percentileProgressPb;

    public final TextView percentileTv;

    public final ConstraintLayout progressCl;

    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing. Moving it, for
     * example with setGuidelinePercent, shifts the views constrained to it.
     */
    public final Guideline progressGd;

    public final LinearLayout rankPercentileLl;

    public final TextView rankTv;

    public final ProgressBar scoreProgressPb;

    public final Guideline secondGd;

    public final TextView sectionTitleTv;

    public final TextView syllabusInfoTooltipTv;

    public final ProgressBar timeProgressPb;

    public final ConstraintLayout tipsCl;

    public final TextView totalSectionDetail;

    public final ProgressBar tscoreProgressPb;

    /**
     * Each argument must already be the view instance from the inflated layout. The constructor
     * only copies references and looks nothing up, so a wrong instance passed here stays in the
     * field for the binding's lifetime.
     */
    protected ScoreSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      ProgressBar accuracyProgressPb, TextView achievedSectionDetail, ProgressBar attemptedProgressPb,
                                      View cutoffView, View include4, ProgressBar negativeProgressPb, ProgressBar percentileProgressPb,
                                      TextView percentileTv, ConstraintLayout progressCl, Guideline progressGd, LinearLayout rankPercentileLl,
                                      TextView rankTv, ProgressBar scoreProgressPb, Guideline secondGd, TextView sectionTitleTv,
                                      LinearLayout syllabusInfoTooltipLl, TextView syllabusInfoTooltipTv, ProgressBar timeProgressPb,
                                      ConstraintLayout tipsCl, TextView totalSectionDetail, ProgressBar tscoreProgressPb,
                                      TextView tvPercentileText, TextView tvRankText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accuracyProgressPb = accuracyProgressPb;
        this.achievedSectionDetail = achievedSectionDetail;
        this.attemptedProgressPb = attemptedProgressPb;
        this.cutoffView = cutoffView;
        this.negativeProgressPb = negativeProgressPb;
        this.percentileProgressPb = percentileProgressPb;
        this.percentileTv = percentileTv;
        this.progressCl = progressCl;
        this.progressGd = progressGd;
        this.rankPercentileLl = rankPercentileLl;
        this.rankTv = rankTv;
        this.scoreProgressPb = scoreProgressPb;
        this.secondGd = secondGd;
        this.sectionTitleTv = sectionTitleTv;
        this.syllabusInfoTooltipTv = syllabusInfoTooltipTv;
        this.timeProgressPb = timeProgressPb;
        this.tipsCl = tipsCl;
        this.totalSectionDetail = totalSectionDetail;
        this.tscoreProgressPb = tscoreProgressPb;
    }

}
