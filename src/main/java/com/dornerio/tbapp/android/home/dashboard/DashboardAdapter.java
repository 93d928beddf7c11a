/*
 * Keeps each dashboard section's rows in a map from a section key to that section's own list.
 * rebuild() flattens those lists in SECTIONS order into items, the single list that positions,
 * getItemCount and binding read. The public setters replace, append to or drop one section and
 * then rebuild with a full notifyDataSetChanged. notifySection and the state setters instead
 * rebind existing rows in place without changing the count. getItemViewType maps each item class
 * to its holder's layout id, onCreateViewHolder turns that id back into a holder, and
 * onBindViewHolder casts the item according to the holder's class.
 */
package com.dornerio.tbapp.android.home.dashboard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.android.carousel.LoopingBannerViewHolder;
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData;
import com.dornerio.tbapp.models.dashboard.QuizzesData;
import com.dornerio.tbapp.models.galveVan.components.SimpleCardComponent;
import com.dornerio.tbapp.models.masterclassmodule.GenericModel;
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel;
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel;
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup;
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries;
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson;
import com.dornerio.tbapp.models.misc.AppBannerData;
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem;
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom;
import com.dornerio.tbapp.models.students.StudentTargetsResponse;
import com.dornerio.tbapp.models.tb_super.SuperPitchData;
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList;
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData;
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests;
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries;
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData;
import com.dornerio.tbapp.models.updateprofile.UpdateProfileItemData;
import com.dornerio.tbapp.models.viewType.DoubtItemViewType;
import com.dornerio.tbapp.repo.repositories.DoubtsRepo;
import com.dornerio.tbapp.volley.BlogApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.BlogPostViewHolder;
import app.coaching.adapter.AldeRenViewHolder2;
import app.courses.EnrolledCourseViewHolder;
import app.courses.viewmore.TestPassNoticeViewHolder;
import app.dashboard.profile.UpdateProfileCardViewHolder;
import app.dashboard2.DashboardViewModel;
import app.data.BlogPostItem;
import app.deeplink.DeepLinkViewModel;
import app.goalstate.BookmarkStore;
import app.home2.SyriLinSharedViewModel;
import app.masterclass.adapter.HeadingViewHolder;
import app.masterclass.adapter.HorizontalListViewHolder;
import app.masterclass.adapter.OngoingSeriesViewHolder;
import app.masterclass.adapter.ViewMoreViewHolder;
import app.recentlyviewed.RecentlyViewedViewHolder;
import app.testpass.TestPassStartsFromViewHolder;
import app.testseries.viewholder.PopularTestSeriesViewHolder;
import dashboard.DashboardTargetsViewHolder;
import doubt.ui2.DoubtItemViewHolder;
import kotlin.Unit;
import study.tab.SuggestedPracticeViewHolder;
import ui.superpitch.SuperPitchViewHolder;
import ui.testseries2.TestSeriesListViewHolder;
import sectionevents.SectionChangeEvent;
import sectionevents.SectionUpdateEvent;

/**
 * The dashboard's list adapter. DashboardFragment fills it section by section (banner, notices,
 * profile card, summary, classes, courses, quizzes, chapters, test series, pitches, lessons,
 * news, blog posts, doubts...) as each piece of data arrives; the rows shown are the sections'
 * items in the fixed section order below, so a late section still lands in its place.
 * Row views: each item goes to the holder that shows its kind elsewhere in the app (banner pager,
 * pass notice, pass offer, profile fields, practice card, enrolled class, live coaching card,
 * targets row, enrolled test series row, popular test series card, goal pitch, recently viewed,
 * the masterclass heading, ongoing series and view more, the masterclass categories and lessons
 * row, blog post, doubt card), with the dashboard's view model as their listener. Items no holder
 * shows (the profile count card, the course section marker, quizzes, practice chapters and other
 * kinds) stay plain empty containers.
 */
