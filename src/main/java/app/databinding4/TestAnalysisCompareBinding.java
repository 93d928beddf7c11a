/*
 * Abstract binding base for a score comparison block. The constructor receives forty-five views in
 * a fixed order and keeps nineteen of them in public final fields, including six counters named
 * zero through five; the rest are dropped once passed in, and only the component, root and field
 * count reach ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TestAnalysisCompareBinding extends ViewDataBinding {
    /**
     * Fields are declared in the order their arguments appear in the constructor, which lets a
     * reader match them against the parameter list.
     */
    public final TextView scoreLabel;
    public final TextView timeValue;
    public final View divider;
    public final ConstraintLayout accuracyRow;
    public final TextView tScoreValue;
    public final ConstraintLayout attemptRow;
    public final ConstraintLayout correctRow;
    public final TextView compareTitle;
    public final ImageView compareIcon;
    public final TextView zeroCount;
    public final TextView oneCount;
    public final TextView twoCount;
    public final TextView threeCount;
    public final TextView fourCount;
    public final TextView fiveCount;
    public final TextView partialCount;
    public final TextView incorrectCount;
    public final ConstraintLayout chipsLayout;
    public final TextView tScoreInfo;

    /**
     * Twenty-six arguments, among them the row layouts for score, time, partial, incorrect and
     * chips, every divider except divider, the hint views and every icon except compareIcon, are
     * not stored, so no field reaches them.
     */
    protected TestAnalysisCompareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout scoreLayout
        , ImageView scoreIcon
        , TextView scoreHint
        , TextView scoreLabel
        , ConstraintLayout timeLayout
        , ImageView timeIcon
        , TextView timeHint
        , TextView timeValue
        , View accuracyIcon
        , View accuracyDivider
        , View attemptDivider
        , View correctDivider
        , View partialDivider
        , View divider
        , ConstraintLayout accuracyRow
        , TextView tScoreValue
        , ConstraintLayout attemptRow
        , TextView compareLabel
        , ConstraintLayout correctRow
        , TextView compareTitle
        , ImageView compareIcon
        , ConstraintLayout partialRow
        , ImageView partialIcon
        , TextView partialLabel
        , TextView zeroCount
        , ConstraintLayout incorrectRow
        , ImageView incorrectIcon
        , TextView incorrectLabel
        , TextView oneCount
        , ConstraintLayout chipsRow
        , ImageView chipIcon
        , TextView chipLabel
        , TextView twoCount
        , TextView threeCount
        , TextView fourCount
        , ImageView chipIcon2
        , TextView chipValue
        , TextView fiveCount
        , TextView partialCount
        , TextView incorrectCount
        , ConstraintLayout chipsLayout
        , ImageView chipArrow
        , TextView chipHint
        , TextView tScoreInfo
        , View divider2
    ) {
        // The counters sit among unrelated parameters: zeroCount is the twenty-fifth argument and
        // oneCount the twenty-ninth, while twoCount, threeCount and fourCount are consecutive
        // TextViews, so a shifted argument compiles and binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreLabel = scoreLabel;
        this.timeValue = timeValue;
        this.divider = divider;
        this.accuracyRow = accuracyRow;
        this.tScoreValue = tScoreValue;
        this.attemptRow = attemptRow;
        this.correctRow = correctRow;
        this.compareTitle = compareTitle;
        this.compareIcon = compareIcon;
        this.zeroCount = zeroCount;
        this.oneCount = oneCount;
        this.twoCount = twoCount;
        this.threeCount = threeCount;
        this.fourCount = fourCount;
        this.fiveCount = fiveCount;
        this.partialCount = partialCount;
        this.incorrectCount = incorrectCount;
        this.chipsLayout = chipsLayout;
        this.tScoreInfo = tScoreInfo;
    }
}
