/*
 * Binds an upcoming-quiz card that can count down and open the quiz on its own. bind resets any
 * earlier countdown, fills the texts, sets the card's tap behaviour through updateClickListener
 * and, unless the bundle is coming soon, calls scheduleAutoStart, which posts startCountdown on
 * autoStartHandler. startCountdown shows a progress bar and runs a 4000 ms CountDownTimer that
 * writes "starting"/"resuming" text on each tick. onFinish marks the bundle as auto-started and
 * opens it through onModuleClicked when autoStartEnabled is false. The countdown can also be
 * stopped by the close button, a queuedItem change, autoStartEnabled turning true during a tick,
 * or a card tap. Each of these hides mItemLayout, and all but the card tap restore the idle CTA
 * through updateActionButton. The fields clickListener, quizItem, isAutoStarting and
 * autoStartTimer carry this state between the callbacks.
 */
package unnamed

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AlternatePracticeCardBinding
import app.course.ui.VideoDownloadViewModel
import app.image.ToastUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import app.animation.ProgressBarAnimation

class QuizAutoStartViewHolder(
    context: Context,
    val binding: AlternatePracticeCardBinding,
    fragmentManager: FragmentManager,
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.lesson_item_quiz

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
        ): QuizAutoStartViewHolder {
            val binding = DataBindingUtil.inflate<AlternatePracticeCardBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return QuizAutoStartViewHolder(context, binding, fragmentManager)
        }

        val layoutId: Int
            get() = LAYOUT_ID
    }

    private var clickListener: LessonsExploreViewModel? = null
    private var quizItem: QuizItemViewType? = null
    private var isAutoStarting = false
    /**
     * Publicly readable but set only here. It stays set after the countdown ends or is cancelled,
     * until the next bind clears it.
     */
    var autoStartTimer: CountDownTimer? = null
        private set
    private val autoStartHandler = Handler()
    /**
     * Kept as one field so removeObserver in bind can find the same instance. It acts only while
     * isAutoStarting is true.
     */
    private val queuedItemObserver = Observer<Any?> {
        if (isAutoStarting) {
            autoStartTimer?.cancel()
            binding.mItemLayout.visibility = View.GONE
            updateActionButton()
        }
    }
    private val comingSoonText: String

    init {
        comingSoonText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    }

    fun bind(
        clickListener: LessonsExploreViewModel,
        quizModuleItemViewType: QuizItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        // The row's one observer is moved to this bind. Any queued-item change during a
        // countdown stops it and restores the normal CTA.
        videoDownloadViewModel.queuedItem.removeObserver(queuedItemObserver)
        videoDownloadViewModel.queuedItem.observe(lifecycleOwner, queuedItemObserver)
        // Drops a startCountdown still pending from the previous item, so it cannot start on the
        // new one.
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        // A countdown the previous item started is cleared as a cancel would clear it.
        if (autoStartTimer != null) {
            binding.mItemLayout.visibility = View.GONE
            updateActionButton()
            autoStartTimer = null
        }
        // Reset so the queued-item observer ignores changes until a new countdown begins.
        isAutoStarting = false

        this.clickListener = clickListener
        this.quizItem = quizModuleItemViewType
        binding.mCountView.text = quizModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        updateClickListener(true)
        binding.mSubtitleView.text = quizModuleItemViewType.metaData
        // entityPos must be non-null and is shown 1-based, so 0 is shown as "1".
        binding.mTitleView.text = (quizModuleItemViewType.entityPos!! + 1).toString()

        // `== true` treats a missing bundle as not coming soon, and that path goes on to schedule
        // the auto-start.
        val isComingSoon = quizModuleItemViewType.selvoLiaModuleBundle?.isComingSoon == true
        if (isComingSoon) {
            binding.mStatusView.text = comingSoonText
        } else {
            binding.mStatusView.text = quizModuleItemViewType.cta
            scheduleAutoStart(quizModuleItemViewType)
        }

        if (quizModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.mDivider.visibility = View.GONE
        } else {
            binding.mDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the card back into its idle state: card tap behaviour, CTA or coming-soon text, the
     * next icon, and a tap on mAutoStartLayout that opens the module. Opening throws if quizItem
     * or its bundle is null.
     */
    private fun updateActionButton() {
        updateClickListener(true)
        val isComingSoon: Boolean = quizItem?.selvoLiaModuleBundle?.isComingSoon == true
        if (isComingSoon) {
            binding.mStatusView.text = comingSoonText
        } else {
            binding.mStatusView.text = quizItem?.cta
        }
        binding.mIconView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.mAutoStartLayout.setOnClickListener {
            if (null != clickListener) {
                clickListener!!.onModuleClicked(quizItem?.selvoLiaModuleBundle!!)
            }
        }
    }

    /**
     * Whole seconds come from integer division, so 2950 ms gives "2" and 999 ms gives "0". On "0"
     * the status keeps its previous text.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished / 1000).toString()
        if (seconds == "1") {
            // posts an empty task
            val handler = Handler()
            handler.postDelayed({ }, 200)
        }
        if (seconds != "0") {
            if (quizItem!!.shouldShowResumeText) {
                val text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                // The string resource holds the placeholder "{time}", which is replaced by the
                // seconds value.
                val formattedText: String = text.replace("{time}", seconds)
                binding.mStatusView.text = formattedText
            } else {
                val text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                val formattedText: String = text.replace("{time}", seconds)
                binding.mStatusView.text = formattedText
            }
        }
    }

    /**
     * Checks in order: coming soon shows a toast. An active bundle that either shouldn't start or
     * is still animating opens the module and stops the countdown. A non-live lesson toasts
     * "access when available". Anything else toasts "access when live". Every call in this class
     * passes true.
     */
    private fun updateClickListener(isStillInAnimation: Boolean) {
        val isComingSoon: Boolean = quizItem?.selvoLiaModuleBundle?.isComingSoon == true
        if (isComingSoon) {
            binding.mCardView.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    comingSoonText
                )
            }
            return
        }

        // Throws NullPointerException if quizItem or its bundle is null.
        if (quizItem?.selvoLiaModuleBundle!!.isActive && // can be accessed
            (!quizItem!!.shouldStart || isStillInAnimation)
        ) {
            binding.mCardView.setOnClickListener {
                if (null != clickListener) {
                    clickListener!!.onModuleClicked(quizItem?.selvoLiaModuleBundle!!)
                }
                // Tapping during a countdown stops the timer and hides the progress layout after
                // opening the module.
                isAutoStarting = false
                autoStartTimer?.cancel()
                binding.mItemLayout.visibility = View.GONE
            }
        } else if (quizItem!!.isNonLiveLesson) {
            if (quizItem!!.cta == comingSoonText) {
                binding.mCardView.setOnClickListener { ToastUtils.showToast(itemView.context, "Will be available soon") }
            } else {
                binding.mCardView.setOnClickListener {
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
                    )
                }
            }
        } else {
            if (quizItem!!.cta == comingSoonText) {
                binding.mCardView.setOnClickListener { ToastUtils.showToast(itemView.context, "Will be available soon") }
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

    /**
     * Sets the bar's max to 15000 and runs ProgressBarAnimation from 0 to 15000 over 3000 ms,
     * which is shorter than the 4000 ms timer.
     */
    private fun startProgressAnimation() {
        binding.mItemLayout.visibility = View.VISIBLE
        binding.mProgressBar.max = 15000
        val anim: Animation = ProgressBarAnimation(binding.mProgressBar, 0.0f, 15000.0f)
        anim.duration = 3000
        binding.mProgressBar.startAnimation(anim)
    }

    /**
     * With shouldWaitInAnimation the countdown starts 8500 ms later, otherwise 100 ms later. A
     * new bind cancels the delayed task.
     */
    private fun scheduleAutoStart(quizModuleItemViewType: QuizItemViewType) {
        // If shouldStart is false, nothing is posted and the card keeps its CTA.
        if (quizModuleItemViewType.shouldStart) {
            if (quizModuleItemViewType.shouldWaitInAnimation) {
                autoStartHandler.postDelayed({ startCountdown() }, 8500)
            } else {
                autoStartHandler.postDelayed({ startCountdown() }, 100)
            }
        }
    }

    /**
     * Shows the cross icon and sets isAutoStarting, so the queued-item observer now reacts. The
     * close button then cancels the timer and reports the cancel with the status text as it reads
     * at that moment.
     */
    private fun startCountdown() {
        binding.mIconView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        isAutoStarting = true
        binding.mAutoStartLayout.setOnClickListener {
            autoStartTimer?.cancel()
            isAutoStarting = false
            clickListener?.setAutoStartCancelled(LessonAutoStartCancelledParams("Quiz", binding.mStatusView.text.toString()))
            binding.mItemLayout.visibility = View.GONE
            updateActionButton()
        }
        startProgressAnimation()
        // CountDownTimer calls onTick once when it starts and about once a second after that, then
        // calls onFinish after 4000 ms.
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                autoStartTimer?.cancel()
                isAutoStarting = false
                if (null != clickListener && null != quizItem) {
                    // isFromAutoStart is set even when autoStartEnabled is true. In that case the
                    // module is not opened here.
                    quizItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled) {
                        if (null != clickListener) {
                            clickListener!!.onModuleClicked(quizItem!!.selvoLiaModuleBundle!!)
                        }
                    }
                }
            }

            override fun onTick(p0: Long) {
                updateCountdownText(p0)
                // If autoStartEnabled is already true, the first tick, which fires when the timer
                // starts, stops the countdown and restores the CTA. clickListener must be non-null
                // here.
                if (clickListener!!.autoStartEnabled) {
                    autoStartTimer?.cancel()
                    binding.mItemLayout.visibility = View.GONE
                    updateActionButton()
                }
            }
        }
        autoStartTimer!!.start()
    }
}
