/*
 * Drives the course detail screen: it takes a course id and title from intent extras or a deep
 * link, asks CourseViewModel for the course, and turns the returned CourseResponse into an intro
 * video, a tabbed pager and a purchase or enrollment section. LiveData observers send each
 * view-model result to a handler. Greenrobot EventBus delivers coupon, pass and payment events
 * between onStart and onStop. Most handlers share state kept in fields, chiefly courseResponse and
 * the dates and target strings that bindCourseDetails fills, so content must be bound before the
 * purchase or analytics paths run.
 */
package com.dornerio.tbapp.android.courseScreen

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseEnrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.FirstPurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent
import com.dornerio.tbapp.analytics.analytics_events.InitiatePurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseAttributes
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.LearnCoursePageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ProductViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewedEvent as ScreenViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseEnrolledAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVisitedAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.courseScreen.syteRo.SyteRoActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.base.FullScreenHelper
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.brirerix.BrireRixFragment
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.course.helpers.CourseMappers
import courseoverview.CourseOverviewFragment
import app.valnetro.ValneTroCardBinder
import coupon2.CouponDialog
import app.coupon.CouponEvent
import courses.dashboard.SubjectwiseDashboardFragment
import de.greenrobot.event.EventBus
import analytics.attributes.AttemptSummary
import analytics.attributes.CheckoutDetails
import eventdata.CouponEventData
import analytics.attributes.ProductPurchaseData
import eventdata.ProductViewData
import app.pass.notice.ExpiryChecker
import helpers.LoginNavigator
import app.toast.ImageLoader
import app.fragment.adapter.ActivityFragmentStateAdapter
import app.goalstate.AppPreferences
import app.image.ToastUtils
import transformer.CoursePageTransformer
import app.toast.EventConsumer
import app.toast.FragmentUtils
import java.util.Date
import java.util.Locale

/**
 * Implements the YouTube Android Player API initialization callbacks and View.OnClickListener. The
 * intro video itself plays in the android-youtube-player YouTubePlayerView that setupIntroVideo
 * configures.
 */
class CourseActivity : BasePaymentActivity(), YouTubePlayer.OnInitializedListener, View.OnClickListener {
    /**
     * Set from the id extra, from the second deep-link path segment, or by openDoubt. Neither
     * source is certain to supply it, so initViewModel, shareCourse and openSelvoLia check
     * isInitialized first.
     */
    lateinit var courseId: String
    /**
     * Comes from the title extra or from the hyphenated deep-link segment. courseTitle copies it
     * for analytics and for the title handed to SelvoLiaActivity.
     */
    lateinit var courseName: String
    /**
     * Created only by initViewModel, and only when courseId is set. init, observeViewModel and
     * onResume check it before use. The other callers run only after course data has arrived, and
     * that data can only come from this view model.
     */
    lateinit var courseViewModel: CourseViewModel
    /**
     * Course length in whole days, worked out in bindCourseDetails. It goes into the purchase
     * events and pushes productExpiry forward for paid self-paced courses.
     */
    private var courseDurationDays = 0
    /**
     * This field and the five after it hold the product's target, target group and super group
     * titles and ids as strings, or empty strings when the matching list is null.
     * bindCourseDetails must assign them before trackCourseScreen or trackPurchaseStart reads
     * them, because reading an unassigned lateinit throws.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    /**
     * isFreeCourse and hasPassOffer start false, so trackCourseScreen always sends false for both.
     * trackPurchaseStart recomputes them from login state and the stored pass meta just before its
     * own event.
     */
    private var isFreeCourse = false
    private var hasPassOffer = false
    /**
     * Copied from the product by bindCourseDetails and passed through unchanged to the
     * first-purchase and purchase events.
     */
    private var isStopEvents = false
    /**
     * Parsed from the product's availTill in bindCourseDetails. For a paid self-paced course it is
     * then moved forward by courseDurationDays.
     */
    lateinit var productExpiry: Date
    /**
     * The course most recently delivered through courseData. Purchase, coupon and enrollment
     * handlers all read and modify this one object, so a change made by one of them is seen by the
     * others.
     */
    private lateinit var courseResponse: CourseResponse
    /**
     * handleDemoData fills this and classProgress together. createFragments and tabTitles add the
     * extra tab only when both are non-null.
     */
    private var brireRixResponse: BrireRixResponse? = null
    private var classProgress: ClassProgress? = null
    /**
     * Whether this has been assigned is the flag that stops showCourseContent from building the
     * pager and the purchase section a second time.
     */
    lateinit var pagerAdapter: ActivityFragmentStateAdapter
    private lateinit var courseOverviewFragment: CourseOverviewFragment
    private lateinit var brireRixFragment: BrireRixFragment
    private lateinit var subjectWiseFragment: SubjectwiseDashboardFragment
    /**
     * Read from the is_enrollment_over extra, defaulting to false. It only decides whether
     * showBothPurchaseOptions relabels gotoCourseBTN.
     */
    private var isEnrollmentOver = false
    /**
     * Becomes true once showBuyPassLayout has run. While it is true, the enrollStatus observer
     * skips the enroll animation. showFreeCourseButton sets it back to false for free products.
     */
    private var isBuyPassShown = false
    /**
     * Counts onResume calls. The first resume does not refetch, because init has already asked for
     * the course overview.
     */
    private var resumeCount = 0
    private val buyPassHelper = ValneTroCardBinder()
    /**
     * price and oldPrice are copied from the product's cost and oldCost by bindPrices. The plain
     * price text and the interest event read them.
     */
    private var price = 0
    private var oldPrice = 0
    /**
     * Kept so that applyCoupon can dismiss the dialog once a coupon matches this course. The
     * dialog stays open when the coupon does not apply.
     */
    private var couponDialog: CouponDialog? = null
    private var isFree = false
    /**
     * Set by enrollAndOpenCourse. After the next enrollStatus update, the observer opens the
     * course and finishes this screen.
     */
    private var openCourseOnLoad = false
    private var isLiveFlag = false
    private var courseDuration = 0
    lateinit var lastEnrollDate: Date
    lateinit var liveLearnCourseStartDate: Date
    lateinit var liveLearnCourseEndDate: Date

    private var screenName: String = ""

    /**
     * bindCourseDetails sets analyticsSource to Live or SelfPaced. trackCourseScreen, which
     * showCourseContent calls afterwards, replaces it with LearnCourse, and trackPurchaseStart and
     * sendPurchasedEvents read whatever value is current.
     */
    private var courseTitle = ""
    private var courseIdForAnalytics: String = ""
    private var analyticsSource: String = ""

    /**
     * Stays -1 until applyCoupon finds a coupon entry whose id matches courseId. onBuyClicked
     * writes it into the product cost only while courseResponse holds a coupon code.
     */
    private var discountedCost = -1
    /**
     * Mirrors courseResponse.couponCode for the ViewItemEvent. It is empty when no coupon applies.
     */
    private var couponCode = ""

    /**
     * Asked to hide the rest of the screen when the player enters full screen, and to restore it
     * on exit.
     */
    private val fullScreenCallback = FullScreenHelper(this)

    /**
     * Page 1 is the BrireRix tab only when createFragments added it; otherwise it is the
     * subject-wise tab. The safe call skips the switch when the pager view is absent.
     */
    fun showDemoTab() {
        val vp = findViewById<ViewPager2?>(R.id.courseViewPager)
        vp?.setCurrentItem(1)
    }

    /**
     * Asks for page 2. ViewPager2 clamps this to the last page when only two tabs exist, so the
     * subject-wise tab opens either way. subjectWiseFragment is lateinit and exists only after
     * setupViewPager has run.
     */
    fun showSubjectTab(subjectId: String) {
        val vp = findViewById<ViewPager2?>(R.id.courseViewPager)
        vp?.setCurrentItem(2)
        subjectWiseFragment.selectSubject(subjectId)
    }

    /**
     * A null url leaves the image view as it is. Otherwise ImageLoader builds the full image
     * address from the value before loading it.
     */
    private fun loadCourseLogo(imgView: ImageView, url: String?) {
        url?.let {
            ImageLoader.loadImage(
                this,
                imgView,
                ImageLoader.buildImageUrl(it),
                null
            )
        }
    }

