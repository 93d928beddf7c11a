/*
 * Runs a practice-question side drawer: a list of questions shown through a QuestionAdapter, with
 * a bar that opens either an analysis panel or a filter panel. Every button and filter chip goes
 * to the one onClick, which picks its action from the view id and from which panel is open. A
 * chip's View selected state is its pending choice. A snapshot map keeps each chip's state from
 * before its first toggle so that cancel can undo it. Applying builds a term string for both the
 * QuestionFilter and the adapter's filter, counts the filters for the badge and tells the
 * PracticeFilterListener. Views and the adapter only exist after onCreateView, so methods that use
 * them need the view created first.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.resource_module.R;
import app.image.AnimationUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener, so every clickable view registered in onCreateView
 * shares one dispatcher and is told apart by id.
 */
public class PracticeQuestionsNavigationDrawerFragment extends BaseFragment implements View.OnClickListener {

    //question filter
    private QuestionFilter filterHelper;
    //toggle language
    private boolean groupEnabled = true;

    //Navigation drawer view components
    private RecyclerView navigationList;
    /**
     * Created in onCreateView; both panels compute their counts from its questionsById map and its
     * question id list.
     */
    private QuestionAdapter adapter;
    private View analysisContainer;
    private View filterContainer;
    /**
     * Bar that holds the analysis and filter buttons; hideOptionsContainer removes it.
     */
    private View optionsContainer;

    // Held so that we can adjust progress correctly
    private ProgressBar attemptedProgressBar;
    private ProgressBar correctProgressBar;
    private ProgressBar partialCorrectProgressBar;
    private ProgressBar incorrectProgressBar;
    private ProgressBar skippedProgressBar;

    // Held so that we can adjust progress text values
    private TextView attemptedProgressText;
    private TextView correctProgressText;
    private TextView partialCorrectProgressText;
    private TextView incorrectProgressText;
    private TextView skippedProgressText;

    // Held so that we can show number of each type of question
    private TextView bookmarkedCountText;
    private TextView correctCountText;
    private TextView partialCorrectCountText;
    private TextView incorrectCountText;
    private TextView skippedCountText;

    private TextView analysisButton;
    private TextView filterButton;
    private TextView cancelButton;

    // Layout of the filter button
    private View filterButtonLayout;

    private View bookmarkedFilter;
    private View correctFilter;
    private View partialCorrectFilter;
    private View incorrectFilter;
    private View skippedFilter;
    private View resetFilter;

    // Shows a badge over the filter button if a filter is in effect
    private TextView filterBadge;
    /**
     * May be null; onClick checks for null before calling it, but resetFilters calls
     * onFiltersCleared directly, so a listener must be set before any reset path runs.
     */
    private PracticeFilterListener listener;

    // Indicates whether requesting to hide options container occurred before the fragment has ben created
    boolean hideOptionsPending = false;

    // The number of filters currently applied
    private int appliedCount;

    /*
     * Before we transition into the filter options we need to store what the previous selections were. If the user
     * then cancels the change to selections, we can restore to the 'previously applied'
     * state. We use this instead of the global filter state as the user may have selected/deselected filter options
     * before cancelling.
     * */
    HashMap<View, Boolean> selectionSnapshot = new HashMap<>();

    // Called when analysis button is clicked
    private void showAnalysis() {
        // While analysis is open, the filter button layout is hidden, so the two panels cannot
        // both be opened from here; cancel becomes the only way back.
        filterButtonLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);

        /*
         * The ending values that each bar's progress should animate to.
         */
        int attemptedProgressEnd = 0;
        int correctProgressEnd = 0;
        int partialCorrectProgressEnd = 0;
        int incorrectProgressEnd = 0;
        int skippedProgressEnd = 0;


