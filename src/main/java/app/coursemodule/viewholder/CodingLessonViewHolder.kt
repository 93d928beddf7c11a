/*
 * Binds one coding-lesson row in a RecyclerView and can run an auto-start countdown for it. bind
 * stores the view model and item, resets the row to its idle view-now state and calls
 * scheduleAutoStart. After a short or long delay, scheduleAutoStart starts a 4-second
 * CountDownTimer with a progress animation. While the countdown runs, autoStartActive is true and
 * the start button cancels it. A cancel click, a download-queue change or a tick that finds the
 * listener's autoStartEnabled set all return the row to idle through showViewNowState, and a
 * finished timer may open the module.
 */
package app.coursemodule.viewholder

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
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import app.course.binding.CodingItemBaseBinding
import app.course.ui.VideoDownloadViewModel
import app.lessons2.LessonsExploreViewModel
import utils.AttributeResolver
import app.image.ToastUtils

class CodingLessonViewHolder(
    private val context: Context,
    val binding: CodingItemBaseBinding,
    fragmentManager: FragmentManager,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on each bind. Every module opening and cancel report goes through it, and a null
     * listener skips the call without evaluating the bundle.
     */
    private var listener: LessonsExploreViewModel? = null
    private var codingItem: CodingDataItemViewType? = null
    /**
     * True from startAutoStartCountdown until the countdown finishes, is cancelled or the holder
     * is rebound. onDownloadStateChanged acts only while it is true.
     */
    private var autoStartActive = false
    /**
     * Compared with each item's cta to detect coming-soon lessons, so it must match the exact text
     * the cta carries.
     */
    private val comingSoonText =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    /**
     * Only this class assigns it. scheduleAutoStart cancels it and sets it back to null when the
     * holder is rebound.
     */
    var autoStartTimer: CountDownTimer? = null
        private set
    /**
     * Holds the delayed countdown start posted by scheduleAutoStart. Clearing all its messages on
     * rebind stops a stale item from starting a countdown.
     */
    private val autoStartHandler = Handler()
    private val downloadObserver = Observer<ModuleItemViewType?> { onDownloadStateChanged(it) }
    /**
     * The emitted value is ignored. Any emission while a countdown runs stops it and restores the
     * idle row.
     */
    private fun onDownloadStateChanged(queuedItem: ModuleItemViewType?) {
        if (autoStartActive) {
            autoStartTimer?.cancel()
            binding.containerLayout.visibility = View.GONE
            showViewNowState()
        }
    }

    /**
     * Restores the idle row: cardView gets the action for the item's state, the title shows the
     * view-now text and startLayout opens the module instead of cancelling.
     */
    private fun showViewNowState() {
        bindActionButton(true)
        binding.titleText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_now_lesson)
        binding.logoView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)

        binding.startLayout.setOnClickListener {
            onLessonClicked(it)
        }
    }

    /**
     * Throws if the bound item has no module bundle.
     */
    private fun onLessonClicked(it: View) {
        listener?.onModuleClicked(codingItem?.selvoLiaModuleBundle!!)
    }

    /**
     * Seconds are truncated, so 2999 ms gives 2. Below 1000 ms the text is left as it was. The
     * {time} placeholder is filled in whichever string is chosen.
     */
    private fun updateResumeCountdown(millisFinished: Long) {
        val secondsLeft: Long = (millisFinished / 1000)

        if (secondsLeft == 0L)
            return

        if (codingItem?.shouldShowResumeText == true) {
            val text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                .replace("{time}", secondsLeft.toString(), ignoreCase = false)
            binding.titleText.text = text
        } else {
            val text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_now_lesson)
                .replace("{time}", secondsLeft.toString(), ignoreCase = false)
            binding.titleText.text = text
        }
    }

    /**
     * Checks the cases in order and picks the first match: open the module, then the
     * access-when-available toast, then the coming-soon toast, then the access-when-live toast.
     * Both callers pass true, so the first case needs only an active bundle and a cta other than
     * the coming-soon text. Throws if the item or its bundle is null.
     */
    private fun bindActionButton(forceViewNow: Boolean) {
        if (codingItem?.selvoLiaModuleBundle!!.isActive &&
            (!codingItem!!.shouldStart || forceViewNow) &&
            codingItem!!.cta != comingSoonText
        ) {
            // View now
            binding.cardView.setOnClickListener {
                onStartClicked(it)
            }
        } else if (codingItem!!.isNonLiveLesson && codingItem!!.cta != comingSoonText) {
            // Access when available
            binding.cardView.setOnClickListener {
                showAccessWhenAvailable(it)
            }
        } else if (codingItem!!.cta == comingSoonText) {
            // Coming Soon
            binding.cardView.setOnClickListener {
                showComingSoon(it)
            }
        } else {
            // Access when live
            binding.cardView.setOnClickListener {
                showAccessWhenLive(it)
            }
        }
    }

    /**
     * Opening the module also cancels the countdown and hides its progress container, so onFinish
     * cannot open it a second time.
     */
    private fun onStartClicked(view: View) {
        listener?.onModuleClicked(codingItem?.selvoLiaModuleBundle!!)
        autoStartActive = false
        autoStartTimer?.cancel()
        binding.containerLayout.visibility = View.GONE
    }

    private fun showAccessWhenAvailable(view: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
        )
    }

    private fun showComingSoon(view: View) {
        ToastUtils.showToast(
            itemView.context,
            "Will be available soon"
        )
    }

    private fun showAccessWhenLive(view: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
        )
    }

    /**
     * The bar's max is 15000 and the animation runs from 0 to 15000 in 3000 ms, so the bar is full
     * after 3 s of the 4 s countdown.
     */
    private fun startProgressAnimation() {
        binding.containerLayout.visibility = View.VISIBLE
        binding.progressBar.max = 15000
        val anim: Animation = ProgressBarAnimation(binding.progressBar, 0f, 15000f)
        anim.duration = 3000
        binding.progressBar.startAnimation(anim)
    }

    private fun scheduleAutoStart(codingDataItemViewType: CodingDataItemViewType) {
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        // A countdown the previous item started gives back the idle icon and action.
        if (autoStartTimer != null) {
            showViewNowState()
            autoStartTimer = null
        }
        autoStartActive = false
        // Only items flagged shouldStart whose cta is not the coming-soon text get a countdown.
        // All others stay idle with autoStartActive false.
        if (codingDataItemViewType.shouldStart && codingDataItemViewType.cta != comingSoonText) {
            if (codingDataItemViewType.shouldWaitInAnimation) {
                // When shouldWaitInAnimation is set, the countdown starts 8.5 s after binding.
                // Otherwise it starts after 100 ms. Pending callbacks and the timer are cleared
                // when the holder is rebound to another item.
                autoStartHandler.postDelayed({
                    onWaitAnimationDelay()
                }, 8500)
            } else {
                autoStartHandler.postDelayed({
                    onAutoStartDelay()
                }, 100)
            }
        }
    }

    private fun onWaitAnimationDelay() {
        startAutoStartCountdown()
    }

    private fun onAutoStartDelay() {
        startAutoStartCountdown()
    }

    /**
     * Swaps the logo for a cross and rebinds startLayout to cancel. It then shows the progress
     * container and starts the timer.
     */
    private fun startAutoStartCountdown() {
        binding.logoView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStartActive = true

        binding.startLayout.setOnClickListener {
            onAutoStartCancelClicked(it)
        }

        startProgressAnimation()

        // A 4000 ms timer with 1000 ms ticks calls onTick about four times, and each call rewrites
        // the title with the seconds left.
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                // isFromAutoStart is set on the bundle even when the module is not opened here.
                // The module is opened only when the listener's autoStartEnabled is false.
                if (listener != null && codingItem != null) {
                    codingItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!listener!!.autoStartEnabled) {
                        listener?.onModuleClicked(codingItem!!.selvoLiaModuleBundle!!)
                    }
                }

                autoStartTimer?.cancel()
                autoStartActive = false
            }

            override fun onTick(millisUntilFinished: Long) {
                updateResumeCountdown(millisUntilFinished)

                // When the listener's autoStartEnabled is true, the countdown stops at its first
                // tick and the row returns to idle.
                if (listener?.autoStartEnabled == true) {
                    autoStartTimer?.cancel()
                    binding.containerLayout.visibility=View.GONE
                    showViewNowState()
                }
            }
        }.start()
    }

    /**
     * The reported name is the title as currently shown. During a countdown this is the text
     * written by updateResumeCountdown.
     */
    private fun onAutoStartCancelClicked(view: View) {
        autoStartActive = false
        autoStartTimer?.cancel()
        listener?.setAutoStartCancelled(LessonAutoStartCancelledParams("CodingProblem", binding.titleText.text.toString()))
        binding.containerLayout.visibility = View.GONE
        showViewNowState()
    }

    fun bind(
        clickListener: LessonsExploreViewModel,
        codingItem: CodingDataItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {

        // The holder's single observer is re-registered on every bind with this lifecycleOwner.
        // It calls onDownloadStateChanged.
        videoDownloadViewModel.queuedItem.removeObserver(downloadObserver)
        videoDownloadViewModel.queuedItem.observe(lifecycleOwner, downloadObserver)
        listener = clickListener
        this.codingItem = codingItem

        binding.dateText.text = codingItem.getTitle(itemView.context)

        // Seen items get the completion tick, and their number and progress container are hidden.
        // Unseen items show both.
        if (codingItem.isSeen) {
            binding.iconView.setImageResource(
                AttributeResolver.resolveResourceId(
                    context,
                    com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
                )
            )
            binding.descriptionText.visibility = View.GONE
            binding.containerLayout.visibility = View.GONE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
            binding.containerLayout.visibility = View.VISIBLE
        }

        binding.root.isEnabled = true
        // The title and card action are reset before scheduling, because a reused holder may still
        // show another item's countdown text.
        binding.titleText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_now_lesson)
        bindActionButton(true)
        // Schedule progress animation
        scheduleAutoStart(codingItem)
        // Shows a 1-based position, so entityPos 0 shows "1". Throws if entityPos is null.
        binding.descriptionText.text = (codingItem.entityPos!! + 1).toString()
        // The divider is hidden only under the last entity.
        if (codingItem.selvoLiaModuleBundle != null && codingItem.selvoLiaModuleBundle!!.isLastEntity) {
            binding.dividerView.visibility = View.GONE
        } else {
            binding.dividerView.visibility = View.VISIBLE
        }
    }

    companion object CodingViewHolderFactory {
        fun getLayoutRes() = R.layout.lesson_item_coding

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): CodingLessonViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<CodingItemBaseBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return CodingLessonViewHolder(context, binding, fragmentManager)
        }
    }
}