    /**
     * Pages come from createFragments and titles from tabTitles, so the two must agree in count
     * and order. TabLayoutMediator asks for each tab's title by position, and tabTitles rebuilds
     * the whole list on each call.
     */
    private fun setupViewPager(cr: CourseResponse, isPurchased: Boolean) {
        pagerAdapter = ActivityFragmentStateAdapter(this, createFragments(cr, isPurchased))
        findViewById<ViewPager2>(R.id.courseViewPager).adapter = pagerAdapter
        // With three tabs, index 2 is the subject-wise page. With two tabs, ViewPager2 clamps it
        // to index 1, which is also the subject-wise page.
        findViewById<ViewPager2>(R.id.courseViewPager).currentItem = 2

        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabs),
            findViewById(R.id.courseViewPager)
        ) {
            tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles(cr, isPurchased)[position]
        }.attach()
    }

    /**
     * isPurchased is true only when handleDemoData calls this after demo data arrives. It decides
     * whether the BrireRix tab is built.
     */
    private fun showCourseContent(cr: CourseResponse, isPurchased: Boolean) {
        // Runs the whole setup at most once per activity instance, even if course data arrives
        // again. bindCourseDetails must come before trackCourseScreen, because the screen event
        // reads the dates and target fields it assigns.
        if (!::pagerAdapter.isInitialized) {
            setupViewPager(cr, isPurchased)
            setupIntroVideo(cr)
            showContent()
            bindCourseDetails(cr)
            setupPurchaseSection(cr)
            trackCourseScreen()
            trackProductViewed(cr)
        }
    }

    /**
     * Replaces the price card with the batch-full block and resets the request-new-batch widgets
     * to their unsent state. The pass button container stays hidden unless the metadata branch
     * below reveals it.
     */
    private fun showBatchFullState(cr: CourseResponse) {
        findViewById<View>(R.id.batch_full_enrollment_over_include).visibility = View.VISIBLE
        findViewById<View>(R.id.course_pass_include).visibility = View.GONE

        findViewById<TextView>(R.id.batch_full_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.batch_full_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.batch_full)
        findViewById<ImageView>(R.id.batch_full_icon_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.request_new_batch_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.green_tick_iv).visibility = View.GONE
        findViewById<TextView>(R.id.request_sent_msg_tv).visibility = View.GONE
        findViewById<ProgressBar>(R.id.request_progress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.course_pass_button_container_cl).visibility =
            View.GONE
        // The pass button and days-left text appear only when pass metadata reports at least one
        // pass. They are hidden again for products sold only as "Individual".
        if (cr.valneTroMetadata != null && cr.valneTroMetadata.passCount > 0) {
            if (cr.data.product.canPurchasedThrough == "Individual") {
                findViewById<ConstraintLayout>(R.id.course_pass_button_container_cl).visibility =
                    View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.course_pass_button_container_cl).visibility =
                    View.VISIBLE
            }
            findViewById<TextView>(R.id.days_left_to_enroll_tv).visibility = View.VISIBLE
            // getQuantityString picks the plural form from enrollmentDaysLeft, and then the
            // {enrollment_days_left} placeholder is replaced, ignoring case. For 3 days, the form
            // for 3 is chosen and the number 3 is written into it.
            findViewById<TextView>(R.id.days_left_to_enroll_tv).text =
                resources.getQuantityString(
                    com.dornerio.tbapp.resource_module.R.plurals.plural_enrollment_days_left,
                    cr.courseMetadata.enrollmentDaysLeft
                ).replace(
                    "{enrollment_days_left}",
                    cr.courseMetadata.enrollmentDaysLeft.toString(),
                    true
                )
            findViewById<Button>(R.id.get_course_pass_btn).visibility = View.VISIBLE
        }

        // Tapping request-new-batch swaps the link for a spinner and asks the view model to
        // enroll. The result comes back through enrollData.
        findViewById<TextView>(R.id.request_new_batch_tv)
            .setOnClickListener { requestNewBatch() }
    }

    /**
     * setupPurchaseOptions calls this for an unpurchased course whose status is neither batch full
     * nor enrollment over. It shows the price card with prices, seat info, coupon views and the
     * pass strip.
     */
    private fun showPurchasedState(cr: CourseResponse) {
        findViewById<View>(R.id.batch_full_enrollment_over_include).visibility = View.GONE
        findViewById<View>(R.id.course_pass_include).visibility = View.VISIBLE
        bindCourseDetails(cr)
        bindPrices(cr)
        showSeatInfo(cr)
        showCouponViews()
        setupValneTroUi(cr)
    }

    /**
     * Either shows the product logo in place of a video, when no intro URL exists, or prepares the
     * YouTube player view to play the intro.
     */
    private fun setupIntroVideo(cr: CourseResponse) {
        // Hands the course to the inherited baseCourseResponse field so that BasePaymentActivity
        // code can read it.
        baseCourseResponse = cr
        // Registers the player view as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(findViewById<YouTubePlayerView>(R.id.youTubePlayerView))
        val introVideoUrl: String? = cr.data.product.classInfo.introVideoUrl
        // A null or empty intro URL hides the player and shows the logo thumbnail instead.
        if (introVideoUrl.isNullOrEmpty()) {
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.GONE
            findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv).visibility =
                View.VISIBLE
            val logo = cr.data.product.courseLogo
            loadCourseLogo(findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv), logo)
        } else {
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.VISIBLE
            findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv).visibility = View.GONE

            // The video id is the part of the URL after "/watch?v="
            val videoIdArray = introVideoUrl.split("/watch?v=")
            // Index 1 requires the URL to contain the marker. A URL ending in /watch?v=abc123
            // splits into two parts, and the id is abc123. Any query text after the id stays part
            // of it.
            val finalVideoId = videoIdArray[1]
            // The player is handed back asynchronously, and initYouTubePlayer then adds the ready
            // listener and the full-screen listener.
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).initialize(
                { youTubePlayer -> initYouTubePlayer(this, finalVideoId, youTubePlayer) },
                true
            )

            // Both the library's full-screen and YouTube buttons are hidden from the player's own
            // controls.
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).getPlayerUIController()
                .showFullscreenButton(false)
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).getPlayerUIController()
                .showYouTubeButton(false)
        }
    }

    /**
     * Video commands are issued from onReady, so loadOrCueVideo runs only once the player can
     * accept them. The full-screen listener is added at the same time.
     */
    private fun initYouTubePlayer(
        activity: CourseActivity,
        videoId: String,
        player: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
    ) {
        player.addListener(
            object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    activity.loadOrCueVideo(player, videoId)
                }
            }
        )
        activity.addFullScreenListener(player)
    }

    /**
     * Starts playback only while the activity is RESUMED. In any other state the video is only
     * cued, so nothing plays while the screen is not in front. Both calls start at 0 seconds.
     */
    private fun loadOrCueVideo(
        player: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer,
        videoId: String
    ) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0.0f)
        } else {
            player.cueVideo(videoId, 0.0f)
        }
    }

    /**
     * Uses the same layout as showBatchFullState with the enrollment_over text. It never reveals
     * the pass button or the days-left line.
     */
    private fun showEnrollmentOverState() {
        findViewById<View>(R.id.batch_full_enrollment_over_include).visibility = View.VISIBLE
        findViewById<View>(R.id.course_pass_include).visibility = View.GONE

        findViewById<TextView>(R.id.batch_full_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.batch_full_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.enrollment_over)
        findViewById<ImageView>(R.id.batch_full_icon_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.request_new_batch_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.green_tick_iv).visibility = View.GONE
        findViewById<TextView>(R.id.request_sent_msg_tv).visibility = View.GONE
        findViewById<ProgressBar>(R.id.request_progress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.course_pass_button_container_cl).visibility =
            View.GONE
        findViewById<TextView>(R.id.request_new_batch_tv)
            .setOnClickListener { requestNewBatch() }
    }

    /**
     * Logged-in users go straight to payment, followed by an interest event. Logged-out users get
     * a toast and the login screen, which receives the intent's data string.
     */
    private fun onBuyClicked(buttonText: String) {
        if (Common.isUserLoggedIn()) {
            // response is the same object as courseResponse, so writing the discounted cost
            // changes the stored course too. Any later reader then sees the coupon price.
            val response = courseResponse
            if (!TextUtils.isEmpty(courseResponse.couponCode)) {
                response.data.product.cost = discountedCost
            }
            courseViewModel.startPayment(this, response)
            val attributes = InterestedInLearnCourseAttributes()
            attributes.buttonText = buttonText
            attributes.source = InterestedInLearnCourseAttributes.defaultSource()
            attributes.hasViewedDemo = AppPreferences.getHasViewedDemo()
            // isOffer is compared with true, so a null value counts as false.
            attributes.isOffer = courseResponse.data.product.isOffer == true
            attributes.isEcard = false
            attributes.coupon = ""
            trackPurchaseStart(attributes)
        } else {
            Common.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.login_to_buy_course))
            LoginNavigator.openLogin(intent.dataString, this)
        }
    }

    /**
     * The dialog reports its outcome through a CouponEvent, which onEventMainThread passes to
     * applyCoupon.
     */
    private fun showCourseDialog() {
        couponDialog = CouponDialog(this, "course", "course", courseIdForAnalytics)
        couponDialog?.show()
    }

    /**
     * Shows the go-to-course button without touching bookYourSeatCL. The click opens whatever
     * courseResponse holds at tap time, and the listener replaces any earlier one on
     * gotoCourseBTN.
     */
    private fun showGotoCourseButton() {
        findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility = View.VISIBLE
        findViewById<Button>(R.id.gotoCourseBTN).visibility = View.VISIBLE
        findViewById<Button>(R.id.gotoCourseBTN).text =
            applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.go_to_course)
        findViewById<Button>(R.id.gotoCourseBTN)
            .setOnClickListener {
                openCourse(courseResponse)
            }
    }

    /**
     * onBuyClicked applies discountedCost only while courseResponse.couponCode is non-empty.
     * Clearing both codes is therefore enough for the next purchase to keep the product's current
     * cost.
     */
    private fun clearCouponCode() {
        courseResponse.couponCode = ""
        this.couponCode = ""
    }

    /**
     * Saves cost and oldCost into price and oldPrice, then fills the price card. For example, cost
     * 499 and oldCost 999 show ₹499 next to a struck-through ₹999. A cost of 0 shows the free
     * text, and an oldCost of 0 hides the old price.
     */
    private fun bindPrices(cr: CourseResponse) {
        val product = cr.data.product
        val cost = product.cost

        price = cost
        oldPrice = product.oldCost

        when {
            (cost == 0) -> {
                findViewById<View>(R.id.course_pass_include)
                    .findViewById<TextView>(R.id.new_price_tv).text =
                    getString(com.dornerio.tbapp.resource_module.R.string.free_uppercase)
            }
            else -> {
                findViewById<View>(R.id.course_pass_include)
                    .findViewById<TextView>(R.id.new_price_tv).text =
                    "\u20B9" + cost
            }
        }

        when {
            (product.oldCost == 0) -> {
                findViewById<View>(R.id.course_pass_include)
                    .findViewById<TextView>(R.id.old_price_tv).visibility = View.GONE
            }
            else -> {
                findViewById<View>(R.id.course_pass_include)
                    .findViewById<TextView>(R.id.old_price_tv).text =
                    "\u20B9" + product.oldCost
                // OR-ing in the strike-through flag keeps the paint flags the view already has.
                findViewById<View>(R.id.course_pass_include)
                    .findViewById<TextView>(R.id.old_price_tv).paintFlags =
                    findViewById<View>(R.id.course_pass_include)
                        .findViewById<TextView>(R.id.old_price_tv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Unlike showGotoCourseButton, this also hides bookYourSeatCL and binds the click to the
     * course passed in. It is used once a purchase is confirmed.
     */
    private fun showGoToCourseButton(cr: CourseResponse) {
        findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bookYourSeatCL).visibility = View.GONE
        findViewById<Button>(R.id.gotoCourseBTN).text =
            applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.go_to_course)
        findViewById<Button>(R.id.gotoCourseBTN)
            .setOnClickListener {
                openCourse(cr)
            }
    }

    /**
     * Does nothing unless both id and name are known. It opens SelvoLiaActivity on course tab 1
     * with no transition animation and closes this screen.
     */
    private fun openSelvoLia() {
        if (::courseId.isInitialized && ::courseName.isInitialized) {
            val bundle = SelvoLiaBundle(courseId, courseName)
            bundle.setCourseTab(1)
            SelvoLiaActivity.start(this, bundle)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * Entering full screen locks landscape and hides the rest of the screen; leaving it locks
     * portrait and restores the views.
     */
    private fun addFullScreenListener(player: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer) {
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).addFullScreenListener(object :
            YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullScreenCallback.hideAll()
            }

            override fun onYouTubePlayerExitFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullScreenCallback.showAll()
            }
        })
    }

    /**
     * Reacts only to a successful response that carries data. A null response or a failure is
     * ignored here.
     */
    private fun handleCourseResponse(cr: CourseResponse?) {
        if (cr != null) {
            if (cr.success && cr.data != null) {
                showPurchasedButton(cr)
            }
        }
    }

    /**
     * INVISIBLE keeps the booking bar's space in the layout, whereas the other paths use GONE.
     */
    private fun hideBookingButtons() {
        findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bookYourSeatCL).visibility = View.INVISIBLE
    }

    /**
     * A successful coupon response applies only if one of its entries has this course's id. That
     * entry's cost becomes discountedCost, and the coupon code is stored in both courseResponse
     * and couponCode. A response whose success is false or null only shows its message.
     */
    private fun applyCoupon(item: CouponCodeResponse) {
        if (item.success == true) {
            var isCouponApplicable = false

            // The first entry matching courseId wins, and the loop stops there. Later duplicates
            // are never read.
            for (couponData in item.couponCodeDetails.couponData) {
                if (courseId == couponData.id) {
                    courseResponse.couponCode = item.couponCode
                    discountedCost = couponData.cost
                    this.couponCode = item.couponCode.orEmpty()
                    isCouponApplicable = true
                    break
                }
            }

            when {
                !isCouponApplicable -> showCouponNotApplicable()
                else -> {
                    showDiscountedPrice()
                    couponDialog?.dismiss()
                }
            }
        } else {
            Common.showToast(this, item.message)
        }
    }

    private fun showCouponNotApplicable() {
        Common.showToast(
            this,
            getString(com.dornerio.tbapp.resource_module.R.string.coupon_not_applicable_on_this_product)
        )
    }

    /**
     * A course that is not purchased leaves the current buttons as they are.
     */
    private fun showPurchasedButton(cr: CourseResponse) {
        if (cr.data.isPurchased) {
            showGoToCourseButton(cr)
        }
    }

    /**
     * Shows the error container with its retry button and hides the player, tabs and pager.
     * loadingItems stays visible because it holds the state containers.
     */
    private fun showErrorState() {
        findViewById<View>(R.id.loadingItems).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progressFrameLayout)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.GONE
        findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
        findViewById<ViewPager2>(R.id.courseViewPager).visibility = View.GONE
    }

    /**
     * A course the user left earlier is re-enrolled; otherwise the view model checks enrollment.
     * Either result arrives through enrollStatus.
     */
    private fun enrollInCourse(cr: CourseResponse) {
        if (cr.data.hasUnEnrolled) {
            courseViewModel.reenrollCourse(cr.data.product.id)
        } else {
            courseViewModel.checkEnrollment(cr.data.product.id)
        }
    }

    /**
     * handleRequestResult calls this for every Error from postRequestResult, not only for sharing.
     */
    private fun showSharingFailed() {
        ToastUtils.show(this, "Sharing Failed")
    }

    /**
     * For free products the button reads enroll-for-free, and isBuyPassShown is reset so that the
     * enroll animation can show. The click always enrolls, whatever the label says.
     */
    private fun showFreeCourseButton(cr: CourseResponse) {
        findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bookYourSeatCL).visibility = View.GONE
        if (cr.data.product.isFree) {
            isBuyPassShown = false
            findViewById<Button>(R.id.gotoCourseBTN).text =
                applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.enroll_course_free)
        }
        findViewById<Button>(R.id.gotoCourseBTN)
            .setOnClickListener {
                enrollInCourse(cr)
            }
    }

    /**
     * Picks the bottom section in two passes. The first pass uses purchase state and course
     * status. The second pass runs only for free products and runs last, so its visibility changes
     * win. For example, a free, unpurchased course with normal status first gets the price card,
     * and then showFreeCourseButton hides the booking bar and shows the enroll button.
     */
    private fun setupPurchaseOptions(cr: CourseResponse) {
        val data = cr.data
        // A null data skips the first pass entirely.
        if (data?.isPurchased != null) {
            when {
                data.isPurchased -> {
                    showGotoCourseButton()
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.bookYourSeatCL).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility = View.GONE
                    when (cr.courseStatus) {
                        CourseResponse.STATUS_BATCH_FULL -> {
                            showBatchFullState(cr)
                        }
                        CourseResponse.STATUS_ENROLLMENT_OVER -> {
                            showEnrollmentOverState()
                        }
                        else -> {
                            showPurchasedState(cr)
                        }
                    }
                }
            }
        }
        if (cr.data.product.isFree) {
            when {
                cr.data.isPurchased -> {
                    showGotoCourseButton()
                }
                cr.courseStatus == CourseResponse.STATUS_BATCH_FULL -> {
                    showBatchFullState(cr)
                }
                cr.courseStatus == CourseResponse.STATUS_ENROLLMENT_OVER -> {
                    showEnrollmentOverState()
                }
                else -> {
                    showFreeCourseButton(cr)
                }
            }
        }
    }

    /**
     * Shows the mobile verification dialog. Once the dialog reports a result, payment starts with
     * the stored courseResponse.
     */
    private fun verifyMobileAndBuy() {
        MobileVerificationUtil.buildAndShowDialog(
            this,
            lifecycle,
            EventConsumer.from(this),
            callback = object : MobileVerificationUtil.VerificationCallback {
                override fun onResult(verified: Boolean) {
                    courseViewModel.startPayment(this@CourseActivity, courseResponse)
                }
            }
        )
    }

    /**
     * Success is expected to carry the share link as a String. Loading does nothing visible.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                showSuccess(result)
            }
            is RequestResult.Loading<*> -> {
                onRequestLoading()
            }
            is RequestResult.Error<*> -> {
                showSharingFailed()
            }
        }
    }

    /**
     * Runs the base behaviour, enrolls, and then sets openCourseOnLoad. The enrollStatus observer
     * reads that flag to open the course as soon as enrollment reports back.
     */
    override fun enrollAndOpenCourse() {
        super.enrollAndOpenCourse()
        enrollInCourse(courseResponse)
        openCourseOnLoad = true
    }

    /**
     * Used when the course can be bought with a pass. If CourseMappers.isPassValid accepts the
     * server's current time, the user gets go-to-course or an enroll button. Otherwise the normal
     * purchase options apply.
     */
    private fun showBothPurchaseOptions(cr: CourseResponse) {
        if (CourseMappers.isPassValid(AppUtils.parseServerTime(cr.curTime))) {
            val data = cr.data
            if (data?.isPurchased != null) {
                when {
                    data.isPurchased -> {
                        showGotoCourseButton()
                    }
                    else -> {
                        findViewById<ConstraintLayout>(R.id.gotoCourseCL).visibility =
                            View.VISIBLE
                        findViewById<Button>(R.id.gotoCourseBTN).visibility = View.VISIBLE
                        // The enroll label is set only when the launching intent said enrollment
                        // is over. In every case the button enrolls.
                        if (isEnrollmentOver) {
                            findViewById<Button>(R.id.gotoCourseBTN).text =
                                getString(com.dornerio.tbapp.resource_module.R.string.enroll_course)
                        }
                        findViewById<Button>(R.id.gotoCourseBTN)
                            .setOnClickListener {
                                enrollInCourse(cr)
                            }
                    }
                }
            }
        } else {
            setupPurchaseOptions(cr)
        }
    }

    /**
     * The link comes back through postRequestResult and is shared in showSuccess.
     */
    private fun shareCourse() {
        if (::courseId.isInitialized) {
            courseViewModel.fetchShareLink(courseId)
        }
    }

    /**
     * Casts the payload to String, so a Success with any other type would throw here.
     */
    private fun showSuccess(result: RequestResult.Success<*>) {
        Common.shareCourse(false, this, courseName, result.data as String)
    }

    /**
     * Puts the request link back in place of the spinner so that the user can try again.
     */
    private fun showEnrollFailed() {
        findViewById<ProgressBar>(R.id.request_progress).visibility = View.GONE
        findViewById<TextView>(R.id.request_new_batch_tv).visibility = View.VISIBLE
        Common.showToast(this, "Request failed!")
    }

    /**
     *   Shows how many learners are preparing for the course.
     */
    private fun updatePurchasedCount(cr: CourseResponse) {
        // Below 100 the exact count is shown. From 100 to 999 it is rounded up to the next
        // hundred. From 1000 up it is shown in thousands with one decimal.
        val purchasedCount = cr.data.product.numPurchased
        if (purchasedCount < 100) {
            findViewById<TextView>(R.id.course_user_enroll_purchased_tv).text =
                "$purchasedCount " + applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.preparing_for_course)
        } else if (purchasedCount < 1000) {
            findViewById<TextView>(R.id.course_user_enroll_purchased_tv).text =
                "${(purchasedCount + 99) / 100 * 100}" + applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.preparing_for_course_plus)
        } else if (purchasedCount >= 1000) {
            // For example, 1540 becomes 1.54 and is formatted as 1.5. String.format uses the
            // default locale, so the decimal separator follows the device.
            val count = String.format("%.1f", (purchasedCount / 1000.0).toFloat())
            findViewById<TextView>(R.id.course_user_enroll_purchased_tv).text =
                count + applicationContext.getString(com.dornerio.tbapp.resource_module.R.string.preparing_for_course_plus_thousands)
        }
    }

    /**
     * Builds the pages in the order overview, optional BrireRix page, subject-wise dashboard. It
     * also stores each fragment in its field so that other methods can reach them later.
     */
    private fun createFragments(cr: CourseResponse, isPurchased: Boolean): ArrayList<Fragment> {
        val tempFragList = ArrayList<Fragment>()
        courseOverviewFragment = CourseOverviewFragment.newInstance(
            Bundle().apply {
                // The overview receives the same flag that decides whether the BrireRix tab
                // exists.
                putBoolean(CourseOverviewFragment.getDemoArgKey(), isPurchased)
            }
        )
        tempFragList.add(courseOverviewFragment)
        if (isPurchased && (brireRixResponse != null && classProgress != null)) {
            if (cr.data != null && cr.data.product != null) {
                val product = cr.data.product
                product.classProperties.classType.type
                val brireRixBundle = BrireRixBundle(product)
                brireRixFragment = BrireRixFragment.newInstance(brireRixBundle)
                tempFragList.add(brireRixFragment)
            }
        }

        // The subject-wise page gets the product id, title, cost and unenrolled state. Both
        // premium flags are fixed to false.
        subjectWiseFragment = SubjectwiseDashboardFragment.newInstance(
            cr.data.product.id,
            cr.data.product.titles,
            coursePremiumInfo = false,
            isSelvoLia = false,
            price = cr.data.product.cost,
            isUnenrolledCourse = cr.data.hasUnEnrolled
        )
        tempFragList.add(subjectWiseFragment)
        return tempFragList
    }

    /**
     * Only an Enroll object reporting success counts. Null, any other type, or a failed Enroll
     * leads to the failure toast.
     */
    private fun onEnrollSuccessRequired(enroll: Any?) {
        when {
            (enroll is Enroll && enroll.isSuccess) -> {
                showRequestSent()
            }
            else -> {
                showEnrollFailed()
            }
        }
    }

    /**
     * Builds a title-less dialog showing the transaction id, the message and one action button.
     * Tapping the id copies it, and tapping the invoice link opens the receipt.
     */
    private fun showPaymentSuccessDialog(
        context: Context,
        color: Int,
        transactionID: String?,
        subject: String?,
        button: String?,
        listener: View.OnClickListener
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_success)
        val textViewTransactionID = dialog.findViewById<TextView>(R.id.transaction_id)
        val textViewTransactionMessage =
            dialog.findViewById<TextView>(R.id.transaction_id_message)
        val textViewSucessMessage = dialog.findViewById<TextView>(R.id.transaction_message)
        val textViewInvoice = dialog.findViewById<TextView>(R.id.view_invoice_text)
        val textViewGoToTest = dialog.findViewById<TextView>(R.id.go_to_tests)
        dialog.findViewById<TextView>(R.id.referral_amount_text).visibility =
            View.GONE

        textViewTransactionID.text = transactionID
        textViewSucessMessage.text = subject

        val centerLine = SpannableString(
            context.getString(
                com.dornerio.tbapp.resource_module.R.string.view_invoice
            )
        )
        // The underline span covers the whole invoice label, from index 0 to its length.
        centerLine.setSpan(UnderlineSpan(), 0, centerLine.length, 0)
        textViewInvoice.text = centerLine

        // When there is no transaction id, the invoice link and id views are hidden, so their
        // click listeners, which assert a non-null id, cannot be tapped.
        when {
            (transactionID == null) -> {
                textViewInvoice.visibility = View.GONE
                textViewTransactionID.visibility = View.GONE
                textViewTransactionMessage.visibility = View.GONE
            }
        }

        textViewGoToTest.text = button
        // The caller's listener runs before the dialog is dismissed.
        textViewGoToTest.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }

        textViewInvoice.setOnClickListener {
            TransactionReceiptActivity.start(context, transactionID!!)
        }

        textViewTransactionID.setOnClickListener {
            copyTransactionId(context, transactionID!!)
        }

        dialog.show()
    }

    /**
     * Puts the id on the clipboard as plain text labelled transaction_id, then confirms with a
     * toast.
     */
    private fun copyTransactionId(context: Context, transactionID: String) {
        with(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
            setPrimaryClip(ClipData.newPlainText("transaction_id", transactionID))
            Common.showToast(
                context,
                context.getString(com.dornerio.tbapp.resource_module.R.string.transation_id_copied)
            )
        }
    }

    /**
     * Replaces the batch-full message and spinner with the green tick and the request-sent text.
     */
    private fun showRequestSent() {
        findViewById<TextView>(R.id.batch_full_tv).visibility = View.GONE
        findViewById<ImageView>(R.id.batch_full_icon_iv).visibility = View.GONE
        findViewById<ProgressBar>(R.id.request_progress).visibility = View.GONE
        findViewById<ImageView>(R.id.green_tick_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.request_sent_msg_tv).visibility = View.VISIBLE
    }

    /**
     * Acts only on a TBPassResponse whose current learning pass has an expiry. In that case it
     * stores a StudentPass with that expiry, active while the pass is under validity, as
     * AppPreferences.currentPass.
     */
    private fun updatePassInfo(tbPassResponse: Any?) {
        when {
            (tbPassResponse is TBPassResponse) -> {
                if (tbPassResponse.data.currLearningPass.expiry != null) {
                    val studentPass = StudentPass(false, null)
                    studentPass.setPassExpiry(tbPassResponse.data.currLearningPass.expiry)
                    studentPass.setHasActiveGlobalPass(
                        tbPassResponse.data.currLearningPass != null &&
                            tbPassResponse.data.currLearningPass.isUnderValidity
                    )
                    AppPreferences.currentPass = studentPass
                }
            }
        }
    }

    /**
     * A true status opens the enrollment animation screen, fills it with the course's content
     * counts and names, records the enrollment and switches to the go-to-course button. A null or
     * false status shows a long failure toast.
     */
    private fun openEnrollAnimation(enrollStatus: Boolean?) {
        if (enrollStatus != null && enrollStatus) {
            val intent = Intent(this, SyteRoActivity::class.java)
            val features = courseResponse.data.product.classInfo.classFeature?.features.orEmpty()
            // Each matching feature writes its count under a fixed key. Quiz and Test share the
            // quiz key, so whichever of them comes last in the list wins.
            for (feature in features) {
                if (feature.type == "Video") {
                    intent.putExtra("videos", feature.count.toString())
                }
                if (feature.type == "Quiz" || feature.type == "Test") {
                    intent.putExtra("quiz", feature.count.toString())
                }
                if (feature.type == "Notes") {
                    intent.putExtra("pdf", feature.count.toString())
                }
            }
            intent.putExtra("course_name", courseResponse.data.product.titles)
            intent.putExtra("is_free", courseResponse.data.product.isFree)
            intent.putExtra("product_id", courseResponse.data.product.id)
            intent.putExtra("product_name", courseTitle)
            trackEnrolled()
            startActivity(intent)
            showGotoCourseButton()
        } else {
            Common.showLongToast(
                this,
                getString(com.dornerio.tbapp.resource_module.R.string.enrollment_failed)
            )
        }
    }

    private fun refreshPassDetails() {
        courseViewModel.fetchTbPass()
    }

    private fun requestNewBatch() {
        findViewById<TextView>(R.id.request_new_batch_tv).visibility = View.GONE
        findViewById<ProgressBar>(R.id.request_progress).visibility = View.VISIBLE
        courseViewModel.enrollCourse(courseId)
    }

    /**
     * Builds the success message from the class type. For a live class, the course name and
     * formatted start time fill the placeholders. For every other type only the name is filled.
     * The dialog's button opens the course and closes this screen.
     */
    private fun showEnrollmentSuccess(response: CourseResponse, razorpayObject: RazorpayObject) {
        var message = ""
        val classType = response.data.product.classProperties.classType
        val transactionId = razorpayObject.transId
        val titles = response.data.product.titles
        when {
            // The type is matched ignoring case, and the start time is formatted as MMM dd, yyyy
            // hh:mm a.
            classType.type.equals("live class", true) -> {
                val formatedDate =
                    Common.formatDate(AppUtils.parseServerTime(classType.classFrom), "MMM dd, yyyy hh:mm a")
                var msgLocal =
                    getString(com.dornerio.tbapp.resource_module.R.string.congrats_you_have_been_enrolled_in_coursename_it_will_start_on_time_all_the_best)
                msgLocal = msgLocal.replace("{courseName}", titles)
                msgLocal = msgLocal.replace("{startTime}", formatedDate)
                message = msgLocal
            }
            classType.type.equals("self paced", true) -> {
                var msgLocal =
                    getString(com.dornerio.tbapp.resource_module.R.string.congrats_you_have_been_enrolled_in_coursename_all_the_best)
                msgLocal = msgLocal.replace("{courseName}", titles)
                message = msgLocal
            }
            else -> {
                var msgLocal =
                    getString(com.dornerio.tbapp.resource_module.R.string.congrats_you_have_been_enrolled_in_coursename_all_the_best)
                msgLocal = msgLocal.replace("{courseName}", titles)
                message = msgLocal
            }
        }
        showPaymentSuccessDialog(
            this,
            0,
            transactionId,
            message,
            "Go to Course"
        ) {
            openCourse(response)
            finish()
        }
    }

    /**
     * Fills CheckoutDetails from the product and the chosen pass and sends it as an
     * InitiatePurchaseEvent. Missing super-group or target lists become empty strings.
     */
    private fun sendPassAnalytics(tbpass: TBPass, cr: CourseResponse) {
        val pd = CheckoutDetails()
        pd.currency = "INR"
        val product = cr.data.product
        pd.cartItems = ArrayList<Any>().apply { add(cr) }
        pd.productId = product.id
        pd.setLegacyNote(product.titles)
        if (product.superGroups != null) {
            pd.couponCode = product.superGroupIDString
            pd.offerText = product.superGroupTitleString
        } else {
            pd.couponCode = ""
            pd.offerText = ""
        }
        pd.setLegacyCode("product")
        if (product.targets != null) {
            pd.referralCode = product.targetTitleString
        } else {
            pd.referralCode = ""
        }
        pd.totalAmount = tbpass.durationInDays
        pd.clearDurationDays(tbpass.oldCost)
        pd.discountAmount = tbpass.cost
        pd.productName = product.titles
        pd.setLegacyFlag(true)
        pd.durationDays = 1
        pd.paid = !TextUtils.isEmpty(AppPreferences.getUserId())
        // The trial, quantity and renewable values come from the stored pass meta. Without pass
        // meta they fall back to false, 0 and false.
        pd.trial = if (AppPreferences.getTbPassMeta() != null) {
            !AppPreferences.getTbPassMeta().isUnderValidity
        } else {
            false
        }
        pd.quantity =
            if (AppPreferences.getTbPassMeta() != null) AppPreferences.getTbPassMeta().hoursLeft else 0
        pd.renewable = if (AppPreferences.getTbPassMeta() != null) {
            AppPreferences.getTbPassMeta().isUnderValidity
        } else {
            false
        }
        // When the current screen is "Pass Popup", the screen before it is reported as the plan
        // name.
        val planName =
            if (Analytics.getCurrentScreenName() == "Pass Popup") Analytics.getPreviousScreenName() else Analytics.getCurrentScreenName()
        pd.planName = planName
        pd.free = false
        Analytics.trackEvent(InitiatePurchaseEvent(pd), this)
    }

    /**
     * Returns an empty string when the launching intent has no previous_screen extra.
     */
    private fun getPreviousScreen(): String {
        var previousScreen = ""

        if (intent.hasExtra("previous_screen")) {
            previousScreen = intent.getStringExtra("previous_screen")!!
        }

        return previousScreen
    }

    /**
     * Sends the page-visit event and sets screenName and analyticsSource for later events. Every
     * lateinit date and target field it reads must already have been assigned by
     * bindCourseDetails.
     */
    private fun trackCourseScreen() {
        // For example, courseTitle "Algebra" gives the screen name "Specific Course - Algebra".
        screenName = "Specific Course - {courseName}".replace("{courseName}", courseTitle)
        analyticsSource = "LearnCourse"

        Analytics.trackEvent(
            LearnCoursePageVisitedEvent(
                courseTitle,
                courseIdForAnalytics,
                "LearnCourse",
                screenName,
                isFree,
                isLiveFlag,
                isFreeCourse,
                hasPassOffer,
                price,
                courseDuration,
                courseDurationDays,
                lastEnrollDate,
                liveLearnCourseStartDate,
                liveLearnCourseEndDate,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID
            ),
            this
        )
    }

    /**
     * Updates the learner count, then picks the purchase layout. "Both" and "globalPass" go
     * through the pass check. "Individual", null and any other value use setupPurchaseOptions.
     */
    private fun setupPurchaseSection(cr: CourseResponse) {
        updatePurchasedCount(cr)
        when (cr.data?.product?.canPurchasedThrough) {
            "Individual" -> setupPurchaseOptions(cr)
            "Both" -> showBothPurchaseOptions(cr)
            "globalPass" -> showBothPurchaseOptions(cr)
            else -> setupPurchaseOptions(cr)
        }
    }

    /**
     * items holds the courseResponse field, which handleCourseData assigned to the same object
     * passed in as cr. Missing super-group or target lists become empty strings.
     */
    private fun trackProductViewed(cr: CourseResponse) {
        val viewData = ProductViewData()
        val product = cr.data.product
        viewData.productId = product.id
        viewData.items = ArrayList<Any>().apply { add(courseResponse) }
        if (product.superGroups != null) {
            viewData.superGroupIds = product.superGroupIDString
            viewData.superGroupTitles = product.superGroupTitleString
        } else {
            viewData.superGroupIds = ""
            viewData.superGroupTitles = ""
        }
        if (product.targets != null) {
            viewData.targets = product.targetTitleString
        } else {
            viewData.targets = ""
        }
        viewData.productName = product.titles
        viewData.category = "product"
        viewData.currency = "INR"
        viewData.price = product.cost
        Analytics.trackEvent(ProductViewedEvent(viewData), this)
    }

    /**
     * Takes the course id from path segment 1 and the second DoubtBundle value from segment 5, so
     * the path needs at least six segments. This screen closes afterwards.
     */
    private fun openDoubt(paths: List<String>) {
        courseId = paths[1]
        courseIdForAnalytics = courseId
        DoubtActivity.start(this, DoubtBundle(paths[1], paths[5]))
        finish()
    }

    /**
     * Only pass items are reported. For example, oldCost 999 and cost 799 give a discount of 200.
     * The pass id, title and duration lists are each joined with commas.
     */
    private fun trackCouponDetails(event: CouponDetailsEvent) {
        val item = event.item
        if (item != null && item is TBPass) {
            val couponData = CouponEventData()
            couponData.isSuccess = event.isSuccess
            couponData.currency = "INR"
            couponData.finalPrice = item.cost
            couponData.discount = item.oldCost - item.cost
            couponData.couponCode = event.couponCode
            couponData.passIds = event.passIdAL.joinToString(",")
            couponData.passTitles = event.passTitleAl.joinToString(",")
            couponData.passDurations = event.passDurationAL.joinToString(",") { it.toString() }
            couponData.screen = Analytics.getCurrentScreenName()
            couponData.productCategory = "GlobalPass"
            couponData.price = item.cost
            couponData.originalPrice = item.oldCost
            couponData.platform = "Android"
            Analytics.trackEvent(CouponUsedEvent(couponData), this)
        }
    }

    /**
     * Writes the stored price with the rupee sign, replacing whatever bindPrices or a coupon wrote
     * before.
     */
    private fun showNewPrice() {
        findViewById<View>(R.id.course_pass_include)
            .findViewById<TextView>(R.id.new_price_tv)
            .text = "\u20B9$price"
    }

    /**
     * A CourseResponse is stored, checked for expiry and reported as visited. When the product has
     * a demo module, the module list is fetched first and content waits for handleDemoData;
     * otherwise content is shown at once. A Throwable chooses between the error and no-network
     * states. Any other value is ignored.
     */
    private fun handleCourseData(data: Any?) {
        when {
            data is CourseResponse -> {
                courseResponse = data
                courseResponse.data.product.cost
                // An expired course shows a toast and finishes the activity.
                checkCourseExpiry(courseResponse)
                trackCourseVisited(courseResponse)
                val demoModuleAvail = if (courseResponse.data != null) {
                    if (courseResponse.data.product != null) {
                        courseResponse.data.product.isDemoModuleAvail
                    } else {
                        false
                    }
                } else {
                    false
                }
                // A null data or product counts as having no demo module.
                if (demoModuleAvail) {
                    courseViewModel.fetchModuleList()
                } else {
                    showCourseContent(courseResponse, false)
                }
            }
            data is Throwable -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showErrorState()
                } else {
                    showNetworkError()
                }
            }
        }
    }

    /**
     * Puts the screen back into loading and asks for the overview again. The answer flows through
     * handleCourseData as on first load.
     */
    private fun onRetryClicked() {
        showLoading()
        courseViewModel.fetchCourseOverview()
    }

    /**
     * Without a courseId no view model is created, so init never fetches and the screen stays in
     * loading. ViewModelProvider returns the same instance across configuration changes of this
     * activity.
     */
    private fun initViewModel() {
        if (::courseId.isInitialized) {
            courseViewModel =
                ViewModelProvider(
                    this,
                    CourseViewModelFactory(resources, courseId)
                ).get(
                    CourseViewModel::class.java
                )
        }
    }

    private fun handleDemoData(data: Any?) {
        if (data != null && data is MutableList<*>) {
            val dataTemp = data as List<*>
            // Expects at least two items: a BrireRixResponse first and a ClassProgress second.
            // Any other shape is ignored, and the screen stays on loading.
            if (dataTemp.size > 1 && dataTemp[0] is BrireRixResponse && dataTemp[1] is ClassProgress) {
                brireRixResponse = dataTemp[0] as BrireRixResponse
                classProgress = dataTemp[1] as ClassProgress
                // Demo data arriving builds the content with the BrireRix tab. The pagerAdapter
                // guard ignores later deliveries.
                showCourseContent(courseResponse, true)
            }
        }
    }

    /**
     * Reads login state and pass meta just before sending, so the event reflects the moment the
     * buy button was tapped. Unlike the screen event, it carries both oldPrice and price plus the
     * button attributes.
     */
    private fun trackPurchaseStart(attributes: InterestedInLearnCourseAttributes) {
        screenName = "Specific Course - {courseName}".replace("{courseName}", courseTitle)

        hasPassOffer = AppPreferences.isLoggedIn()

        isFreeCourse = (
            AppPreferences.getTbPassMeta() != null &&
                !AppPreferences.getTbPassMeta()!!.isUnderValidity
            )

        Analytics.trackEvent(
            InterestedInLearnCourseEvent(
                courseTitle,
                courseIdForAnalytics,
                analyticsSource,
                screenName,
                isFree,
                isLiveFlag,
                isFreeCourse,
                hasPassOffer,
                oldPrice,
                price,
                courseDuration,
                courseDurationDays,
                lastEnrollDate,
                liveLearnCourseStartDate,
                liveLearnCourseEndDate,
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID,
                attributes
            ),
            this
        )
    }

    /**
     * Called from setupValneTroUi for the "Individual" case and the mixed case, where the pass
     * card is not offered.
     */
    private fun hideBuyPassLayout() {
        findViewById<View>(R.id.buy_pass_layout_include).visibility = View.GONE
    }

    /**
     * Resets the coupon row to its no-coupon state and rewrites the price from price.
     */
    private fun showCouponViews() {
        findViewById<TextView>(R.id.i_have_coupon_code_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.coupon_applied_tv).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.coupon_remove_tv).visibility = View.GONE
        showNewPrice()
    }

    /**
     * Shows the player, tabs and pager. The progress view is made INVISIBLE rather than GONE.
     */
    private fun showContent() {
        findViewById<View>(R.id.loadingItems).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progressFrameLayout)?.visibility = View.INVISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.VISIBLE
        findViewById<TabLayout>(R.id.tabs).visibility = View.VISIBLE
        findViewById<ViewPager2>(R.id.courseViewPager).visibility = View.VISIBLE
    }

    /**
     * Mirrors showErrorState but shows the no-network container, which has its own retry button.
     */
    private fun showNetworkError() {
        findViewById<View>(R.id.loadingItems).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progressFrameLayout)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.GONE
        findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
        findViewById<ViewPager2>(R.id.courseViewPager).visibility = View.GONE
    }

    /**
     * Wires the buy, coupon, remove-coupon, share and go-to-course actions once, during init,
     * before any course data exists.
     */
    private fun setupClickListeners() {
        findViewById<Button>(R.id.buy_single_course_btn).setOnClickListener {
            onBuySingleCourseClicked()
        }

        findViewById<TextView>(R.id.i_have_coupon_code_tv).setOnClickListener {
            showCourseDialog()
        }

        findViewById<TextView>(R.id.coupon_remove_tv).setOnClickListener {
            clearCouponCode()
        }

        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.iconShare_IV).setOnClickListener {
            shareCourse()
        }

        // A view keeps one click listener. The purchase-section methods replace this one on
        // gotoCourseBTN as soon as course data arrives.
        findViewById<Button>(R.id.gotoCourseBTN).setOnClickListener {
            enrollInCourse(courseResponse)
        }
    }

    /**
     * The button's current label is passed on so that the interest event records which text was
     * tapped.
     */
    private fun onBuySingleCourseClicked() {
        onBuyClicked(findViewById<Button>(R.id.buy_single_course_btn).text.toString())
    }

    /**
     * With pass metadata reporting at least one pass, the strip, booking bar and buy-pass card are
     * arranged by how the product can be bought, and the strip text is filled in. Without such
     * metadata the strip is hidden and nothing else changes.
     */
    private fun setupValneTroUi(cr: CourseResponse) {
        if (cr.valneTroMetadata != null && cr.valneTroMetadata.passCount > 0) {
            if (cr.data.product.canPurchasedThrough == "Individual") {
                findViewById<ConstraintLayout>(R.id.course_pass_strip_ll).visibility =
                    View.GONE
                findViewById<ConstraintLayout>(R.id.course_booking_layout_cl).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.bookYourSeatCL).findViewById<View>(R.id.topShadow).visibility =
                    View.VISIBLE
                hideBuyPassLayout()
            } else if (cr.data.product.canPurchasedThrough == "globalPass") {
                findViewById<ConstraintLayout>(R.id.course_pass_strip_ll).visibility =
                    View.GONE
                findViewById<ConstraintLayout>(R.id.course_booking_layout_cl).visibility =
                    View.GONE
                findViewById<ConstraintLayout>(R.id.bookYourSeatCL).findViewById<View>(R.id.topShadow).visibility =
                    View.GONE
                showBuyPassLayout(cr.valneTroMetadata)
            } else {
                findViewById<ConstraintLayout>(R.id.course_pass_strip_ll).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.course_booking_layout_cl).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.bookYourSeatCL).findViewById<View>(R.id.topShadow).visibility =
                    View.VISIBLE
                hideBuyPassLayout()
            }

            // With an offer available, the strip swaps its pass icon for the offer row and uses
            // the per-month offer text.
            if (cr.valneTroMetadata.valneTroOffersMetadata != null &&
                cr.valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable
            ) {
                findViewById<ImageView>(R.id.course_pass_iv).visibility = View.GONE
                findViewById<TextView>(R.id.course_pass_description_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.offer_layout_ll).visibility = View.VISIBLE
                val valneTroHeaderText: String = getString(
                    com.dornerio.tbapp.resource_module.R.string.unlock_all_courses_at_x_per_month
                )
                // {number} comes from remote config's included course count and {minValneTroCost}
                // from newMinPricePerMonth.
                findViewById<TextView>(R.id.course_pass_description_tv).text =
                    valneTroHeaderText
                        .replace(
                            "{number}",
                            RemoteConfigManager.getInstance().includedCourseCount
                        )
                        .replace(
                            "{minValneTroCost}",
                            cr.valneTroMetadata.newMinPricePerMonth.toString()
                        )

                findViewById<ImageView>(R.id.offer_icon_iv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.offer_name_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.offer_description_tv).visibility = View.VISIBLE

                findViewById<TextView>(R.id.offer_name_tv).text =
                    cr.valneTroMetadata.valneTroOffersMetadata!!.offerName

                // Only an offer named exactly "Lightning Deal" gets the lightning icon. Any other
                // name gets the generic offers icon.
                if (cr.valneTroMetadata.valneTroOffersMetadata!!.offerName == "Lightning Deal") {
                    findViewById<ImageView>(R.id.offer_icon_iv)
                        .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.lightning)
                } else {
                    findViewById<ImageView>(R.id.offer_icon_iv)
                        .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_offers)
                }
                findViewById<TextView>(R.id.offer_description_tv).text =
                    " - ${cr.valneTroMetadata.valneTroOffersMetadata!!.offerDescription}"
            } else {
                findViewById<ImageView>(R.id.course_pass_iv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.course_pass_description_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.offer_layout_ll).visibility = View.GONE
                findViewById<TextView>(R.id.course_pass_description_tv).text =
                    getString(com.dornerio.tbapp.resource_module.R.string.unlock_all_courses_starting_from_x_per_month)
                        .replace(
                            "{number}",
                            RemoteConfigManager.getInstance().includedCourseCount
                        )
                        .replace(
                            "{minValneTroCost}",
                            cr.valneTroMetadata
                                .newMinPricePerMonth.toString()
                        )
            }
        } else {
            findViewById<ConstraintLayout>(R.id.course_pass_strip_ll).visibility = View.GONE
        }
    }

    /**
     * Marks the buy-pass card as shown, which makes the enrollStatus observer skip the enroll
     * animation. It then binds the metadata, course id and stored course into the card.
     */
    private fun showBuyPassLayout(valneTroMetadata: ValneTroMetadata) {
        isBuyPassShown = true
        findViewById<View>(R.id.buy_pass_layout_include).visibility = View.VISIBLE
        ValneTroMetadata.newInstance(valneTroMetadata)
        buyPassHelper.bind(
            this,
            findViewById<View>(R.id.buy_pass_layout_include),
            valneTroMetadata,
            courseId,
            courseResponse
        )
    }

    /**
     * Opens SelvoLiaActivity with the product id and courseTitle, slides in from the right and
     * closes this screen.
     */
    private fun openCourse(it: CourseResponse) {
        val bundle = SelvoLiaBundle(it.data.product.id, courseTitle)
        SelvoLiaActivity.start(this, bundle)
        overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left
        )
        finish()
    }

    /**
     * Copies dates, duration, expiry, targets and the free flag out of the product into fields
     * used by analytics and purchase events. showCourseContent runs it, and showPurchasedState
     * runs it again.
     */
    private fun bindCourseDetails(cr: CourseResponse) {
        val product = cr.data.product
        // courseName must be assigned before this runs, because reading an unassigned lateinit
        // throws. An assigned but empty name sets the toolbar to the product title instead.
        if (TextUtils.isEmpty(courseName)) {
            showTitleDialog(product.titles)
        }
        liveLearnCourseStartDate =
            AppUtils.parseServerTime(
                cr.data.product.classProperties.classType.classFrom
            )
        liveLearnCourseEndDate =
            AppUtils.parseServerTime(
                cr.data.product.classProperties.classType.classTill
            )
        // The value is divided by 1,000,000,000 and then by 86,400. For example,
        // 2,592,000,000,000,000 becomes 2,592,000 and then 30 days. Anything under
        // 86,400,000,000,000 gives 0, which sends it to the fallback below.
        if (cr.data.product.classProperties.classType.courseDuration != null) {
            courseDurationDays =
                (cr.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
        }
        // A zero or negative duration is replaced by the day count between the live class start
        // and end dates.
        if (courseDurationDays <= 0) {
            courseDurationDays = DateFormatting.daysBetween(
                liveLearnCourseEndDate,
                liveLearnCourseStartDate
            )
        }
        lastEnrollDate =
            AppUtils.parseServerTime(
                cr.data.product.classProperties.classType.lastEnrollmentDate
            )
        isStopEvents = cr.data.product.isStopEvents
        productExpiry =
            AppUtils.parseServerTime(cr.data.product.availTill)
        val cost = product.cost

        if (cr.data.product.targets != null) {
            target = product.targetTitleString
            targetID = product.targetIDString
        } else {
            target = ""
            targetID = ""
        }
        if (cr.data.product.targetGroups != null) {
            targetGroup = product.targetGroupTitleString
            targetGroupID = product.targetGroupIDString
        } else {
            targetGroup =
                ""
            targetGroupID = ""
        }
        if (cr.data.product.superGroups != null) {
            superGroup = product.superGroupTitleString
            superGroupID = product.superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }

        val classType = cr.data.product.classProperties.classType

        // Class types are matched ignoring case. A live class or a self-paced course with a
        // positive cost is marked paid, and with cost 0 it is marked free. Any other type, or a
        // negative cost, leaves analyticsSource and isFree as they were.
        if (classType.type.equals("live class", true) &&
            cost.toInt() > 0
        ) {
            analyticsSource = "Live"
            isFree = false
        } else if (classType.type.equals("live class", true) &&
            cost != null && cost.toInt() == 0
        ) {
            analyticsSource = "Live"
            isFree = true
        } else if (classType.type.equals("Self Paced", true) &&
            cost.toInt() > 0
        ) {
            analyticsSource = "SelfPaced"
            isFree = false
            // Only paid self-paced courses extend productExpiry, by the course length in days.
            productExpiry = AppUtils.addDays(productExpiry, courseDurationDays)
        } else if (classType.type.equals("Self Paced", true) &&
            cost != null && cost.toInt() == 0
        ) {
            analyticsSource = "SelfPaced"
            isFree = true
        }
    }

    /**
     * An intent with both the id and title extras takes the extras path. Otherwise a VIEW intent
     * with data is treated as a deep link.
     */
    private fun readExtras(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras

            if (extras != null && extras.containsKey(idKey) && extras.containsKey(titleKey)) {
                val id = extras.getString(idKey)
                val title = extras.getString(titleKey)

                setupCourseFromExtras(id, title, extras)
            } else if (Intent.ACTION_VIEW == intent.action) {
                if (intent.dataString != null) {
                    handleDeepLink(intent.dataString)
                }
            }
        }

        // init runs even when neither path supplied a course id. In that case it only shows
        // loading and never fetches.
        init()
    }

    /**
     * Id and title are used only when both are non-null. isEnrollmentOver defaults to false when
     * the extra is missing.
     */
    private fun setupCourseFromExtras(id: String?, title: String?, b: Bundle) {
        id?.let {
            title?.let {
                courseId = id
                courseIdForAnalytics = courseId
                courseName = title
                courseTitle = courseName
            }
        }
        if (b.containsKey(gotoTabKey)) {
            val tabNumber = b.getInt(gotoTabKey)
        }
        isEnrollmentOver = b.getBoolean(enrollmentOverKey, false)
    }

    /**
     * Reports the bought pass: oldCost as the amount, the pass price, coupon code, type and
     * duration in days. The currency is taken from the payment object.
     */
    private fun triggerPurchaseEvent(it: RazorpayObject) {
        val tbPass = it.tbPass
        val data = ProductPurchaseData()
        val items = ArrayList<Any>().apply { add(tbPass) }
        data.id = tbPass._id
        data.categoryName = "GlobalPass"
        data.setAmount(tbPass.oldCost)
        data.couponCode = tbPass.couponCode
        data.productType = tbPass.type
        data.duration = tbPass.durationInDays.toString()
        data.items = items
        data.title = tbPass.title
        data.currency = it.currency
        data.price = tbPass.cost
        data.source = "product"
        data.eventCategory = "GlobalPass"
        Analytics.trackEvent(GlobalPassPurchasedEvent(data), this)
    }

    /**
     * Packs the transaction and pass into AttemptSummary fields for the subscription event.
     */
    private fun triggerPurchaseSubscriptionEvent(it: RazorpayObject) {
        val tbPass = it.tbPass
        val data = AttemptSummary()
        data.title = it.transId
        data.subtitle = tbPass.couponCode
        data.status = it.currency
        // Divides the amount by 100 in integer arithmetic before converting it. For example,
        // 49,900 becomes 499.0 and 49,950 also becomes 499.0.
        data.score = (it.amount / 100).toDouble()
        data.date = tbPass._id
        data.duration = tbPass.title
        data.url = Analytics.getCurrentScreenName().replace(
            "{courseName}",
            tbPass.title
        )
        data.count = 1
        data.timeLimit = tbPass.durationInDays
        data.percent = tbPass.oldCost.toDouble()
        Analytics.trackEvent(PurchaseSubscriptionEvent(data), this)
    }

    /**
     * Marks the screen as opened from a browser, which changes onBackPressed. Then it reads the
     * course from the URI path segments.
     */
    private fun handleDeepLink(dataString: String?) {
        isFromBrowser = true
        if (dataString != null) {
            val uri = Uri.parse(dataString)
            val path = uri.pathSegments

            // contains matches whole segments, so only a segment equal to "doubts" opens the doubt
            // screen.
            if (path.contains("doubts")) {
                openDoubt(path)
            } else if (path.size >= 3) {
                courseId = path[1]
                courseIdForAnalytics = courseId
                // For segments a, 123 and maths-basics, courseId becomes 123 and the name becomes
                // MATHS BASICS, upper-cased with the device locale.
                courseName = path[2].replace("-", " ").uppercase(Locale.getDefault())
                courseTitle = courseName
            } else {
                // Paths with fewer than three segments hand over to the dashboard through
                // LegacyModule and close this screen.
                LegacyModule.emitAction(
                    Triple(
                        this,
                        "",
                        LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY
                    )
                )
                finish()
            }
        }
    }

    /**
     * Both retry buttons run the same reload. The safe calls skip a container that the layout
     * lacks.
     */
    private fun setupRetryListeners() {
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onRetryClicked()
            }
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onRetryClicked()
            }
    }

    /**
     * Shows the coupon price from discountedCost with the rupee sign.
     */
    private fun showDiscountedPrice() {
        findViewById<View>(R.id.course_pass_include)
            .findViewById<TextView>(R.id.new_price_tv)
            .text = "\u20B9$discountedCost"
    }

    /**
     * Joins the seats-left and days-left sentences, each added only when its count is above 0. The
     * days part gets a leading space. For example, 5 seats and 3 days give both plural texts
     * separated by a space. When both counts are 0, the view stays visible with empty text.
     */
    private fun showSeatInfo(response: CourseResponse) {
        val sheetsLeft = response.courseMetadata.sheetsLeft
        val daysLeto = response.courseMetadata.enrollmentDaysLeft
        findViewById<TextView>(R.id.seat_enrollment_info_tv).visibility = View.VISIBLE
        val res = StringBuilder()
        when {
            sheetsLeft > 0 -> {
                res.append(
                    resources
                        .getQuantityString(
                            com.dornerio.tbapp.resource_module.R.plurals.plural_seat_left,
                            sheetsLeft
                        )
                        .replace(
                            "{seats_left}",
                            sheetsLeft.toString(),
                            false
                        )
                )
            }
        }
        when {
            daysLeto > 0 -> {
                res.append(
                    " " +
                        resources
                            .getQuantityString(
                                com.dornerio.tbapp.resource_module.R.plurals.plural_enrollment_days_left,
                                daysLeto
                            )
                            .replace(
                                "{enrollment_days_left}",
                                daysLeto.toString(),
                                false
                            )
                )
            }
        }
        findViewById<TextView>(R.id.seat_enrollment_info_tv).text = res.toString()
    }

    /**
     * Observers are tied to this activity, so they receive values only while it is started and are
     * removed when it is destroyed. Nothing is observed when no view model exists.
     */
    private fun observeViewModel() {
        if (::courseViewModel.isInitialized) {
            courseViewModel.courseData.observe(
                this,
                { handleCourseData(it) }
            )

            // A true flag asks for mobile verification, which then starts payment. False and null
            // do nothing.
            courseViewModel.booleanFlag.observe(
                this,
                { flag ->
                    flag?.let {
                        if (it) {
                            verifyMobileAndBuy()
                        }
                    }
                }
            )

            courseViewModel.postRequestResult.observe(
                this,
                { handleRequestResult(it) }
            )

            courseViewModel.stringData.observe(
                this,
                { res ->
                    res?.let {
                        Common.showMessage(this, res)
                    }
                }
            )

            courseViewModel.moduleListData.observe(
                this,
                { handleDemoData(it) }
            )

            courseViewModel.enrollData.observe(
                this,
                { onEnrollSuccessRequired(it) }
            )

            // The animation is skipped while the buy-pass card is shown. If enrollAndOpenCourse
            // asked for it, the course is opened right after.
            courseViewModel.enrollStatus.observe(
                this,
                { status ->
                    if (!isBuyPassShown) {
                        openEnrollAnimation(status)
                    }
                    if (openCourseOnLoad) {
                        openCourse(courseResponse)
                    }
                }
            )

            courseViewModel.tbPassData.observe(
                this,
                { updatePassInfo(it) }
            )

            // This second course stream only swaps in the go-to-course button for purchased
            // courses.
            courseViewModel.courseResponse.observe(
                this,
                { handleCourseResponse(it) }
            )
        }
    }

    /**
     * Sets the toolbar title to courseName once it is known. The empty lambda gives the toolbar no
     * extra action.
     */
    private fun showCourseNameDialog() {
        if (::courseName.isInitialized) {
            FragmentUtils.setupToolbar(this, courseName, "") {}
        }
    }

    /**
     * Same as showCourseNameDialog but with the given title. It still requires courseName to be
     * assigned.
     */
    private fun showTitleDialog(title: String) {
        if (::courseName.isInitialized) {
            FragmentUtils.setupToolbar(this, title, "") {}
        }
    }

    /**
     * A limit of 3 keeps up to three pages on each side of the current one alive. With at most
     * three tabs, every page stays in memory.
     */
    private fun setupViewPagerTransformer() {
        findViewById<ViewPager2>(R.id.courseViewPager).offscreenPageLimit = 3
        findViewById<ViewPager2>(R.id.courseViewPager).setPageTransformer(CoursePageTransformer())
    }

    /**
     * This callback belongs to the YouTube Android Player API. It loads the intro video only when
     * a course is stored and b is false. Any exception, such as a URL without the watch marker, is
     * printed and ignored.
     */
    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        b: Boolean
    ) {
        try {
            if (::courseResponse.isInitialized && !b) {
                val videoUrl: String =
                    courseResponse.data.product.classInfo.introVideoUrl.orEmpty()
                val videoIdArray = videoUrl.split("/watch?v=")
                val finalVideoId = videoIdArray[1]
                player?.loadVideo(
                    finalVideoId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
    }

    /**
     * Sets up the toolbar, retry buttons, view model, observers, pager transformer, loading state
     * and click listeners, then starts the fetch. The observers must be registered before
     * fetchCourseOverview so that the result is delivered to handleCourseData.
     */
    fun init() {
        showCourseNameDialog()
        setupRetryListeners()
        initViewModel()
        observeViewModel()
        setupViewPagerTransformer()
        showLoading()
        setupClickListeners()
        if (::courseViewModel.isInitialized) {
            courseViewModel.fetchCourseOverview()
        }
    }

    /**
     * The loading state hides the player, tabs and pager until content or an error arrives.
     */
    private fun showLoading() {
        findViewById<View>(R.id.loadingItems).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progressFrameLayout)?.visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).visibility = View.GONE
        findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
        findViewById<ViewPager2>(R.id.courseViewPager).visibility = View.GONE
    }

    private fun onRequestLoading() {
    }

    /**
     * Records the enrollment with the product id, courseTitle, current screen and target titles.
     * The analytics call receives baseContext rather than the activity.
     */
    private fun trackEnrolled() {
        val courseEnrolledAttributes = CourseEnrolledAttributes()
        courseEnrolledAttributes.productID = courseResponse.data.product.id
        courseEnrolledAttributes.productName = courseTitle
        courseEnrolledAttributes.screen = Analytics.getCurrentScreenName()
        courseEnrolledAttributes.target =
            courseResponse.data.product.targetTitleString
        Analytics.trackEvent(CourseEnrolledEvent(courseEnrolledAttributes), baseContext)
    }

    /**
     * Runs only when both the server time and availTill are valid dates. If ExpiryChecker reports
     * the course expired, a toast is shown and the activity finishes.
     */
    private fun checkCourseExpiry(courseResponse: CourseResponse?) {
        if (courseResponse != null &&
            courseResponse.data != null &&
            courseResponse.data.product != null &&
            Common.isValidServerDate(courseResponse.curTime) &&
            Common.isValidServerDate(courseResponse.data.product.availTill)
        ) {
            if (ExpiryChecker.isExpired(
                    AppUtils.parseServerTime(courseResponse.curTime),
                    AppUtils.parseServerTime(
                        courseResponse.data.product.availTill
                    )
                )
            ) {
                Common.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.course_is_expired))
                finish()
            }
        }
    }

    /**
     * Reports a visit only for courses that are paid and not yet purchased.
     */
    private fun trackCourseVisited(cr: CourseResponse) {
        if (cr.data != null &&
            cr.data.product != null &&
            !cr.data.product.isFree &&
            !cr.data.isPurchased
        ) {
            val attributes = CourseVisitedAttributes()
            attributes.productID = cr.data.product.id

            attributes.productName = cr.data.product.titles
            attributes.screen = Analytics.getCurrentScreenName()

            attributes.target = cr.data.product.targetTitleString
            Analytics.trackEvent(
                CourseVisitedEvent(
                    attributes
                ),
                baseContext
            )
        }
    }

    /**
     * Must return titles in the same order and number as the pages from createFragments. Both use
     * the same condition for the middle tab.
     */
    private fun tabTitles(response: CourseResponse, isPurchased: Boolean): ArrayList<String> {
        val tabTitles = arrayListOf<String>()
        val courseOverviewTabTitle =
            getString(com.dornerio.tbapp.resource_module.R.string.overview_title)

        tabTitles.add(courseOverviewTabTitle)

        if (isPurchased && (brireRixResponse != null && classProgress != null)) {
            if (response.data != null && response.data.product != null) {
                val brireRixTabTitle =
                    getString(com.dornerio.tbapp.resource_module.R.string.free_demo_running)
                tabTitles.add(brireRixTabTitle)
            }
        }
        val subjectTabTitle = getString(com.dornerio.tbapp.resource_module.R.string.studyplan_title)
        tabTitles.add(subjectTabTitle)
        return tabTitles
    }

    /**
     * Request 600 covers the payment screen. Result 602 swaps the booking buttons, shows the
     * success dialog and sends the purchase events. Result 603 restarts checkout when a stored
     * payment response exists. Any other result shows a failure message. Request 1000 with result
     * -1 opens the course content screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 600) {
            if (resultCode == 602) {
                try {
                    hideBookingButtons()
                    razorpayObject = razorpayObject
                    showEnrollmentSuccess(courseResponse, razorpayObject)
                    sendPurchasedEvents(razorpayObject)
                } catch (e: Exception) {
                    Log.e("CourseActivity", "onPaymentSuccessError")
                }
            } else if (resultCode == 603) {
                if (paymentResponse != null) {
                    setupRazorpayCheckout(paymentResponse!!)
                }
            } else {
                Common.showMessage(
                    this,
                    getString(com.dornerio.tbapp.resource_module.R.string.transaction_could_not_be_completed)
                )
            }
        } else if (requestCode == 1000 && resultCode == -1) {
            openSelvoLia()
        }
    }

    /**
     * Back first leaves full-screen video. A screen opened from a browser then goes to
     * RouterActivity, reordered to the front, instead of the normal back behaviour.
     */
    override fun onBackPressed() {
        if (findViewById<YouTubePlayerView?>(R.id.youTubePlayerView) != null &&
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).isFullScreen
        ) {
            findViewById<YouTubePlayerView>(R.id.youTubePlayerView).exitFullScreen()
        } else if (isFromBrowser) {
            val intent = Intent(this, RouterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A paid course or ValneTro purchase hides the booking buttons, shows the success dialog and
     * refreshes pass details. A pass purchase continues with buy. Purchase events are sent in
     * every case; the transaction-id check in sendPurchasedEvents stops a repeat from this path
     * and onActivityResult. Exceptions are only logged.
     */
    override fun onCompletePaymentResponse(o: Any?) {
        super.onCompletePaymentResponse(o)
        try {
            razorpayObject = razorpayObject
            val paidCourseResponse = razorpayObject.courseResponse
            val tbPass = razorpayObject.tbPass
            val valneTro = razorpayObject.valneTro
            if (paidCourseResponse != null || valneTro != null) {
                if (valneTro != null) {
                    razorpayObject.isOnOffer = valneTro.valneTroOffersMetadata != null &&
                        valneTro.valneTroOffersMetadata.isOfferAvailable
                }
                hideBookingButtons()
                showEnrollmentSuccess(courseResponse, razorpayObject)
                refreshPassDetails()
            }
            // When both a ValneTro and a pass are present, isOnOffer ends up with the pass value
            // because this assignment runs later.
            if (tbPass != null) {
                val testPassOffersMetadata = tbPass.testPassOffersMetadata
                razorpayObject.isOnOffer =
                    testPassOffersMetadata != null && testPassOffersMetadata.isOfferAvailable
                buy(courseResponse)
            }
            sendPurchasedEvents(razorpayObject)
        } catch (e: Exception) {
            Log.e("CourseActivity", "onPaymentSuccessError")
        }
    }

    /**
     * Without a selected language, this screen only launches language selection, with no layout
     * and no course loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppPreferences.isLanguageSelected()) {
            setContentView(R.layout.activity_course_screen)
            // Calling onNewIntent here makes a first launch go through the same extras and
            // deep-link reading as a later intent.
            onNewIntent(intent)
            AppPreferences.setPendingCourseFlag(false)
        } else {
            startActivity(Intent(this, SelectLangActivity::class.java))
        }
    }

    /**
     * Clears the pending course id and flag whenever this screen is destroyed.
     */
    override fun onDestroy() {
        AppPreferences.setPendingCourseId("")
        AppPreferences.setPendingCourseFlag(false)
        super.onDestroy()
    }

    /**
     * An enroll-and-buy event enrolls in the stored course and then starts buying it.
     */
    fun onEvent(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.eventType == BasePaymentEvent.typeEnrollAndBuy()) {
            enrollInCourse(courseResponse)
            buy(courseResponse)
        }
    }

    /**
     * A new intent reruns readExtras and init, so extras or a deep link can switch the course this
     * instance shows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readExtras(intent)
    }

    /**
     * Each resume records a screen view named after the title extra, or courseName when that extra
     * is missing. Resumes after the first refetch the course.
     */
    override fun onResume() {
        super.onResume()
        if (AppPreferences.isLanguageSelected()) {
            resumeCount++
            val name = if (intent.getStringExtra(titleKey) != null) intent.getStringExtra(titleKey) else courseName
            Analytics.trackScreenView(
                ScreenViewEvent("Specific Course - {courseName}".replace("{courseName}", name.toString())),
                this
            )
            if (resumeCount > 1 && ::courseViewModel.isInitialized) {
                courseViewModel.fetchCourse(courseId)
            }
        }
    }

    /**
     * Registering here lets EventBus call this activity's onEvent and onEventMainThread methods.
     * onStop unregisters, so events posted while the screen is stopped do not reach it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After the base class updates for a successful transaction, the booking bar is replaced by
     * the go-to-course button.
     */
    override fun onUiChangeShowTransactionSuccess(o: Any?) {
        super.onUiChangeShowTransactionSuccess(o)
        showGoToCourseButton(courseResponse)
    }

    /**
     * Stamps the current screen name on the purchase model before launching the payment screen
     * through the inherited contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = openAllPaymentIntentContract
        purchaseModel.screen = Analytics.getCurrentScreenName()
        openAllPaymentIntentContract.launchAllPayments(purchaseModel)
    }

    /**
     * The extra keys have private setters, so only this class can change them. start and
     * startWithPosition write under them, and readExtras reads them back.
     */
    companion object {
        var idKey = "id"
            private set
        var titleKey = "title"
            private set
        var gotoTabKey = "goto_tab"
            private set
        var enrollmentOverKey = "is_enrollment_over"
            private set

        /**
         * Opens the course with the enrollment-over flag false, tab 0 and an empty previous
         * screen.
         */
        fun start(context: Context, courseName: String, courseId: String) {
            start(context, courseName, courseId, false, "")
        }

        fun start(
            context: Context,
            courseName: String,
            courseId: String,
            isEnrollmentOver: Boolean,
            previousScreen: String
        ) {
            startWithPosition(context, courseName, courseId, isEnrollmentOver, 0, previousScreen)
        }

        /**
         * Puts the title, id, tab number, enrollment-over flag and previous screen into one extras
         * bundle and starts the activity from the given context.
         */
        fun startWithPosition(
            context: Context,
            courseName: String,
            courseId: String,
            isEnrollmentOver: Boolean,
            tabNumber: Int,
            previousScreen: String
        ) {
            val intent = Intent(context, CourseActivity::class.java)
            val bundle = Bundle()
            bundle.putString(titleKey, courseName)
            bundle.putString(idKey, courseId)
            bundle.putInt(gotoTabKey, tabNumber)
            bundle.putBoolean(enrollmentOverKey, isEnrollmentOver)
            // The literal key must match the one getPreviousScreen reads.
            bundle.putString("previous_screen", previousScreen)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Only a response marked firsttimepaid sends the first-purchase event. It uses the stored
     * payment object and the amount divided by 100 in integer arithmetic.
     */
    fun onEventMainThread(msgEvent: EventGsonPaymentRazorpay) {
        msgEvent.data?.let { response ->
            when {
                response.firsttimepaid -> {
                    razorpayObject?.let { razorpayObject: RazorpayObject ->
                        Analytics.trackEvent(
                            FirstPurchaseEvent(
                                Analytics.EventName.EVENT_FIRST_PURCHASED,
                                razorpayObject.transId,
                                razorpayObject.description,
                                courseIdForAnalytics,
                                null,
                                null,
                                razorpayObject.amount.div(100),
                                1,
                                false,
                                productExpiry,
                                courseDurationDays.toLong(),
                                isStopEvents,
                                "LearnCourse"
                            ),
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this activity, so two paths reporting the same payment cannot interleave the
     * check and the write.
     */
    @Synchronized
    fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The transaction id is compared with the last stored one, ignoring case, and stored
        // before any event is sent. A second call with the same id sends nothing and records a
        // non-fatal report in Crashlytics instead. Only the most recent id is remembered.
        if (!razorpayObject.transId.equals(AppPreferences.getLastTransactionId(), true)) {
            AppPreferences.setLastTransactionId(razorpayObject.transId)
            Analytics.trackEvent(
                PurchaseEvent(
                    Analytics.EventName.EVENT_PURCHASED,
                    razorpayObject.transId,
                    razorpayObject.description,
                    courseIdForAnalytics,
                    null,
                    null,
                    razorpayObject.amount.div(100),
                    1,
                    false,
                    productExpiry,
                    courseDurationDays.toLong(),
                    isStopEvents,
                    "LearnCourse",
                    analyticsSource,
                    "",
                    getPreviousScreen(),
                    razorpayObject.isOnOffer
                ),
                this
            )
            val purchasedEventAttributes = PurchasedEventAttributes()
            purchasedEventAttributes.transID = razorpayObject.transId
            purchasedEventAttributes.productName = razorpayObject.tbPass.title
            purchasedEventAttributes.productID = razorpayObject.tbPass._id
            purchasedEventAttributes.finalAmount = razorpayObject.amount.div(100).toDouble()
            purchasedEventAttributes.isEcard = "false"
            purchasedEventAttributes.coupon = razorpayObject.tbPass.couponCode
            purchasedEventAttributes.currency = razorpayObject.currency
            purchasedEventAttributes.screen =
                Analytics.getCurrentScreenName().replace(
                    "{courseName}",
                    razorpayObject.tbPass.title
                )
            purchasedEventAttributes.productCategory = razorpayObject.tbPass.type
            purchasedEventAttributes.productType = razorpayObject.tbPass.type
            Analytics.trackEvent(PurchaseEvent2(purchasedEventAttributes), this)
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)
            Analytics.trackEvent(
                ViewItemEvent(
                    razorpayObject.transId,
                    "INR",
                    courseIdForAnalytics,
                    courseTitle,
                    couponCode,
                    razorpayObject.amount.div(100)
                ),
                this
            )
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    Exception(
                        "PurchaseEvent fired multiple times : tid = ${razorpayObject.transId}, userId = ${AppPreferences.getUserId()}"
                    )
                )
        }
    }

    /**
     * The coupon_applied code passes the response to applyCoupon. The coupon_failed code toasts
     * the error message. Other codes are ignored.
     */
    fun onEventMainThread(couponCodeEventBus: CouponEvent) {
        if (couponCodeEventBus.code == "coupon_applied") {
            val response = couponCodeEventBus.coupon
            applyCoupon(response)
        } else if (couponCodeEventBus.code == "coupon_failed") {
            val e = couponCodeEventBus.error
            Common.showToast(this, e?.message)
        }
    }

    /**
     * A selected pass triggers the initiate-purchase event against the stored course.
     */
    fun onEventMainThread(tbPass: TBPass) {
        sendPassAnalytics(tbPass, courseResponse)
    }

    /**
     * Coupon details are passed on to analytics; trackCouponDetails skips anything that is not a
     * pass.
     */
    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        trackCouponDetails(couponDetailsEvent)
    }

    override fun onClick(v: View?) {
    }
}
