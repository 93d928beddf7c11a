/*
 * Drives the home dashboard: one RecyclerView whose sections a DashboardAdapter fills from many
 * DashboardViewModel LiveData streams, from EventBus events and from values in AppPreferences.
 * Setup follows the fragment lifecycle: onAttach keeps the host activity, onCreate builds the
 * handler and the Play update manager, onViewCreated runs init, and onStart registers for EventBus
 * events and rebuilds the section order. init must obtain the view models before it builds the
 * adapter and attaches the observers. onResume requests the data again each time the screen
 * returns. Beside the list it runs the Play in-app update and review flows, the notification count
 * in the options menu, an offline downloads banner and several bottom sheets, linked through
 * shared fields such as hasScrolled, bannerShown and updateDeferred.
 */
package com.dornerio.tbapp.android.home.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.goalstate.AppPreferences;
import app.goalstate.CouponCache;
import app.goalstate.ReminderWindow;

import attributes.BannerAttributes;
import analytics.attributes.RetryState;
import attributes.UserAttributes;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.LiveTestBannerEvent;
import com.dornerio.tbapp.analytics.analytics_events.NotificationReceivedEvent;
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewedEvent;
import com.dornerio.tbapp.analytics.analytics_events.UserAttributesEvent;
import com.dornerio.tbapp.android.HomeScreenView;
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity;
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity;
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity;
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.customviews.BadgeDrawable;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.libs.DateFormatting;
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity;
import com.dornerio.tbapp.models.SelvoLiaBundle;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData;
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition;
import com.dornerio.tbapp.models.dashboard.QuizzesData;
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel;
import com.dornerio.tbapp.models.masterclassmodule.GenericModel;
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup;
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson;
import com.dornerio.tbapp.models.misc.AppBanner;
import com.dornerio.tbapp.models.misc.AppBannerData;
import com.dornerio.tbapp.models.misc.Banner;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LiveEntityCount;
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData;
import com.dornerio.tbapp.models.misc.TargetInfo;
import com.dornerio.tbapp.models.misc.Title;
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem;
import com.dornerio.tbapp.models.notification.DataX;
import com.dornerio.tbapp.models.notification.NotificationCountResponse;
import com.dornerio.tbapp.models.students.StudentTargetsResponse;
import com.dornerio.tbapp.models.galveVan.components.SimpleCardComponent;
import com.dornerio.tbapp.models.tb_super.SuperPitchData;
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList;
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData;
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMap;
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMapResponse;
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests;
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries;
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData;
import com.dornerio.tbapp.models.updateprofile.UpdateProfileItemData;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.repo.repositories.CoursesRepo;
import com.dornerio.tbapp.repo.repositories.SelectApiClient;
import com.dornerio.tbapp.repo.repositories.TbPassRepo;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.tbapp.volley.StudentApi;

import de.greenrobot.event.EventBus;

import quasara.FeedbackSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.home.list.SpacingItemDecoration;

import coupon.CouponBottomSheet;

import androidx.paging.PagingData;

import app.data.BlogPostItem;
import app.data.ChapterItem2;

import app.dashboard2.DashboardViewModel;
import app.dashboard2.DashboardViewModelProvider;

import app.image.AnimationUtils2;
import app.image.KeyboardUtils;

import app.pass.sheet.PassBottomSheetFragment;

import app.valtara.AppContextProvider;
import app.download4.DeviceCompat;
import app.download4.PassOfferTimers;
import app.viewmodel3.AppViewModelFactory;
import app.deeplink.DeepLinkViewModel;
import app.home2.SyriLinSharedViewModel;
import app.doubts.TopSpacingDecoration;
import app.mobileverification.MobileVerificationFragment;
import app.masterclass.allseries.ViewMoreEvent;
import app.doubt.delete.DeleteEvent;
import sectionevents.SectionChangeEvent;
import sectionevents.SectionUpdateEvent;
import crashevents.CrashEvent;
import chapters.ChapterHelper;
import app.network.ResultCallback;
import reminders.ReminderToast;

public class DashboardFragment extends MobileVerificationFragment {

    RecyclerView dashRecyclerView;
    DashboardAdapter adapter;
    /**
     * Set to true 500 ms after a scroll on a list of 6 items or fewer, and reset to false on each
     * resume and each successful purchases load; once true, scrolling far enough can trigger
     * loadMoreItems even on a short list.
     */
    private Boolean hasScrolled;
    /**
     * Rebuilt on every setupRecyclerAdapter call; onBannerPositionChanged reads its first visible
     * position without a null check, so it has to be set before banner position values arrive.
     */
    private SmoothScrollLayoutManager layoutManager;
    private DashboardViewModel viewModel;
    private RecyclerView.OnScrollListener dashScrollListener;
    private DeepLinkViewModel homeViewModel;
    private SyriLinSharedViewModel activityViewModel;
    private ProfileApi profileApi;
    private ProgressBar dashProgressBar, searchProgressBar;
    /**
     * Starts from the selected exam in onCreate and changes only through onExamChanged; it picks
     * the chapters, the host status-map entry and the course filter used for the Banner event.
     */
    private String currentExam;

    /**
     * Looked up from the toolbar in onExamChanged and removed from the toolbar again in
     * onDestroyView.
     */
    private Spinner actionBarSpinner;

    private ReviewManager reviewManager;
    /**
     * Filled only by a successful review-info request; showReviewFlow does nothing while it is
     * null.
     */
    private ReviewInfo reviewInfo;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;
    /**
     * Copied from remote config by loadPreferences and read by maybeShowReviewPrompt, so
     * loadPreferences has to run first, as it does in init.
     */
    private boolean telsaToCheckNeeded;
    /**
     * True picks the flexible update path and false the immediate one; checkInAppUpdate sets it to
     * the negation of the remote immediate-update switch, and it starts as true.
     */
    private boolean updateDeferred;
    /**
     * Whether checkInAppUpdate attaches the update-info listener this time; forced to true on a
     * retry, otherwise decided by shouldShowTbPass.
     */
    private Boolean shouldShowUpdate;

    private Balloon onboardingBalloon;
    /**
     * Created in onResume when a coupon is cached and allowed for its goal, and dismissed in
     * onPause if it is still visible.
     */
    public CouponBottomSheet superCouponSheet;
    private ConstraintLayout downloadBannerLayout;
    private Button viewDownloadButton;
    private TextView downloadCountTv;

    private Menu optionsMenu;

    // unseen notifications count
    int unseenNotificationCount;

    RemoteConfigManager prefs;
    /**
     * Empty for the For You group and the chosen group's id otherwise; it is passed on when the
     * view-more event opens all series.
     */
    String selectedGroupId;

    /**
     * Created in onCreate on the main thread; onStop removes all its pending callbacks, which
     * cancels a delayed hasScrolled update.
     */
    Handler handler;

    /**
     * Cached from the super pitch data stream and read later by loadSuperPitchSection, which may
     * run while it is still null.
     */
    private SuperPitchData superPitchData;
    /**
     * Holds the last non-null card from the AldeRen pitch stream; when set, goal holders see it in
     * place of superPitchData.
     */
    private SuperPitchAldeRenCardData superPitchAldeRenData;

    private ChapterHelper chapterHelper;

    LinearLayout bannerLayout;
    TextView bannerTitleTv;
    /**
     * Set in onAttach and used as the context for the adapter, the chapter helper, the layout
     * manager and the toolbar lookups.
     */
    Activity activity;

    /**
     * The latest sheet created by showTbPassBottomSheet, kept so onPause can dismiss it.
     */
    PassBottomSheetFragment tbPassBottomSheet;
    /**
     * Number of test series in the first enrolled-test entry; addPopularTestSeries compares it
     * with 6 to choose where the popular series go.
     */
    int testSeriesCount = 0;
    /**
     * Set to true when an app banner response arrives; the layout manager starts the banner loop
     * at the next completed layout if the first-time popup flag is set and then clears it, so one
     * response starts the loop at most once.
     */
    public Boolean bannerShown;

    /**
     * Sets the starting flags; prefs is the shared RemoteConfigManager instance that the update
     * checks and the dialog text read from.
     */
    public DashboardFragment() {
        new CoursesRepo();
        new ArrayList<>();
        hasScrolled = Boolean.FALSE;
        telsaToCheckNeeded = false;
        updateDeferred = true;
        shouldShowUpdate = Boolean.FALSE;
        prefs = RemoteConfigManager.getInstance();
        selectedGroupId = "";
        bannerShown = Boolean.FALSE;
    }

    private void onDownloadBannerClicked(View view) {
        DownloadCourseActivity.Companion.start(requireContext());
    }

    private void onViewDownloadClicked(View view) {
        DownloadCourseActivity.Companion.start(requireContext());
    }

