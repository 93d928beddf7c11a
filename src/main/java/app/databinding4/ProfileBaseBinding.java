/*
 * Base for a large analysis-style screen binding. It holds public final references to the header,
 * two recycler views, a NestedScrollableHost, the summary card, the avatar and a row of statistic
 * TextViews, all assigned once in the constructor after ViewDataBinding receives component, root
 * and local field count. Nine further fields, the testAnalysisCompare views and tscoreInfoTooltip,
 * hold no views of their own. Each points at one of the statistic views already stored, so code
 * may use either name for the same object.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.ui.FlowLayout;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final NestedScrollableHost nestedScrollHost;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView secondaryRecycler;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView accuracyText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView attemptText;
    @NonNull
    public final TextView correctText;
    @NonNull
    public final TextView wrongText;
    @NonNull
    public final TextView skippedText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final MaterialCardView summaryCard;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView testAnalysisCompareScore;
    @NonNull
    public final TextView testAnalysisCompareTScore;
    @NonNull
    public final TextView testAnalysisCompareAccuracy;
    @NonNull
    public final TextView testAnalysisCompareAttempt;
    @NonNull
    public final TextView testAnalysisCompareCorrect;
    @NonNull
    public final TextView testAnalysisComparePartial;
    @NonNull
    public final TextView testAnalysisCompareIncorrect;
    @NonNull
    public final TextView testAnalysisCompareTime;
    @NonNull
    public final ImageView tscoreInfoTooltip;

    /**
     * Thirty-two views follow the three ViewDataBinding arguments, by position. Many of them are
     * TextViews, so swapping two TextView arguments still compiles but sends text to the wrong
     * view.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount, FlowLayout tagLayout,
        View topDivider, TextView badgeText, View middleDivider, TextView titleText,
        ConstraintLayout headerLayout, RecyclerView itemsRecycler, LinearLayout statsLayout,
        NestedScrollableHost nestedScrollHost, View bottomDivider, TextView subtitleText,
        ConstraintLayout summaryLayout, MaterialCardView statsCard,
        RecyclerView secondaryRecycler, TextView scoreText, TextView rankText,
        TextView accuracyText, TextView timeText, TextView attemptText, TextView correctText,
        TextView wrongText, TextView skippedText, View footerDivider,
        TextView percentText, TextView subtitleHint, ImageView avatarImage,
        MaterialCardView summaryCard, View summaryDivider, TextView footerText,
        View actionDivider, View bottomSpacer, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.itemsRecycler = itemsRecycler;
        this.nestedScrollHost = nestedScrollHost;
        this.subtitleText = subtitleText;
        this.secondaryRecycler = secondaryRecycler;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.accuracyText = accuracyText;
        this.timeText = timeText;
        this.attemptText = attemptText;
        this.correctText = correctText;
        this.wrongText = wrongText;
        this.skippedText = skippedText;
        this.percentText = percentText;
        this.avatarImage = avatarImage;
        this.summaryCard = summaryCard;
        this.footerText = footerText;
        this.actionText = actionText;
        // The compare chips and the t-score tooltip under their layout ids (the same views).
        this.testAnalysisCompareScore = correctText;
        this.testAnalysisCompareTScore = wrongText;
        // Pairs by name: compare score is correctText, t-score is wrongText, accuracy is
        // scoreText, attempt is rankText, correct is accuracyText, partial is attemptText,
        // incorrect is timeText and time is skippedText.
        this.testAnalysisCompareAccuracy = scoreText;
        this.testAnalysisCompareAttempt = rankText;
        this.testAnalysisCompareCorrect = accuracyText;
        this.testAnalysisComparePartial = attemptText;
        this.testAnalysisCompareIncorrect = timeText;
        this.testAnalysisCompareTime = skippedText;
        // The tooltip is avatarImage itself, so listeners or visibility set through one name apply
        // to the other.
        this.tscoreInfoTooltip = avatarImage;
    }
}
