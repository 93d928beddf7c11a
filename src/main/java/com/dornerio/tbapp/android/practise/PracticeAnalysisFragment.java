/*
 * Builds the practice analysis screen from a list of practice sections and a map of chapters,
 * turning them into progress, accuracy, speed and breakdown cards held by a
 * PracticeAnalysisRecyclerAdapter. setData clears the adapter and the per-card flags, stores the
 * data and calls updateViews, which adds each card at most once while both inputs are present.
 * When an input is missing, the loader's retry counts and the network state choose between a
 * spinner, an error view and a no-network view. The retry buttons call loader.refresh, and the
 * adapter exists only after onCreateView.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.practise.analysis.AnalysisCountItem;
import com.dornerio.tbapp.android.practise.analysis.AnalysisSectionItem;
import com.dornerio.tbapp.android.practise.analysis.AnalysisSummaryItem;
import com.dornerio.tbapp.android.practise.analysis.BreakdownSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.models.misc.PracticeStat;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.practice.PracticeTabsFragment;
import app.image.ThemeUtils;

public class PracticeAnalysisFragment extends BaseFragment {

    /**
     * Created in onCreateView; until then it is null and updateViews returns without doing
     * anything.
     */
    PracticeAnalysisRecyclerAdapter adapter;
    private HashMap<String, Chapter> chapters;
    private ArrayList<PracticeSection> sections;
    /**
     * Must be set through setLoader before a retry click or before updateViews runs without data,
     * since both call it directly.
     */
    private PracticeTabsFragment.PracticeLoadState loader;

    /**
     * One flag per card: each add method returns early when its flag is set, so repeated
     * updateViews calls add no duplicates until resetState clears the flags.
     */
    boolean subjectBreakdownAdded;
    boolean chaptersBreakdownAdded;
    boolean timeBreakdownAdded;
    boolean questionsBreakdownAdded;
    boolean speedAdded;
    boolean progressAdded;
    boolean accuracyAdded;

    View errorContainer;
    View noNetworkContainer;
    private ProgressBar progressBar;
    View noVideosView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice_analysis, null);

        RecyclerView listView = rootView.findViewById(com.dornerio.tbapp.R.id.practice_analysis_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(listView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter = new PracticeAnalysisRecyclerAdapter(getContext()));

        progressBar = rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        noVideosView = rootView.findViewById(com.dornerio.tbapp.R.id.include_no_videos);

        errorContainer = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container);
        noNetworkContainer = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container);

        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        noVideosView.setVisibility(View.GONE);

        // Shows the spinner and hides both empty states while the loader fetches again.
        View.OnClickListener retryLoadingListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loader.refresh();
                progressBar.setVisibility(View.VISIBLE);

                errorContainer.setVisibility(View.GONE);
                noNetworkContainer.setVisibility(View.GONE);
            }
        };

        errorContainer.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(retryLoadingListener);
        noNetworkContainer.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(retryLoadingListener);

        // A recreated view gets a new, empty adapter, so the flags are cleared and the cards
        // rebuilt from stored data; with no chapters yet, the no-analysis message is shown
        // instead.
        if (chapters != null) {
            resetState();
            updateViews();
        }
        else {
            errorContainer.setVisibility(View.GONE);
            noNetworkContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noVideosView.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(com.dornerio.tbapp.R.id.no_video_message)).setText(R.string.no_practice_analysis_available);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reports it again.
        Analytics.trackScreenChange(new EventParam("", "Practice-Analysis", false), getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void addSubjectBreakdown() {
        if (subjectBreakdownAdded) return;
        subjectBreakdownAdded = true;

        AnalysisSectionItem item = new AnalysisSectionItem(PracticeAnalysisRecyclerAdapter.AnalysisSection.SUBJECT_BREAKDOWN,
                PracticeAnalysisRecyclerAdapter.ViewType.SUBJECT_BREAKDOWN, 1);

        // One combined stat over all sections, handed to the card together with the sections
        // themselves.
        PracticeStat stat = new PracticeStat();

        for (PracticeSection section : sections) {
            stat.correct.count += section.getCorrectQuestionsCount();
            stat.correct.time += section.getCorrectQuestionsTime();

            stat.partial.count += section.getPartialCorrectQuestionsCount();
            stat.partial.time += section.getPartialCorrectQuestionsTime();

            stat.incorrect.count += section.getIncorrectQuestionsCount();
            stat.incorrect.time += section.getIncorrectQuestionsTime();

            stat.skipped.count += section.getSkippedQuestionsCount();
            stat.skipped.time += section.getSkippedQuestionsTime();
        }

        item.setSectionsAndStat(sections, stat);
        adapter.addSectionHeaderIfNeeded(item);

        // This card notifies the adapter itself, in addition to the final notify in updateViews.
        adapter.notifyDataSetChanged();
    }

    private void addAccuracyItem() {
        if (accuracyAdded) return;
        accuracyAdded = true;

        AnalysisSummaryItem item = new AnalysisSummaryItem(PracticeAnalysisRecyclerAdapter.AnalysisSection.PROGRESS, PracticeAnalysisRecyclerAdapter.ViewType.PROGRESS, 2);

        int correct = 0;
        int partial = 0;
        int seen = 0;

        for (PracticeSection section : sections) {
            correct += section.getCorrectQuestionsCount();
            partial += section.getPartialCorrectQuestionsCount();
            seen += section.getAttemptedQuestionsCount();
        }
        int percentage = 0;

        // Partially correct answers count as half
        if (seen != 0) {
            // With 6 correct, 3 partial and 12 attempted: (6 + 1) * 100 / 12 = 58, since the half
            // of 3 is truncated to 1 and the integer division drops the fraction.
            percentage = (correct + (int)(partial * 0.5)) * 100 / seen;
        }

        item.setSummary(getString(R.string.practice_accuracy), percentage, ThemeUtils.getColorFromAttr(getActivity(), R.attr.progress_bar_line_green));
        adapter.addSectionHeaderIfNeeded(item);
    }

    private void addProgressItem() {
        if (progressAdded) return;
        progressAdded = true;

        AnalysisSummaryItem item = new AnalysisSummaryItem(PracticeAnalysisRecyclerAdapter.AnalysisSection.PROGRESS, PracticeAnalysisRecyclerAdapter.ViewType.PROGRESS, 1);

        int qcount = 0;
        int seen = 0;

        for (PracticeSection section : sections) {
            qcount += section.qcount;
            seen += section.getAttemptedQuestionsCount();
        }
        int percentage = 0;

        if (qcount != 0) {
            // Share of questions attempted, truncated: 30 attempted out of 120 gives 25; with a
            // total of 0 questions the value stays 0.
            percentage = seen * 100 / qcount;
        }

        item.setSummary(getString(R.string.practice_progress), percentage, ThemeUtils.getColorFromAttr(getActivity(), R.attr.progress_bar_line_blue));
        adapter.addSectionHeaderIfNeeded(item);
    }

    private void addSpeedItem() {
        if (speedAdded) return;
        speedAdded = true;

        AnalysisCountItem item = new AnalysisCountItem(PracticeAnalysisRecyclerAdapter.AnalysisSection.PROGRESS, PracticeAnalysisRecyclerAdapter.ViewType.SPEED, 3);

        int seen = 0;
        long totalTime = 0;

        for (PracticeSection section : sections) {
            seen += section.getAttemptedQuestionsCount();
            totalTime += section.getTotalTime();
        }
        // Attempted questions per hour
        float ratio = 0;
        // For example, a totalTime of 1800 with 20 attempted gives 0.5 hours and a ratio of 40.
        // hours is 0 only when totalTime is 0, and in that case ratio stays 0.
        float hours = (totalTime / 3600f);
        if (hours == 0) hours = 1;
        if (totalTime != 0) {
            ratio = seen / hours;
        }
        // The cast drops the fraction, so a ratio of 40.9 is shown as 40.
        item.setCount((int)ratio);
        adapter.addSectionHeaderIfNeeded(item);
    }

    private void addChaptersBreakdown() {
        if (chaptersBreakdownAdded) return;
        chaptersBreakdownAdded = true;

        BreakdownSection breakdownItem = new BreakdownSection(PracticeAnalysisRecyclerAdapter.AnalysisSection.CHAPTERS_BREAKDOWN, PracticeAnalysisRecyclerAdapter.ViewType.BREAKDOWN, 1);

        ArrayList completedChapters = new ArrayList();
        ArrayList inprocessChapters = new ArrayList();
        ArrayList unseenChapters = new ArrayList();

        BreakdownSection.BreakdownItem completed = new BreakdownSection.BreakdownItem(getString(R.string.practice_completed), R.color.dark_blue);
        BreakdownSection.BreakdownItem inprocess = new BreakdownSection.BreakdownItem(getString(R.string.practice_ongoing), R.color.light_blue);
        BreakdownSection.BreakdownItem unseen = new BreakdownSection.BreakdownItem(getString(R.string.practice_not_started), R.color.test_grey);

        // Each chapter lands in exactly one bucket; isCompleted is tested first, so a chapter
        // reporting both completed and ongoing counts as completed.
        for (Chapter chapter : chapters.values()) {
            if (chapter.isCompleted()) {
                completed.value += 1;
                completedChapters.add(chapter);
            }
            else if (chapter.isOngoing()) {
                inprocess.value += 1;
                inprocessChapters.add(chapter);
            }
            else {
                unseen.value += 1;
                unseenChapters.add(chapter);
            }
        }

        completed.countText = (int)completed.value + "";
        inprocess.countText = (int)inprocess.value + "";
        unseen.countText = (int)unseen.value + "";

        // Each listener captures its own bucket list, so a tap opens exactly the chapters counted
        // in that segment.
        completed.setClickListener(v -> openCompletedChapters(completedChapters, v));

        unseen.setClickListener(v -> openUnseenChapters(unseenChapters, v));

        inprocess.setClickListener(v -> openOngoingChapters(inprocessChapters, v));

        // The legend shows the total number of chapters, the sum of the three buckets.
        String legendCount = (int)(completed.value + inprocess.value + unseen.value) + "";

        breakdownItem.setData(new BreakdownSection.BreakdownItem[] { completed, inprocess, unseen }, legendCount, getString(R.string.practice_chapter));
        adapter.addSectionHeaderIfNeeded(breakdownItem);
    }

    /**
     * The view argument is not used; it only matches the click lambda's parameter.
     */
    private void openCompletedChapters(ArrayList completedChapters, View v) {
        openChapterList(completedChapters, getString(R.string.practice_completed_chapters));
    }

    private void openUnseenChapters(ArrayList completedChapters, View v) {
        openChapterList(completedChapters, getString(R.string.practice_unseen_chapter));
    }

    private void openOngoingChapters(ArrayList completedChapters, View v) {
        openChapterList(completedChapters, getString(R.string.practice_ongoing_chapter));
    }

    private void openChapterList(ArrayList<Chapter> chapters, String title) {
        // An empty bucket does nothing here: no event is tracked and no screen opens.
        if (chapters.size() == 0) return;

        Analytics.trackEvent(new ClickEvent("Practice", "Analysis Tab", "Chapter Opened ", ""), getContext());

        Intent intent = new Intent(getActivity(), ChaptersListActivity.class);
        intent.putExtra("title", title);
        // The list reaches ChaptersListActivity through a static field rather than the intent, so
        // it must be assigned before startActivity; only the title travels in the extras.
        ChaptersListActivity.chapters = chapters;
        startActivity(intent);

        // Applies the slide animation to the activity transition just started.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void addTimeBreakdown() {
        if (timeBreakdownAdded) return;
        timeBreakdownAdded = true;

        BreakdownSection breakdownItem = new BreakdownSection(PracticeAnalysisRecyclerAdapter.AnalysisSection.TIME_BREAKDOWN, PracticeAnalysisRecyclerAdapter.ViewType.BREAKDOWN, 1);

        BreakdownSection.BreakdownItem correct = new BreakdownSection.BreakdownItem(getString(R.string.practice_correct), R.color.test_green);
        BreakdownSection.BreakdownItem partial = new BreakdownSection.BreakdownItem(getString(R.string.practice_partial), R.color.yellow);
        BreakdownSection.BreakdownItem incorrect = new BreakdownSection.BreakdownItem(getString(R.string.practice_incorrect), R.color.test_red);
        BreakdownSection.BreakdownItem skipped = new BreakdownSection.BreakdownItem(getString(R.string.practice_skipped), R.color.test_grey);

        // Sums the time for each outcome across all sections; the totals are passed to formatTime
        // as seconds.
        for (PracticeSection section : sections) {
            correct.value += section.getCorrectQuestionsTime();
            partial.value += section.getPartialCorrectQuestionsTime();
            incorrect.value += section.getIncorrectQuestionsTime();
            skipped.value += section.getSkippedQuestionsTime();
        }

        double totalValue = correct.value + partial.value + incorrect.value + skipped.value;

        correct.countText = formatTime((int)correct.value);
        partial.countText = formatTime((int)partial.value);
        incorrect.countText = formatTime((int)incorrect.value);
        skipped.countText = formatTime((int)skipped.value);


        // The partial segment is left out when its total truncates to 0, so the chart shows three
        // segments instead of four; the legend total below still includes it.
        if ((int)partial.value == 0) {
            breakdownItem.setData(new BreakdownSection.BreakdownItem[] { correct, incorrect, skipped }, formatTime((int)totalValue), getString(R.string.time));
        }
        else {
            breakdownItem.setData(new BreakdownSection.BreakdownItem[] { correct, partial, incorrect, skipped }, formatTime((int)totalValue), getString(R.string.time));
        }

        adapter.addSectionHeaderIfNeeded(breakdownItem);
    }

    private void addQuestionsBreakdown() {
        if (questionsBreakdownAdded) return;
        questionsBreakdownAdded = true;

        BreakdownSection breakdownItem = new BreakdownSection(PracticeAnalysisRecyclerAdapter.AnalysisSection.QUESTIONS_BREAKDOWN, PracticeAnalysisRecyclerAdapter.ViewType.BREAKDOWN, 1);

        BreakdownSection.BreakdownItem correct = new BreakdownSection.BreakdownItem(getString(R.string.practice_correct), R.color.test_green);
        BreakdownSection.BreakdownItem partial = new BreakdownSection.BreakdownItem(getString(R.string.practice_partial), R.color.yellow);
        BreakdownSection.BreakdownItem incorrect = new BreakdownSection.BreakdownItem(getString(R.string.practice_incorrect), R.color.test_red);
        BreakdownSection.BreakdownItem skipped = new BreakdownSection.BreakdownItem(getString(R.string.practice_skipped), R.color.test_grey);

        for (PracticeSection section : sections) {
            correct.value += section.getCorrectQuestionsCount();
            partial.value += section.getPartialCorrectQuestionsCount();
            incorrect.value += section.getIncorrectQuestionsCount();
            skipped.value += section.getSkippedQuestionsCount();
        }

        correct.countText = (int)correct.value + "";
        partial.countText = (int)partial.value + "";
        incorrect.countText = (int)incorrect.value + "";
        skipped.countText = (int)skipped.value + "";

        double totalValue = correct.value + partial.value + incorrect.value + skipped.value;

        // The legend counts every question across all four outcomes.
        String legendCount = (int)totalValue + "";

        // Same rule as the time breakdown: partial is dropped from the segments when its count is
        // 0.
        if ((int)partial.value == 0) {
            breakdownItem.setData(new BreakdownSection.BreakdownItem[] { correct, incorrect, skipped }, legendCount, getString(R.string.practice_seen));
        }
        else {
            breakdownItem.setData(new BreakdownSection.BreakdownItem[]{correct, partial, incorrect, skipped}, legendCount, getString(R.string.practice_seen));
        }
        adapter.addSectionHeaderIfNeeded(breakdownItem);
    }


    // Formats a number of seconds as HH:MM:SS
    public String formatTime(int time) {
        // Zero returns the padded form at once.
        if (time == 0) {
            return "00:00:00";
        }

        // Trace for 3725: 3725 % 60 = 5 gives "05", time becomes 62 minutes, hours is "1", minutes
        // is "02:05", and the hour padding yields "01:02:05".
        String seconds = "";

        if (time % 60 < 10) {
            seconds += "0" + time % 60;
        }
        else seconds += time % 60;

        time /= 60;

        String hours = "";
        String minutes = "";

        hours += "" + ((time / 60));
        if (time % 60 < 10) {
            minutes += "0" + ((time % 60)) + ":" + seconds;
        }
        else {
            minutes += ((time % 60)) + ":" + seconds;
        }

        // Only single-digit hours are padded, and the hour field has no upper limit: 360000
        // seconds gives "100:00:00".
        if (Integer.parseInt(hours) < 10) {
            hours = "0" + hours;
        }
        return hours + ":" + minutes;
    }

    public void setLoader(PracticeTabsFragment.PracticeLoadState loader) {
        this.loader = loader;
    }

    /**
     * Items and flags are cleared together. Flags left set would stop the cards from being added
     * again, and an adapter left uncleared would receive duplicates.
     */
    private void resetState() {
        if (adapter != null) {
            adapter.clearItems();
        }
        subjectBreakdownAdded = false;
        accuracyAdded = false;
        questionsBreakdownAdded = false;
        speedAdded = false;
        progressAdded = false;
        chaptersBreakdownAdded = false;
        timeBreakdownAdded = false;
    }

    public void setData(ArrayList<PracticeSection> sections, HashMap<String, Chapter> chapters) {
        // The reset comes first, so the new data replaces the old cards instead of being skipped
        // because the flags are still set.
        resetState();
        this.sections = sections;
        this.chapters = chapters;
        updateViews();
    }

    public void updateViews() {
        if (adapter == null) return;

        // Both inputs are needed; a null in either one falls through to the loading or error
        // states.
        if (chapters != null && sections != null) {
            noVideosView.setVisibility(View.GONE);

            errorContainer.setVisibility(View.GONE);
            noNetworkContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Cards are handed to the adapter in this order, and each add method reads the
            // sections or chapters fields directly.
            addProgressItem();
            addAccuracyItem();
            addSpeedItem();

            addChaptersBreakdown();
            addQuestionsBreakdown();
            addTimeBreakdown();
            addSubjectBreakdown();
            adapter.notifyDataSetChanged();
        }
        else {
            // After at least one retry of either load, the network check separates an offline
            // failure from other errors; before any retry, the data is treated as still loading
            // and the spinner is shown.
            if (loader.getChapterRetries() >= 1 || loader.getStatsRetries() >= 1) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    noNetworkContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.VISIBLE);
                } else {
                    errorContainer.setVisibility(View.GONE);
                    noNetworkContainer.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }
            else {
                errorContainer.setVisibility(View.GONE);
                noNetworkContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
