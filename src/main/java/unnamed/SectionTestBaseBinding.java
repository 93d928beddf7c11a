/*
 * Holds final references to the views of a section test row, grouped as header, footer, content,
 * status, action, details, summary and benefits, plus a progress bar and a bookmark icon. It also
 * holds the TestSeriesSectionTest the row shows. A subclass finds the views and passes them to the
 * protected constructor, which stores them once, and the subclass must implement setTest to
 * receive the test. setTestItem only forwards to setTest, so both names reach the same update
 * path.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

public abstract class SectionTestBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Header group: this layout, the title, three icon slots and, declared further down,
     * headerEndView and headerInfoTv.
     */
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView headerTitleTv;
    /**
     * This is a TextView, not an ImageView like headerIconTwo and headerIconThree, so it takes
     * text rather than an image source.
     */
    @NonNull
    public final android.widget.TextView headerIconOne;
    @NonNull
    public final android.widget.ImageView headerIconTwo;
    @NonNull
    public final android.widget.ImageView headerIconThree;
    /**
     * Footer group: layout, divider, and title, subtitle and info texts.
     */
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    /**
     * A plain View with no content API, so only properties such as visibility, size or background
     * can be changed on it.
     */
    @NonNull
    public final android.view.View footerDivider;
    @NonNull
    public final android.widget.TextView footerTitleTv;
    @NonNull
    public final android.widget.TextView footerSubtitleTv;
    @NonNull
    public final android.widget.TextView footerInfoTv;
    /**
     * Content group: a ConstraintLayout holding a row layout and title, subtitle and info texts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout contentRowLayout;
    @NonNull
    public final android.widget.TextView contentTitleTv;
    @NonNull
    public final android.widget.TextView contentSubtitleTv;
    @NonNull
    public final android.widget.TextView contentInfoTv;
    /**
     * Status group: layout, text, icon and statusDividerView, with a separate statusDivider
     * declared further down.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statusLayout;
    @NonNull
    public final android.widget.TextView statusTv;
    /**
     * Also a plain View, as are statusDivider, buttonDividerView and headerEndView, so only
     * properties such as visibility or background apply.
     */
    @NonNull
    public final android.view.View statusDividerView;
    @NonNull
    public final android.widget.ImageView statusIcon;
    /**
     * Action group: a layout, its icon and buttonDividerView.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    @NonNull
    public final android.widget.ImageView actionIcon;
    @NonNull
    public final android.view.View buttonDividerView;
    /**
     * Details group: layout, title and subtitle, two icons and a further detailsTv text.
     */
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final android.widget.TextView detailsTitleTv;
    @NonNull
    public final android.widget.TextView detailsSubtitleTv;
    @NonNull
    public final android.widget.ImageView detailsIconOne;
    @NonNull
    public final android.widget.ImageView detailsIconTwo;
    @NonNull
    public final android.widget.TextView detailsTv;
    /**
     * Summary group: an outer LinearLayout and a ConstraintLayout card with footer, title,
     * subtitle and info texts.
     */
    @NonNull
    public final android.widget.LinearLayout summaryLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout summaryCardLayout;
    /**
     * Typed as a TextView, so it holds text and cannot take child views.
     */
    @NonNull
    public final android.widget.TextView summaryFooterLayout;
    @NonNull
    public final android.widget.TextView summaryTitleTv;
    @NonNull
    public final android.widget.TextView summarySubtitleTv;
    @NonNull
    public final android.widget.TextView summaryInfoTv;
    /**
     * Benefits group: layout, title and info texts, and benefitsIcon declared at the end.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout benefitsLayout;
    @NonNull
    public final android.widget.TextView benefitsTitleTv;
    @NonNull
    public final android.widget.TextView benefitsInfoTv;
    @NonNull
    public final android.widget.ImageView bookmarkIcon;
    @NonNull
    public final android.view.View headerEndView;
    @NonNull
    public final android.widget.TextView headerInfoTv;
    @NonNull
    public final android.view.View statusDivider;
    @NonNull
    public final android.widget.ImageView benefitsIcon;
    // variables
    protected TestSeriesSectionTest test;

    /**
     * After the base setup, which Java requires first, each view with a field goes into the field
     * of the same name. _localFieldCount is handed to ViewDataBinding, which uses it to size its
     * tracking of observable local fields.
     */
    protected SectionTestBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView headerTitleTv
        , androidx.constraintlayout.widget.Guideline headerGuideline
        , android.widget.TextView headerIconOne
        , android.widget.ImageView headerIconTwo
        , android.widget.ImageView headerIconThree
        , android.widget.LinearLayout footerLayout
        , android.view.View footerDivider
        , androidx.constraintlayout.widget.Guideline footerGuideline
        , android.widget.TextView footerTitleTv
        , android.widget.TextView footerSubtitleTv
        , android.widget.TextView footerInfoTv
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.view.View contentDivider
        , android.widget.LinearLayout contentRowLayout
        , android.widget.TextView contentTitleTv
        , android.widget.TextView contentSubtitleTv
        , android.widget.TextView contentInfoTv
        , androidx.constraintlayout.widget.ConstraintLayout statusLayout
        , android.widget.TextView statusTv
        , android.view.View statusDividerView
        , android.widget.ImageView statusIcon
        , androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , android.widget.ImageView actionIcon
        , android.view.View buttonDividerView
        , androidx.constraintlayout.widget.Guideline detailsGuideline
        , android.widget.LinearLayout detailsLayout
        , android.widget.TextView detailsTitleTv
        , android.widget.TextView detailsSubtitleTv
        , android.widget.ImageView detailsIconOne
        , android.widget.ImageView detailsIconTwo
        , android.widget.TextView detailsTv
        , android.widget.LinearLayout summaryLayout
        , androidx.constraintlayout.widget.ConstraintLayout summaryCardLayout
        , android.widget.TextView summaryFooterLayout
        , android.widget.TextView summaryTitleTv
        , android.widget.TextView summarySubtitleTv
        , android.widget.TextView summaryInfoTv
        , androidx.constraintlayout.widget.ConstraintLayout benefitsLayout
        , android.widget.TextView benefitsTitleTv
        , android.widget.TextView benefitsInfoTv
        , androidx.constraintlayout.widget.Guideline benefitsGuideline
        , android.widget.TextView extraTv
        , android.widget.ImageView extraIcon
        , android.widget.ImageView bookmarkIcon
        , android.view.View headerEndView
        , android.widget.TextView headerInfoTv
        , android.view.View statusDivider
        , android.widget.ImageView benefitsIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.headerTitleTv = headerTitleTv;
        this.headerIconOne = headerIconOne;
        this.headerIconTwo = headerIconTwo;
        this.headerIconThree = headerIconThree;
        this.footerLayout = footerLayout;
        this.footerDivider = footerDivider;
        this.footerTitleTv = footerTitleTv;
        this.footerSubtitleTv = footerSubtitleTv;
        this.footerInfoTv = footerInfoTv;
        this.contentLayout = contentLayout;
        this.contentRowLayout = contentRowLayout;
        this.contentTitleTv = contentTitleTv;
        this.contentSubtitleTv = contentSubtitleTv;
        this.contentInfoTv = contentInfoTv;
        this.statusLayout = statusLayout;
        this.statusTv = statusTv;
        this.statusDividerView = statusDividerView;
        this.statusIcon = statusIcon;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.buttonDividerView = buttonDividerView;
        this.detailsLayout = detailsLayout;
        this.detailsTitleTv = detailsTitleTv;
        this.detailsSubtitleTv = detailsSubtitleTv;
        this.detailsIconOne = detailsIconOne;
        this.detailsIconTwo = detailsIconTwo;
        this.detailsTv = detailsTv;
        this.summaryLayout = summaryLayout;
        this.summaryCardLayout = summaryCardLayout;
        this.summaryFooterLayout = summaryFooterLayout;
        this.summaryTitleTv = summaryTitleTv;
        this.summarySubtitleTv = summarySubtitleTv;
        this.summaryInfoTv = summaryInfoTv;
        this.benefitsLayout = benefitsLayout;
        this.benefitsTitleTv = benefitsTitleTv;
        this.benefitsInfoTv = benefitsInfoTv;
        this.bookmarkIcon = bookmarkIcon;
        this.headerEndView = headerEndView;
        this.headerInfoTv = headerInfoTv;
        this.statusDivider = statusDivider;
        this.benefitsIcon = benefitsIcon;
    }
    /**
     * Subclasses decide how a new test reaches the views. The annotation allows null, so
     * implementations must handle a missing test.
     */
    public abstract void setTest(@Nullable TestSeriesSectionTest test);

    /**
     * Forwards the value unchanged, so a subclass overriding setTest also changes what this method
     * does.
     */
    public void setTestItem(@Nullable TestSeriesSectionTest test) {
        setTest(test);
    }

}