    /**
     * Feeds two navigation badges: the masterclass icon gets the video count and the live-test
     * icon the sum of tests and quizzes, so 2 tests and 3 quizzes show 5.
     */
    private void onLiveEntityCount(LiveEntityCount it) {
        updateNavBadge(com.dornerio.tbapp.R.id.navigation_masterclass_iv, it.getVideosCount(), true);
        updateNavBadge(com.dornerio.tbapp.R.id.live_test_icon, it.getTestsCount() + it.getQuizzesCount(), true);
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, and only between register in
     * onStart and unregister in onStop; this handler and the next pass section changes straight to
     * the adapter.
     */
    public void onEventMainThread(SectionChangeEvent event) {
        adapter.handleSectionChange(event);
    }

    public void onEventMainThread(SectionUpdateEvent event) {
        adapter.handleSectionUpdate(event);
    }

    public void refreshTbPass() {
        new SelectApiClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A reported doubt is removed only when the bundle carries a doubt id; a blocked user's doubt
     * is removed and then more items are loaded to refill the list. Any other key is ignored.
     */
    public void onEventMainThread(DeleteEvent eventParam) {
        if ("doubt_reported".equals(eventParam.getKey())) {
            if (eventParam.getBundle() != null && eventParam.getBundle().getDoubtId() != null) {
                adapter.removeDoubt(eventParam.getBundle().getDoubtId());
            }
        } else {
            if ("doubt_user_blocked".equals(eventParam.getKey())) {
                if (eventParam.getBundle() != null) {
                    adapter.removeDoubt(eventParam.getBundle().getDoubtId());
                    viewModel.loadMoreItems();
                }
            }
        }
    }

    /**
     * Skips the update while the adapter is not built or the fragment is detached, so counts that
     * arrive early are dropped rather than queued.
     */
    private void updateNavBadge(int id, int count, boolean dot) {
        if (adapter != null && getActivity() != null) {
            adapter.updateNavBadge(id, count, dot);
        }
    }

    /**
     * Tracks an impression only while the top item of the list is on screen and the pager counter
     * is past the number of banners: with 3 banners, a counter of 4 tracks the banner at the
     * current position, while a counter of 3 does not.
     */
    void onBannerPositionChanged(LoopingPagerPosition eventParam) {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            if (eventParam.getPositionCounter() > eventParam.getAppBannerData().getData().size()) {
                trackBannerImpression((AppBanner) eventParam.getAppBannerData().getData().get(eventParam.getBannerPosition()), eventParam.getBannerPosition());
            }
        }
    }

    /**
     * Opens the class screen with the class id and titles from the emitted data; the remaining
     * bundle slots are null, false and 0.
     */
    private void openSelvoLia(EnrolledClassData enrolledClassData) {
        SelvoLiaBundle selvoLiaBundle = new SelvoLiaBundle(
                enrolledClassData.getClasses().get_id(),
                enrolledClassData.getClasses().getTitles(),
                null, null, null, null, null, false, 0
        );
        SelvoLiaActivity.Companion.start(requireActivity(), selvoLiaBundle);
    }

    /**
     * Runs on every return to the screen. It requests the view-model data again, clears
     * hasScrolled, may show a pending feedback sheet, checks for a downloaded or running update,
     * logs the screen view and may show the coupon sheet. viewModel and appUpdateManager must
     * already exist, which onCreate and onViewCreated ensure.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPendingItems();
        refreshTbPass();
        observeLiveEntityCount();
        refreshUserData();
        refreshStudyData();
        loadLatestTests();
        refreshGoalData();
        refreshHomeData();
        refreshDashboardData();
        hasScrolled = Boolean.FALSE;
        viewModel.getNotificationCount();
        // A feedback sheet left pending earlier is shown here; getActivity is dereferenced
        // directly because the fragment is resumed and so attached.
        if (AppPreferences.isFeedbackPending()) {
            FeedbackSheet.Companion.showPending(getContext(), getActivity().getSupportFragmentManager(), null);
        }
        // The update info arrives asynchronously; checkUpdateOnResume then shows the install
        // snackbar or resumes an immediate update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::checkUpdateOnResume);
        Analytics.trackScreenView(new ScreenViewedEvent("Home"), getActivity());
        // The coupon sheet needs both a cached coupon and shouldShowSuperCoupon allowing it for
        // that coupon's goal.
        if (CouponCache.INSTANCE.hasAvailableCoupon() && shouldShowSuperCoupon()) {
            superCouponSheet = CouponBottomSheet.Companion.newInstance("Home", "", null);
            superCouponSheet.show(getChildFragmentManager(), "SuperCouponBottomSheet");
        }
    }

    /**
     * Marks the dashboard visited only when the fragment is visible; init calls it as its last
     * step.
     */
    private void refreshIfVisible() {
        if (isVisible()) {
            viewModel.markDashboardVisited();
        }
    }

    public void onEventMainThread(EventExamChange event) {
        onExamChanged(event.currentExam);
    }

    /**
     * Ignores an empty exam and the exam already shown, so repeated events for one exam do not
     * rebuild the list. On a real change it stores the exam, finds the toolbar spinner and sets an
     * order, but setupRecyclerAdapter then sets its own order, which replaces this one, before the
     * host activity is told.
     */
    private void onExamChanged(String exam) {
        if (!TextUtils.isEmpty(exam) && !exam.equals(currentExam)) {
            currentExam = exam;
            actionBarSpinner = ((Toolbar) activity.findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar))
                    .findViewById(com.dornerio.tbapp.R.id.action_bar_spinner);
            ArrayList<Integer> order = new ArrayList<>();
            order.add(100);
            order.add(101);
            order.add(102);
            order.add(103);
            order.add(104);
            order.add(105);
            order.add(108);
            order.add(111);
            adapter.setSectionOrder(order);
            setupRecyclerAdapter(true);
            ((HomeScreenView) activity).setCurrentExam(exam);
        }
    }

    private void loadCourseProgress() {
        viewModel.loadCourseProgress();
    }

    /**
     * Reuses the BadgeDrawable already in the icon's badge layer, so isRed only picks the color
     * when no badge exists yet; otherwise it creates a red or grey one. mutate runs before the
     * layer is swapped so the change does not spread to other drawables sharing the icon's state.
     */
    public static void setNotificationBadgeCount(Context context, LayerDrawable icon, int count, boolean isRed) {

        final int badgeDrawableRes = R.id.ic_badge;

        BadgeDrawable badge;

        Drawable reuse = icon.findDrawableByLayerId(badgeDrawableRes);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else if (isRed) {
            badge = new BadgeDrawable(context, ContextCompat.getColor(context, R.color.red));
        } else {
            badge = new BadgeDrawable(context, ContextCompat.getColor(context, R.color.button_grey));
        }
        badge.setCount(count);

        icon.mutate();
        icon.setDrawableByLayerId(badgeDrawableRes, badge);
    }

    /**
     * Refreshes only on true; false values from the reload stream do nothing.
     */
    private void onRefreshRequested(Boolean refresh) {
        if (refresh) {
            refreshDashboardData();
        }
    }

    private void loadDashboardAfterScroll() {
        setupRecyclerAdapter(true);
    }

    private void loadTests() {
        viewModel.getPopularSuggestedTests();
    }

    private void loadLatestTests() {
        viewModel.getScholarshipTest();
    }

    private void loadEnrolledTests() {
        viewModel.getEnrolledTestSeries();
    }

    private void loadBanners() {
        viewModel.fetchAppBanner();
    }

    private void loadSuggestions() {
        viewModel.getSuggestedTargets();
    }

    private void loadSuperPitch() {
        viewModel.getMyTbSelectClasses();
    }

    /**
     * Allows the popup when no history is stored, when the cached coupon has no goal id, or when
     * no history entry matches that goal; a matching entry allows it only while its shown count is
     * below the remote limit. With a limit of 3, a goal shown twice passes and one shown 3 times
     * does not.
     */
    private boolean shouldShowSuperCoupon() {
        List<SharedPrefSuperCouponPopupShownData> listAdjustToViewData = AppPreferences.getSuperCouponPopupShownData();
        Long popupLimit = RemoteConfigManager.getInstance().getSuperPopupShowCount();
        String goalId = CouponCache.INSTANCE.getCachedCoupon().getGoalId();

        if (listAdjustToViewData == null || listAdjustToViewData.isEmpty() || goalId == null)
            return true;
        for (SharedPrefSuperCouponPopupShownData adjsutToViewData : listAdjustToViewData) {
            if (goalId.equals(adjsutToViewData.getGoalId())) {
                boolean canShowPopup = adjsutToViewData.getPopupShownCount() < popupLimit;
                return canShowPopup;
            }
        }
        return true;
    }

    private void loadPendingItems() {
        viewModel.getPostPaymentScreenDetails();
    }

    private void refreshHomeData() {
        viewModel.fetchDashboardSections();
    }

    private void refreshUserData() {
        viewModel.getStudentPremiumStatus();
    }

    private void refreshStudyData() {
        viewModel.getPracticeContinueOrRecommendedResponse();
    }

    private void refreshGoalData() {
        viewModel.getStudentTargetsResponse();
    }

    /**
     * Requests fresh counts and observes the stream; onLiveEntityCount routes each value to the
     * navigation badges.
     */
    private void observeLiveEntityCount() {
        viewModel.fetchLiveEntityCount();
        viewModel.getLiveEntityCountLiveData().observe(this, this::onLiveEntityCount);
    }

    public void onEventMainThread(EventBusTargetModel eventBusTargetModel) {
        viewModel.onTargetEnrollmentChanged(eventBusTargetModel);
    }

    private void loadFeatureCards() {
        viewModel.loadStaticItems();
    }

    private void loadRecommendations() {
        viewModel.getProfessionalSkillCoursesData();
    }

    private void onRecentlyViewedChanged(List objects) {
        addLiveSection((ArrayList<Object>) objects);
    }

    /**
     * Requests the class list through a repo built from the current resources, then the enrolled
     * tests, whose count later decides where popular series are placed.
     */
    private void loadTargets() {
        viewModel.fetchYourClassesList(new TbPassRepo(requireContext().getResources()));
        loadEnrolledTests();
    }

    /**
     * Called with false from init and with true from the retry snackbar; the retry skips the
     * day-based frequency check in shouldShowTbPass. The update info is requested in both cases,
     * but onUpdateInfoReady is attached only when shouldShowUpdate is true.
     */
    private void checkInAppUpdate(boolean isFromNegative) {
        updateDeferred = !prefs.isEnableImmediateUpdate();
        if (isFromNegative) {
            shouldShowUpdate = true;
        } else {
            shouldShowUpdate = shouldShowTbPass();
        }
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        if (shouldShowUpdate) {
            appUpdateInfoTask.addOnSuccessListener(this::onUpdateInfoReady);
        }
    }

    /**
     * Hides the progress bar and adds the card; the data is cast to SimpleCardComponent, so any
     * other type throws ClassCastException.
     */
    private void onSimpleCardSuccess(RequestResult.Success<Object> result) {
        dashProgressBar.setVisibility(View.GONE);
        SimpleCardComponent response = (SimpleCardComponent) result.getData();
        adapter.addSimpleCard(response);
    }

    /**
     * Stores the current pass whenever a payload exists, even when that pass is null; the
     * adapter's pass state is refreshed only for a pass that exists, is not expiring soon and is
     * still valid.
     */
    public void onEventMainThread(EventGsonTBPass eventGsonTBPass) {
        if (eventGsonTBPass.data != null) {
            AppPreferences.saveTbPass(eventGsonTBPass.data.getCurrentPass());
        }

        if (eventGsonTBPass.data != null &&
                eventGsonTBPass.data.getCurrentPass() != null &&
                !AppPreferences.isPassExpiringSoon()) {
            if (eventGsonTBPass.data.getCurrentPass().isUnderValidity()) {
                adapter.refreshPassState();
            }
        }
    }