        /*
         * User has clicked analysis button. We need to determine how many questions the user has attempted, correct, incorrect, etc
         */
        for (Questions.Question question : adapter.questionsById.values()) {
            // A state outside these four cases (such as UNSEEN) adds to no counter, so attempted
            // counts only correct, wrong, skipped and partial questions.
            switch (question.getQuestionState()) {
                case CORRECT:
                    correctProgressEnd++;
                    attemptedProgressEnd++;
                    break;
                case WRONG:
                    incorrectProgressEnd++;
                    attemptedProgressEnd++;
                    break;
                case SKIPPED:
                    skippedProgressEnd++;
                    attemptedProgressEnd++;
                    break;
                case PARTIAL:
                    partialCorrectProgressEnd++;
                    attemptedProgressEnd++;
                    break;
            }
        }

        // Shows attempted over the adapter's question count, e.g. "3/10".
        attemptedProgressText.setText(attemptedProgressEnd + "/" + adapter.getQuestionCount());
        skippedProgressText.setText(skippedProgressEnd + "");
        correctProgressText.setText(correctProgressEnd + "");
        partialCorrectProgressText.setText(partialCorrectProgressEnd + "");
        incorrectProgressText.setText(incorrectProgressEnd + "");

        /*
         * Now adjust the progress bar on view
         */
        int maxProgressMultiplier = 1000;
        // Every count is scaled by the same factor, so the ratios stay the same and the bars get
        // finer integer steps: 3 attempted of 10 becomes 3000 out of a max of 10000.
        attemptedProgressEnd *= maxProgressMultiplier;
        correctProgressEnd *= maxProgressMultiplier;
        partialCorrectProgressEnd *= maxProgressMultiplier;
        incorrectProgressEnd *= maxProgressMultiplier;
        skippedProgressEnd *= maxProgressMultiplier;

        // Final copies are needed because the anonymous animation listener below reads them.
        final int attemptedProgressFinal = attemptedProgressEnd;
        final int correctProgressFinal = correctProgressEnd;
        final int partialCorrectProgressFinal = partialCorrectProgressEnd;
        final int incorrectProgressFinal = incorrectProgressEnd;
        final int skippedProgressFinal = skippedProgressEnd;

        // Only the attempted bar is measured against the whole list; the other bars use the
        // attempted total as their max, so each shows a share of attempted, e.g. 2 correct of 3
        // attempted is 2000/3000. With nothing attempted, those maxes are 0.
        attemptedProgressBar.setMax(adapter.getItemCount() * maxProgressMultiplier);
        attemptedProgressBar.setProgress(attemptedProgressFinal);
        correctProgressBar.setMax(attemptedProgressFinal);
        correctProgressBar.setProgress(correctProgressFinal);
        partialCorrectProgressBar.setMax(attemptedProgressFinal);
        partialCorrectProgressBar.setProgress(partialCorrectProgressFinal);
        incorrectProgressBar.setMax(attemptedProgressFinal);
        incorrectProgressBar.setProgress(incorrectProgressFinal);
        skippedProgressBar.setMax(attemptedProgressFinal);
        skippedProgressBar.setProgress(skippedProgressFinal);

