/*
 * Shows a looping carousel of banner pages, each with an image, an optional countdown and a tap
 * action. The pager calls inflateView and then bindView for each page, and bindView points the
 * shared binding field at that page's views, so bindTimer and bindClickListener act on the right
 * page. Every started countdown is collected so the ON_DESTROY callback can cancel them. That
 * callback runs because init registers the adapter as an observer of the lifecycle it is given. A
 * tap records an analytics event and then opens the banner's link.
 */
package com.dornerio.tbapp.select.testbookSelect.views.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import analytics.attributes.ProfileDetails
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.BannerTapEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.supergroup.bannerDetails.Banner
import com.dornerio.tbapp.select.R
import app.binding.SuperGroupBannerBinding
import app.core.DeepLinks
import app.selectmodule.SelectModule
import app.image.ImageUtils
import app.image.ToastUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class SuperGroupLoopingViewPagerAdapter(
    context: Context,
    itemList: ArrayList<Any?>,
    isInfinite: Boolean,
    lifecycle: Lifecycle,
    _currentTime: String
) : LoopingPagerAdapter<Any?>(context, itemList, isInfinite), LifecycleObserver {
    /**
     * Server time text used by every timer check; an empty string makes the window check fall back
     * to device time.
     */
    val currentTime: String = _currentTime

    lateinit var binding: SuperGroupBannerBinding

    /**
     * Set to the hours : minutes : seconds pattern on every tick, just before formatting.
     */
    private var timerFormat: String = ""

    private lateinit var timer: CountDownTimer
    private val timers = ArrayList<CountDownTimer>()

    /**
     * Every position gets the same layout id, so the pager has a single view type and can reuse
     * any page view for any banner.
     */
    override fun getItemViewType(listPosition: Int): Int {
        return layoutRes
    }

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        // Only the most recently inflated page is kept here; bindView points it at the page
        // being bound.
        binding = SuperGroupBannerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    // True when the current time (server time if given, else device time) lies strictly between start and end
    private fun isWithinTimerWindow(
        startTime: String?,
        endTime: String?,
        currentTime: String?
    ): Boolean {
        if (startTime == null || endTime == null) {
            return false
        }
        // Any parse exception counts as outside the window. Start and end are read as
        // year-month-day, and the current time as day-month-year. An unparsable current time falls
        // back to the device clock. Both bounds are exclusive, so a time equal to start or end
        // gives false.
        return try {
            val start = DateFormatting.parseYmdDateTime(startTime)
            val now = if (currentTime.isNullOrEmpty()) {
                Date()
            } else {
                DateFormatting.parseDmyDateTime(currentTime) ?: Date()
            }
            val end = DateFormatting.parseYmdDateTime(endTime)
            start != null && end != null && start < now && now < end
        } catch (e: Exception) {
            false
        }
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // Items that are not a Banner are left unbound.
        if (itemList != null && itemList?.get(listPosition) is Banner) {
            // Recover the binding attached to this page's view, since the binding field may still
            // point at a page inflated later.
            DataBindingUtil.getBinding<SuperGroupBannerBinding>(convertView)?.let { binding = it }
            if (this::binding.isInitialized) {
                loadBannerImage(context, (itemList?.get(listPosition) as Banner).image ?: "", binding.bannerImageIv)
            }
            val banner = itemList?.get(listPosition) as Banner

            // Must run after the binding is repointed, because bindTimer writes into binding's
            // views.
            bindTimer(banner, currentTime)
            bindClickListener(convertView, banner, listPosition)
        }
    }


    private fun loadBannerImage(context: Context, url: String, imageView: ImageView) {
        // The placeholder shows until the image arrives; all variants are cached on disk and the
        // load runs at high priority.
        val requestOption: RequestOptions = RequestOptions()
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.video_thumbnail_overlay)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

        Glide.with(context)
            .load(ImageUtils.toFullUrl(url))
            .apply(requestOption)
            .into(imageView)
    }

    private fun bindTimer(banner: Banner, currentTime: String?) {
        // Banners with no timerActive value leave the timer container as the reused view already
        // had it.
        if (banner.timerActive == null) {
            return
        }
        // Only the exact string "Active" with a current time inside the window shows the
        // countdown; every other case hides the container.
        if (banner.timerActive == "Active" && isWithinTimerWindow(
                banner.timerStartTime, banner.timerEndTime, currentTime
            )
        ) {
            binding.timerContainer.visibility = View.VISIBLE
            binding.timerTextTv.text = banner.timerText
            val timerText = binding.timerTimeTv
            timerText.visibility = View.VISIBLE
            val clockIcon = binding.clockIconIv
            val altText = binding.timerTextTv
            startCountdown(banner, timerText, clockIcon, altText, currentTime)
        } else {
            binding.timerContainer.visibility = View.GONE
        }
    }

    private fun startCountdown(
        banner: Banner,
        timerText: TextView,
        clockIcon: ImageView,
        altText: TextView,
        currentTime: String?
    ) {
        val localServerTime = AppUtils.parseServerTime(currentTime) ?: Date()
        val endTime = DateFormatting.parseYmdDateTime(banner.timerEndTime)
        if (endTime != null && localServerTime != null) {
            // The remaining time is measured against the device clock. For an end ten minutes away
            // this gives 600000 ms, counted down in 1000 ms ticks.
            val finalTime = endTime.time - System.currentTimeMillis()
            // An end already past starts no timer and leaves the clock icon as it was.
            if (finalTime < 0) {
                return
            }
            clockIcon.visibility = View.VISIBLE
            // The last started timer is kept in timer; every started timer is also kept in timers,
            // so destroy cancels them all.
            timer = BannerCountDownTimer(
                finalTime,
                this,
                timerText,
                clockIcon,
                altText
            ).start()
            timers.add(timer)
        }
    }

    /**
     * Writes only to the views passed in at creation, until it finishes or is cancelled.
     */
    private class BannerCountDownTimer(
        finalTime: Long,
        private val adapter: SuperGroupLoopingViewPagerAdapter,
        private val timerText: TextView,
        private val clockIcon: ImageView,
        private val altText: TextView
    ) : CountDownTimer(
        finalTime,
        1000
    ) {
        /**
         * Splits the remaining time into whole hours, leftover minutes and leftover seconds. For
         * example, 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as " 01 : 02
         * : 05". Hours are not capped at 24.
         */
        override fun onTick(l: Long) {
            adapter.timerFormat = "%02d : %02d : %02d"
            timerText.text = " " + String.format(
                adapter.timerFormat, TimeUnit.MILLISECONDS.toHours(l),
                TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        l
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        l
                    )
                )
            )
        }

        /**
         * At zero the countdown text, clock icon and banner text are all hidden.
         */
        override fun onFinish() {
            timerText.visibility = View.GONE
            clockIcon.visibility = View.GONE
            altText.visibility = View.GONE
        }
    }

    private fun bindClickListener(view: View, banner: Banner, listPosition: Int) {
        view.setOnClickListener {
            // Tracking runs on every tap, before the link is checked, so taps on banners with no
            // link are still recorded.
            trackBannerClick(banner, listPosition.toString())
            val deeplink = banner.deeplink
            // A null link does nothing more, and a blank one only shows a toast.
            if (deeplink == null) {
                return@setOnClickListener
            }

            if (deeplink.isBlank()) {
                ToastUtils.showToast(view.context, "Banner Deeplink is empty")
            } else if (!DeepLinks.isAppDeeplink(deeplink)) {
                val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                deeplinkIntent.putExtra("branch_force_new_session", true)
                context.startActivity(deeplinkIntent)
            } else {
                val deepLinkModel = SelectBannerDeeplinkBundle(deeplink)
                val navigationRequest = Pair(context, deepLinkModel)
                SelectModule.sendSelectChannelData(navigationRequest)
            }
        }
    }

    private fun trackBannerClick(banner: Banner, position: String) {
        // Copies banner fields into a ProfileDetails, together with the current screen name and
        // the position, then sends it as a BannerTapEvent. Missing values become empty strings.
        val details = ProfileDetails().apply {
            firstName = banner.key ?: ""
            lastName = position
            email = Analytics.getCurrentScreenName()
            phone = banner.promotionName ?: ""
            setReserved(banner.productId ?: "")
            // Keeps the text after the first "/" of the image path, so "banners/a.png" gives
            // "a.png". A path with no "/" is kept whole, because indexOf returns -1 and the
            // substring starts at 0.
            website = banner.image?.let {
                banner.image?.substring(it.indexOf("/") + 1)
            } ?: ""
            bio = banner.deeplink ?: ""
            verified = banner.timerActive == "Active"
            department = banner.timerStartTime ?: ""
            team = banner.timerEndTime ?: ""
            role = banner.timerText ?: ""
            avatarUrl = banner.productId ?: ""
            coverUrl = banner.productName ?: ""
            mobile = banner.promotionType ?: ""
        }
        Analytics.trackEvent(BannerTapEvent(details), context)
    }

    /**
     * Does nothing on start, so countdowns are not restarted here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
    }

    /**
     * Runs on ON_DESTROY rather than ON_STOP, so countdowns keep ticking while the screen is
     * stopped. Clearing the list afterwards drops the cancelled timers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        for (t in timers) t.cancel()
        timers.clear()
    }

    companion object {
        private val layoutRes = R.layout.super_group_banner_card_item
    }

    /**
     * Registers during construction, so creating the adapter is enough for the destroy callback to
     * run.
     */
    init {
        lifecycle.addObserver(this)
    }
}