    /**
     * Decides whether enough days have passed since the update dialog was last shown. The
     * threshold comes from remote config per tier, checked in order: select purchase, active pass,
     * then free. With a free-tier frequency of 3, a gap of 2 days returns false and a gap of 3
     * returns true; with no stored date it returns true.
     */
    private boolean shouldShowTbPass() {
        Date lastSeen = AppPreferences.getLastSeenUpdate();
        Date today = new Date();
        if (lastSeen != null) {
            int daysbet = DateFormatting.Companion.daysBetween(today, lastSeen);
            AppPreferences.getSelectedGoalId();
            if (AppPreferences.isSelectPurchased()) {
                return !(daysbet < prefs.getUpdateFrequencySelect());
            } else if (AppPreferences.hasActiveTbPass()) {
                return !(daysbet < prefs.getUpdateFrequencyPass());
            } else {
                return !(daysbet < prefs.getUpdateFrequencyFree());
            }
        } else {
            return true;
        }
    }

    /**
     * Acts only for a HomeScreenView host: it sets the title and removes any click listener from
     * the toolbar text block, casting the same host to BaseActivity for the title.
     */
    private void setupToolbar() {
        Activity activity = getActivity();
        if (activity instanceof HomeScreenView) {
            ((BaseActivity) activity).setToolBarTitle(getString(R.string.testbook), "");
            LinearLayout toolbarTextLayout = activity.findViewById(com.dornerio.tbapp.R.id.toolbar_texts);
            if (toolbarTextLayout != null) {
                toolbarTextLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Requests the pass through ProfileApi when it exists; the success callback only logs, and
     * failures are ignored.
     */
    private void loadTbPass() {
        if (profileApi != null) {
            profileApi.fetchTbPass(getActivity(), new ResultCallback<EventGsonTBPass>() {
                @Override
                public void onSuccess(EventGsonTBPass result) {
                    Log.d("StatusFragment", "");
                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        }
    }

    /**
     * Ignores failed, null or empty payloads; each post is wrapped with its index, so three posts
     * become items 0, 1 and 2. Posts that arrive before the adapter exists are dropped.
     */
    public void onEventMainThread(EventGsonBlogPosts eventGsonBlogPosts) {
        if (!eventGsonBlogPosts.success || eventGsonBlogPosts.data == null || eventGsonBlogPosts.data.length == 0) {
            return;
        }
        if (adapter != null) {
            ArrayList<BlogPostItem> itemArrayList = new ArrayList<>();
            for (int i = 0; i < eventGsonBlogPosts.data.length; i++) {
                BlogPostItem blogPostItem = new BlogPostItem(eventGsonBlogPosts.data[i], i);
                itemArrayList.add(blogPostItem);
            }
            adapter.addBlogPosts(itemArrayList);
        }
    }

    /**
     * Builds the dialog only for an activity that is neither destroyed nor finishing. The subtitle
     * comes from remote config, close dismisses the dialog and drops the install listener, and
     * update-now starts the Play flow of the given type. Before showing, the time is stored
     * through setLastSeenUpdate as a yyyy-MM-dd'T'HH:mm:ss string, while shouldShowTbPass measures
     * its gap from getLastSeenUpdate.
     */
    public void showUpdateDialog(final AppUpdateInfo result, int updateType) {
        Activity mActivity = getActivity();
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(com.dornerio.tbapp.R.layout.dialog_inapp_update);

            TextView textView = dialog.findViewById(com.dornerio.tbapp.R.id.update_subtitle_tv);
            ImageView ivClose = dialog.findViewById(com.dornerio.tbapp.R.id.update_close_iv);
            ConstraintLayout updateNowCl = dialog.findViewById(com.dornerio.tbapp.R.id.update_now_cl);

            textView.setText(prefs.getInAppUpdateText());

            ivClose.setOnClickListener(view -> onCloseUpdateDialogClicked(dialog, view));

            updateNowCl.setOnClickListener(view -> onUpdateNowClicked(dialog, result, updateType, view));

            Date now = new Date();
            String dateAsString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now);
            AppPreferences.setLastSeenUpdate(dateAsString);
            dialog.show();
        }
    }

    /**
     * Two or more uses the plural string and one the singular, so 3 becomes 3 followed by the
     * plural text. Zero, or any count while no text view is set, hides the banner instead.
     */
    private void updateDownloadCount(Integer downloadsCount) {
        if (downloadsCount >= 2 && downloadCountTv != null) {
            downloadCountTv.setText(downloadsCount + getString(R.string.courses_downloaded));
        } else if (downloadsCount == 1 && downloadCountTv != null) {
            downloadCountTv.setText(downloadsCount + getString(R.string.course_downloaded));
        } else {
            if (downloadBannerLayout != null)
                downloadBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before the view exists: it creates the handler, reads the selected exam into
     * currentExam and builds the ProfileApi and the Play update manager that later lifecycle steps
     * use. The install listener is created once here, so every register and unregister call passes
     * the same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        currentExam = AppPreferences.getSelectedExam();
        new StudentApi();
        profileApi = new ProfileApi();
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity());
        installStateListener = this::onInstallStateUpdated;
        setHasOptionsMenu(true);
    }

    /**
     * Wraps the caller's title, subtitle and close-button flag with fixed source values in a
     * parcelable bundle, then shows a new sheet and keeps it in tbPassBottomSheet so onPause can
     * dismiss it.
     */
    public void showTbPassBottomSheet(String title, String subtitle, boolean cross_visiblity) {
        TBPassBottomSheetBundle tbPassBottomSheetBundle = new TBPassBottomSheetBundle(title,
                subtitle,
                cross_visiblity,
                "testPass",
                "dashboard",
                "",
                "",
                "",
                "");

        Bundle bundle = new Bundle();
        bundle.putParcelable(PassBottomSheetFragment.Companion.getBundleKey(), tbPassBottomSheetBundle);
        tbPassBottomSheet = PassBottomSheetFragment.Companion.newInstance(bundle);
        tbPassBottomSheet.show(getFragmentManager(), PassBottomSheetFragment.Companion.getFragmentTag());
    }

    /**
     * Hides the banner row when the banner, its title or its course ids are missing or empty, or
     * when the course ids include the current exam, but only while an activity is attached; in the
     * other cases the title text is shown.
     */
    public void onEventMainThread(Banner banner) {
        if ((banner == null ||
                banner.title == null ||
                banner.title.courseIds == null ||
                banner.title.courseIds.length == 0 ||
                Arrays.asList(banner.title.courseIds).contains(currentExam)) && activity != null) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        bannerTitleTv.setText(banner.title.text);
    }

    /**
     * Only inflates the layout and finds the list and progress bars; the data work waits for
     * onViewCreated because the observers need the view lifecycle owner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_home_dashboard, container, false);
        setHasOptionsMenu(true);
        setupViews(view, inflater);
        return view;
    }

    private void setupViews(View view, LayoutInflater inflater) {
        setupRecyclerView(view);
        dashProgressBar = view.findViewById(com.dornerio.tbapp.R.id.dash_progress_bar);
        searchProgressBar = view.findViewById(com.dornerio.tbapp.R.id.search_progress);
    }

    /**
     * Runs once per view, from onViewCreated. initViewModel must come before observeViewModel and
     * every load because they all use viewModel, and loadDashboardAfterScroll builds the adapter
     * that loadCourseSection and the later steps call into. loadPreferences must come before
     * maybeShowReviewPrompt, which reads the flag it sets, and setupDownloadBanner relies on
     * getView being set by this point.
     */
    private void init() {
        setupToolbar();
        showOnboardingBalloon();
        initViewModel();
        observeViewModel();
        loadInitialSuperPitch();
        loadCourseProgress();
        loadDashboardAfterScroll();
        loadSuperPitch();
        loadTests();
        loadBanners();
        loadTargets();
        loadSuggestions();
        viewModel.getGoalLandingVersions();
        loadMasterclasses();
        loadSearchHistory();
        loadCourseSection();
        setupDownloadBanner(getView());
        loadPreferences();
        maybeShowReviewPrompt();
        loadFeatureCards();
        loadRecommendations();
        checkInAppUpdate(false);
        refreshIfVisible();
    }

    /**
     * With a stored primary goal id it requests that goal's data directly; with none it fetches
     * the pitch map, and when the map arrives storeSuperPitchMap retries with the stored goal.
     */
    private void loadInitialSuperPitch() {
        String goalId = AppPreferences.getPrimaryGoalId();
        if (goalId != null && !goalId.isEmpty()) {
            setSuperPitchMap(goalId);
        } else {
            viewModel.getSuperPitchMap();
        }
    }

    /**
     * activityViewModel and homeViewModel come from the activity's ViewModelProvider, so other
     * fragments of the same activity share them; the dashboard view model comes from its own
     * provider with the dashboard dependencies.
     */
    private void initViewModel() {
        activityViewModel = new ViewModelProvider(getActivity()).get(SyriLinSharedViewModel.class);
        viewModel = DashboardViewModelProvider.Companion.getDashboardViewModel(getActivity(), AppContextProvider.getDashboardDependencies());
        homeViewModel = new ViewModelProvider(requireActivity(), new AppViewModelFactory(
                AppContextProvider.getDeepLinkDependencies()
        )).get(DeepLinkViewModel.class);
    }

    /**
     * Some observers use the fragment or the view lifecycle. Observers bound to the
     * fragment live beyond the fragment view, so they can fire after the view is destroyed.
     */
    private void observeViewModel() {
        viewModel.getPremiumStatusLiveData().observe(getViewLifecycleOwner(), this::onTelsaToChanged);
        viewModel.getNewsLiveData().observe(getViewLifecycleOwner(), this::onLiveCoursesChanged);
        viewModel.getBannerOrErrorLiveData().observe(getViewLifecycleOwner(), this::onAppBannerChanged);
        viewModel.getSuperPitchDataLiveData().observe(getViewLifecycleOwner(), this::onSuperPitchDataChanged);
        viewModel.getSuperPitchMapLiveData().observe(getViewLifecycleOwner(), this::storeSuperPitchMap);
        viewModel.getSuperPitchAldeRenLiveData().observe(getViewLifecycleOwner(), this::onAldeRenChanged);
        viewModel.getAldeRenCardLiveData().observe(getViewLifecycleOwner(), this::onAldeRenCardChanged);
        viewModel.getProfessionalSkillCoursesLiveData().observe(getViewLifecycleOwner(), this::onBookmarksChanged);
        // Notice items are added only for a non-empty list.
        viewModel.getYourClassesLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Object>>() {
            @Override
            public void onChanged(ArrayList<Object> result) {
                if (result != null && result.size() > 0) {
                    adapter.addNoticeItems(result);
                }
            }
        });
        // Both notice events open the pass sheet; they differ only in the title and subtitle
        // passed.
        viewModel.getTestPassNoticeEvent().observe(getViewLifecycleOwner(), new Observer<TestPassNoticeItem>() {
            @Override
            public void onChanged(TestPassNoticeItem bannerItem) {
                showTbPassBottomSheet("TestPassNoticeAddMoreDays - Dashboard", "Add More Days", false);
            }
        });

        viewModel.getTestPassNoticeCtaEvent().observe(getViewLifecycleOwner(), new Observer<TestPassNoticeItem>() {
            @Override
            public void onChanged(TestPassNoticeItem bannerItem) {
                showTbPassBottomSheet("TestPassNoticeRenewPass - Dashboard", "Renew Pass", false);
            }
        });

        // Download counts arrive only after setupDownloadBanner requests them, which happens only
        // while the device is offline.
        viewModel.getDownloadCountLiveData().observe(this, this::updateDownloadCount);
        viewModel.getEnrolledTestsLiveData().observe(getViewLifecycleOwner(), this::onEnrolledTestsChanged);
        viewModel.getMasterclassCategoriesLiveData().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
        viewModel.getMcSelectedCategoryLiveData().observe(getViewLifecycleOwner(), this::onGroupSelected);
        viewModel.getPopularSeriesLiveData().observe(getViewLifecycleOwner(), this::onPopularSeriesChanged);
        viewModel.getLessonReminderLiveData().observe(getViewLifecycleOwner(), this::onLessonResult);
        viewModel.getMcLessonsLiveData().observe(getViewLifecycleOwner(), this::onUpcomingChanged);
        viewModel.getPopularTestSeriesLiveData().observe(getViewLifecycleOwner(), this::onPopularTestSeriesChanged);
        viewModel.getCourseProgressLiveData().observe(getViewLifecycleOwner(), this::onDownloadedCoursesChanged);
        viewModel.getUpcomingAldeRenLiveData().observe(getViewLifecycleOwner(), this::onLiveClassesChanged);
        viewModel.getOngoingDorbeRelLiveData().observe(getViewLifecycleOwner(), this::onRecentlyViewedChanged);
        viewModel.getEnrolledClassesLiveData().observe(getViewLifecycleOwner(), this::onCoursesChanged);
        viewModel.getEnrolledClassEvent().observe(this, this::openSelvoLia);
        viewModel.getDoubtsLiveData().observe(getViewLifecycleOwner(), this::onSectionsChanged);
        viewModel.getInAppUpdateLiveData().observe(getViewLifecycleOwner(), this::onInAppUpdateResult);
        viewModel.getStudentTargetsLiveData().observe(getViewLifecycleOwner(), this::onStudentTargetsResult);
        viewModel.getNotificationCountLiveData().observe(getViewLifecycleOwner(), this::onNotificationCountResult);
        viewModel.getPurchasesLiveData().observe(getViewLifecycleOwner(), this::onLessonsResult);
        viewModel.getClickTagEvent().observe(getViewLifecycleOwner(), this::onModuleClicked);
        viewModel.getLoopingPagerPositionLiveData().observe(getViewLifecycleOwner(), this::onBannerPositionChanged);
        viewModel.getReloadLiveData().observe(getViewLifecycleOwner(), this::onRefreshRequested);
        viewModel.getSuperCouponLiveData().observe(getViewLifecycleOwner(), this::onSuperCouponChanged);
        viewModel.getTargetUpdateLiveData().observe(getViewLifecycleOwner(), this::onEventMatchResult);
        viewModel.getRecentlyViewedLiveData().observe(getViewLifecycleOwner(), this::onRecentlyViewedResult);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), this::onSuperPitchResult);
        viewModel.getSimpleCardLiveData().observe(getViewLifecycleOwner(), this::onMasterclassCountResult);
    }

    /**
     * Data of any type other than StudentTargetsResponse is ignored.
     */
    private void onStudentTargetsSuccess(RequestResult.Success<Object> result) {
        Object o = result.getData();
        if (o instanceof StudentTargetsResponse) {
            adapter.setStudentTargets((StudentTargetsResponse) o);
        }
    }

    /**
     * Collects the user id, the comma-joined category names and the stored five-star test name for
     * the user-attributes event sent after a review.
     */
    private UserAttributes buildAnalyticsEvent() {
        UserAttributes userAttributes = new UserAttributes();
        userAttributes.setUserId(AppPreferences.getUserId());
        userAttributes.setCategories(getCategoryNamesString());
        userAttributes.setFiveStarRatedTestName(AppPreferences.getFiveStarRatedTestName());
        return userAttributes;
    }

    /**
     * Runs when the review task finishes: it increments the review counter, marks the store review
     * as shown, sends the user attributes and clears review eligibility.
     */
    private void onReviewCompleted(Task<Void> voidTask) {
        AppPreferences.incrementInAppReviewCounter();
        AppPreferences.markPlaystoreReviewShown();
        Analytics.trackEvent(new UserAttributesEvent(buildAnalyticsEvent()), getActivity());
        AppPreferences.setEligibleInAppReview(false);
    }

    /**
     * Launches the review only when reviewInfo is set and an activity is attached; it attaches
     * both the completion and the failure listener, and an exception from launching is printed and
     * ignored.
     */
    private void showReviewFlow() {
        if (reviewInfo != null && getActivity() != null) {
            try {
                Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(this::onReviewCompleted);
                flow.addOnFailureListener(this::onReviewFailed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flattens every target's titles into one list, skipping targets with no titles and titles
     * with an empty value, then joins them with commas. Target A with titles x and y and target B
     * with title z pass the array x, y, z to Common.joinWithComma. With no stored targets it
     * returns an empty string.
     */
    public String getCategoryNamesString() {
        List<TargetInfo> targets = AppPreferences.getTargetInfo();
        if (targets != null) {
            List<String> categoriesList = new ArrayList<>();
            for (TargetInfo target : targets) {
                if (target.getTitle() != null) {
                    for (Title title : target.getTitle()) {
                        if (!title.getValue().isEmpty()) {
                            categoriesList.add(title.getValue());
                        }
                    }
                }
            }

            String[] categories = new String[categoriesList.size()];
            for (int i = 0; i < categoriesList.size(); i++)
                categories[i] = categoriesList.get(i);

            String categoriesStr = Common.joinWithComma(categories);
            return categoriesStr;
        } else {
            return "";
        }
    }

    private void onTelsaToChanged(Boolean isTelsaTo) {
        adapter.setTelsaTo(isTelsaTo);
    }

    private void onLiveCoursesChanged(List list) {
        addNewsSection((ArrayList<Object>) list);
    }

    /**
     * Only a successful request stores reviewInfo and launches the flow; a failed request ends the
     * review path without a message.
     */
    private void onReviewInfoReady(Task<ReviewInfo> rTask) {
        if (rTask.isSuccessful()) {
            reviewInfo = rTask.getResult();
            showReviewFlow();
        }
    }

    /**
     * Only AppBannerData responses are shown; error values on the same stream are ignored.
     */
    private void onAppBannerChanged(Object response) {
        if (response instanceof AppBannerData) {
            showAppBanner((AppBannerData) response);
        }
    }

    /**
     * The instanceof test also filters out null values.
     */
    private void onAldeRenChanged(SuperPitchAldeRenCardData superPitchAldeRenCardData) {
        if (superPitchAldeRenCardData instanceof SuperPitchAldeRenCardData) {
            setSuperPitchAldeRen(superPitchAldeRenCardData);
        }
    }

    /**
     * Keeps only successful results that carry SuperPitchData; loading and error results leave the
     * cached value unchanged.
     */
    private void onSuperPitchDataChanged(Object it) {
        if (it instanceof RequestResult.Success) {
            Object data = ((RequestResult.Success<?>) it).getData();
            if (data instanceof SuperPitchData) {
                superPitchData = (SuperPitchData) data;
            }
        }
    }

    /**
     * A card with AldeRen data is shown and records a select purchase, which shouldShowTbPass
     * reads to pick the select update frequency; without that data the flag is cleared. The card
     * itself must not be null.
     */
    private void onAldeRenCardChanged(AldeRenCardData it) {
        if (it.getAldeRen() != null) {
            adapter.setAldeRen(it);
            AppPreferences.setSelectPurchased(true);
        } else {
            AppPreferences.setSelectPurchased(false);
        }
    }

    /**
     * Adds the spacing decoration once per view, since this runs from onCreateView.
     */
    private void setupRecyclerView(View view) {
        dashRecyclerView = view.findViewById(com.dornerio.tbapp.R.id.dashRecyclerView);
        dashRecyclerView.addItemDecoration(new SpacingItemDecoration());
    }

    /**
     * Rebuilds the list frame for the current exam: it replaces the scroll listener, reuses or
     * creates the adapter, installs a new layout manager, clears the items, re-adds quizzes,
     * chapters and the profile card, and sets the section order last. Called from init, from each
     * onStart and on each exam change; it returns early when the view has not been created.
     */
    private void setupRecyclerAdapter(boolean animate) {
        if (dashRecyclerView == null) return;
        chapterHelper = new ChapterHelper(activity);

        // The host's status map is created on first use so the lookup further down has a map to
        // read.
        if (((HomeScreenView) getActivity()).getStatusMap() == null) {
            ((HomeScreenView) getActivity()).setStatusMap(new HashMap<>());
        }
        if (animate) AnimationUtils2.fadeInDefault(dashRecyclerView);
        // The previous scroll listener is removed before a new one is added.
        if (dashScrollListener != null) {
            dashRecyclerView.removeOnScrollListener(dashScrollListener);
        }
        dashScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll marks the adapter as scrolled and animating. On a list of more than 6
                // items, or once hasScrolled is set, a last visible position above 10 asks for
                // more items; a shorter list instead sets hasScrolled 500 ms later, so its later
                // scrolls can load more.
                if (adapter != null) {
                    adapter.firstLoad = false;
                    adapter.scrolled = true;
                    adapter.animate = true;
                    if (layoutManager != null) {
                        if (hasScrolled || adapter.getItemCount() > 6) {
                            // load more once the list is scrolled far enough
                            if (layoutManager.findLastVisibleItemPosition() > 10) {
                                viewModel.loadMoreItems();
                            }
                        } else {
                            if (handler != null) {
                                handler.postDelayed(() -> hasScrolled = true, 500);
                            }
                        }
                    }
                }
            }
        };
        dashRecyclerView.addOnScrollListener(dashScrollListener);

        // The adapter is created only once and then reused across calls, so bannerShown is passed
        // in with its value at creation time; clearItems further down empties it instead of
        // recreating it.
        if (adapter == null) {
            adapter = new DashboardAdapter(
                    activity,
                    viewModel,
                    homeViewModel,
                    activityViewModel,
                    getActivity().getSupportFragmentManager(),
                    getActivity().getLifecycle(),
                    bannerShown
            );
        }
        // The top spacing decoration is added only when the list has no decoration yet.
        if (dashRecyclerView.getItemDecorationCount() == 0) {
            dashRecyclerView.addItemDecoration(new TopSpacingDecoration());
        }
        dashRecyclerView.setAdapter(adapter);

        // After each completed layout, the banner loop starts when the first-time popup flag is
        // set and a banner has arrived; clearing bannerShown stops later layouts from starting it
        // again.
        layoutManager = new SmoothScrollLayoutManager(activity) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (AppPreferences.isFirstTimePopup() && bannerShown) {
                    adapter.startBannerLoop();
                    bannerShown = Boolean.FALSE;
                }
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dashRecyclerView.setLayoutManager(layoutManager);

        // ids of the dashboard sections, in display order
        ArrayList<Integer> order = new ArrayList<>();

        // An exam with no status entry, or with a false entry, gets an extra leading section id.
        if (((HomeScreenView) getActivity()).getStatusMap().get(currentExam) == null) {
            order.add(101);
        } else if (((HomeScreenView) getActivity()).getStatusMap().get(currentExam) != null &&
                !((HomeScreenView) getActivity()).getStatusMap().get(currentExam)) {
            order.add(101);
        }

        order.add(101);
        order.add(104);
        order.add(105);
        order.add(107);
        order.add(108);
        order.add(111);

        adapter.clearItems();
        loadQuizzes();

        // When the helper has chapters for the exam, only the first one becomes a practice item
        // whose click opens chapter practice; with no chapters, a default chapter item is added
        // only for supported exams.
        Chapter[] chapters = chapterHelper.getChapters(currentExam);
        if (chapters != null) {
            order.add(105);
            for (int i = 0; i < 1; i++) {
                if (i < chapters.length) {
                    final Chapter chapter = chapters[i];
                    adapter.addChapterItem(new ChapterItem2(chapter, i, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.openChapterPractice(v.getContext(), chapter, currentExam);
                        }
                    }));
                }
            }
        } else {
            order.add(105);
            if (Common.isSupportedCategory(AppPreferences.getSelectedExam())) {
                adapter.addChapterItem(new ChapterItem2());
            }
        }

        // Counts filled profile fields, up to 7, where the mobile number counts only when it is
        // also verified. Six filled fields with the mobile missing or unverified sets
        // only_mobile_missing to true; any other count, or six with the mobile counted, stores
        // false.
        int count = 0;
        if (AppPreferences.getName() != null) {
            count++;
        }
        if (AppPreferences.getEmail() != null) {
            count++;
        }
        if (AppPreferences.getDegrees() != null) {
            count++;
        }
        if (AppPreferences.getMobile() != null) {
            if (AppPreferences.isMobileVerified())
                count++;
        }
        if (AppPreferences.getCategory() != null) {
            count++;
        }
        if (AppPreferences.getDob() != null) {
            count++;
        }
        if (AppPreferences.getPin() != null) {
            count++;
        }
        // flags whether only the mobile number is missing from the profile
        SharedPreferences cph = AppContextProvider.getContext()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor cphEditor = cph.edit();

        if (count == 6) {
            if (AppPreferences.getMobile() == null || !AppPreferences.isMobileVerified()) {
                cphEditor.putBoolean("only_mobile_missing", true);
            } else {
                cphEditor.putBoolean("only_mobile_missing", false);
            }
        } else {
            cphEditor.putBoolean("only_mobile_missing", false);
        }

        // commit writes synchronously on the calling thread, unlike apply.
        cphEditor.commit();

        // The card is hidden first and shown again with the count only when app_opened is set in
        // the same preferences file.
        adapter.hideProfileCard();
        SharedPreferences cph2 = AppContextProvider.getContext()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        boolean isApp = cph2.getBoolean("app_opened", false);
        if (isApp) {
            adapter.showProfileCard(count);
        } else {
            adapter.hideProfileCard();
        }

        adapter.setSectionOrder(order);
    }

    /**
     * Divides the available version code by 100 with integer division and requires the result to
     * be above 6130: 613100 gives 6131 and passes, while 613099 gives 6130 and fails.
     */
    private boolean isUpdatePriority(int priority) {
        int adjustedPriority = priority / 100;
        int HIGH_PRIORITY_UPDATE = 6130;
        return (adjustedPriority > HIGH_PRIORITY_UPDATE);
    }

    /**
     * For an available update that passes isUpdatePriority, a flexible update is offered when
     * allowed and deferral is on, with the install listener registered first so progress is
     * reported; otherwise an allowed immediate update is offered when deferral is off. With no
     * such update but a finished download, the install snackbar is shown.
     */
    private void onUpdateInfoReady(AppUpdateInfo result) {
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && isUpdatePriority(result.availableVersionCode())) {
            if (result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && updateDeferred) {
                appUpdateManager.registerListener(installStateListener);
                showUpdateDialog(result, AppUpdateType.FLEXIBLE);
            } else if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && !updateDeferred) {
                showUpdateDialog(result, AppUpdateType.IMMEDIATE);
            }
        } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        }
    }

    /**
     * Reports flexible-update progress: downloaded shows the install snackbar, installed
     * unregisters this listener, failed offers a retry and downloading shows a toast. Nothing
     * happens once the fragment has no context.
     */
    private void onInstallStateUpdated(InstallState state) {
        if (getContext() != null) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloadedSnackbar();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                completeUpdateIfNeeded();
            } else if (state.installStatus() == InstallStatus.FAILED) {
                showUpdateFailedSnackbar();
            } else if (state.installStatus() == InstallStatus.DOWNLOADING) {
                Toast.makeText(requireContext(), "Downloading Update..", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Each time the screen resumes, it points out a finished download or one still in progress.
     */
    private void checkUpdateOnResume(AppUpdateInfo result) {
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        } else if (result.installStatus() == InstallStatus.DOWNLOADING && activity != null && isAdded()
                && getContext() != null && getActivity() != null) {
            Toast.makeText(getActivity(), "Downloading Update..", Toast.LENGTH_LONG).show();
        }
        try {
            // resume an immediate update that was already started
            if (!updateDeferred && result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // 124 is the request code used for immediate flows, which onActivityResult handles
                // separately from the flexible code.
                appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, requireActivity(), 124);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Log.e("FailedUpdate", "Faliled to request flow");
        }
    }

    private void loadCourseSection() {
        adapter.addCourseSection();
    }

    /**
     * Shows the downloads banner only when offline and when the device supports offline downloads.
     * Both click targets open the downloads screen, and the count request feeds
     * updateDownloadCount, which may hide the banner again.
     */
    private void setupDownloadBanner(View view) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())
                && DeviceCompat.Companion.isOfflineDownloadSupported()) {
            downloadBannerLayout = view.findViewById(com.dornerio.tbapp.R.id.download_banner_cl);
            viewDownloadButton = view.findViewById(com.dornerio.tbapp.R.id.view_download_bt);
            downloadCountTv = view.findViewById(com.dornerio.tbapp.R.id.download_count_tv);

            downloadBannerLayout.setOnClickListener(this::onDownloadBannerClicked);
            viewDownloadButton.setOnClickListener(this::onViewDownloadClicked);

            downloadBannerLayout.setVisibility(View.VISIBLE);
            viewModel.loadDownloadCount();
        }
    }

    private void loadSearchHistory() {
        viewModel.loadSearchHistory();
    }

    private void openSearch() {
        if (requireContext() != null) {
            // The context is cast to AppCompatActivity so the fade transition can be applied to
            // the search screen launch.
            SearchActivity.SearchLauncher.startWithScreenType(requireContext(), "global_page");
            ((AppCompatActivity) requireContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    private void onRecentlyViewedResult(RequestResult it) {
        loadSuperPitchSection(it);
    }

    private void onSuperPitchResult(RequestResult it) {
        onGoalSummaryResult(it);
    }

    /**
     * Works only when a primary goal id is stored, and loading results do nothing. A success
     * carrying recently viewed items shows, for a goal holder, the cached AldeRen pitch or else
     * the plain pitch. For other users it shows the recently viewed list when that list is
     * non-empty and the goal subscriptions are an empty list, and otherwise the pitch if it has
     * faculty data. Other results make the same pitch choices without the recently viewed option.
     */
    private void loadSuperPitchSection(Object it) {
        String goalId = AppPreferences.getPrimaryGoalId();
        if (goalId != null && !goalId.isEmpty()) {
            boolean isSuper = PassOfferTimers.PassOfferHelper.hasActiveGoal(goalId);
            if (it instanceof RequestResult.Loading) {
            } else if (it instanceof RequestResult.Success) {
                Object data = ((RequestResult.Success<?>) it).getData();
                if (data instanceof RecentlyViewedItemsList) {
                    if (isSuper) {
                        if (superPitchAldeRenData != null) {
                            adapter.addSuperPitchAldeRen(superPitchAldeRenData);
                        } else {
                            adapter.addSuperPitch(superPitchData);
                        }
                    } else {
                        if (data != null && !((RecentlyViewedItemsList) data).getList().isEmpty()
                                && AppPreferences.getGoalSubs() != null &&
                                AppPreferences.getGoalSubs().isEmpty()) {
                            adapter.addRecentlyViewed((RecentlyViewedItemsList) data);
                        } else if (superPitchData != null
                                && superPitchData.getFacultyData() != null) {
                            adapter.addSuperPitch(superPitchData);
                        }
                    }
                }
            } else {
                if (isSuper) {
                    if (superPitchAldeRenData != null) {
                        adapter.addSuperPitchAldeRen(superPitchAldeRenData);
                    } else {
                        adapter.addSuperPitch(superPitchData);
                    }
                } else {
                    if (superPitchData != null && superPitchData.getFacultyData() != null) {
                        adapter.addSuperPitch(superPitchData);
                    }
                }
            }
        }
    }

    /**
     * Adds the stored quizzes only when both ids are non-empty and the quizzes' course matches the
     * selected exam, compared ignoring case.
     */
    private void loadQuizzes() {
        QuizzesData quizzesData = AppPreferences.getQuizzesData();
        String curCourse = AppPreferences.getSelectedExam();
        if (quizzesData != null && !TextUtils.isEmpty(curCourse)) {
            String courseId = quizzesData.getCourseId();
            if (!TextUtils.isEmpty(courseId) && courseId.equalsIgnoreCase(curCourse)) {
                adapter.addQuizzes(quizzesData);
            }
        }
    }

    /**
     * Needs both the remote switch and stored eligibility. Inside the seven-day window but outside
     * the fifteen-day one, a due rating asks the Play review API and otherwise shows the feedback
     * sheet; outside the seven-day window the timers are reset and nothing is shown.
     */
    private void maybeShowReviewPrompt() {
        if (telsaToCheckNeeded && AppPreferences.isEligibleForInAppReview()) {

            ReminderWindow reminderWindow = ReminderWindow.INSTANCE;
            boolean isWithin7Days = reminderWindow.isWithinSevenDays();

            if (isWithin7Days) {
                boolean isWithin15Days = reminderWindow.isWithinFifteenDays();

                if (!isWithin15Days) {
                    if (AppPreferences.isRatingDue()) {
                        requestReview();
                    } else {
                        showPaymentSuccessFlow();
                    }
                }
            } else {
                reminderWindow.resetTimers();
            }
        }
    }

    private void loadPreferences() {
        telsaToCheckNeeded = RemoteConfigManager.getInstance().isShowInAppReview();
    }

    /**
     * Creates the review manager and requests review info asynchronously, with onReviewInfoReady
     * continuing the flow; exceptions raised while requesting are printed and ignored.
     */
    private void requestReview() {
        Activity activity = getActivity();
        boolean isActivityAlive = activity != null;
        if (isActivityAlive) {
            try {
                Context context = getActivity();
                reviewManager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> inflowRequestResult = reviewManager.requestReviewFlow();
                inflowRequestResult.addOnCompleteListener(this::onReviewInfoReady);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * A failed Play review falls back to the app's own feedback sheet.
     */
    private void onReviewFailed(Exception exception) {
        showPaymentSuccessFlow();
    }

    /**
     * Counts the prompt, marks the in-app rating as shown and opens the feedback sheet through the
     * parent fragment manager.
     */
    private void showPaymentSuccessFlow() {
        AppPreferences.incrementInAppReviewCounter();
        AppPreferences.markTbRatingShown();
        FeedbackSheet.Companion.show(getContext(), getParentFragmentManager(), true, null);
    }

    private void loadMasterclasses() {
        viewModel.getMasterclassCategory();
    }

    /**
     * Sets bannerShown even for an empty response; only a non-empty banner list reaches the
     * adapter, which is created here if the banner arrives before setupRecyclerAdapter has run.
     */
    private void showAppBanner(AppBannerData appBanner) {
        bannerShown = true;
        if (appBanner != null && appBanner.getData().size() > 0) {
            if (adapter != null) {
                adapter.setBanner(appBanner);
            } else {
                adapter = new DashboardAdapter(
                        activity,
                        viewModel,
                        homeViewModel,
                        activityViewModel,
                        getActivity().getSupportFragmentManager(),
                        getActivity().getLifecycle(),
                        bannerShown
                );
                adapter.setBanner(appBanner);
            }
        }
    }

    /**
     * Copies each banner field into the analytics attributes, using an empty string or false for
     * null values. The image name is the part after the last slash, so a/b/c.png gives c.png, and
     * a value with no slash is kept whole because lastIndexOf returns -1.
     */
    void trackBannerImpression(AppBanner appBanner, int position) {
        BannerAttributes bannerAttributes = new BannerAttributes();
        bannerAttributes.setKey(appBanner.getKey() != null ? appBanner.getKey() : "");
        bannerAttributes.setPosition(String.valueOf(position));
        bannerAttributes.setScreenName(Analytics.getFirebaseCurrentScreen());
        bannerAttributes.setImageName(appBanner.getImage_url() != null ? appBanner.getImage_url().substring(appBanner.getImage_url().lastIndexOf("/") + 1) : "");
        bannerAttributes.setTitle(appBanner.getTitle() != null ? appBanner.getTitle() : "");
        bannerAttributes.setBannerId(appBanner.getId() != null ? appBanner.getId() : "");
        bannerAttributes.setProductId(appBanner.getProduct_id() != null ? appBanner.getProduct_id() : "");
        bannerAttributes.setProductName(appBanner.getProduct_name() != null ? appBanner.getProduct_name() : "");
        bannerAttributes.setDeeplink(appBanner.getDeeplink() != null ? appBanner.getDeeplink() : "");
        bannerAttributes.setShowFrom(appBanner.getShow_from() != null ? appBanner.getShow_from() : "");
        bannerAttributes.setShowTill(appBanner.getShow_till() != null ? appBanner.getShow_till() : "");
        bannerAttributes.setTimerEnabled(appBanner.getEnable_timer() != null ? appBanner.getEnable_timer() : false);
        bannerAttributes.setTimerStartTime(appBanner.getTimer_starttime() != null ? appBanner.getTimer_starttime() : "");
        bannerAttributes.setTimerEndTime(appBanner.getTimer_endtime() != null ? appBanner.getTimer_endtime() : "");
        bannerAttributes.setTimerText(appBanner.getTimer_text() != null ? appBanner.getTimer_text() : "");
        bannerAttributes.setPromotionType(appBanner.getPromotion_type() != null ? appBanner.getPromotion_type() : "");
        Analytics.trackEvent(new LiveTestBannerEvent(bannerAttributes), getActivity());
    }

    private void onEnrolledTestsChanged(List objects) {
        setTestSeriesList((ArrayList<EnrolledTests>) objects);
    }

    /**
     * An empty list leaves testSeriesCount at its earlier value.
     */
    private void setTestSeriesList(ArrayList<EnrolledTests> enrolledTests) {
        adapter.setEnrolledTests(enrolledTests);
        if (enrolledTests.size() > 0) {
            testSeriesCount = enrolledTests.get(0).getTestSeries().size();
        }
    }

    /**
     * Non-empty category lists are wrapped in a model with the key category before reaching the
     * adapter.
     */
    private void onCategoriesChanged(List objects) {
        if (objects != null && objects.size() > 0) {
            addCategorySection("category", objects);
        }
    }

    /**
     * A group named For You, in any letter case, clears selectedGroupId and requests the for-you
     * list; any other group requests with its own id. Null values, such as the one
     * refreshSelectedGroup sets briefly, are ignored.
     */
    private void onGroupSelected(MCSuperGroup group) {
        if (group != null) {
            adapter.setSelectedGroup(group);
            boolean isForYou = false;
            if (group.getName().equalsIgnoreCase("For You")) {
                isForYou = true;
                selectedGroupId = "";
            } else {
                selectedGroupId = group.getId();
            }
            viewModel.getOnGoingDorbeRelList(selectedGroupId, isForYou);
        }
    }

    private void onPopularSeriesChanged(List objects) {
        if (objects != null && objects.size() > 0) {
            addPopularSeries((List<Object>) objects);
        }
    }

    /**
     * Sets null and then the same group again so the observers run twice; onGroupSelected skips
     * the null and reloads for the group. onActivityResult calls this when request code 110
     * returns OK.
     */
    public void refreshSelectedGroup() {
        if (viewModel != null) {
            MCSuperGroup mcSuperGroup = viewModel.getMcSelectedCategoryLiveData().getValue();
            viewModel.getMcSelectedCategoryLiveData().setValue(null);
            viewModel.getMcSelectedCategoryLiveData().setValue(mcSuperGroup);
        }
    }

    /**
     * On success it updates the lesson in the list, shows a join toast when the reminder flag is
     * set, tracks the event and resets the stream to null so the result is not handled again; the
     * null that follows matches no branch. Errors show a server-error toast.
     */
    private void onLessonResult(RequestResult<Lesson> result) {
        if (result instanceof RequestResult.Loading) {
        } else if (result instanceof RequestResult.Success) {
            Lesson lesson = ((RequestResult.Success<Lesson>) result).getData();
            adapter.updateLesson(lesson);
            if (lesson.getReminderFlag()) {
                new ReminderToast().show(
                        requireContext(),
                        requireContext().getString(R.string.masterclass_join_toast_msg),
                        null
                );
            }
            viewModel.trackReminderEvent(requireContext(), lesson);
            viewModel.getLessonReminderMutableLiveData().setValue(null);
        } else if (result instanceof RequestResult.Error) {
            Toast.makeText(requireContext(), requireContext().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void onUpcomingChanged(PagingData lessonsHeaderItem) {
        updateSection("upcoming", lessonsHeaderItem);
    }

    /**
     * Opens all series for the selected group only when the event asks for view more and a context
     * is available.
     */
    public void onEventMainThread(ViewMoreEvent viewMoreEvent) {
        if (viewMoreEvent.isViewMore() && getContext() != null) {
            AllMasterclassSeriesActivity.Companion.start(getContext(), selectedGroupId, false);
        }
    }

    /**
     * Any string event except blogPostAdded resets the adapter's first-load and scrolled flags and
     * redraws the whole list.
     */
    public void onEventMainThread(String msg) {
        if (!msg.equals("blogPostAdded")) {
            if (adapter != null) {
                adapter.firstLoad = false;
                adapter.scrolled = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateSection(String key, PagingData lessonsHeaderItem) {
        adapter.setUpcomingLessons(lessonsHeaderItem);
    }

    private void onPopularTestSeriesChanged(List objects) {
        addPopularTestSeries((ArrayList<PopularTestSeries>) objects);
    }

    private void onDownloadedCoursesChanged(List objects) {
        addCourseProgress((ArrayList<Object>) objects);
    }

    private void onLiveClassesChanged(List objects) {
        addLiveCourses((ArrayList<Object>) objects);
    }

    private void onCoursesChanged(ArrayList objects) {
        showEnrolledClasses(objects);
    }

    private void onSectionsChanged(ArrayList objects) {
        addDoubts(objects);
    }

    private void onBookmarksChanged(List objects) {
        addRecommendations((ArrayList<Object>) objects);
    }

    private void onPurchasesLoading(RequestResult<Object> objectRequestResult) {
        dashProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears hasScrolled, hides both progress indicators and adds the list; the data is cast to
     * ArrayList, and a null list is skipped.
     */
    private void onPurchasesSuccess(RequestResult.Success<Object> objectSuccess) {
        hasScrolled = Boolean.FALSE;
        dashProgressBar.setVisibility(View.GONE);
        hideSearchProgress();
        ArrayList<Object> objectsList = (ArrayList<Object>) objectSuccess.getData();
        if (objectsList != null) {
            adapter.addPurchases(objectsList);
        }
    }

    private void onPurchasesError(RequestResult<Object> objectRequestResult) {
        dashProgressBar.setVisibility(View.GONE);
    }

    private void onMasterclassCountResult(RequestResult it) {
        onSimpleCardResult(it);
    }

    /**
     * For a goal with an active offer it requests that goal's classes, otherwise the goal's pitch;
     * a null or empty id does nothing.
     */
    private void setSuperPitchMap(String goalId) {
        if (goalId == null || goalId.isEmpty()) return;
        if (PassOfferTimers.PassOfferHelper.hasActiveGoal(goalId)) {
            viewModel.getYourClasses(goalId);
        } else {
            viewModel.getZaltetiaPitch(goalId);
        }
    }

    /**
     * On success it saves the pitch map and then runs setSuperPitchMap with the stored primary
     * goal, so the goal-specific request follows the map; errors are only logged.
     */
    private void storeSuperPitchMap(RequestResult<SuperPitchMapResponse> it) {
        if (it instanceof RequestResult.Success) {
            SuperPitchMap superPitchMap = ((SuperPitchMapResponse) ((RequestResult.Success) it).getData())
                    .getData().getPitchMap();
            viewModel.saveSuperPitchMap(superPitchMap);
            setSuperPitchMap(AppPreferences.getPrimaryGoalId());
        } else if (it instanceof RequestResult.Error) {
            Log.e("StatusFragment", "storeSuperPitchMap: " + it.toString());
        }
    }

    private void onInAppUpdateError(RequestResult<Object> objectRequestResult) {
    }

    private void setSuperPitchAldeRen(SuperPitchAldeRenCardData superPitchAldeRenCardData) {
        if (superPitchAldeRenCardData != null) {
            superPitchAldeRenData = superPitchAldeRenCardData;
        }
    }

    private void hideSearchProgress() {
        if (searchProgressBar != null) {
            searchProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * With fewer than 6 series in the first enrolled entry the popular series are added in the
     * normal place; with 6 or more they go to the end.
     */
    private void addPopularTestSeries(ArrayList<PopularTestSeries> testSeriesModels) {
        if (testSeriesCount < 6) {
            adapter.addPopularTestSeries(testSeriesModels);
        } else if (testSeriesCount >= 6) {
            adapter.addPopularTestSeriesAtEnd(testSeriesModels);
        }
    }

    /**
     * Builds a balloon bound to the view lifecycle, so it must run after the view exists; it is
     * not shown here, and its got-it button dismisses it. Touches outside the balloon or on it do
     * not close it.
     */
    private void showOnboardingBalloon() {

        Balloon.Builder balloonBuilder = new Balloon.Builder(requireContext())
                .setLayout(com.dornerio.tbapp.ui.R.layout.item_pyp_onboarding_screen)
                .setWidth(150)
                .setPadding(10)
                .setDismissWhenTouchOutside(false)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setMarginLeft(15)
                .setMarginRight(15);

        onboardingBalloon = balloonBuilder
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.indigo))
                .setArrowColorResource(R.color.indigo)
                .setWidth(150)
                .setCornerRadius(6f)
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenClicked(false)
                .setLifecycleOwner(getViewLifecycleOwner())
                .build();

        CardView gotItBtn = onboardingBalloon.getContentView().findViewById(com.dornerio.tbapp.R.id.gotItBtn);

        gotItBtn.setOnClickListener(this::onGotItClicked);
    }

    private void onGotItClicked(View view) {
        onboardingBalloon.dismiss();
    }

    /**
     * Uses indefinite length so the install action stays until it is used; without a view nothing
     * is shown.
     */
    private void showUpdateDownloadedSnackbar() {
        if (getView() != null) {
            Snackbar snackbar =
                    Snackbar.make(
                                    requireView(),
                                    "Studyhub has downloaded an update",
                                    Snackbar.LENGTH_INDEFINITE)
                            .setAction("Install", this::onCompleteUpdateClicked);
            snackbar.setActionTextColor(getResources().getColor(R.color.green_65D166));
            snackbar.show();
        }
    }

    /**
     * Sends a notification-received analytics event for the Home screen with the unseen count in
     * its retry-count field; no view changes here.
     */
    private void showNotificationBadge() {
        RetryState notificationAttributes = new RetryState();
        notificationAttributes.setMessage("Home");
        notificationAttributes.setRetryCount(unseenNotificationCount);
        Analytics.trackEvent(new NotificationReceivedEvent(notificationAttributes), getContext());
    }

    private void onSuperCouponChanged(Boolean show) {
        if (show) {
            viewModel.loadSuperCoupon();
        }
    }

    /**
     * On success the data must be an EventBusTargetModel, whose position, add-or-remove flag and
     * target update both the exam and the section views; errors become a toast.
     */
    private void onEventMatchResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Success) {
            EventBusTargetModel model = (EventBusTargetModel) ((RequestResult.Success<?>) result).getData();
            adapter.updateTargetExam(model.getInnerPosition(), model.getAddOrRemoveExam(), model.getAnyTarget());
            adapter.updateTargetSection(model.getInnerPosition(), model.getAddOrRemoveExam(), model.getAnyTarget());
        } else if (result instanceof RequestResult.Error) {
            showError(result);
        }
    }

    private void showError(RequestResult<Object> result) {
        String errorMessage = NetworkUtils.INSTANCE.getErrorMessage(requireContext(), ((RequestResult.Error) result).getError());
        Common.showToast(requireContext(), errorMessage);
    }

    private void addLiveSection(ArrayList<Object> objects) {
        if (objects != null && !objects.isEmpty()) {
            adapter.addLiveSection(objects);
        }
    }

    /**
     * Routes the purchases stream: loading shows the progress bar, success adds the items, and
     * error hides the bar.
     */
    private void onLessonsResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {
            onPurchasesLoading(result);
        } else if (result instanceof RequestResult.Success) {
            onPurchasesSuccess((RequestResult.Success<Object>) result);
        } else if (result instanceof RequestResult.Error) {
            onPurchasesError(result);
        }
    }

    /**
     * Same loading, success and error routing as onLessonsResult, for the simple card stream.
     */
    private void onSimpleCardResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {
            showLoadingState(result);
        } else if (result instanceof RequestResult.Success) {
            onSimpleCardSuccess((RequestResult.Success<Object>) result);
        } else if (result instanceof RequestResult.Error) {
            showErrorState(result);
        }
    }

    private void showLoadingState(RequestResult<Object> result) {
        dashProgressBar.setVisibility(View.VISIBLE);
    }

    private void showErrorState(RequestResult<Object> result) {
        dashProgressBar.setVisibility(View.GONE);
    }

    private void showSummaryLoading(RequestResult<Object> result) {
        dashProgressBar.setVisibility(View.VISIBLE);
    }

    private void onSummaryError(RequestResult<Object> result) {
        dashProgressBar.setVisibility(View.GONE);
    }

    private void addRecommendations(ArrayList<Object> objects) {
        if (objects != null && !objects.isEmpty()) {
            adapter.addRecommendations(objects);
        }
    }

    /**
     * Passes a new list holding the same items, so adding or removing entries in the incoming list
     * does not change what the adapter received.
     */
    private void addCourseProgress(ArrayList<Object> courseProgressItem) {
        if (courseProgressItem != null && !courseProgressItem.isEmpty()) {
            ArrayList<Object> courseList = new ArrayList<>(courseProgressItem);
            adapter.addCourseProgress(courseList);
        }
    }

    private void onGoalSummaryResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {
            showSummaryLoading(result);
        } else if (result instanceof RequestResult.Success) {
            onSummarySuccess((RequestResult.Success<Object>) result);
        } else if (result instanceof RequestResult.Error) {
            onSummaryError(result);
        }
    }

    /**
     * A non-empty list becomes the summary followed by a blank simple card; null or empty data
     * requests the upcoming classes and sets an empty summary. The data is cast to ArrayList.
     */
    private void onSummarySuccess(RequestResult.Success<Object> result) {
        dashProgressBar.setVisibility(View.GONE);
        Object o = result.getData();
        if (o != null && ((ArrayList<?>) o).size() > 0) {
            adapter.setSummary((ArrayList<Object>) o);
            SimpleCardComponent simpleCardComponent = new SimpleCardComponent();
            adapter.addSimpleCard(simpleCardComponent);
        } else {
            loadUpcoming();
            adapter.setSummary(new ArrayList<>());
        }
    }

    private void loadUpcoming() {
        viewModel.getUpcomingAldeRen();
    }

    private void onStudentTargetsResult(RequestResult<Object> result) {
        handleStudentTargetsResult(result);
    }

    private void onStudentTargetsError(RequestResult<Object> result) {
    }

    private void handleStudentTargetsResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {
            onStudentTargetsLoading(result);
        } else if (result instanceof RequestResult.Success) {
            onStudentTargetsSuccess((RequestResult.Success<Object>) result);
        } else if (result instanceof RequestResult.Error) {
            onStudentTargetsError(result);
        }
    }

    private void onStudentTargetsLoading(RequestResult<Object> result) {
    }

    /**
     * Adds the profile card only when buildProfileItems finds missing fields.
     */
    private void loadProfileCompletion() {
        ArrayList<Object> profileItems = buildProfileItems();
        if (profileItems != null && !profileItems.isEmpty()) {
            adapter.addProfileItems(profileItems);
        }
    }

    /**
     * Lists the profile fields still missing: a stored mobile with an empty verification value
     * adds mobile_verified, no mobile adds mobile, and a default avatar adds profile_image. With
     * only dob and pincode missing it returns one UpdateProfileItemData holding those two names;
     * with nothing missing it returns an empty list.
     */
    private ArrayList<Object> buildProfileItems() {
        ArrayList<Object> profileList = new ArrayList<>();
        List<String> profileFields = new ArrayList<>();
        if (AppPreferences.getMobile() != null && !AppPreferences.getMobile().isEmpty()) {
            if (AppPreferences.getMobileVerified() == null || AppPreferences.getMobileVerified().isEmpty())
                profileFields.add("mobile_verified");
        } else {
            profileFields.add("mobile");
        }
        if (AppPreferences.getDegrees() == null || AppPreferences.getDegrees().isEmpty()) {
            profileFields.add("degrees");
        }
        if (AppPreferences.getCategory() == null || AppPreferences.getCategory().isEmpty()) {
            profileFields.add("category");
        }
        if (AppPreferences.getDob() == null || AppPreferences.getDob().isEmpty()) {
            profileFields.add("dob");
        }
        if (AppPreferences.getPin() == null || AppPreferences.getPin().isEmpty()) {
            profileFields.add("pincode");
        }
        if (isDefaultAvatar(AppPreferences.getDpUrl())) {
            profileFields.add("profile_image");
        }
        UpdateProfileItemData updateProfileItemData = new UpdateProfileItemData(true, profileFields);
        if (!profileFields.isEmpty()) {
            profileList.add(updateProfileItemData);
        }
        return profileList;
    }

    /**
     * "http:" is removed first, so an http URL matches the protocol-relative form. All
     * listed strings are protocol-relative, so they match after the removal.
     */
    private boolean isDefaultAvatar(String ppUrl) {
        // Null is not treated as the default; an empty URL, or one that held only http:, is.
        if (ppUrl != null) {
            ppUrl = ppUrl.replace("http:", "");
            if (ppUrl.isEmpty()
                    || ppUrl.equals("//www.studyhub.example/img/mobile_default_pic.png")
                    || ppUrl.equals("//cdn.studyhub.example/static/assets/assets/img/utility/sh-avatar.svg")
                    || ppUrl.equals("//storage.googleapis.com/studyhub/static/dp/587b91ce995a2d1749f0b3ef_sh")) {
                return true;
            }
        }
        return false;
    }

    private void onNotificationCountResult(RequestResult<Object> result) {
        onNotificationsResult(result);
    }

    /**
     * Only a success carrying a count response with data changes state: it stores the unseen
     * count, sends the analytics event when the count is above zero, and invalidates the menu so
     * onPrepareOptionsMenu redraws the count. An exception from that call, such as from a detached
     * activity, is swallowed.
     */
    private void onNotificationsResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {
        } else if (result instanceof RequestResult.Success) {
            Object o = ((RequestResult.Success<?>) result).getData();
            if (o instanceof NotificationCountResponse) {
                DataX data = ((NotificationCountResponse) o).getData();
                if (data != null) {
                    unseenNotificationCount = data.getUnseen();
                    if (unseenNotificationCount > 0)
                        showNotificationBadge();
                    try {
                        getActivity().invalidateOptionsMenu();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Keeps at most the first four EnrolledClassData entries and skips values of other types, so
     * six classes give four cards.
     */
    public void showEnrolledClasses(ArrayList<Object> objects) {
        ArrayList<EnrolledClassData> enrolledClasses = new ArrayList<>();
        if (objects != null) {
            objects.size();
        }
        int count = 0;
        for (Object object : objects) {
            if (object instanceof EnrolledClassData && count < 4) {
                enrolledClasses.add((EnrolledClassData) object);
                count++;
            }
        }
        adapter.addEnrolledClasses(enrolledClasses, getActivity());
    }

    private void addLiveCourses(ArrayList<Object> ixbeVexModels) {
        if (ixbeVexModels != null && !ixbeVexModels.isEmpty()) {
            adapter.addLiveCourses(ixbeVexModels);
        }
    }

    private void addPopularSeries(List<Object> objects) {
        if (objects != null && !objects.isEmpty()) {
            adapter.addPopularSeries(objects);
        }
    }

    private void addNewsSection(ArrayList<Object> objects) {
        if (objects != null && !objects.isEmpty()) {
            adapter.addNewsSection(objects);
        }
    }

    private void addDoubts(ArrayList<Object> recentlyViewedItems) {
        adapter.addDoubts(recentlyViewedItems);
    }

    /**
     * Wraps the groups with the given key in a GenericModel before passing them to the adapter.
     */
    private void addCategorySection(String key, List<MCSuperGroup> list) {
        GenericModel model = new GenericModel<>(key, list);
        adapter.setCategories(model);
    }

    /**
     * Unregisters the install listener; it runs on dialog close, after an install completes, after
     * a cancelled flexible flow and in onStop.
     */
    private void completeUpdateIfNeeded() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Uses request code 124 for immediate flows and 123 for flexible ones so onActivityResult can
     * tell them apart; it is skipped when detached, and a failed launch is logged.
     */
    private void startUpdateFlow(AppUpdateInfo result, int updateType) {
        try {
            if (getActivity() != null && isAdded()) {
                if (updateType == AppUpdateType.IMMEDIATE) {
                    appUpdateManager.startUpdateFlowForResult(result, updateType, requireActivity(), 124);
                } else {
                    appUpdateManager.startUpdateFlowForResult(result, updateType, requireActivity(), 123);
                }
            }
        } catch (IntentSender.SendIntentException | IllegalStateException e) {
            e.printStackTrace();
            Log.e("FailedUpdate", "Faliled to request flow");
        }
    }

    private void onCloseUpdateDialogClicked(Dialog dialog, View view) {
        dialog.dismiss();
        completeUpdateIfNeeded();
    }

    /**
     * Hides the dialog before the Play flow starts and dismisses it afterwards.
     */
    private void onUpdateNowClicked(Dialog dialog, AppUpdateInfo result, int updateType, View view) {
        dialog.hide();
        startUpdateFlow(result, updateType);
        dialog.dismiss();
    }

    /**
     * Its Retry action runs checkInAppUpdate with true, which skips the frequency check.
     */
    private void showUpdateFailedSnackbar() {
        Snackbar.make(requireView(), "Unable to download update.", Snackbar.LENGTH_SHORT)
                .setAction("Retry", this::onUpdateLaterClicked)
                .setActionTextColor(getResources().getColor(R.color.green_65D166)).show();
    }

    private void onUpdateLaterClicked(View view) {
        checkInAppUpdate(true);
    }

    /**
     * Asks Play to install the flexible update that has finished downloading.
     */
    private void onCompleteUpdateClicked(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Refreshes the adapter's items and adds the profile completion card again when fields are
     * missing; the adapter must already exist.
     */
    private void refreshDashboardData() {
        adapter.refreshItems();
        loadProfileCompletion();
    }

    private void onInAppUpdateResult(RequestResult<Object> result) {
        onInAppUpdateError(result);
    }

    /**
     * Reads the course id and name from the view model's SelvoLia data; course cards also open the
     * class screen, and the module is opened afterwards in every case.
     */
    private void onModuleClicked(String moduleName) {
        String courseId = viewModel.getSelvoLiaLiveData().getCourseId();
        String classTitles = viewModel.getSelvoLiaLiveData().getCourseName();
        viewModel.getSelvoLiaLiveData().getModuleId();
        viewModel.getSelvoLiaLiveData().getModuleName();
        if (viewModel.getSelvoLiaLiveData().isFromCourseCards()) {
            SelvoLiaBundle bundle = new SelvoLiaBundle(courseId, classTitles, null, null, null, null, null, false, 0);
            SelvoLiaActivity.Companion.start(requireContext(), bundle);
        }
        ModuleNavigator.Companion.openModule(requireContext(), moduleName, viewModel.getSelvoLiaLiveData());
    }

    /**
     * Fragment number 0 opens the search screen.
     */
    public void onEventMainThread(SearchFragNumEvent s) {
        if (s.getFragNum() == 0) {
            openSearch();
        }
    }

    /**
     * A plain onEvent handler runs on the posting thread, so crash reports are recorded without
     * switching to the main thread.
     */
    public void onEvent(CrashEvent event) {
        FirebaseCrashlytics.getInstance().recordException(event.error);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Code 110 with OK reloads the selected group. Update results are handled only while attached:
     * a cancelled flexible flow (123) shows a toast and drops the install listener, and a
     * cancelled immediate flow (124) only shows a toast. Other non-OK results show a failure
     * toast, and for 124 also the retry snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            refreshSelectedGroup();
        }
        if (getActivity() != null && isAdded() && getContext() != null) {
            if (requestCode == 123) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(requireContext(), "Update Cancelled", Toast.LENGTH_SHORT).show();
                    completeUpdateIfNeeded();
                } else if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(requireContext(), "Update Failed!", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == 124) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(requireContext(), "Update Cancelled", Toast.LENGTH_SHORT).show();
                } else if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(requireContext(), "Update Failed!", Toast.LENGTH_SHORT).show();
                    showUpdateFailedSnackbar();
                }
            }
        }
    }

    /**
     * Keeps the host activity while attached; onExamChanged, onDestroyView and the adapter rely on
     * it.
     */
    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        activity = attachedActivity;
    }

    /**
     * Draws the red badge on the notification icon's layer, then sets a click listener on the
     * custom action view, because taps on an action view do not reach onOptionsItemSelected; item
     * is dereferenced for the listener without a null check.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.dashboard_menu_item, menu);
        MenuItem item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_notifications);
        if (item != null && getActivity() != null) {
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            setNotificationBadgeCount(getActivity(), icon, unseenNotificationCount, true);
        }
        ((ConstraintLayout) item.getActionView()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null) {
                    NotificationActivity.Companion.start(getContext());
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Removes the spinner found in onExamChanged from the toolbar before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        ((Toolbar) activity.findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar)).removeView(actionBarSpinner);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.dornerio.tbapp.ui.R.id.action_notifications) {
            NotificationActivity.Companion.start(requireContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismisses visible sheets, the host tooltip and the onboarding balloon, and hides the search
     * progress and the keyboard before the pause completes, so none of them stay over the next
     * screen.
     */
    @Override
    public void onPause() {
        if (tbPassBottomSheet != null && tbPassBottomSheet.isVisible()) {
            tbPassBottomSheet.dismiss();
        }
        if (superCouponSheet != null && superCouponSheet.isVisible()) {
            superCouponSheet.dismiss();
        }
        if (getActivity() instanceof HomeScreenView) {
            ((HomeScreenView) getActivity()).getTooltipHelper().hide();
            if (onboardingBalloon != null) {
                onboardingBalloon.dismiss();
            }
        }
        hideSearchProgress();
        hideKeyboard();
        super.onPause();
    }

    public void onPaymentSuccess() {
        if (isAdded()) {
            adapter.refreshPassState();
            loadTbPass();
        }
    }

    /**
     * Runs after invalidateOptionsMenu: a positive unseen count is shown as text, and zero or less
     * hides the count view.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_notifications);
        if (item != null) {
            TextView countTv = item.getActionView().findViewById(com.dornerio.tbapp.R.id.count_tv);
            if (unseenNotificationCount > 0) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText("" + unseenNotificationCount);
            } else {
                countTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers for EventBus only if not already registered, so a repeated start does not register
     * twice; it then requests the pass and rebuilds the list frame without the fade animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppPreferences.getSelectedExam();
        loadTbPass();
        setupRecyclerAdapter(false);
    }

    /**
     * Unregisters from EventBus, cancels any pending delayed hasScrolled update and drops the
     * install listener, so none of them act while the screen is stopped.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        completeUpdateIfNeeded();
        super.onStop();
    }

    /**
     * init runs here instead of in onCreate because its observers and the balloon need the view
     * lifecycle owner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        init();
    }
}
