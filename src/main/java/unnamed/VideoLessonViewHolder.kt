/*
 * Binds one video lesson row in a lesson list and runs an optional auto-start countdown that opens
 * the lesson unless the user cancels it. bind resets the row and fills in the title, number,
 * thumbnail, tags, progress and download state, then chooses the click behaviour and may schedule
 * the countdown through a Handler. The countdown uses a CountDownTimer, and its state lives in the
 * timer, autoStarting and autoStartHandler fields, which are shared by the tick handler, the
 * cancel button and the download-queue observer. Opening a lesson always goes through
 * LessonsExploreViewModel.onModuleClicked with the row's module bundle.
 */
package unnamed

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.animation.ProgressBarAnimation
import app.course.binding.ModuleItemBinding
import app.course.ui.VideoDownloadViewModel
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.ToastUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaLiveClassClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import app.downloads.DownloadStateHelper

/**
 * The fragmentManager passed to the constructor is not kept as a field. The context passed in is
 * used for theme and string lookups and for analytics.
 */
class VideoLessonViewHolder(private val context: Context, val binding: ModuleItemBinding, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root) {

    private var clickListener: LessonsExploreViewModel? = null
    private var videoItem: VideoLessonItemViewType? = null
    /**
     * This field can be read from outside, but only this holder replaces it. It holds the
     * countdown from the most recent startCountdown call.
     */
    var timer: CountDownTimer? = null
        private set
    /**
     * This is true only from startCountdown until the countdown finishes or is cancelled. The
     * queue observer relies on it.
     */
    private var autoStarting = false
    /**
     * This Handler is created with no Looper, so it posts to the thread that creates the holder.
     * bind clears every pending post on it, so a recycled row cannot start the previous lesson.
     */
    private val autoStartHandler = Handler()
    private var queuedItemObserver: Observer<ModuleItemViewType>? = null
    private var caltaZaId = ""
    private var caltaZaName = ""
    /**
     * A row whose CTA equals this string is treated as coming soon. Such a row gets a toast on
     * click and is never scheduled for auto start.
     */
    private val comingSoonText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)


    fun bind(
        clickListener: LessonsExploreViewModel,
        videoItemViewType: VideoLessonItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner,
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?
    ) {

        // If this lesson is queued for download while its countdown runs, the countdown stops and
        // the row goes back to its normal call to action. The autoStarting check ignores queue
        // events when no countdown is running. The previous bind's observer, delayed start and
        // countdown are dropped first.
        queuedItemObserver?.let { videoDownloadViewModel.queuedItem.removeObserver(it) }
        autoStartHandler.removeCallbacksAndMessages(null)
        timer?.cancel()
        autoStarting = false
        queuedItemObserver = Observer<ModuleItemViewType> {
            if (it.id == videoItemViewType.id && autoStarting) {
                timer?.cancel()
                binding.autoStartTimerCl.visibility = View.GONE
                showCtaState(shouldTrack, productId, productName, liveClassId, liveClassName)
            }
        }.also { videoDownloadViewModel.queuedItem.observe(lifecycleOwner, it) }

        // These fields must be set before setupClickListener, which reads videoItem with !! and
        // would throw if it were still null.
        this.clickListener = clickListener
        this.videoItem = videoItemViewType
        caltaZaId = videoItemViewType.id
        caltaZaName = videoItemViewType.title
        binding.moduleNameTv.text = videoItemViewType.getTitle(itemView.context)

        // INVISIBLE rather than GONE keeps the row's layout width the same whether or not the
        // lesson can be downloaded.
        if (videoItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            // The helper is created fresh on each bind, with false as its last argument.
            DownloadStateHelper().bindDownloadState(binding.downloadStateView, videoItemViewType, videoItemViewType.downloadState, videoDownloadViewModel, false)
        } else {
            binding.downloadStateView.visibility = View.INVISIBLE
        }

        // A seen lesson shows the themed tick in place of its number. Its countdown area is also
        // hidden.
        if (videoItemViewType.isSeen) {

            val icon = ThemeUtils.getAttributeResource(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
            binding.numberOvalIv.setImageResource(icon)
            binding.entityCountTv.visibility = View.GONE
            binding.autoStartTimerCl.visibility = View.GONE

        }
        var setLiveTag = false
        binding.root.isEnabled = true

        // This sets the first click listener for itemCv. Passing skipAutoStart as true means the
        // lesson's shouldStart flag does not block the open-on-click branch.
        setupClickListener(true, shouldTrack, productId, productName, liveClassId, liveClassName)

        // entityPos is zero-based, so position 0 shows as "1". The value must not be null, because
        // !! throws.
        binding.entityCountTv.text = (videoItemViewType.entityPos!! + 1).toString()
        binding.videoCtaTv.text = videoItemViewType.cta

        if (videoItemViewType.thumbnail.isNullOrEmpty())
            binding.backdropIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.bg_video_thumb)
        else {
            ImageUtils.loadUrlWithTransformations(itemView.context, binding.backdropIv, videoItemViewType.thumbnail!!)
        }
        // This is scheduled after the click listener and CTA text are set, so the countdown
        // overwrites that text once it starts.
        scheduleAutoStart(videoItemViewType, shouldTrack, productId, productName, liveClassId, liveClassName)

        // A recycled row drops the tag state of the lesson it showed before.
        binding.liveNowTag.visibility = View.GONE
        binding.videoProgressBar.visibility = View.VISIBLE
        binding.durationTv.visibility = View.VISIBLE
        // The comparison is case-sensitive, because ignoreCase is false. "live now" would not
        // match.
        if (videoItemViewType.tag.equals("Live Now", false)) {
            setLiveTag = true
            binding.liveNowTag.text = context.getString(com.dornerio.tbapp.resource_module.R.string.dot_live_now)
            binding.liveNowTag.visibility = View.VISIBLE
            binding.videoProgressBar.visibility = View.GONE
            binding.durationTv.visibility = View.INVISIBLE
        }

        // Starting Soon rows show a different tag text but hide the progress bar and duration just
        // as live rows do. setLiveTag stays false for them.
        if (videoItemViewType.tag.equals("Starting Soon", false)) {
            setLiveTag = false
            binding.liveNowTag.text = context.getString(R.string.starting_soon_title)
            binding.liveNowTag.visibility = View.VISIBLE
            binding.videoProgressBar.visibility = View.GONE
            binding.durationTv.visibility = View.INVISIBLE
        }

        binding.durationTv.text = videoItemViewType.duration
        // The last entity hides the timeline connector. The module bundle must not be null.
        if (videoItemViewType.selvoLiaModuleBundle!!.isLastEntity)
            binding.timelineIv.visibility = View.GONE
        else
            binding.timelineIv.visibility = View.VISIBLE

        // Zero progress and live rows reset the progress bar to empty.
        if (videoItemViewType.watchProgress > 0 && !setLiveTag)
            binding.videoProgressBar.progress = videoItemViewType.watchProgress
        else
            binding.videoProgressBar.progress = 0
    }

    /**
     * This puts the row back in its idle state. It resets the click listener, the lesson's own CTA
     * text and the next-arrow icon. It also wires startActivityCl to open the module directly,
     * replacing the cancel action that startCountdown set.
     */
    private fun showCtaState(
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?
    ) {

        setupClickListener(true, shouldTrack, productId, productName, liveClassId, liveClassName)
        binding.videoCtaTv.text = videoItem?.cta
        binding.startEntityIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)

        binding.startActivityCl.setOnClickListener {
            this.clickListener?.onModuleClicked(videoItem?.selvoLiaModuleBundle!!)
        }
    }

    /**
     * The text shows whole seconds remaining, rounded down. For example, 2600 ms left gives "2" in
     * the resuming or starting string, in place of "{time}". At 0 the last text stays on screen.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        val sec = (millisUntilFinished / 1000).toString()
        if (sec == "1") {
            Handler().postDelayed({
            }, 200)
        }
        if (sec != "0") {
            // shouldShowResumeText picks the resuming wording over the starting wording.
            if (videoItem!!.shouldShowResumeText) {
                binding.videoCtaTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in).replace("{time}", sec)
            } else {
                binding.videoCtaTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in).replace("{time}", sec)
            }
        }
    }

    /**
     * Branches are checked in order and the first match wins. An active lesson that is not coming
     * soon opens on click. If not, a non-live lesson that is not coming soon shows an "available
     * later" toast. A coming-soon lesson shows its own toast. Anything else shows an "access when
     * live" toast.
     */
    private fun setupClickListener(skipAutoStart: Boolean, shouldTrack: Boolean, productId: String?, productName: String?, liveClassId: String?, liveClassName: String?) {

        // This throws if bind has not set videoItem or if the item has no module bundle.
        val moduleBundle = videoItem?.selvoLiaModuleBundle!!

        // an active lesson opens on click unless it is still waiting for its auto start
        if (moduleBundle.isActive &&
            !(videoItem!!.shouldStart && !skipAutoStart && videoItem!!.downloadState != 2) &&
            videoItem!!.cta != comingSoonText
        ) {
            binding.itemCv.setOnClickListener { onAutoStartClick(shouldTrack, productId, productName, liveClassId, liveClassName, it) }
            return
        }

        if (videoItem!!.isNonLiveLesson && videoItem?.cta != comingSoonText) {
            binding.itemCv.setOnClickListener { onNonLiveClick(it) }
            return
        }

        if (videoItem!!.cta == comingSoonText)
            binding.itemCv.setOnClickListener { onComingSoonClick(it) }
        else
            binding.itemCv.setOnClickListener { onLiveAccessClick(it) }
    }

    private fun onLiveAccessClick(it: View) {
        ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live))
    }

    /**
     * Tracking happens before the module opens. The countdown is then stopped so that onFinish
     * cannot open the module a second time.
     */
    private fun onAutoStartClick(shouldTrack: Boolean, productId: String?, productName: String?, liveClassId: String?, liveClassName: String?, it: View?) {
        trackLiveClassClick(shouldTrack, productId, productName, liveClassId, liveClassName)
        clickListener?.onModuleClicked(videoItem?.selvoLiaModuleBundle!!)
        autoStarting = false
        timer?.cancel()
        binding.autoStartTimerCl.visibility = View.GONE
    }

    private fun onNonLiveClick(it: View?) {
        ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available))
    }

    private fun onComingSoonClick(it: View?) {
        ToastUtils.showToast(itemView.context, "Will be available soon")
    }

    /**
     * The bar's max of 15000 matches the 0 to 15000 range given to ProgressBarAnimation. The bar
     * therefore fills across 3000 ms of the 4000 ms countdown.
     */
    private fun startProgressAnimation() {
        binding.autoStartTimerCl.visibility = View.VISIBLE
        binding.quizStartPb.max = 5000 * 3

        val anim = ProgressBarAnimation(binding.quizStartPb, 0F, 3 * 5000F)
        anim.duration = 3000
        binding.quizStartPb.startAnimation(anim)
    }

    /**
     * Events are sent only when bind received shouldTrack as true. Kotlin's toString on a null
     * String? gives "null", so missing names are sent as that text. productId fills both the
     * product and goal fields.
     */
    private fun trackLiveClassClick(shouldTrack: Boolean, productId: String?, productName: String?, liveClassId: String?, liveClassName: String?) {
        if (shouldTrack) {
            val attributes = ZaltetiaLiveClassClickedEventAttributes()
            attributes.isPaid = true
            attributes.liveClassId = liveClassId.toString()
            attributes.liveClassName = liveClassName.toString()
            attributes.caltaZaId = caltaZaId
            attributes.caltaZaName = caltaZaName
            attributes.productId = productId
            attributes.productName = productName.toString()
            attributes.goalID = productId
            attributes.goalName = productName.toString()
            attributes.screen = "Masterclass Lesson Screen"
            Analytics.trackEvent(ZaltetiaLiveClassClickedEvent(attributes, "zaltetia_live_class_clicked"), context)
        }
    }

    /**
     * A countdown is scheduled only when the lesson should start, is not coming soon and its
     * download state is not 2. Lessons that wait for an entry animation start after 8500 ms; all
     * others start after 100 ms. Otherwise the countdown area is hidden and the normal next icon
     * is shown.
     */
    private fun scheduleAutoStart(type: VideoLessonItemViewType, shouldTrack: Boolean, productId: String?, productName: String?, liveClassId: String?, liveClassName: String?) {
        if (type.shouldStart && (type.cta != comingSoonText) && type.downloadState != 2) {
            if (type.shouldWaitInAnimation)
                autoStartHandler.postDelayed({ onDelayedAutoStart(shouldTrack, productId, productName, liveClassId, liveClassName) }, 8500)
            else
                autoStartHandler.postDelayed({ onScheduledAutoStart(shouldTrack, productId, productName, liveClassId, liveClassName) }, 100)
        } else {
            binding.autoStartTimerCl.visibility = View.GONE
            binding.startEntityIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        }
    }

    /**
     * This runs after the 8500 ms delay.
     */
    private fun onDelayedAutoStart(
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?
    ) {
        startCountdown(shouldTrack, productId, productName, liveClassId, liveClassName)
    }

    /**
     * This runs after the 100 ms delay.
     */
    private fun onScheduledAutoStart(
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?
    ) {
        startCountdown(shouldTrack, productId, productName, liveClassId, liveClassName)
    }

    /**
     * The start icon becomes a cross and startActivityCl becomes the cancel button. Then the
     * progress animation and a 4000 ms timer that ticks every 1000 ms are started.
     */
    private fun startCountdown(
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?
    ) {
        binding.startEntityIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStarting = true
        binding.startActivityCl.setOnClickListener { onAutoStartCancelled(shouldTrack, productId, productName, liveClassId, liveClassName, it) }
        startProgressAnimation()

        timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)

                // If the view model reports autoStartEnabled, the countdown stops on its first
                // tick and the row returns to its CTA state.
                if (clickListener!!.autoStartEnabled) {
                    timer?.cancel()
                    binding.autoStartTimerCl.visibility = View.GONE
                    showCtaState(shouldTrack, productId, productName, liveClassId, liveClassName)
                }
            }

            override fun onFinish() {
                // The module opens only if the activity's block flag is off and autoStartEnabled
                // is false. isFromAutoStart is set even when it does not open.
                if (clickListener != null && videoItem != null && !LessonsExploreActivity.isAutoStartBlocked()) {
                    videoItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled)
                        clickListener?.onModuleClicked(videoItem!!.selvoLiaModuleBundle!!)
                }
                timer?.cancel()
                autoStarting = false
            }
        }
        (timer as CountDownTimer).start()
    }

    private fun onAutoStartCancelled(
        shouldTrack: Boolean,
        productId: String?,
        productName: String?,
        liveClassId: String?,
        liveClassName: String?,
        it: View?
    ) {
        // autoStarting is cleared first, so a queue event that arrives later is ignored.
        autoStarting = false
        timer?.cancel()
        // This records the CTA text as it is at cancel time. During the countdown that is the
        // countdown message.
        clickListener?.setAutoStartCancelled(LessonAutoStartCancelledParams("Video", binding.videoCtaTv.text.toString()))
        binding.autoStartTimerCl.visibility = View.GONE
        showCtaState(shouldTrack, productId, productName, liveClassId, liveClassName)
    }

    companion object {
        /**
         * This is the layout inflated for every holder made by create.
         */
        val layoutId = R.layout.lesson_item_video_class

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): VideoLessonViewHolder {
            // The view is inflated with attachToParent set to false, because RecyclerView attaches
            // item views itself.
            val binding = DataBindingUtil.inflate<ModuleItemBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return VideoLessonViewHolder(context, binding, fragmentManager)
        }
    }
}