public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Host callback for the dashboard's popups; its callers use no members yet. */
    public interface OnFragmentInteractionListener {
    }

    /** The profile completion card: how many of the 7 profile fields are filled. */
    public static class ProfileCard {
        public final int filledCount;

        /**
         * Package-private, so outside this package a card only comes from showProfileCard.
         */
        ProfileCard(int filledCount) {
            this.filledCount = filledCount;
        }
    }

    /** Marks where the course section goes. */
    public static class CourseSection {
    }

    /**
     * These strings only serve as map keys and must be distinct; display order comes from each
     * key's place in SECTIONS, not from its text.
     */
    private static final String BANNER = "banner";
    private static final String NOTICES = "notices";
    private static final String PROFILE = "profile";
    private static final String PROFILE_ITEMS = "profile_items";
    private static final String SUMMARY = "summary";
    private static final String SIMPLE_CARD = "simple_card";
    private static final String LIVE = "live";
    private static final String ENROLLED_CLASSES = "enrolled_classes";
    private static final String ALDE_REN = "alde_ren";
    private static final String LIVE_COURSES = "live_courses";
    private static final String COURSE_PROGRESS = "course_progress";
    private static final String COURSE_SECTION = "course_section";
    private static final String PURCHASES = "purchases";
    private static final String QUIZZES = "quizzes";
    private static final String CHAPTERS = "chapters";
    private static final String STUDENT_TARGETS = "student_targets";
    private static final String ENROLLED_TESTS = "enrolled_tests";
    private static final String POPULAR_TEST_SERIES = "popular_test_series";
    private static final String POPULAR_SERIES = "popular_series";
    private static final String RECOMMENDATIONS = "recommendations";
    private static final String SUPER_PITCH = "super_pitch";
    private static final String RECENTLY_VIEWED = "recently_viewed";
    private static final String CATEGORIES = "categories";
    private static final String UPCOMING_LESSONS = "upcoming_lessons";
    private static final String NEWS = "news";
    private static final String BLOG_POSTS = "blog_posts";
    private static final String DOUBTS = "doubts";
    private static final String POPULAR_TEST_SERIES_END = "popular_test_series_end";

    /**
     * rebuild() walks this array, so order here is display order. For example, if chapters are set
     * before the banner, the banner row still comes first. A key missing from this array would be
     * stored but never shown.
     */
    private static final String[] SECTIONS = {
            BANNER, NOTICES, PROFILE, PROFILE_ITEMS, SUMMARY, SIMPLE_CARD, LIVE, ENROLLED_CLASSES,
            ALDE_REN, LIVE_COURSES, COURSE_PROGRESS, COURSE_SECTION, PURCHASES, QUIZZES, CHAPTERS,
            STUDENT_TARGETS, ENROLLED_TESTS, POPULAR_TEST_SERIES, POPULAR_SERIES, RECOMMENDATIONS,
            SUPER_PITCH, RECENTLY_VIEWED, CATEGORIES, UPCOMING_LESSONS, NEWS, BLOG_POSTS, DOUBTS,
            POPULAR_TEST_SERIES_END
    };

    /** Set by the dashboard's scroll listener once the user scrolls. */
    public boolean firstLoad = true;
    public boolean scrolled = false;
    public boolean animate = false;

    private final Activity activity;
    /** The dashboard's DashboardViewModel and the activity's SyriLinSharedViewModel. */
    private final ViewModel viewModel;
    private final DeepLinkViewModel homeViewModel;
    /**
     * This must be a SyriLinSharedViewModel, because it is cast to that type when a super pitch
     * holder is created.
     */
    private final ViewModel activityViewModel;
    /**
     * Passed to the pass notice, pass offer, super pitch and doubt holders when they are created.
     */
    private final FragmentManager fragmentManager;
    /**
     * Passed to the banner, profile, super pitch and horizontal list holders when they are
     * created.
     */
    private final Lifecycle lifecycle;
    /**
     * True when the constructor was told a banner is shown, or once setBanner runs;
     * startBannerLoop does nothing while this is false.
     */
    private boolean bannerShown;
    /**
     * Makes the banner rebind post happen at most once for this adapter; clearItems does not reset
     * it.
     */
    private boolean bannerLoopStarted;

    /**
     * The order in which keys were put here does not affect display, since rebuild reads keys
     * through SECTIONS; updateLesson does walk these values in this map's order.
     */
    private final Map<String, ArrayList<Object>> sections = new LinkedHashMap<>();
    /**
     * Derived state: it is cleared and refilled by every rebuild, so any change made to sections
     * without a rebuild is not reflected here.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Stored only for the fragment to read back; this adapter does not use it to order rows.
     */
    private ArrayList<Integer> sectionOrder = new ArrayList<>();
    /** Nav icon id -> its badge (count, and whether a dot is shown). */
    private final Map<Integer, int[]> navBadges = new HashMap<>();
    /**
     * Handed to new horizontal list holders, and set again on every bind so rebound rows follow
     * the latest group.
     */
    private MCSuperGroup selectedGroup;
    /**
     * Never null: setTelsaTo turns null into FALSE.
     */
    private Boolean telsaTo = Boolean.FALSE;
    private FragmentActivity enrolledClassesActivity;
    /** Made with the first blog post row, as the exam screen's list does. */
    private BlogApi blogApi;
    /**
     * Replaced together with blogApi each time a blog post holder is created; every blog row binds
     * with the latest pair.
     */
    private BookmarkStore bookmarkStore;
    /** Made with the first doubt row, as the doubts list does. */
    private DoubtsRepo doubtsRepo;

    public DashboardAdapter(Activity activity, ViewModel viewModel, DeepLinkViewModel homeViewModel,
                            ViewModel activityViewModel, FragmentManager fragmentManager,
                            Lifecycle lifecycle, Boolean bannerShown) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.homeViewModel = homeViewModel;
        this.activityViewModel = activityViewModel;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        // A null Boolean counts as false instead of failing on unboxing.
        this.bannerShown = bannerShown != null && bannerShown;
    }

    // ---- sections ----

    private void setSection(String key, List<?> sectionItems) {
        // The caller's rows are copied into a fresh list, so later changes to the caller's list do
        // not reach the adapter until the section is set again.
        ArrayList<Object> list = new ArrayList<>();
        if (sectionItems != null) {
            list.addAll(sectionItems);
        }
        // Replaces the whole section. A null or empty argument leaves the key mapped to an empty
        // list, which shows no rows.
        sections.put(key, list);
        rebuild();
    }

    /**
     * Java chooses this overload only when the argument's static type is not a List. A PagingData
     * or a single model therefore becomes one row, while any ArrayList argument goes to the list
     * overload and gives one row per element.
     */
    private void setSection(String key, Object item) {
        ArrayList<Object> list = new ArrayList<>();
        if (item != null) {
            list.add(item);
        }
        setSection(key, list);
    }

    /**
     * Unlike setSection, repeated calls accumulate, and duplicates are kept. Each call rebuilds
     * the whole list, so n appends mean n full rebuilds.
     */
    private void appendToSection(String key, Object item) {
        ArrayList<Object> list = sections.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sections.put(key, list);
        }
        list.add(item);
        rebuild();
    }

    /**
     * A key that was never set causes no rebuild and no notification.
     */
    private void removeSection(String key) {
        if (sections.remove(key) != null) {
            rebuild();
        }
    }

    /**
     * Every structural change passes through here; missing or empty sections contribute nothing.
     */
    private void rebuild() {
        items.clear();
        for (String key : SECTIONS) {
            ArrayList<Object> list = sections.get(key);
            if (list != null) {
                items.addAll(list);
            }
        }
        // A full change notice is used because one section's size change shifts the positions of
        // every later section.
        notifyDataSetChanged();
    }

    /**
     * Rebinds the section's rows in place. Each row is located with indexOf, so the match is by
     * equals and the first equal item in the whole list wins.
     */
    private void notifySection(String key) {
        ArrayList<Object> list = sections.get(key);
        if (list == null) {
            return;
        }
        for (Object item : list) {
            int position = items.indexOf(item);
            // Items that cannot be found in the flattened list are skipped.
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }

    /** The dashboard's section ids in display order, as the fragment last set them. */
    public void setSectionOrder(ArrayList<Integer> order) {
        // Copied on the way in, with null stored as an empty list. The getter hands back this
        // stored list itself.
        sectionOrder = order != null ? new ArrayList<>(order) : new ArrayList<>();
    }

    public ArrayList<Integer> getSectionOrder() {
        return sectionOrder;
    }

    /**
     * Drops every section key, but the banner flags, telsaTo, selectedGroup and badges are left as
     * they are.
     */
    public void clearItems() {
        sections.clear();
        rebuild();
    }

    /**
     * Rebuilds from unchanged sections, which forces every row to rebind.
     */
    public void refreshItems() {
        rebuild();
    }

    public void setBanner(AppBannerData appBanner) {
        // Set even when appBanner is null, in which case the banner section has no rows.
        bannerShown = true;
        setSection(BANNER, appBanner);
    }

    /**
     * Starts the banner's auto-loop once, after the first layout. The fragment calls this from the
     * layout manager's onLayoutCompleted, so the banner row is rebound on the next main-loop turn.
     */
    public void startBannerLoop() {
        // The first call after a banner is known sets the flag and posts the rebind, and later
        // calls do nothing. A call made while no banner is known changes nothing, so a later call
        // can still start the loop.
        if (bannerShown && !bannerLoopStarted) {
            bannerLoopStarted = true;
            // Posting delays the notification to a later main-thread message, outside the layout
            // pass this is called from. RecyclerView rejects change notifications made while it is
            // computing a layout.
            new Handler(Looper.getMainLooper()).post(() -> notifySection(BANNER));
        }
    }

    public boolean isBannerLoopStarted() {
        return bannerLoopStarted;
    }

    public void addNoticeItems(ArrayList<Object> notices) {
        setSection(NOTICES, notices);
    }

    /** Pass state changed (bought, coupon applied): the pass notices rebind. */
    public void refreshPassState() {
        // Only rebinds rows already in the notices section; the row count stays the same.
        notifySection(NOTICES);
    }

    public void showProfileCard(int filledCount) {
        // Any earlier card is replaced, so the section never holds more than one card.
        setSection(PROFILE, new ProfileCard(filledCount));
    }

    public void hideProfileCard() {
        // Gives the same display as an empty section, and does nothing at all when no card was
        // set.
        removeSection(PROFILE);
    }

    public void addProfileItems(ArrayList<Object> profileItems) {
        setSection(PROFILE_ITEMS, profileItems);
    }

    public void setSummary(ArrayList<Object> summary) {
        setSection(SUMMARY, summary);
    }

    public void addSimpleCard(SimpleCardComponent simpleCardComponent) {
        setSection(SIMPLE_CARD, simpleCardComponent);
    }

    public void addLiveSection(ArrayList<Object> objects) {
        setSection(LIVE, objects);
    }

    /** The first enrolled classes (the fragment passes at most four). */
    public void addEnrolledClasses(ArrayList<EnrolledClassData> enrolledClasses, FragmentActivity activity) {
        enrolledClassesActivity = activity;
        setSection(ENROLLED_CLASSES, enrolledClasses);
    }

    public void setAldeRen(AldeRenCardData aldeRenCardData) {
        setSection(ALDE_REN, aldeRenCardData);
    }

    /** Whether the student's live coaching is on; its rows rebind. */
    public void setTelsaTo(Boolean isTelsaTo) {
        // Both sections below rebind in place, only for rows that exist; no rows are added or
        // removed.
        telsaTo = isTelsaTo != null ? isTelsaTo : Boolean.FALSE;
        notifySection(ALDE_REN);
        notifySection(ENROLLED_CLASSES);
    }

    public Boolean getTelsaTo() {
        return telsaTo;
    }

    public void addLiveCourses(ArrayList<Object> liveCourses) {
        setSection(LIVE_COURSES, liveCourses);
    }

    public void addCourseProgress(ArrayList<Object> courseProgress) {
        setSection(COURSE_PROGRESS, courseProgress);
    }

    public void addCourseSection() {
        // A new marker is made on each call, and the section always holds exactly this one row.
        setSection(COURSE_SECTION, new CourseSection());
    }

    public void addPurchases(ArrayList<Object> purchases) {
        setSection(PURCHASES, purchases);
    }

    public void addQuizzes(QuizzesData quizzesData) {
        setSection(QUIZZES, quizzesData);
    }

    /** One practice chapter row (a ChapterItem2). */
    public void addChapterItem(Object chapterItem) {
        // In the shown code only clearItems empties this section, so each chapter added stays
        // until then.
        appendToSection(CHAPTERS, chapterItem);
    }

    public void setStudentTargets(StudentTargetsResponse studentTargetsResponse) {
        setSection(STUDENT_TARGETS, studentTargetsResponse);
    }

    /** A target was added to or removed from the student's exams: the targets row rebinds. */
    public void updateTargetExam(int innerPosition, int addOrRemoveExam, Object target) {
        // Every row of the targets section rebinds in place, and the row count does not change.
        notifySection(STUDENT_TARGETS);
    }

    /** Same change, for the row of target sections. */
    public void updateTargetSection(int innerPosition, int addOrRemoveExam, Object target) {
        // Rebinds the same targets section as updateTargetExam.
        notifySection(STUDENT_TARGETS);
    }

    /** The student's EnrolledTests. */
    public void setEnrolledTests(List<?> enrolledTests) {
        setSection(ENROLLED_TESTS, enrolledTests);
    }

    public void addPopularTestSeries(ArrayList<PopularTestSeries> testSeries) {
        // The two popular test series sections exclude each other. The other key is dropped first,
        // without its own rebuild, because setSection rebuilds right after.
        sections.remove(POPULAR_TEST_SERIES_END);
        setSection(POPULAR_TEST_SERIES, testSeries);
    }

    /** Popular series go to the end of the list when the student has many enrolled series. */
    public void addPopularTestSeriesAtEnd(ArrayList<PopularTestSeries> testSeries) {
        // POPULAR_TEST_SERIES_END is the last key in SECTIONS, so these rows follow even the
        // doubts.
        sections.remove(POPULAR_TEST_SERIES);
        setSection(POPULAR_TEST_SERIES_END, testSeries);
    }

    public void addPopularSeries(List<Object> series) {
        setSection(POPULAR_SERIES, series);
    }

    public void addRecommendations(ArrayList<Object> recommendations) {
        setSection(RECOMMENDATIONS, recommendations);
    }

    public void addSuperPitch(SuperPitchData superPitchData) {
        // Both pitch setters write the SUPER_PITCH key, so whichever runs last replaces the other,
        // and at most one pitch row is shown.
        setSection(SUPER_PITCH, superPitchData);
    }

    public void addSuperPitchAldeRen(SuperPitchAldeRenCardData superPitchAldeRenCardData) {
        // This kind is drawn by the AldeRen holder, not the super pitch holder.
        setSection(SUPER_PITCH, superPitchAldeRenCardData);
    }

    public void addRecentlyViewed(RecentlyViewedItemsList recentlyViewedItemsList) {
        setSection(RECENTLY_VIEWED, recentlyViewedItemsList);
    }

    public void setCategories(GenericModel model) {
        setSection(CATEGORIES, model);
    }

    public void setSelectedGroup(MCSuperGroup group) {
        // Stored before the rebind, because onBindViewHolder reads this field for each categories
        // row.
        selectedGroup = group;
        notifySection(CATEGORIES);
    }

    public MCSuperGroup getSelectedGroup() {
        return selectedGroup;
    }

    public void setUpcomingLessons(PagingData lessons) {
        // The whole PagingData is one item, so it becomes a single horizontal list row.
        setSection(UPCOMING_LESSONS, lessons);
    }

    /** Puts the updated lesson in place of the one with the same id. */
    public void updateLesson(Lesson lesson) {
        // A null lesson changes nothing and triggers no rebuild.
        if (lesson == null) {
            return;
        }
        // Every section is scanned and every Lesson with the same id is replaced, not just the
        // first one found. Only Lesson objects held directly in a section are matched; a
        // PagingData row counts as one item and is left as it is.
        for (ArrayList<Object> list : sections.values()) {
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (item instanceof Lesson && lesson.get_id().equals(((Lesson) item).get_id())) {
                    list.set(i, lesson);
                }
            }
        }
        // Rebuilds even when nothing matched.
        rebuild();
    }

    public void addNewsSection(ArrayList<Object> news) {
        setSection(NEWS, news);
    }

    /** The blog post rows (BlogPostItems). */
    public void addBlogPosts(List<?> blogPosts) {
        setSection(BLOG_POSTS, blogPosts);
    }

    public void addDoubts(ArrayList<Object> doubts) {
        setSection(DOUBTS, doubts);
    }

    /** Drops the doubt with this id (reported, or its author blocked). */
    public void removeDoubt(String doubtId) {
        ArrayList<Object> doubts = sections.get(DOUBTS);
        if (doubts == null || doubtId == null) {
            return;
        }
        boolean removed = false;
        // The loop walks backwards, so removing index i does not shift the entries still to be
        // visited. Every doubt with the id is removed, duplicates included.
        for (int i = doubts.size() - 1; i >= 0; i--) {
            Object item = doubts.get(i);
            if (item instanceof DoubtItemViewType && doubtId.equals(((DoubtItemViewType) item).getId())) {
                doubts.remove(i);
                removed = true;
            }
        }
        // When nothing matched, the list is left unchanged and no notification is sent.
        if (removed) {
            rebuild();
        }
    }

    public void handleSectionChange(SectionChangeEvent event) {
        // Rebuilds the flattened list from the sections as they stand now.
        rebuild();
    }

    public void handleSectionUpdate(SectionUpdateEvent event) {
        // Rebinds every row without recomputing items, so the rows are the same ones as after the
        // last rebuild.
        notifyDataSetChanged();
    }

    /** Badge on one of the dashboard's shortcut icons (live videos, live tests). */
    public void updateNavBadge(int id, int count, boolean dot) {
        // For example, (id, 3, true) is stored as {3, 1}, replacing any earlier badge for that id;
        // every row then rebinds.
        navBadges.put(id, new int[]{count, dot ? 1 : 0});
        notifyDataSetChanged();
    }

    public int getNavBadgeCount(int id) {
        int[] badge = navBadges.get(id);
        // An id that never got a badge counts as 0.
        return badge != null ? badge[0] : 0;
    }

    public Object getItem(int position) {
        // The position must lie between 0 and getItemCount() - 1; ArrayList throws outside that
        // range.
        return items.get(position);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Each item's view type is the layout of the first-commit holder that shows its kind; 0 is the plain container. */
    @Override
    public int getItemViewType(int position) {
        // The checks run from top to bottom and the first match decides. AldeRen and pitch AldeRen
        // cards share one type, and so do GenericModel and PagingData.
        Object item = items.get(position);
        if (item instanceof AppBannerData) return LoopingBannerViewHolder.Companion.getLayoutId();
        if (item instanceof TestPassNoticeItem) return TestPassNoticeViewHolder.layoutRes;
        if (item instanceof TestPassStartsFrom) return com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item;
        if (item instanceof UpdateProfileItemData) return UpdateProfileCardViewHolder.Factory.getLayoutRes();
        if (item instanceof SimpleCardComponent) return SuggestedPracticeViewHolder.Companion.getLayoutRes();
        if (item instanceof EnrolledClassData) return EnrolledCourseViewHolder.Companion.getLayoutResId();
        if (item instanceof AldeRenCardData || item instanceof SuperPitchAldeRenCardData) return AldeRenViewHolder2.Companion.getLAYOUT_RES();
        if (item instanceof StudentTargetsResponse) return DashboardTargetsViewHolder.layoutRes;
        if (item instanceof EnrolledTests) return TestSeriesListViewHolder.Factory.getLayoutRes();
        if (item instanceof PopularTestSeries) return PopularTestSeriesViewHolder.FACTORY.getLayoutRes();
        if (item instanceof SuperPitchData) return SuperPitchViewHolder.SuperPitchViewHolderFactory.getLayoutRes();
        if (item instanceof RecentlyViewedItemsList) return RecentlyViewedViewHolder.Companion.getLayoutId();
        if (item instanceof HeadingModel) return HeadingViewHolder.Companion.getLayoutRes();
        if (item instanceof MasterclassSeries) return OngoingSeriesViewHolder.Companion.getLayoutRes();
        if (item instanceof ViewMoreModel) return ViewMoreViewHolder.Companion.getLayoutRes();
        if (item instanceof GenericModel || item instanceof PagingData) return HorizontalListViewHolder.Companion.getLayoutRes();
        if (item instanceof BlogPostItem) return BlogPostViewHolder.Companion.getLayoutId();
        if (item instanceof DoubtItemViewType) return DoubtItemViewHolder.Companion.getLayoutResId();
        // ProfileCard, CourseSection, QuizzesData and any other kind land here. Android resource
        // ids are never 0, so this type falls past every branch in onCreateViewHolder.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast runs before any branch, so viewModel must be a DashboardViewModel even when
        // only plain rows are created.
        DashboardViewModel listener = (DashboardViewModel) viewModel;
        // Each branch must test the same id that getItemViewType returns for that kind, or the row
        // falls through to the plain container.
        if (viewType == LoopingBannerViewHolder.Companion.getLayoutId()) {
            return LoopingBannerViewHolder.Companion.create(inflater, parent, lifecycle);
        } else if (viewType == TestPassNoticeViewHolder.layoutRes) {
            return TestPassNoticeViewHolder.Factory.create(parent.getContext(), inflater, parent, fragmentManager);
        } else if (viewType == com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item) {
            return TestPassStartsFromViewHolder.Companion.create(parent.getContext(), inflater, parent, fragmentManager);
        } else if (viewType == UpdateProfileCardViewHolder.Factory.getLayoutRes()) {
            return UpdateProfileCardViewHolder.Factory.create(inflater, parent, lifecycle);
        } else if (viewType == SuggestedPracticeViewHolder.Companion.getLayoutRes()) {
            return SuggestedPracticeViewHolder.Companion.create(inflater, parent);
        } else if (viewType == EnrolledCourseViewHolder.Companion.getLayoutResId()) {
            return EnrolledCourseViewHolder.Companion.create(inflater, parent);
        } else if (viewType == AldeRenViewHolder2.Companion.getLAYOUT_RES()) {
            return AldeRenViewHolder2.Companion.create(inflater, parent, listener, null);
        } else if (viewType == DashboardTargetsViewHolder.layoutRes) {
            return DashboardTargetsViewHolder.Companion.inflate(parent.getContext(), inflater, parent);
        } else if (viewType == TestSeriesListViewHolder.Factory.getLayoutRes()) {
            return TestSeriesListViewHolder.Factory.create(inflater, parent);
        } else if (viewType == PopularTestSeriesViewHolder.FACTORY.getLayoutRes()) {
            return PopularTestSeriesViewHolder.FACTORY.create(inflater, parent);
        } else if (viewType == SuperPitchViewHolder.SuperPitchViewHolderFactory.getLayoutRes()) {
            return SuperPitchViewHolder.SuperPitchViewHolderFactory.create(parent.getContext(), inflater, parent,
                    lifecycle, fragmentManager, (SyriLinSharedViewModel) activityViewModel);
        } else if (viewType == RecentlyViewedViewHolder.Companion.getLayoutId()) {
            return RecentlyViewedViewHolder.Companion.create(inflater, parent);
        } else if (viewType == HeadingViewHolder.Companion.getLayoutRes()) {
            return HeadingViewHolder.Companion.create(parent.getContext(), inflater, parent);
        } else if (viewType == OngoingSeriesViewHolder.Companion.getLayoutRes()) {
            return OngoingSeriesViewHolder.Companion.create(parent.getContext(), inflater, parent);
        } else if (viewType == ViewMoreViewHolder.Companion.getLayoutRes()) {
            return ViewMoreViewHolder.Companion.create(parent.getContext(), inflater, parent);
        } else if (viewType == HorizontalListViewHolder.Companion.getLayoutRes()) {
            // The group at creation time is passed here; onBindViewHolder refreshes it on each
            // bind.
            return HorizontalListViewHolder.Companion.create(parent.getContext(), inflater, parent, listener,
                    selectedGroup, lifecycle, false);
        } else if (viewType == BlogPostViewHolder.Companion.getLayoutId()) {
            // Both objects are created before the holder is returned, so they are non-null by the
            // time any blog row binds.
            blogApi = new BlogApi();
            bookmarkStore = new BookmarkStore(parent.getContext());
            return BlogPostViewHolder.Companion.create(inflater, parent, viewModel);
        } else if (viewType == DoubtItemViewHolder.Companion.getLayoutResId()) {
            // As with blog rows, each new doubt holder replaces the repo that every doubt row
            // binds with.
            doubtsRepo = new DoubtsRepo();
            return DoubtItemViewHolder.Companion.create(inflater, parent, fragmentManager, false, false, false);
        }
        // With no children or padding, this row measures to zero height.
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on getItemViewType and onCreateViewHolder having paired each
        // holder with its own item kind.
        Object item = items.get(position);
        DashboardViewModel listener = (DashboardViewModel) viewModel;
        if (holder instanceof LoopingBannerViewHolder) {
            ((LoopingBannerViewHolder) holder).bind((AppBannerData) item, (page, counter) -> {
                listener.setLoopingPagerPosition((AppBannerData) item, page, counter);
                // The callback is a Kotlin function type that returns Unit, so the lambda must
                // return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        } else if (holder instanceof TestPassNoticeViewHolder) {
            ((TestPassNoticeViewHolder) holder).bind(listener, item);
        } else if (holder instanceof TestPassStartsFromViewHolder) {
            ((TestPassStartsFromViewHolder) holder).bind(null, (TestPassStartsFrom) item, "Dashboard");
        } else if (holder instanceof UpdateProfileCardViewHolder) {
            ((UpdateProfileCardViewHolder) holder).bind((UpdateProfileItemData) item);
        } else if (holder instanceof SuggestedPracticeViewHolder) {
            ((SuggestedPracticeViewHolder) holder).bind((SimpleCardComponent) item);
        } else if (holder instanceof EnrolledCourseViewHolder) {
            ((EnrolledCourseViewHolder) holder).bind((EnrolledClassData) item);
        } else if (holder instanceof AldeRenViewHolder2) {
            // One holder serves both card kinds; whichever kind the item is gets passed, and the
            // other argument is null.
            if (item instanceof AldeRenCardData) {
                ((AldeRenViewHolder2) holder).bindData((AldeRenCardData) item, null);
            } else {
                ((AldeRenViewHolder2) holder).bindData(null, (SuperPitchAldeRenCardData) item);
            }
        } else if (holder instanceof DashboardTargetsViewHolder) {
            ((DashboardTargetsViewHolder) holder).bindStudentTargets((StudentTargetsResponse) item);
        } else if (holder instanceof TestSeriesListViewHolder) {
            ((TestSeriesListViewHolder) holder).bindList(item, false, null, null, (id, name) -> Unit.INSTANCE);
        } else if (holder instanceof PopularTestSeriesViewHolder) {
            ((PopularTestSeriesViewHolder) holder).bind((PopularTestSeries) item, position);
        } else if (holder instanceof SuperPitchViewHolder) {
            ((SuperPitchViewHolder) holder).bind((SuperPitchData) item, "Dashboard");
        } else if (holder instanceof RecentlyViewedViewHolder) {
            ((RecentlyViewedViewHolder) holder).bind((RecentlyViewedItemsList) item, false, listener);
        } else if (holder instanceof HeadingViewHolder) {
            ((HeadingViewHolder) holder).bindHeading((HeadingModel) item);
        } else if (holder instanceof OngoingSeriesViewHolder) {
            ((OngoingSeriesViewHolder) holder).bind((MasterclassSeries) item, false, null, null);
        } else if (holder instanceof ViewMoreViewHolder) {
            ((ViewMoreViewHolder) holder).bind((ViewMoreModel) item, true, ((ViewMoreModel) item).getType());
        } else if (holder instanceof HorizontalListViewHolder) {
            // The categories row follows the selected group; the lessons row is the one that reloads.
            ((HorizontalListViewHolder) holder).setGroup(selectedGroup);
            ((HorizontalListViewHolder) holder).bindItem(item, item instanceof PagingData, false);
        } else if (holder instanceof BlogPostViewHolder) {
            ((BlogPostViewHolder) holder).bind(((BlogPostItem) item).post, bookmarkStore, blogApi);
        } else if (holder instanceof DoubtItemViewHolder) {
            ((DoubtItemViewHolder) holder).bindByType((DoubtItemViewType) item, doubtsRepo);
        }
    }
}