        // The panel is made visible when the expand starts, and the bar animations only begin
        // after the expand ends.
        AnimationUtils2.expandByMultiple(analysisContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                analysisContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                /* Do nothing */
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Max and progress were already set above; these calls animate the bars toward
                // those final values once the panel is fully open.
                AnimationUtils2.animateProgress(attemptedProgressBar, attemptedProgressBar.getMax(), attemptedProgressFinal);
                AnimationUtils2.animateProgress(correctProgressBar, attemptedProgressFinal, correctProgressFinal);
                AnimationUtils2.animateProgress(partialCorrectProgressBar, attemptedProgressFinal, partialCorrectProgressFinal);
                AnimationUtils2.animateProgress(incorrectProgressBar, attemptedProgressFinal, incorrectProgressFinal);
                AnimationUtils2.animateProgress(skippedProgressBar, attemptedProgressFinal, skippedProgressFinal);
            }
        }, 1);
    }

    // Called when filter button is clicked. Will show the categories that can be filtered by
    private void showFilterPanel() {

        // Enables the reset chip if any chip is still selected when the panel opens.
        updateResetVisibility();

        // An analytics event is logged every time the filter panel is opened.
        final ClickEvent analyticsFiltersViewed = new ClickEvent("Question Pallet",
                "", "Filters Viewed", "");
        Analytics.trackEvent(analyticsFiltersViewed, getContext());

        // Now change the text of the button
        filterButton.setText(getActivity().getString(R.string.apply));
        // The filter button now reads "apply", and the next click on it takes the apply branch in
        // onClick because the panel is visible.
        analysisButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        // Counts are recomputed on each open, so which chips are enabled follows the current
        // answers.
        updateFilterCounts();

        AnimationUtils2.expandByMultiple(filterContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                filterContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                /* Do nothing */
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                /* Do nothing */
            }
        }, 1);
    }

    // Update the counts and also enables/disables based on if there are any of that question
    private void updateFilterCounts() {

        // When no id order has been set this is null: every count stays 0 and every chip is
        // disabled.
        ArrayList<String> questionIds = adapter.getQuestionIds();

        int bookmarkedCount = 0;
        int correctCount = 0;
        int partialCount = 0;
        int incorrectCount = 0;
        int skippedCount = 0; // We also include unseen here so the user can filter out those

        if (questionIds != null) {
            for (String questionId : adapter.getQuestionIds()) {
                Questions.Question question = adapter.questionsById.get(questionId);

                // An id with no entry in questionsById is counted as skipped, alongside unseen
                // questions.
                if (question != null) {
                    // Increase bookmarked count if required
                    if (question.isBookmarked) {
                        bookmarkedCount++;
                    }

                    // Increase required category count
                    switch (question.getQuestionState()) {
                        case CORRECT:
                            correctCount++;
                            break;
                        case WRONG:
                            incorrectCount++;
                            break;
                        case SKIPPED:
                        // UNSEEN and SKIPPED share one counter because they share the single
                        // "unattempted" chip.
                        case UNSEEN:
                            skippedCount++;
                            break;
                        case PARTIAL:
                            partialCount++;
                            break;
                    }
                } else {
                    skippedCount++;
                }
            }
        }

        // A chip with no matching questions is disabled and drawn at half alpha; its selected
        // state is left unchanged.
        setEnabledWithAlpha(bookmarkedFilter, bookmarkedCount != 0);
        setEnabledWithAlpha(incorrectFilter, incorrectCount != 0);
        setEnabledWithAlpha(correctFilter, correctCount != 0);
        setEnabledWithAlpha(partialCorrectFilter, partialCount != 0);
        setEnabledWithAlpha(skippedFilter, skippedCount != 0);

        bookmarkedCountText.setText(bookmarkedCount + "");
        incorrectCountText.setText(incorrectCount + "");
        correctCountText.setText(correctCount + "");
        partialCorrectCountText.setText(partialCount + "");
        skippedCountText.setText(skippedCount + "");
    }

    // Apply the selected filters and update the applied filters count
    private void applyFilters() {

        // The applied count is rebuilt from zero on every apply, from the chips' current selected
        // states.
        this.appliedCount = 0;
        // order collects the filter terms through QuestionFilter.joinTerms and is what actually
        // filters. orderCode collects localized labels joined by commas, e.g. correct plus
        // incorrect gives the correct label, a comma, then the incorrect label.
        String order = "";

        String orderCode = "";
        // The order of these checks fixes the order of the terms: unattempted, correct, partial,
        // incorrect, bookmarked.
        if (skippedFilter.isSelected()) {
            order = QuestionFilter.joinTerms("unattempted", order);
            orderCode += getString(R.string.unattempted);
            this.appliedCount++;
        }
        if (correctFilter.isSelected()) {
            order = QuestionFilter.joinTerms("correct", order);
            orderCode += (orderCode.length() == 0 ? getString(R.string.correct) :
                    "," + getString(R.string.correct));

            final String appliedEvents =
                    appliedCount != 0 ? "Filters Applied" : "Filters Reset";
            final ClickEvent analyticsEvent = new ClickEvent("Question Pallet", "", appliedEvents,
                    "Correct");
            Analytics.trackEvent(analyticsEvent, getContext());

            this.appliedCount++;
        }
        if (partialCorrectFilter.isSelected()) {
            order = QuestionFilter.joinTerms("partial", order);
            orderCode += (orderCode.length() == 0 ? getString(R.string.partially_correct) :
                    "," + getString(R.string.partially_correct));

            final String appliedEvents =
                    appliedCount != 0 ? "Filters Applied" : "Filters Reset";
            final ClickEvent analyticsEvent = new ClickEvent("Question Pallet", "", appliedEvents,
                    "Partially Correct");
            Analytics.trackEvent(analyticsEvent, getContext());

            this.appliedCount++;
        }
        if (incorrectFilter.isSelected()) {
            order = QuestionFilter.joinTerms("incorrect", order);
            orderCode += (orderCode.length() == 0 ? getString(R.string.incorrect) :
                    "," + getString(R.string.incorrect));

            final String appliedEvents =
                    appliedCount != 0 ? "Filters Applied" : "Filters Reset";
            final ClickEvent analyticsEvent = new ClickEvent("Question Pallet", "", appliedEvents, "Incorrect");
            Analytics.trackEvent(analyticsEvent, getContext());

            this.appliedCount++;
        }
        if (bookmarkedFilter.isSelected()) {
            order = QuestionFilter.joinTerms("bookmarked", order);
            orderCode += (orderCode.length() == 0 ? getString(R.string.bookmarks) : "," + getString(R.string.bookmarks));

            this.appliedCount++;
        }
        // log for 'None'
        String appliedEvents = this.appliedCount == 0 ? "Filters Reset" : "Filters Applied";
        // Summary event for the whole apply: "Filters Reset" when no chip was selected, otherwise
        // "Filters Applied".
        final ClickEvent analyticsEvent = new ClickEvent("Question Pallet", "", appliedEvents, "");
        Analytics.trackEvent(analyticsEvent, getContext());

        // The same term string goes to the helper and to the adapter's filter; filterHelper must
        // be set through setFilterHelper before any apply or reset.
        filterHelper.filter(order);
        adapter.getFilter().filter(order);
    }

    /**
     * Uses the selection snapshot to set the selection of filters back to their previous state */
    private void restoreSelections() {

        // The map only holds chips that were toggled in this panel session, each with its state
        // from before its first toggle.
        for (Map.Entry<View, Boolean> entry : selectionSnapshot.entrySet()) {
            entry.getKey().setSelected(entry.getValue());
        }

        // Cleared so the next panel session records fresh previous states.
        selectionSnapshot.clear();
    }

    // Enables or disables the reset button based on the state of filters
    private void updateResetVisibility() {

        // Any single selected chip enables reset, so the order of these checks does not change the
        // result.
        if (bookmarkedFilter.isSelected()) {
            setEnabledWithAlpha(resetFilter, true);
            return;
        }

        if (incorrectFilter.isSelected()) {
            setEnabledWithAlpha(resetFilter, true);
            return;
        }

        if (correctFilter.isSelected()) {
            setEnabledWithAlpha(resetFilter, true);
            return;
        }

        if (partialCorrectFilter.isSelected()) {
            setEnabledWithAlpha(resetFilter, true);
            return;
        }

        if (skippedFilter.isSelected()) {
            setEnabledWithAlpha(resetFilter, true);
            return;
        }

        setEnabledWithAlpha(resetFilter, false);
    }

    // Hides the Analysis progress info
    private void hideAnalysis() {
        // Brings back the filter button layout that showAnalysis hid.
        filterButtonLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        // Visibility becomes GONE only when the collapse ends, so isAnalysisVisible stays true
        // while the collapse runs.
        AnimationUtils2.collapseWithListener(analysisContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                /* Do nothing */
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                analysisContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                /* Do nothing */
            }
        }, 1);
    }

    // Hides the filters
    private void hideFilterPanel() {
        // Puts the "filter" label back, so the next click on this button opens the panel again.
        filterButton.setText(getActivity().getString(R.string.filter));
        analysisButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        AnimationUtils2.collapseWithListener(filterContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                /* Do nothing */
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // As with analysis, the container counts as visible until the collapse animation
                // finishes.
                filterContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                /* Do nothing */
            }
        }, 1);
    }

    // Update availability and transparency of filters
    private void setEnabledWithAlpha(View view, boolean z) {

        // Disabled views are drawn at half opacity and also stop taking clicks.
        view.setAlpha(z ? 1f : .5f);
        view.setEnabled(z);
    }

    // Check if there's one or more selected filters
    private boolean hasSelectedFilter() {

        // Reads the pending chip selection in the panel, not the last applied state.
        return (skippedFilter.isSelected()
                || bookmarkedFilter.isSelected()
                || incorrectFilter.isSelected()
                || correctFilter.isSelected()
                || partialCorrectFilter.isSelected());
    }

    // Check if analysis container is visible
    private boolean isAnalysisVisible() {

        // The container is set visible when an expand starts and GONE when a collapse ends, so
        // this is also true during both animations.
        return analysisContainer.getVisibility() == View.VISIBLE;
    }

    // check if filter panel is visible
    private boolean isFilterVisible() {

        return filterContainer.getVisibility() == View.VISIBLE;
    }

    // Remove any filters applied and notify listeners
    private void resetFilters() {

        // With every chip cleared, the applyFilters call below gets an empty term string, sets
        // appliedCount to 0 and logs "Filters Reset".
        bookmarkedFilter.setSelected(false);
        correctFilter.setSelected(false);
        partialCorrectFilter.setSelected(false);
        incorrectFilter.setSelected(false);
        skippedFilter.setSelected(false);
        // The listener hears about the clear before the empty filter is applied.
        listener.onFiltersCleared();
        applyFilters();
    }

    // Set the number of applied filters
    private void updateFilterBadge() {

        // No badge at all when no filters are applied, rather than showing "0".
        if (appliedCount == 0) {
            filterBadge.setVisibility(View.GONE);
            return;
        }

        filterBadge.setText(appliedCount + "");
        filterBadge.setVisibility(View.VISIBLE);
    }

    // Update underlying question data
    public void updateQuestions(HashMap<String, Questions.Question> questionsById) {
        // Replaces the map only; chip counts are not recomputed here (refreshList does that).
        adapter.setQuestionsById(questionsById);
        adapter.notifyDataSetChanged();
    }

    // update view
    public void refreshList() {
        adapter.notifyDataSetChanged();
        // Recounts the filter chips so they match the refreshed data.
        updateFilterCounts();
    }

    // Update underline question data
    public void updateVoteAndQuestions(HashMap<String, Questions.Question> questionsById, Boolean voted,
                                       String questionId) {


        // Sets the vote to 1 or -1 on the matching question in the adapter's current map, before
        // that map is swapped for the one passed in.
        for (Questions.Question question : adapter.questionsById.values()) {
            if (question._id.equals(questionId)) {
                if (voted) {
                    question.setVotes(1);
                } else {
                    question.setVotes(-1);
                }
            }
        }
        adapter.setQuestionsById(questionsById);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Each branch below returns, so exactly one action runs per click.
        int id = v.getId();

        // Cancel is only shown while a panel is open; it closes analysis first if that is the open
        // panel.
        if (id == com.dornerio.tbapp.R.id.practice_cancel_button) {
            // If we're already shown the analysis and user taps cancel then we can just hide that
            if (isAnalysisVisible()) {
                hideAnalysis();
            } else if (isFilterVisible()) {
                // Otherwise user is hiding the filter panel without applying, so the selection changes are discarded.
                // Restore previous selections to UI
                restoreSelections();
                hideFilterPanel();

                // Only the cancel path of the filter panel reports a closed drawer.
                if (listener != null) {
                    listener.onDrawerClosed();
                }
            }
            return;
        }

        if (id == com.dornerio.tbapp.R.id.practice_filter_button) {
            // The first click opens the panel; clearing the snapshot after that gives this session
            // an empty map.
            if (!isFilterVisible()) {
                // First stage is to show filter options
                showFilterPanel();
                selectionSnapshot.clear();
            } else if (hasSelectedFilter()) {
                // Apply current selection of filters
                applyFilters();
                // Selections are applied before the panel closes so that appliedCount is current
                // for the badge and the callback.
                hideFilterPanel();
                updateFilterBadge();
                if (listener != null) {
                    listener.onFiltersApplied(appliedCount);
                }
            } else if (appliedCount == 0) {
                // No chip is selected and none are in effect, so there is nothing to apply; the
                // panel stays open.
                Common.showToast(getContext(), getString(R.string.practice_no_filters_selected));
            } else {
                // Pressing apply with every chip deselected while filters are in effect clears
                // them; unlike the reset chip, this path leaves the panel open.
                appliedCount = 0;
                updateFilterBadge();
                resetFilters();
            }
            return;
        }

        if (id == com.dornerio.tbapp.R.id.practice_analysis_button) {
            // A second tap while analysis is shown does nothing.
            if (!isAnalysisVisible()) {
                showAnalysis();
            }
            return;
        }

        // If it is one of our filters, first add current state to snapshot of last
        // known states so that we can restore state if user cancels changes
        if (id == com.dornerio.tbapp.R.id.practice_questions_filter_skipped
                || id == com.dornerio.tbapp.R.id.practice_questions_filter_correct
                || id == com.dornerio.tbapp.R.id.practice_questions_filter_partial_correct
                || id == com.dornerio.tbapp.R.id.practice_questions_filter_incorrect
                || id == com.dornerio.tbapp.R.id.practice_questions_filter_bookmarked) {
            // Cache current selection so that we can restore if needed should user cancel changes
            if (!selectionSnapshot.containsKey(v)) {
                // Only the first toggle of a chip is stored, so its original state survives
                // several toggles: selected, then off, then on again keeps true.
                selectionSnapshot.put(v, v.isSelected());
            }

            // Toggling changes only the pending choice; nothing is filtered until apply.
            v.setSelected(!v.isSelected());
            updateResetVisibility();
            return;
        }

        if (id == com.dornerio.tbapp.R.id.practice_questions_filter_reset) {
            // Reset applied filters
            resetFilters();
            // The reset chip clears and applies in one step, then closes the panel without needing
            // apply.
            hideFilterPanel();
            if (listener != null) {
                appliedCount = 0;
                updateFilterBadge();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice_questions_drawer, null);
        navigationList = root.findViewById(com.dornerio.tbapp.R.id.practice_navigation_list);
        navigationList.setLayoutManager(new LinearLayoutManager(navigationList.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter only exists from here on; updateQuestions, refreshList, setQuestionOrder and
        // scrollToPosition need the view created first.
        adapter = new QuestionAdapter();
        // Applies a groupEnabled value that setGroupEnabled may have stored before the view
        // existed.
        adapter.setShowTranslation(groupEnabled);
        navigationList.setAdapter(adapter);

        analysisContainer = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_container);
        filterContainer = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_container);

        attemptedProgressBar = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_attempted_progress);
        correctProgressBar = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_correct_progress);
        partialCorrectProgressBar = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_partial_correct_progress);
        incorrectProgressBar = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_incorrect_progress);
        skippedProgressBar = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_skipped_progress);

        attemptedProgressText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_attempted_progress_text);
        correctProgressText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_correct_progress_text);
        partialCorrectProgressText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_partial_correct_progress_text);
        incorrectProgressText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_incorrect_progress_text);
        skippedProgressText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_analysis_skipped_progress_text);

        bookmarkedCountText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_bookmarked_count);
        correctCountText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_correct_count);
        partialCorrectCountText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_partial_correct_count);
        incorrectCountText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_incorrect_count);
        skippedCountText = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_skipped_count);

        bookmarkedFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_bookmarked);
        correctFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_correct);
        partialCorrectFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_partial_correct);
        incorrectFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_incorrect);
        skippedFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_skipped);

        resetFilter = root.findViewById(com.dornerio.tbapp.R.id.practice_questions_filter_reset);
        filterBadge = root.findViewById(com.dornerio.tbapp.R.id.practice_filter_badge);

        analysisButton = root.findViewById(com.dornerio.tbapp.R.id.practice_analysis_button);
        filterButton = root.findViewById(com.dornerio.tbapp.R.id.practice_filter_button);
        filterButtonLayout = root.findViewById(com.dornerio.tbapp.R.id.practice_filter_button_layout);
        cancelButton = root.findViewById(com.dornerio.tbapp.R.id.practice_cancel_button);

        optionsContainer = root.findViewById(com.dornerio.tbapp.R.id.practice_drawer_options_container);
        // Shown by default, then hidden straight away if hideOptionsContainer was called before
        // the view existed.
        optionsContainer.setVisibility(View.VISIBLE);

        if (hideOptionsPending) {
            hideOptionsContainer();
        }

        analysisButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        bookmarkedFilter.setOnClickListener(this);
        correctFilter.setOnClickListener(this);
        partialCorrectFilter.setOnClickListener(this);
        incorrectFilter.setOnClickListener(this);
        skippedFilter.setOnClickListener(this);
        resetFilter.setOnClickListener(this);

        // appliedCount is a field, so a recreated view shows the badge for filters that are
        // already applied.
        updateFilterBadge();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Hide options container, or remember to hide it once the view is created
    public void hideOptionsContainer() {
        // optionsContainer is null until onCreateView binds it, which is why the request is
        // deferred through the pending flag.
        if (optionsContainer != null) {
            optionsContainer.setVisibility(View.GONE);
        } else {
            hideOptionsPending = true;
        }
    }

    // Sets filter to use as filtering
    public void setFilterHelper(QuestionFilter questionFilter) {
        filterHelper = questionFilter;
    }

    // set listener for filter click
    public void setListener(PracticeFilterListener listener) {
        this.listener = listener;
    }

    // Sets toggle language
    public void setGroupEnabled(boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
        // adapter is created in onCreateView; if the view does not exist yet, the stored value is
        // applied there.
        if (adapter != null) {
            adapter.setShowTranslation(groupEnabled);
            adapter.notifyDataSetChanged();
        }
    }

    // scroll the list to the given question position
    public void scrollToPosition(int index) {
        // navigationList is bound in onCreateView and is null before that.
        navigationList.scrollToPosition(index);
    }

    // set proper order of question
    public void setQuestionOrder(ArrayList<String> allQuestionIds) {
        // Sets the id order that updateFilterCounts walks; it does not call notifyDataSetChanged.
        adapter.setQuestionIds(allQuestionIds);
    }

    /**
     * Callbacks for the host when the filter state of the drawer changes.
     */
    public interface PracticeFilterListener {

        /**
         * Called when the filter panel is cancelled without applying.
         */
        void onDrawerClosed();

        /**
         * Called after an apply with at least one chip selected, with the number of filters now
         * applied.
         */
        void onFiltersApplied(int numFilters);

        /**
         * Called from resetFilters before the empty filter is applied.
         */
        void onFiltersCleared();
    }
}
