/*
 * Binds a notes lesson row in a RecyclerView and runs an optional auto-start countdown. bind
 * clears what the previous item left, sets the texts and picks the card's click handler through
 * updateButtonState. It then calls scheduleAutoStart, which posts startAutoStartCountdown after
 * 8500 or 100 ms. The countdown swaps the start button for a cancel button and animates the
 * progress bar. After four seconds it opens the module through the view model, unless the view
 * model's autoStartEnabled flag is set. A change of the observed queued item, a tick that sees
 * autoStartEnabled, a resume click or a cancel click each stop the countdown, and most of them
 * also restore the start button.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.animation.ProgressBarAnimation
import app.course.binding.LessonItemBaseBinding
import app.image.ThemeUtils
import app.image.ToastUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class NotesViewHolder(
    private val context: Context,
    val binding: LessonItemBaseBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The view model that receives module clicks and cancel events, and whose autoStartEnabled
     * flag the countdown reads. It is null until the first bind.
     */
    private var clickListener: LessonsExploreViewModel? = null
    private var notesItem: NotesItemViewType? = null
    /**
     * Set when the countdown starts and cleared when it finishes or is cancelled.
     * onViewTypeChanged acts only while it is set.
     */
    private var autoStartActive = false
    /**
     * Replaced only inside this class. bind clears it, so a recycled holder does not keep the
     * previous item's timer.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Holds the delayed start of the countdown. bind removes all its pending callbacks, so a delay
     * posted for the previous item cannot start a countdown for the new one.
     */
    private val autoStartHandler = Handler()
    /**
     * Kept as one field so that removeObserver in bind detaches the same instance that observe
     * attached earlier.
     */
    private val queuedItemObserver = Observer<ModuleItemViewType> { onViewTypeChanged(it) }
    /**
     * Compared with each item's cta to detect coming-soon items. These get no auto-start and show
     * a toast when clicked.
     */
    private val comingSoonText =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)

    companion object Creator {
        val layoutRes = R.layout.lesson_item_notes

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): NotesViewHolder {
            // Inflates lesson_item_notes with attachToParent set to false, because RecyclerView
            // attaches the row itself.
            val binding: LessonItemBaseBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return NotesViewHolder(
                context,
                binding,
                fragmentManager
            )
        }

    }

    fun bind(
        clickListener: LessonsExploreViewModel,
        notesItemViewType: NotesItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // The observer is replaced on each bind, so a recycled holder holds one; each change
        // of the queued item stops a countdown that is running.
        videoDownloadViewModel.queuedItem.removeObserver(queuedItemObserver)
        videoDownloadViewModel.queuedItem.observe(lifecycleOwner, queuedItemObserver)
        autoStartHandler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        // A countdown the previous item started is cleared as a cancel would clear it.
        if (countDownTimer != null) {
            binding.containerLayout.setVisibility(View.GONE)
            showStartButton()
            countDownTimer = null
        }
        autoStartActive = false
        this.clickListener = clickListener
        this.notesItem = notesItemViewType
        binding.descriptionText.text = notesItemViewType.getTitle(itemView.context)
        // Seen items show the complete tick and hide the position number and the progress
        // container.
        if (notesItemViewType.isSeen) {
            binding.iconView.setImageResource(
                ThemeUtils.getResourceIdFromAttr(
                    context,
                    com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
                )
            )
            binding.titleText.setVisibility(View.GONE)
            binding.containerLayout.setVisibility(View.GONE)
        }
        binding.root.setEnabled(true)
        binding.subtitleText.text = notesItemViewType.cta
        // Passing true makes the shouldStart test pass, so an active module gets the resume
        // handler even when it is due to auto-start.
        updateButtonState(true)
        scheduleAutoStart(notesItemViewType)
        // Positions are zero-based, so an entityPos of 0 is shown as "1". A null entityPos throws
        // here.
        binding.titleText.text = (notesItemViewType.entityPos!! + 1).toString()

        // The divider is hidden only under the last entity of the module.
        if (notesItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.dividerView.setVisibility(View.GONE)
        } else {
            binding.dividerView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Any emission of the queued item stops a running countdown and brings back the start button.
     * When no countdown is active, it does nothing.
     */
    private fun onViewTypeChanged(it: ModuleItemViewType) {
        if (autoStartActive) {
            countDownTimer?.cancel()
            binding.containerLayout.setVisibility(View.GONE)
            showStartButton()
        }
    }

    /**
     * Restores the start state: the card's click handler, the item's cta text, the next-arrow
     * icon, and a startLayout tap that opens the module directly.
     */
    private fun showStartButton() {

        updateButtonState(true)
        binding.subtitleText.text = notesItem?.cta
        binding.logoView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.startLayout.setOnClickListener(::onStartClicked)
    }

    /**
     * Opens the module without touching any countdown. This is the startLayout handler that
     * showStartButton installs.
     */
    private fun onStartClicked(v: View) {
        clickListener?.onModuleClicked(notesItem?.selvoLiaModuleBundle!!)
    }

    /**
     * Shows whole seconds left. For example, 2999 ms gives "2", and anything below 1000 ms gives
     * "0", which leaves the text unchanged.
     */
    private fun updateCountdown(millisUntilFinished: Long) {
        val time = (millisUntilFinished / 1000).toString()
        if (time == "1") Handler().postDelayed({}, 200)
        if (time != "0") {
            // Items flagged shouldShowResumeText show the resuming string instead of the starting
            // string. In both, {time} is replaced by the seconds.
            if (notesItem!!.shouldShowResumeText) {
                binding.subtitleText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                        .replace("{time}", time)
            } else {
                binding.subtitleText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                        .replace("{time}", time)
            }
        }
    }

    /**
     * Picks the card's click handler in priority order. First is resume, for an active module that
     * is not coming soon and either should not start or has animateIfNeeded set. Then comes an
     * availability toast for non-live lessons, then a coming-soon toast, and otherwise an
     * access-when-live toast.
     */
    private fun updateButtonState(animateIfNeeded: Boolean) {
        when {
            notesItem?.selvoLiaModuleBundle!!.isActive && (!notesItem!!.shouldStart || animateIfNeeded) &&
                    notesItem!!.cta != comingSoonText -> binding.cardView.setOnClickListener(
                ::onResumeClicked
            )

            notesItem!!.isNonLiveLesson && notesItem?.cta != comingSoonText -> binding.cardView.setOnClickListener(
                ::showAccessWhenAvailable
            )
            notesItem!!.cta == comingSoonText -> binding.cardView.setOnClickListener(::showComingSoon)

            else -> binding.cardView.setOnClickListener(::showAccessWhenLive)
        }
    }

    private fun showAccessWhenLive(v: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
        )

    }

    /**
     * Opens the module and stops any running countdown, hiding its progress container.
     */
    private fun onResumeClicked(v: View) {
        clickListener?.onModuleClicked(notesItem?.selvoLiaModuleBundle!!)
        autoStartActive = false
        countDownTimer?.cancel()
        binding.containerLayout.setVisibility(View.GONE)
    }

    private fun showAccessWhenAvailable(v: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
        )
    }

    private fun showComingSoon(v: View) {
        ToastUtils.showToast(
            itemView.context,
            "Will be available soon"
        )
    }

    /**
     * Shows the progress container and runs ProgressBarAnimation with the values 0 and 15000
     * against a bar maximum of 15000. The animation lasts 3000 ms, while the timer runs for 4000
     * ms.
     */
    private fun startProgressAnimation() {
        binding.containerLayout.setVisibility(View.VISIBLE)
        binding.progressBar.setMax(15000)
        val anim: Animation =
            ProgressBarAnimation(
                binding.progressBar, 0F, 15000F
            )
        anim.setDuration(3000)
        binding.progressBar.startAnimation(anim)
    }


    private fun scheduleAutoStart(notesItemViewType: NotesItemViewType) {
        // Only items that should start and are not coming soon auto-start. shouldWaitInAnimation
        // delays the countdown by 8500 ms instead of 100 ms.
        if (notesItemViewType.shouldStart && notesItemViewType.cta != comingSoonText) {
            if (notesItemViewType.shouldWaitInAnimation) autoStartHandler.postDelayed(
                ::startAutoStartCountdown,
                8500
            ) else autoStartHandler.postDelayed(::startAutoStartCountdown, 100)
        }
    }

    private fun startAutoStartCountdown() {
        // Switches to the cross icon and routes startLayout taps to cancel for as long as the
        // countdown runs.
        binding.logoView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStartActive = true
        binding.startLayout.setOnClickListener { v ->
            onCancelAutoStart(
                v
            )
        }
        startProgressAnimation()
        // Runs for 4000 ms and ticks about once a second; each tick rewrites the subtitle with the
        // seconds left.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                // The module is always flagged isFromAutoStart. It is opened here only when the
                // view model's autoStartEnabled is not set.
                if (clickListener != null && notesItem != null) {
                    notesItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener!!.autoStartEnabled)
                        clickListener?.onModuleClicked(notesItem!!.selvoLiaModuleBundle!!)
                }
                countDownTimer?.cancel()
                autoStartActive = false
            }

            override fun onTick(millisUntilFinished: Long) {
                updateCountdown(millisUntilFinished)
                // Once autoStartEnabled is set, the countdown stops at the next tick and the start
                // button returns.
                if (clickListener!!.autoStartEnabled) {
                    countDownTimer?.cancel()
                    binding.containerLayout.setVisibility(View.GONE)
                    showStartButton()
                }
            }


        }
        countDownTimer!!.start()
    }

    /**
     * Reports the cancel with the label "Notes" and the subtitle text shown at that moment, then
     * hides the progress bar and restores the start button.
     */
    private fun onCancelAutoStart(v: View) {
        autoStartActive = false
        countDownTimer?.cancel()
        clickListener?.setAutoStartCancelled(
            LessonAutoStartCancelledParams(
                "Notes",
                binding.subtitleText.text.toString()
            )
        )
        binding.containerLayout.setVisibility(View.GONE)
        showStartButton()
    }
}
