/*
 * Shows one practice card in a lesson list and can open its module automatically after a visible
 * countdown. bind fills the card, wires its click action and, for items that should start, posts
 * startAutoStart after a delay. That call shows the progress layout, swaps the icon to a cancel
 * cross and runs a four-second CountDownTimer: each tick rewrites the status text, and the finish
 * opens the module. Cancel taps, queued-item changes, the view model's autoStartEnabled flag and
 * rebinding all stop the countdown, and refreshActions then restores the idle card. The mutable
 * fields item, clickListener, autoStartActive and autoStartTimer are shared by all of these
 * callbacks.
 */
package app.course.ui

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.animation.ProgressBarAnimation
import app.course.binding.BasePracticeCardBinding
import app.image.ToastUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType

class PracticeModuleViewHolder(
    context: Context,
    val binding: BasePracticeCardBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates with attachToParent false because RecyclerView attaches the holder's root itself.
     */
    companion object Factory {
        val layoutRes = R.layout.lesson_item_practice

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): PracticeModuleViewHolder {
            val binding = DataBindingUtil.inflate<BasePracticeCardBinding>(
                inflater, layoutRes, parent, false
            )
            return PracticeModuleViewHolder(context, binding, fragmentManager)
        }
    }

    private var clickListener: LessonsExploreViewModel? = null
    private var item: PracticeModuleItemViewType? = null
    private val comingSoonText: String =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    /**
     * Readable from outside but replaced only here. It is null before any countdown and after a
     * rebind clears one.
     */
    var autoStartTimer: CountDownTimer? = null
        private set
    /**
     * True only while a countdown runs. It gates the queued-item observer and is cleared by a
     * cancel tap, the finish, a card click and each bind.
     */
    private var autoStartActive: Boolean = false
    /**
     * The no-argument constructor ties it to the looper of the thread that built the holder.
     * Pending auto-start posts are removed on each bind.
     */
    private val autoStartHandler = Handler()
    private var observedQueuedItem: LiveData<*>? = null
    private val queuedItemObserver = Observer<Any?> {
        if (autoStartActive) {
            autoStartTimer?.cancel()
            binding.mItemLayout.visibility = View.GONE
            refreshActions()
        }
    }

    /**
     * Binds one practice item. This needs entityPos and selvoLiaModuleBundle to be
     * non-null, or the `!!` below throws.
     */
    fun bind(
        clickListener: LessonsExploreViewModel,
        practiceModuleItemViewType: PracticeModuleItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // One observer per row is moved to the current queued item on each bind. Any queued-item
        // change while auto-start is running aborts the countdown and restores the idle row.
        observedQueuedItem?.removeObserver(queuedItemObserver)
        observedQueuedItem = videoDownloadViewModel.queuedItem
        videoDownloadViewModel.queuedItem.observe(lifecycleOwner, queuedItemObserver)
        // Dropping pending posts and the running timer stops a countdown scheduled for the
        // previous item from firing on this one.
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        // A countdown the previous item started is cleared as a cancel would clear it.
        if (autoStartTimer != null) {
            // refreshActions still sees the previous item here; the status text it writes is
            // overwritten a few lines down for the new item.
            binding.mItemLayout.visibility = View.GONE
            refreshActions()
            autoStartTimer = null
        }
        autoStartActive = false
        this.clickListener = clickListener
        item = practiceModuleItemViewType
        binding.mCountView.text = practiceModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        bindClickAction(true)
        binding.mSubtitleView.text = practiceModuleItemViewType.metaData
        // The position is zero-based, so entityPos 0 shows as "1".
        binding.mTitleView.text = (practiceModuleItemViewType.entityPos!! + 1).toString()
        if (practiceModuleItemViewType.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.mStatusView.text = comingSoonText
        } else {
            binding.mStatusView.text = practiceModuleItemViewType.cta
            scheduleAutoStart(practiceModuleItemViewType)
        }
        if (practiceModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.mDivider.visibility = View.GONE
        } else {
            binding.mDivider.visibility = View.VISIBLE
        }
    }

    private fun scheduleAutoStart(practiceModuleItemViewType: PracticeModuleItemViewType) {
        // Auto-start needs shouldStart and a CTA other than the coming-soon text. The delay is
        // 8500 ms when shouldWaitInAnimation is set, otherwise 100 ms.
        if (!(practiceModuleItemViewType.shouldStart && practiceModuleItemViewType.cta != comingSoonText)) return
        if (practiceModuleItemViewType.shouldWaitInAnimation) {
            autoStartHandler.postDelayed({ startAutoStart() }, 8500)
        } else {
            autoStartHandler.postDelayed({ startAutoStart() }, 100)
        }
    }

    private fun startAutoStart() {
        binding.mIconView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStartActive = true
        // Tapping the auto-start area during the countdown cancels it and reports the cancel with
        // the "Practice" label. The report carries the status text shown at that moment, such as
        // the countdown text, and the idle card is then restored.
        binding.mAutoStartLayout.setOnClickListener {
            autoStartActive = false
            autoStartTimer?.cancel()
            clickListener?.setAutoStartCancelled(
                LessonAutoStartCancelledParams(
                    "Practice",
                    binding.mStatusView.text.toString()
                )
            )
            binding.mItemLayout.visibility = View.GONE
            refreshActions()
        }
        startProgressAnimation()
        // Counts down before opening the module automatically
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            // On finish the bundle is flagged isFromAutoStart, and the module opens only while
            // autoStartEnabled is false. Either way the countdown is then marked inactive.
            override fun onFinish() {
                if (clickListener != null && item != null) {
                    item?.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (clickListener!!.autoStartEnabled.not()) clickListener?.onModuleClicked(
                        item?.selvoLiaModuleBundle!!
                    )
                }
                autoStartTimer?.cancel()
                autoStartActive = false
            }

            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
                // Once the view model reports autoStartEnabled, the local countdown is cut short
                // and the idle card is restored.
                if (clickListener!!.autoStartEnabled) {
                    autoStartTimer?.cancel()
                    binding.mItemLayout.visibility = View.GONE
                    refreshActions()
                }
            }
        }
        autoStartTimer?.start()
    }

    private fun startProgressAnimation() {
        binding.mItemLayout.visibility = View.VISIBLE
        // Max and the animation's end value are both 15000, and the animation runs for 3000 ms,
        // within the 4000 ms countdown.
        binding.mProgressBar.max = 15000
        val anim: Animation = ProgressBarAnimation(binding.mProgressBar, 0F, 15000F)
        anim.duration = 3000
        binding.mProgressBar.startAnimation(anim)
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms remaining shows "2". A value of "0" leaves the
        // status text unchanged.
        val time = (millisUntilFinished / 1000).toString()
        if (time == "1") {
            Handler().postDelayed({
            }, 200)
        }
        if (time != "0") {
            // shouldShowResumeText chooses between the resuming and starting wording, and "{time}"
            // in the string resource is replaced by the seconds.
            if (item!!.shouldShowResumeText) {
                binding.mStatusView.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                        .replace("{time}", time, false)
            } else {
                binding.mStatusView.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                        .replace("{time}", time, false)
            }
        }
    }

    /**
     * Restores the idle card. The card click action is rebuilt, a tap on the auto-start area opens
     * the module directly, the status returns to the CTA or coming-soon text, and the icon goes
     * back to the next arrow.
     */
    private fun refreshActions() {
        bindClickAction(true)
        binding.mAutoStartLayout.setOnClickListener {
            clickListener?.onModuleClicked(item?.selvoLiaModuleBundle!!)
        }
        if (item?.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.mStatusView.text = comingSoonText
        } else {
            binding.mStatusView.text = item?.cta
        }
        binding.mIconView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
    }

    /**
     * Throws if item or its bundle is null, so callers run it only after item has been assigned.
     */
    private fun bindClickAction(shouldNavigate: Boolean) {
        val selvoLiaModuleBundle = item?.selvoLiaModuleBundle!!
        // With shouldNavigate true, the shouldStart term drops out and resuming needs only an
        // active bundle and a CTA other than the coming-soon text. Example: isActive false, CTA
        // "Start" and isNonLiveLesson false fall through to the access-when-live toast.
        val shouldResume = selvoLiaModuleBundle.isActive &&
                (!item!!.shouldStart || shouldNavigate) && item!!.cta != comingSoonText
        if (shouldResume) {
            // Opening the module from the card also stops any running countdown and hides the
            // progress layout.
            binding.mCardView.setOnClickListener {
                if (clickListener != null) {
                    clickListener?.onModuleClicked(
                        item?.selvoLiaModuleBundle!!
                    )
                }
                autoStartActive = false
                autoStartTimer?.cancel()
                binding.mItemLayout.visibility = View.GONE
            }
        } else if (item!!.cta == comingSoonText) {
            binding.mCardView.setOnClickListener {
                ToastUtils.showToast(itemView.context, "Will be available soon")
            }
        } else if (item!!.isNonLiveLesson && item?.cta != comingSoonText) {
            binding.mCardView.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
                )
            }
        } else {
            binding.mCardView.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
                )
            }
        }
    }
}
