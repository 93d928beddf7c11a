/*
 * Hosts a three-page pager for one exam: a practice list, an analysis page and a saved-bookmark
 * page. It feeds the first two pages with chapters grouped into sections. onCreateView builds the
 * service and a PracticeLoadState, starts the fetches and registers on the event bus. Chapter and
 * stats replies arrive as events; each marks its half loaded or triggers a bounded retry.
 * distributeChapters merges them only once both halves are in. Child pages share the same
 * PracticeLoadState to ask for retries or a refresh, which onStart honours, and an exam change
 * clears the pushed data and restarts loading for the new exam id.
 */
package app.practice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.practise.BookmarkListFragment;
import com.dornerio.tbapp.android.practise.PracticeAnalysisFragment;
import com.dornerio.tbapp.android.practise.PracticeListFragment;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGsonChaptersResponse;
import com.dornerio.tbapp.models.events.EventGsonPracticeStatsResponse;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.models.misc.PracticeStat;
import com.dornerio.tbapp.models.practice.models.CourseInfo;
import com.dornerio.tbapp.volley.PracticeService;

import app.course.CourseCatalog;
import app.eventbus.ErrorEvent;
import app.goalstate.AppPreferences;
import app.summary.ChapterSummaryView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PracticeTabsFragment extends BaseFragment {
    /**
     * Tab Specific Variables
     */
    private String lastTab = "Practice Tab";
    /**
     * Name of the page most recently selected. onPageSelected sends it with lastTab in the
     * navigation click event, then copies it into lastTab.
     */
    private String selectedTab = "";

    /**
     * Identifies the exam for every fetch and for the summary counts. It is set from courseInfo in
     * onCreateView and replaced when an exam-change event arrives.
     */
    private String examId;
    /**
     * Passed to the practice list page along with its data; it stays empty unless the arguments
     * carry subject_title.
     */
    private String subjectTitle = "";

    /*
    Class for handling state of loading
     */
    public class PracticeLoadState {
        private boolean loadRequested;
        /**
         * Package-private so that onStart can read and clear it; requestRefresh sets it.
         */
        boolean refreshRequested;
        /**
         * Remembered by loadChapters so that retryLoad can pass the same callback again.
         */
        private LoadingInterface loadingCallback;
        /**
         * Counts bookmark-chapter requests in the current cycle; retryLoad stops once this reaches
         * 3.
         */
        private int loadRetries;
        /**
         * Set only by the success handlers; while it is false, fetchChapters still sends a
         * request.
         */
        private boolean chaptersLoaded;
        private boolean statsLoaded;
        /**
         * Counts stats requests sent since the last reset or success. retryStats allows another
         * request only while this is below 3.
         */
        private int statsRetries;
        private int chapterRetries;

        /**
         * Clears every flag and counter so the next refresh refetches all three lists. Both the
         * exam-change handler and a requested refresh in onStart use it.
         */
        private void resetState() {
            resetLoad();
            resetChapters();
            resetStats();
        }

        /**
         * Repeats the bookmark-chapter request with the remembered callback while fewer than 3
         * attempts have been made.
         */
        public void retryLoad() {
            if (loadRetries < 3) {
                loadChapters(loadingCallback);
            }
        }

        /**
         * Only raises the flag. The actual reload happens the next time onStart runs.
         */
        public void requestRefresh() {
            refreshRequested = true;
        }

        /**
         * Trace: the first fetch makes chapterRetries 1, and failures retry at 1 and 2, raising it
         * to 3. A further failure stops here, so one cycle sends at most three chapter requests.
         * Stats follow the same pattern.
         */
        public void retryChapters() {
            if (chapterRetries < 3) {
                fetchChapters();
            }
        }

        /**
         * distributeChapters proceeds only when this is true, so a single reply never produces
         * partly built pages.
         */
        public boolean isDataLoaded() {
            return statsLoaded && chaptersLoaded;
        }

        public int getStatsRetries() {
            return statsRetries;
        }

        /**
         * Stores the callback for retryLoad and counts an attempt, then requests the bookmarked
         * chapters for examId. The request is always sent with LoadingInterface.DUMMY, whatever
         * callback is given.
         */
        public void loadChapters(LoadingInterface load) {
            loadingCallback = load;
            if (load == null) {
                load = LoadingInterface.DUMMY;
            }

            if (!loadRequested) {
                loadRetries++;
                practiceApi.fetchBookmarkChapters(getActivity(), examId, LoadingInterface.DUMMY);
            }
        }

        /**
         * Skips the request once chapters are loaded, so a refresh after partial success asks only
         * for the missing half; fetchStats behaves the same way.
         */
        public void fetchChapters() {
            if (!chaptersLoaded) {
                chapterRetries++;
                practiceApi.fetchChapters(getActivity(), examId, LoadingInterface.DUMMY);
            }
        }

        public int getChapterRetries() {
            return chapterRetries;
        }

        /**
         * Order: chapters, then stats, then bookmarked chapters. The first two check their loaded
         * flag, so after resetState all three are requested.
         */
        public void refresh() {
            fetchChapters();
            fetchStats();

            loadChapters(null);
        }

        public void fetchStats() {
            if (!statsLoaded) {
                statsRetries++;
                practiceApi.fetchAnalysis(getActivity(), examId, LoadingInterface.DUMMY);
            }
        }

        /**
         * Drops the stored callback together with the count, so a retryLoad after a reset starts
         * again from zero attempts.
         */
        public void resetLoad() {
            loadRequested = false;
            loadRetries = 0;
            loadingCallback = null;
        }

        public void resetChapters() {
            chaptersLoaded = false;
            chapterRetries = 0;
        }

        public void resetStats() {
            statsLoaded = false;
            statsRetries = 0;
        }

        /**
         * Resetting the count on success gives any later failure a fresh budget of retries.
         */
        public void onChaptersLoaded() {
            chaptersLoaded = true;
            chapterRetries = 0;
        }

        public void onStatsLoaded() {
            statsLoaded = true;
            statsRetries = 0;
        }

        public void retryStats() {
            if (statsRetries < 3) {
                fetchStats();
            }
        }
    }

    /**
     * Keeps its own array of page fragments so that data and refresh calls reach the live
     * instances. Both getItem and instantiateItem fill this array.
     */
    private class PracticePagerAdapter extends FragmentPagerAdapter {
        /**
         * Sized by getCount while the adapter is being constructed. This works because getCount
         * returns a constant 3 and reads no adapter state.
         */
        Fragment[] fragments = new Fragment[getCount()];

        public PracticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Either page may not exist yet, because pages are created lazily. A page created later
         * picks up sections and chaptersById from the fragment fields in getItem. The exam-change
         * handler passes nulls, which go on to the existing pages.
         */
        public void pushData(ArrayList<PracticeSection> sections, HashMap<String, Chapter> chaptersById) {
            if (fragments[0] != null) {
                ((PracticeListFragment)fragments[0]).setData(sections, chaptersById, examId, subjectTitle);
            }

            if (fragments[1] != null) {
                ((PracticeAnalysisFragment)fragments[1]).setData(sections, chaptersById);
            }
        }

        /**
         * The saved-bookmark page gets neither call, so only the first two pages redraw.
         */
        public void refreshFragments() {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PracticeListFragment) {
                    ((PracticeListFragment) fragment).refreshList(true);
                } else if (fragment instanceof PracticeAnalysisFragment) {
                    ((PracticeAnalysisFragment) fragment).updateViews();
                }
            }
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is attached yet.
         * Each new page gets loadState as its listener or loader, and gets the current data if
         * both maps exist.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    if (fragments[position] == null) {
                        fragments[position] = new PracticeListFragment();
                        ((PracticeListFragment) fragments[position]).setListener(loadState);
                        // Both checks are needed because the page can be created before the first
                        // distributeChapters call has built the data.
                        if (sections != null && chaptersById != null) {
                            ((PracticeListFragment)fragments[position]).setData(sections, chaptersById, examId, subjectTitle);
                        }
                    }

                    return fragments[position];
                }
                case 1: {
                    if (fragments[position] == null) {
                        fragments[position] = new PracticeAnalysisFragment();
                        ((PracticeAnalysisFragment)fragments[position]).setLoader(loadState);
                        if (sections != null && chaptersById != null) {
                            ((PracticeAnalysisFragment)fragments[position]).setData(sections, chaptersById);
                        }
                    }

                    return fragments[position];
                }
                case 2: {
                    if (fragments[position] == null) {
                        fragments[position] = new BookmarkListFragment();
                        ((BookmarkListFragment) fragments[position]).setListener(loadState);
                    }

                    return fragments[position];
                }
            }
            // Reached only for positions outside 0 to 2, which getCount rules out.
            return null;
        }

        /**
         * After a configuration change the fragment manager hands back a restored fragment instead
         * of calling getItem. This method swaps that fragment into the array and re-attaches
         * loadState and data; without it, pushData and refreshFragments would miss the visible
         * pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The identity check limits this setup to the first time each fragment instance is
            // seen.
            if (fragments[position] != fragment) {
                fragments[position] = fragment;
                if (fragment instanceof PracticeListFragment) {
                    ((PracticeListFragment) fragment).setListener(loadState);
                    if (sections != null && chaptersById != null) {
                        ((PracticeListFragment) fragment).setData(sections, chaptersById, examId, subjectTitle);
                    }
                } else if (fragment instanceof PracticeAnalysisFragment) {
                    ((PracticeAnalysisFragment) fragment).setLoader(loadState);
                    if (sections != null && chaptersById != null) {
                        ((PracticeAnalysisFragment) fragment).setData(sections, chaptersById);
                    }
                } else if (fragment instanceof BookmarkListFragment) {
                    ((BookmarkListFragment) fragment).setListener(loadState);
                }
            }

            return fragment;
        }

        /**
         * tabLayout.setupWithViewPager reads these titles for the tab labels.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(com.dornerio.tbapp.resource_module.R.string.practice_title);
                case 1:
                    return getString(com.dornerio.tbapp.resource_module.R.string.practice_analysis_title);
                case 2:
                    return getString(com.dornerio.tbapp.resource_module.R.string.practice_saved_title);
            }

            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Data Related member variables
     */
    HashMap<String, Chapter> chaptersById;
    /**
     * Stats keyed by chapter id. It is never null once statsLoaded is true, because the stats
     * handler replaces a null payload with an empty map.
     */
    private HashMap<String, PracticeStat> statsByChapter;

    /**
     * Sections in the order their first kept chapter appears. It is package-private so the adapter
     * can read it together with chaptersById.
     */
    ArrayList<PracticeSection> sections;
    PracticeService practiceApi;
    /**
     * Raw chapter array from the last successful chapters reply; distributeChapters rebuilds the
     * sections from it on every call.
     */
    private Chapter[] chapters;
    /**
     * Shared with every child page, which calls into it for retries and refresh requests.
     */
    PracticeLoadState loadState;

    /**
     * UI Related member variables
     */
    PracticePagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    private CourseInfo courseInfo;
    View toolbarView;

    /*
     * Data loading and displaying
     */

    public void onEventMainThread(EventGsonChaptersResponse event) {
        // On failure a bounded retry is attempted and the pages redraw; chapters already stored
        // stay untouched.
        if (!event.success) {
            loadState.retryChapters();
            pagerAdapter.refreshFragments();

            return;
        }

        // Marked loaded before distributing, because distributeChapters checks both flags.
        loadState.onChaptersLoaded();

        chapters = event.data;

        distributeChapters();
    }

    public void onEventMainThread(EventGsonPracticeStatsResponse event) {
        if (!event.success) {
            loadState.retryStats();
            pagerAdapter.refreshFragments();

            return;
        }

        loadState.onStatsLoaded();

        statsByChapter = event.data;

        if (statsByChapter == null) {
            statsByChapter = new HashMap<>();
        }

        // Whichever reply arrives second triggers the real build; the first one returns early
        // inside distributeChapters.
        distributeChapters();
    }

    /**
     * The plain onEvent name means the error is recorded on the posting thread rather than the
     * main thread.
     */
    public void onEvent(ErrorEvent event) {
        FirebaseCrashlytics.getInstance().recordException(event.throwable);
    }

    /**
     * Clears the fields and pushes nulls to the pages before switching examId. It then resets the
     * load state so that refresh requests all three lists for the new exam.
     */
    public void onEventMainThread(EventExamChange event) {
        sections = null;
        chaptersById = null;
        pagerAdapter.pushData(null, null);

        examId = event.currentExam;

        loadState.resetState();
        loadState.refresh();
    }

    /**
     * Merges chapters with their stats into sections, hands the result to the pages and fills the
     * summary counts. Example: kept chapters A and C in section X and B in section Y give sections
     * [X: A, C] and [Y: B], with a total of 3.
     */
    private void distributeChapters() {
        if (!loadState.isDataLoaded()) {
            return;
        }

        // chapters can be null even after a successful reply if the reply carried no array; then
        // nothing is pushed.
        if (chapters != null) {
            HashMap<String, PracticeSection> sectionsByName = new HashMap<>();
            ChapterSummaryView view;
            int completedChapters = 0;
            int totalChapters = 0;
            int ongoingCount = 0;

            // Build list of sections and chapters
            sections = new ArrayList<>();
            // Fresh containers on each call, so a rerun replaces the previous result rather than
            // adding to it.
            chaptersById = new HashMap<>();


            for (Chapter chapter : chapters) {
                // Skip chapters with too few questions
                if (chapter.qcount < 5) {
                    continue;
                }

                // For a duplicate chapter id the map keeps the later chapter, though both chapters
                // are still added to their sections.
                chaptersById.put(chapter.chapterId, chapter);
                // statsByChapter is non-null here, because isDataLoaded required the stats handler
                // to have run.
                PracticeStat stat = statsByChapter.get(chapter.chapterId);

                // A chapter without a matching stat keeps whatever stat it already had.
                if (stat != null) {
                    chapter.stat = stat;
                }

                // Add in section list
                PracticeSection section = sectionsByName.get(chapter.section);
                // The first chapter of a section creates that section, which is how sections keep
                // the order of first appearance.
                if (section == null) {
                    section = new PracticeSection(chapter.section);
                    sectionsByName.put(chapter.section, section);
                    sections.add(section);
                }

                section.addChapter(chapter);

                // The counters are independent of each other; totalChapters counts every kept
                // chapter whatever its status.
                if (chapter.isCompleted()) {
                    completedChapters++;
                }

                if (chapter.isOngoing()) {
                    ongoingCount++;
                }

                totalChapters++;
            }

            // Pages not created yet receive the same data later through getItem, which reads the
            // fields just set.
            pagerAdapter.pushData(sections, chaptersById);

            // Populate the summary view
            view = new ChapterSummaryView(getActivity());
            view.setCompleted(completedChapters, examId);
            view.setOngoing(ongoingCount, examId);
            view.setTotal(totalChapters, examId);
        }
    }

    /**
     * The arguments should include course_info, because onCreateView reads the exam id from it.
     */
    public static PracticeTabsFragment newInstance(Bundle arguments) {
        PracticeTabsFragment f = new PracticeTabsFragment();
        f.setArguments(arguments);

        return f;
    }

    /*
     * Lifecycle functions
     */
    public void readArguments() {
        // Expects arguments to be set, as newInstance does; without them this lookup fails on a
        // null bundle.
        Bundle args = getArguments();
        if (args.containsKey("course_info")) {
            CourseInfo courseInfo = args.getParcelable("course_info");
            this.courseInfo = courseInfo;
        }
        if (args.containsKey("subject_title")) {
            subjectTitle = args.getString("subject_title");
        }
    }

    /**
     * Collects the display names of supported registered exams and sorts them alphabetically.
     */
    public void collectTabTitles(LayoutInflater inflater) {
        ArrayList<String> sectionTagTitles = new ArrayList<>();

        // Tags outside the supported categories, or with no subject name, are skipped.
        for (String tag : AppPreferences.getRegisteredExams()) {
            if (!Common.isSupportedCategory(tag)) {
                continue;
            }

            String sectionName = CourseCatalog.ExamData2.subjectNames.get(tag);

            if (!TextUtils.isEmpty(sectionName)) {
                sectionTagTitles.add(sectionName);
            }
        }

        Collections.sort(sectionTagTitles);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Runs before onCreateView, which needs the courseInfo read here.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sectionsCommon = inflater.inflate(R.layout.fragment_practise_tabs, container, false);

        // The service and the load state are rebuilt with each view, so counters start fresh when
        // the view is recreated.
        practiceApi = new PracticeService(AppPreferences.getUserId());
        loadState = new PracticeLoadState();

        // Depends on readArguments having found course_info; without it this call fails on a null
        // courseInfo.
        examId = courseInfo.get_id();

        // Fetching starts before the pager exists. The main-thread handlers cannot run until this
        // method has returned, and by then pagerAdapter is set.
        loadState.refresh();

        Bundle args = getArguments();
        // The page argument chooses the starting tab and defaults to the first one.
        int activeTab = args != null ? args.getInt("page", 0) : 0;

        viewPager = (ViewPager) sectionsCommon.findViewById(R.id.practice_fragments_pager);
        tabLayout = (TabLayout) sectionsCommon.findViewById(R.id.practice_fragments_tabs);
        pagerAdapter = new PracticePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive, so pushData and refreshFragments
        // reach all of them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Position 0 and any unexpected position both fall into the default case.
                    default:
                        selectedTab = "Practice Tab";
                        break;
                    case 1:
                        selectedTab = "Analysis Tab";
                        break;
                    case 2:
                        selectedTab = "Bookmark Tab";
                        break;
                }

                // Reports the move from the previous tab to the new one. Moving from page 0 to
                // page 2, for example, sends "Practice Tab" then "Bookmark Tab".
                Analytics.trackEvent(new ClickEvent("Practice", lastTab, "Navigate Tabs", selectedTab), getActivity());
                lastTab = selectedTab;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(activeTab);

        // Registered for as long as the view exists, so replies arriving while stopped are kept.
        EventBus.getDefault().register(this);

        return sectionsCommon;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away keeps the handlers from using the viewPager and
        // pagerAdapter of a destroyed view.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    public void onEventMainThread(EventGeneral event) {
        // Event types other than GO_TO_PRACTICE_LIST are ignored.
        switch (event.type) {
            case GO_TO_PRACTICE_LIST:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Analytics.trackScreenChange(new EventParam("Practice", "Practice", false), getActivity());

        collectTabTitles(getActivity().getLayoutInflater());

        // The flag is cleared first so that one request causes exactly one reload. The reset makes
        // refresh refetch even the lists that were already loaded.
        if (loadState.refreshRequested) {
            loadState.refreshRequested = false;
            loadState.resetState();
            loadState.refresh();
        }
    }

    @Override
    public void onStop() {
        // Remove any tag in the top bar
        ((Toolbar) getActivity().findViewById(R.id.toolbar_actionbar)).removeView(toolbarView);

        super.onStop();
    }
}
