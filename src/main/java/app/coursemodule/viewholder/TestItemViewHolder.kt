/*
 * Binds one test entry of a lesson list to a card and runs an optional auto-start countdown that
 * opens the entry's module bundle through LessonsExploreViewModel. bind first clears any countdown
 * or pending start left by the previously bound item, then fills title, metadata, call-to-action
 * and position, and may post a delayed startAutoStart. startAutoStart swaps the start icon to a
 * cancel icon, shows a progress animation and runs a four-second CountDownTimer whose ticks
 * rewrite the call-to-action text. Cancelling from the start button, a new queuedItem value, or a
 * tick that sees autoStartEnabled set each restore the idle icon, text and click handler through
 * bindActionButton.
 */
package app.coursemodule.viewholder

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
import app.course.binding.TestCardBaseBinding
import app.course.ui.VideoDownloadViewModel
import app.image.ToastUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.viewType.TestItemViewType

class TestItemViewHolder(
    context: Context,
    val binding: TestCardBaseBinding,
    fragmentManager: FragmentManager,
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * The view model is also the click target; it is replaced on every bind and read later by
     * timer callbacks and click handlers.
     */
    private var clickListener: LessonsExploreViewModel? = null
    private var testItem: TestItemViewType? = null
    /**
     * Countdown of the currently bound item; bind cancels it and sets it to null so a recycled
     * holder cannot keep counting for an old item.
     */
    var autoStartTimer: CountDownTimer? = null
        private set
    /**
     * True from startAutoStart until the countdown is cancelled or finishes; queuedItemObserver
     * acts only while it is set.
     */
    private var autoStartRunning: Boolean = false

    /**
     * One handler carries every posted start, so the single removeCallbacksAndMessages(null) in
     * bind drops all pending starts at once.
     */
    private val autoStartHandler = Handler()

    /**
     * The emitted value is ignored; any emission during a running countdown stops it and restores
     * the idle button.
     */
    private val queuedItemObserver = Observer<Any?> {
        if (autoStartRunning) {
            autoStartTimer?.cancel()
            binding.autoStartTimerLayout.visibility = View.GONE
            bindActionButton()
        }
    }

    /**
     * Resolved once per holder; cta is compared with this localized text to detect coming-soon
     * items, so detection relies on cta holding exactly this string.
     */
    private val comingSoonLabel = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)

    companion object {
        private val layoutId = R.layout.lesson_item_test

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): TestItemViewHolder {
            // Inflated without attaching, since the RecyclerView attaches the item view itself.
            val binding: TestCardBaseBinding = DataBindingUtil.inflate<TestCardBaseBinding>(
                layoutInflater,
                getLayoutId(), parent, false)
            return TestItemViewHolder(context, binding, fragmentManager)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

    fun bind(
        clickListener: LessonsExploreViewModel,
        testItemViewType: TestItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // Removing pending starts first keeps a delayed startAutoStart from firing against the
        // newly bound item.
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        // A countdown the previous item started gives back the idle icon and action.
        if (autoStartTimer != null) {
            bindActionButton()
            autoStartTimer = null
        }
        autoStartRunning = false
        binding.autoStartTimerLayout.visibility = View.GONE
        // The holder keeps a single observer, moved to the current owner on each bind.
        videoDownloadViewModel.queuedItem.removeObserver(queuedItemObserver)
        videoDownloadViewModel.queuedItem.observe(lifecycleOwner, queuedItemObserver)
        this.clickListener = clickListener
        this.testItem = testItemViewType
        binding.testNameView.text = testItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.testCountTimeView.text = testItemViewType.metaData

        val selvoLiaModuleBundle = testItemViewType.selvoLiaModuleBundle

        // With a bundle marked coming soon the label is shown and no auto-start is scheduled;
        // without a bundle the cta is shown and auto-start may still be scheduled.
        if (selvoLiaModuleBundle != null) {
            if (selvoLiaModuleBundle.isComingSoon) {
                binding.testCtaView.text = comingSoonLabel
            } else {
                binding.testCtaView.text = testItemViewType.cta
                scheduleAutoStart(testItemViewType)
            }
        } else {
            binding.testCtaView.text = testItemViewType.cta
            scheduleAutoStart(testItemViewType)
        }
        // Passing true lets items with shouldStart set still get their card click handler.
        bindClickListener(true)
        // entityPos is zero-based and must be non-null here; position 0 is shown as "1".
        binding.entityCountView.text = (testItemViewType.entityPos!! + 1).toString()
        // A null bundle is treated as not being the last entity.
        if (testItemViewType.selvoLiaModuleBundle?.isLastEntity == true) {
            binding.timelineView.visibility = View.GONE
        } else {
            binding.timelineView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the card to its idle state after a countdown ends early, using the same text rules
     * as bind.
     */
    private fun bindActionButton() {
        bindClickListener(true)
        if (this.testItem?.selvoLiaModuleBundle != null) {
            if (this.testItem?.selvoLiaModuleBundle!!.isComingSoon) {
                binding.testCtaView.text = comingSoonLabel
            } else {
                binding.testCtaView.text = testItem?.cta
            }
        } else {
            binding.testCtaView.text = testItem?.cta
        }
        binding.startEntityIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.startActivityLayout.setOnClickListener {
            clickListener?.onModuleClicked(testItem?.selvoLiaModuleBundle!!)
        }
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        // Integer division truncates, so 2500 ms shows "2" and anything under 1000 ms gives "0",
        // which leaves the text unchanged.
        val countDownSeconds = "${millisUntilFinished / 1000}"
        if (countDownSeconds == "1") {
            Handler().postDelayed({
            }, 200)
        }
        if (countDownSeconds != "0") {
            // The chosen template has its "{time}" placeholder replaced with the seconds string.
            if (testItem!!.shouldShowResumeText) {
                binding.testCtaView.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in).replace("{time}", countDownSeconds)
            } else {
                binding.testCtaView.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in).replace("{time}", countDownSeconds)
            }
        }
    }


    /**
     * Chooses one card handler in order: open the module for an active bundle, then the
     * not-yet-available toast for non-live lessons, then the coming-soon toast, and finally the
     * live-access toast.
     */
    private fun bindClickListener(forced: Boolean = false) {
        val selvoLiaModuleBundle: SelvoLiaModuleBundle? = testItem?.selvoLiaModuleBundle
        // A false forced value would keep shouldStart items out of this branch and fall through to
        // the toasts.
        if (selvoLiaModuleBundle != null && selvoLiaModuleBundle.isActive && (!testItem!!.shouldStart || (testItem!!.shouldStart && forced))) {
            if (testItem!!.cta != comingSoonLabel) {

                binding.testItemCard.setOnClickListener {
                    clickListener?.onModuleClicked(testItem?.selvoLiaModuleBundle!!)
                    autoStartRunning = false
                    autoStartTimer?.cancel()
                    binding.autoStartTimerLayout.visibility = View.GONE
                }
                return
            }
        }
        if (testItem!!.isNonLiveLesson) {
            if (testItem?.cta != comingSoonLabel) {
                binding.testItemCard.setOnClickListener { ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)) }
                return
            }
        }
        if (testItem!!.cta == comingSoonLabel) {
            binding.testItemCard.setOnClickListener { ToastUtils.showToast(itemView.context, "Will be available soon") }
        } else
            binding.testItemCard.setOnClickListener { ToastUtils.showToast(itemView.context, itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)) }
    }

    /**
     * Only items marked shouldStart whose cta is not the coming-soon label ever schedule a
     * countdown.
     */
    private fun scheduleAutoStart(testItem: TestItemViewType) {
        if (testItem.shouldStart) {
            if (testItem.cta != comingSoonLabel) {
                // 8500 ms lets the entry animation finish before the countdown; otherwise a 100 ms
                // delay is used. Both posted runnables are removed when the holder is rebound.
                if (testItem.shouldWaitInAnimation)
                    autoStartHandler.postDelayed({
                        startAutoStart()
                    }, 8500)
                else {
                    autoStartHandler.postDelayed({
                        startAutoStart()
                    }, 100)
                }
            }
        }
    }

    private fun startAutoStart() {
        // Set before the timer exists, so queuedItemObserver can already cancel from this point.
        autoStartRunning = true
        binding.startEntityIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        // While counting, the start button acts as cancel, reporting the call-to-action text shown
        // at that moment before restoring the idle button.
        binding.startActivityLayout.setOnClickListener {
            autoStartTimer?.cancel()
            autoStartRunning = false

            clickListener?.setAutoStartCancelled(LessonAutoStartCancelledParams("Test", "${binding.testCtaView.text}"))
            binding.autoStartTimerLayout.visibility = View.GONE
            bindActionButton()
        }
        startProgressAnimation()
        // Counts down before opening the test automatically
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                // Marks the bundle as auto-started, then opens it only when autoStartEnabled is
                // false; the running flag is cleared either way.
                if (clickListener != null && testItem != null) {
                    testItem?.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled) {
                        clickListener?.onModuleClicked(testItem?.selvoLiaModuleBundle!!)
                    }
                }

                autoStartTimer?.cancel()
                autoStartRunning = false

            }

            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
                // A tick that finds autoStartEnabled true stops the countdown and restores the
                // idle button, so onFinish is never reached.
                if (clickListener!!.autoStartEnabled) {
                    autoStartTimer?.cancel()
                    binding.autoStartTimerLayout.visibility = View.GONE
                    bindActionButton()
                }
            }
        }
        autoStartTimer?.start()
    }


    private fun startProgressAnimation() {
        binding.autoStartTimerLayout.visibility = View.VISIBLE
        // The bar's range is 0 to 15000 and it is animated across that range over 3000 ms,
        // independently of the 4000 ms timer.
        binding.quizStartProgress.max = 15000
        val anim = ProgressBarAnimation(binding.quizStartProgress, 0F, 15000F)
        anim.duration = 3000
        binding.quizStartProgress.startAnimation(anim)
    }

}
