/*
 * Abstract binding base for a question card layout. It exposes the card's views, plus three nested
 * bindings for the error, no-network and option states, as public final fields. The constructor
 * forwards the component, root and observed-field count to ViewDataBinding first, then assigns the
 * fields. A subclass must pass every view in the declared parameter order, and arguments of the
 * same type, such as the many TextViews, are told apart only by position.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.binding3.EmptyStateBaseBinding;
import app.binding3.ButtonContainerBaseBinding;

public abstract class QuestionCardBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final ImageView arrowIcon;
    public final View divider;
    /**
     * errorState and noNetworkState are nested bindings of app.binding3 layouts, so their own
     * views are reached through them rather than through this class.
     */
    public final app.binding3.EmptyStateBaseBinding errorState;
    public final LinearLayout infoLayout;
    public final TextView ctaText;
    public final TextView durationText;
    public final TextView syllabusText;
    public final app.binding3.ButtonContainerBaseBinding noNetworkState;
    public final OptionBinding optionState;
    public final TextView languageText;
    public final TextView syllabusInfoText;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final MaterialButton ctaButton;
    public final TextView pdfText;
    public final TextView pdfInfoText;
    /**
     * A mix-up in argument order still compiles when the types agree. For example, swapping
     * durationText and syllabusText would then put text on the wrong view.
     */
    protected QuestionCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView titleText
        , ImageView arrowIcon
        , View divider
        , ImageView infoIcon
        , app.binding3.EmptyStateBaseBinding errorState
        , LinearLayout infoLayout
        , TextView ctaText
        , TextView durationText
        , TextView syllabusText
        , app.binding3.ButtonContainerBaseBinding noNetworkState
        , OptionBinding optionState
        , TextView languageText
        , TextView syllabusInfoText
        , ImageView badgeIcon
        , TextView badgeText
        , ConstraintLayout contentLayout
        , TextView footerText
        , MaterialButton ctaButton
        , LinearLayout pdfIcon
        , TextView pdfText
        , TextView pdfInfoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.divider = divider;
        this.errorState = errorState;
        this.infoLayout = infoLayout;
        this.ctaText = ctaText;
        this.durationText = durationText;
        this.syllabusText = syllabusText;
        this.noNetworkState = noNetworkState;
        this.optionState = optionState;
        this.languageText = languageText;
        this.syllabusInfoText = syllabusInfoText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.ctaButton = ctaButton;
        this.pdfText = pdfText;
        this.pdfInfoText = pdfInfoText;
    }

}
