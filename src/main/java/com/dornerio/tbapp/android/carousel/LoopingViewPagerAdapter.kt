/*
 * Feeds banner pages to a looping pager, where each AppBanner item gets its image loaded through
 * Glide, an optional countdown and a tap handler that sends analytics and opens the banner's deep
 * link. Whether a countdown shows depends on the server-supplied current time falling inside each
 * banner's start and end strings. The countdown itself runs against the device clock. Each started
 * timer is kept both on its page's timer view tag and in an adapter-wide set. So rebinding a
 * recycled page cancels its old timer, and the host lifecycle's destroy event cancels them all.
 */
package com.dornerio.tbapp.android.carousel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.goalstate.AppPreferences
import analytics.attributes.ProfileDetails
import analytics.attributes.UserProfile
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.BannerTapEvent
import com.dornerio.tbapp.analytics.analytics_events.BannerViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import app.core.DeepLinks
import app.image.ToastUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * isInfinite goes straight to the base pager adapter, and the lifecycle is used only for the
 * registration in init.
 */
class LoopingViewPagerAdapter(
    context: Context,
    itemList: ArrayList<Any>,
    isInfinite: Boolean,
    appBannerData: AppBannerData,
    lifecycle: Lifecycle
) : com.asksira.loopingviewpager.LoopingPagerAdapter<Any>(context, itemList, isInfinite), LifecycleObserver {

    /**
     * Its current_time is handed to every timer bind as the server's notion of now.
     */
    val bannerData: AppBannerData = appBannerData
    /**
     * Overwritten with the same format string on every tick of any running timer.
     */
    private var timerFormat: String = ""
    /**
     * Refers only to the most recently started timer; older timers are reachable through
     * activeTimers.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * A timer stays in the set after it finishes; entries leave only when their page is rebound or
     * stop clears the set.
     */
    private val activeTimers = HashSet<CountDownTimer>()

    init {
        // Registration is what makes stop run on ON_DESTROY; without it nothing cancels the
        // running timers when the host is destroyed.
        lifecycle.addObserver(this)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val list = itemList
        // Items other than AppBanner get no image, timer or click handler bound.
        if (list != null && list[listPosition] is AppBanner) {
            val data = list[listPosition] as AppBanner
            // A missing URL becomes an empty string before reaching Glide.
            val imageUrl = data.image_url ?: ""

            loadBannerImage(context, imageUrl, convertView.findViewById(R.id.banner_image_iv))
            bindTimer(convertView, data, bannerData.current_time)
            // The list position is used 1-based in the click label and 0-based in the tap event.
            bindClickListener(convertView, data, listPosition)
        }
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        val view = LayoutInflater.from(context).inflate(ITEM_LAYOUT, container, false)
        return view
    }

    /**
     * Every page reports the layout id as its view type, so all pages share one type.
     */
    override fun getItemViewType(position: Int): Int = ITEM_LAYOUT

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        countDownTimer?.cancel()
        for (timer in activeTimers) timer.cancel()
        activeTimers.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Nothing to do when the lifecycle starts.
    }

    private fun bindTimer(view: View, bannerData: AppBanner, currentTime: String?) {
        (view.findViewById<TextView>(R.id.timer_tv).tag as? CountDownTimer)?.let {
            it.cancel()
            activeTimers.remove(it)
        }
        // The flag must be exactly true and the strict window check must pass; a null or false
        // flag, or a time outside the window, hides the whole timer row.
        if (bannerData.enable_timer != null &&
            bannerData.enable_timer == true &&
            isWithinTimerWindow(bannerData.timer_starttime, bannerData.timer_endtime, currentTime)
        ) {
            view.findViewById<LinearLayout>(R.id.timer_container_ll).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.timer_text_tv).text = bannerData.timer_text

            val timerTxt = view.findViewById<TextView>(R.id.timer_tv)
            timerTxt.visibility = View.VISIBLE
            val clockIcon = view.findViewById<ImageView>(R.id.clock_icon_iv)
            val timerTitle = view.findViewById<TextView>(R.id.timer_text_tv)

            // If the end time has already passed on the device clock, startCountdown returns
            // without a timer and the row stays visible.
            startCountdown(bannerData, timerTxt, clockIcon, timerTitle, currentTime)
        } else {
            view.findViewById<LinearLayout>(R.id.timer_container_ll).visibility = View.GONE
        }
    }

    private fun startCountdown(
        bannerData: AppBanner,
        timerTxt: TextView,
        clockIcon: ImageView,
        timerTitle: TextView,
        currentTime: String?
    ) {
        val cur = Common.parseDate(currentTime) ?: Date()

        val endTime = DateFormatting.parseYmdDateTime(bannerData.timer_endtime)
        if (endTime != null && cur != null) {
            // Remaining time is counted against the device clock, not the server time passed in;
            // the parsed server time only acts as a gate, and the device clock stands in when it
            // fails to parse.
            val remainingTimeInMilliSec = endTime.time - System.currentTimeMillis()

            // A remainder of exactly zero still starts a timer, which CountDownTimer finishes at
            // once.
            if (remainingTimeInMilliSec < 0) return

            clockIcon.visibility = View.VISIBLE

            // Each bound banner with an active timer replaces this single field; every started
            // timer is also kept on its page and in the active set, so rebinding or destroy
            // cancels it.
            countDownTimer = BannerCountDownTimer(remainingTimeInMilliSec, this, timerTxt, clockIcon, timerTitle).start()
            countDownTimer?.let {
                // Storing the timer in the view tag is what lets bindTimer find and cancel it on
                // the next bind of this page.
                timerTxt.tag = it
                activeTimers.add(it)
            }
        }
    }

    /**
     * Ticks once per second; it holds the adapter only to write the adapter's shared format field.
     */
    class BannerCountDownTimer(
        millisInfuture: Long,
        private val adapter: LoopingViewPagerAdapter,
        private val timerView: TextView,
        private val clockIcon: ImageView,
        private val timerTextView: TextView
    ) : CountDownTimer(millisInfuture, 1000) {

        /**
         * On expiry the countdown and clock are hidden and the title view is reused for the end
         * message.
         */
        override fun onFinish() {
            timerView.visibility = View.GONE
            clockIcon.visibility = View.GONE
            timerTextView.visibility = View.VISIBLE
            timerTextView.text = "Time Over!"
        }

        override fun onTick(millisUntilFinished: Long) {
            adapter.timerFormat = "%02d : %02d : %02d"
            // Hours are not wrapped, while minutes and seconds are taken modulo 60 by subtracting
            // whole units. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 -
            // 3720 = 5 seconds, which is "01 : 02 : 05". 90,000,000 ms gives "25 : 00 : 00".
            var hms = String.format(
                adapter.timerFormat,
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        (TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            )
                        )),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - (TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                ))

            )

            hms = " $hms"
            timerView.text = hms
        }
    }

    /**
     * Returns true only when start < current < end strictly, so a current time equal to either
     * boundary counts as outside. Null start or end strings, a null parse result for either, or
     * any exception while parsing all give false. A null or empty current string falls back to the
     * device clock. For example, start 10:00, end 12:00 and no current time at a device time of
     * 11:00 gives true.
     */
    private fun isWithinTimerWindow(start: String?, end: String?, current: String?): Boolean {
        var startTime: Date?
        var endTime: Date?
        var currentTime: Date?
        if (start == null || end == null) {
            return false
        }
        try {
            startTime = DateFormatting.parseYmdDateTime(start)
            currentTime = if (!current.isNullOrEmpty()) {
                DateFormatting.parseYmdDateTime(current)
            } else {
                null
            }
            if (currentTime == null) {
                currentTime = Date()
            }
            endTime = DateFormatting.parseYmdDateTime(end)
        } catch (e: Exception) {
            return false
        }
        if (startTime == null || endTime == null || startTime.compareTo(
                currentTime
            ) >= 0 || currentTime.compareTo(endTime) >= 0
        ) {
            return false
        }
        return true
    }

    private fun bindClickListener(view: View, data: AppBanner, listPosition: Int) {
        view.setOnClickListener {
            // The label uses a 1-based position, so key promo at list position 0 gives "promo -
            // 1"; the tap event below gets the 0-based "0".
            Analytics.trackEvent(
                ClickEvent("Home", "Promo Banner", "Promo Banner Clicked", "${data.key} - ${listPosition + 1}"),
                context
            )

            // track event
            sendBannerViewAnalytics(data)
            sendBannerTapAnalytics(data, listPosition.toString())

            // A null deep link does nothing beyond the analytics, while a blank one shows a toast.
            data.deeplink?.let {
                if (!it.isBlank()) {
                    // App deep links go to RouterActivity under the branch extra; anything else is
                    // opened as a plain URI view intent.
                    val intent: Intent = if (DeepLinks.isAppDeeplink(it))
                        Intent(context, RouterActivity::class.java).putExtra("branch", it)
                    else
                        Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    // Added to both kinds of intent.
                    intent.putExtra("branch_force_new_session", true)
                    // Only a missing handler is caught and logged, and the tap then opens nothing.
                    try {
                        context.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        Log.d("Error","bindClickListener: wrong deeplink => $it")
                    }
                } else ToastUtils.show(view.context, "Banner Deeplink is empty")
            }
        }
    }

    private fun sendBannerViewAnalytics(data: AppBanner) {
        // Banner attributes are carried in generic profile fields, such as the title in email, the
        // image URL in phone, the deep link in avatarUrl and the banner id in city.
        val profile = UserProfile().apply {
            userId = getTargetTitles() ?: ""
            firstName = ""
            lastName = ""
            email = data.title ?: ""
            phone = data.image_url ?: ""
            avatarUrl = data.deeplink ?: ""
            // Missing or unparsable show dates become the epoch, Date(0).
            createdAt = DateFormatting.parseYmdDateTime(data.show_from) ?: Date(0L)
            updatedAt = DateFormatting.parseYmdDateTime(data.show_till) ?: Date(0L)
            city = data.id ?: ""
            state = Analytics.getCurrentScreenName()
            // Current screen name with a _TOP suffix, so Home gives Home_TOP.
            country = "${Analytics.getCurrentScreenName()}_TOP"
        }
        // track event
        Analytics.trackEvent(BannerViewEvent(profile), context)
    }

    private fun sendBannerTapAnalytics(data: AppBanner, listPosition: String) {
        var productName: String? = null
        data.image_url?.let {
            // Takes everything after the last slash, so a/b/banner.png gives banner.png. With no
            // slash, lastIndexOf returns -1, so the whole string is kept.
            productName = it.substring(it.lastIndexOf("/") + 1)
        }

        val analyticProfile = ProfileDetails().apply {
            firstName = data.key ?: ""
            lastName = listPosition
            email = Analytics.getCurrentScreenName()
            phone = data.title ?: ""
            setReserved(data.id ?: "")
            // website is left unset when the banner has no image URL.
            productName?.let { imageUrl -> website = imageUrl }
            bio = data.deeplink ?: ""
            jobTitle = data.show_from ?: ""
            company = data.show_till ?: ""
            // A missing timer flag is reported as false.
            verified = data.enable_timer ?: false
            department = data.timer_starttime ?: ""
            team = data.timer_endtime ?: ""
            role = data.timer_text ?: ""
            avatarUrl = data.product_id ?: ""
            coverUrl = data.product_name ?: ""
            mobile = data.promotion_type ?: ""
        }
        Analytics.trackEvent(BannerTapEvent(analyticProfile), context)
    }

    /**
     * Collects every non-empty title value across all stored targets and joins them with
     * Common.joinWithComma. With no stored target info it returns an empty string.
     */
    fun getTargetTitles(): String? {
        val targetInfo = AppPreferences.getTargetInfo()
        if (targetInfo != null) {
            val targets = ArrayList<String>()
            for (target in targetInfo) {
                val titles = target.title
                if (titles != null) {
                    for (title in titles) {
                        if (title.value.isNotEmpty())
                            targets.add(title.value)
                    }
                }
            }
            return Common.joinWithComma(targets.toTypedArray())
        }
        return ""
    }

    /**
     * The placeholder shows until the load completes, and Glide's ALL strategy caches both the
     * source and the transformed image on disk.
     */
    private fun loadBannerImage(context: Context, bannerUrl: String, bannerTiImage: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.video_thumbnail_overlay)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(context).load(bannerUrl).apply(requestOptions).into(bannerTiImage)
    }

    companion object {
        /**
         * Serves both as the inflated layout and as the single view type.
         */
        private val ITEM_LAYOUT = R.layout.banner_card_item
    }
}
