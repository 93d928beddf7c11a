/*
 * Binds one attempted-practice row in a RecyclerView, showing its title, attempted-question count,
 * accuracy and speed from the item's mini analysis. Premium items first show a numbered loader.
 * After a 3-second delay on revealHandler, they switch to the result layouts and set up the
 * completion tick. Non-premium items show the result layouts at once. A card click opens the
 * module through the view model passed to bind.
 */
package app.coursemodule.viewholder

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import app.course.binding.PracticeSummaryBaseBinding
import app.course.ui.VideoDownloadViewModel
import app.course.helpers.LessonStatusUtils
import app.lessons2.LessonsExploreViewModel
import utils.AttributeResolver

class PracticeLessonViewHolder(
    private val context: Context,
    val binding: PracticeSummaryBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the delayed reveal. bind clears it first, so a reused holder never runs the reveal
     * queued for a previous item.
     */
    private val revealHandler = Handler()

    /**
     * Runs 3 s after a premium bind. It shows the result layouts, hides the loader and the number,
     * then sets up the tick.
     */
    private fun showQuestionCountAfterDelay() {
        binding.containerLayout.visibility = View.VISIBLE
        binding.extraLayout.visibility = View.VISIBLE
        binding.textLoaderView.visibility = View.GONE
        binding.entityCountText.visibility = View.GONE

        playCompletionAnimation()
    }

    /**
     * Throws if the item has no module bundle.
     */
    private fun onPracticeClicked(
        clickListener: LessonsExploreViewModel,
        practiceAttemptedItem: PracticeModuleItemViewType,
        view: View
    ) {
        clickListener.onModuleClicked(practiceAttemptedItem.selvoLiaModuleBundle!!)
    }

    /**
     * Sets the number oval's image to the completion tick and hides it while the tick view is
     * visible. When the tick view's animation ends, the oval takes its place.
     */
    private fun playCompletionAnimation() {
        binding.entityCountText.visibility = View.GONE
        binding.numberOvalView.visibility = View.INVISIBLE
        binding.attemptedTickView.visibility = View.VISIBLE
        binding.numberOvalView.setImageResource(
            AttributeResolver.resolveResourceId(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
        )
        // Earlier listeners are removed first, so repeated binds do not stack them. Only the end
        // callback changes any views.
        binding.attemptedTickView.removeAllAnimatorListeners()
        binding.attemptedTickView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                binding.attemptedTickView.visibility = View.GONE
                binding.numberOvalView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }


    fun bind(
        clickListener: LessonsExploreViewModel,
        practiceAttemptedModuleItemViewType: PracticeModuleItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        revealHandler.removeCallbacksAndMessages(null)
        // Throws if the bundle is null. The premium layout also shows a 1-based number; a null
        // entityPos leaves it empty.
        if (practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.textLoaderView.visibility = View.VISIBLE
            binding.numberOvalView.setImageResource(
                AttributeResolver.resolveResourceId(
                    context,
                    com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle
                )
            )
            binding.entityCountText.text = practiceAttemptedModuleItemViewType.entityPos?.plus(1)?.toString() ?: ""
            binding.entityCountText.visibility = View.VISIBLE
            binding.extraLayout.visibility = View.GONE
            binding.containerLayout.visibility = View.GONE

            // A pending task is cancelled when the holder is bound again.
            revealHandler.postDelayed({ showQuestionCountAfterDelay() }, 3000)
        } else {
            // A reused premium card shows the layouts that its reveal would have shown.
            binding.containerLayout.visibility = View.VISIBLE
            binding.extraLayout.visibility = View.VISIBLE
        }


        binding.practiceNameText.text =
            practiceAttemptedModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true

        binding.practiceItemCard.setOnClickListener {
            onPracticeClicked(clickListener, practiceAttemptedModuleItemViewType, it)
        }

        // INVISIBLE keeps the divider's space under the last entity, where GONE would remove it.
        if (practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.horizontalDividerView.visibility = View.INVISIBLE
        } else {
            binding.horizontalDividerView.visibility = View.VISIBLE
        }

        // Throws when miniAnalysis is null. Its correct and incorrect counts are strings and are
        // parsed only in the branch below.
        val miniAnalysis = practiceAttemptedModuleItemViewType.miniAnalysis!!
        // Both counts must be non-zero. For example, correct "7", incorrect "3" and qCount 12 give
        // "10/12" followed by the questions string. If either count is "0", the item's metaData
        // text is shown as it is.
        if (miniAnalysis.incorrect != "0" && miniAnalysis.correct != "0"){
            val attemptedCount = miniAnalysis.correct.toInt() + miniAnalysis.incorrect.toInt()
            val attemptedQCount = practiceAttemptedModuleItemViewType.qCount
            binding.attemptedQuestionsCountText.text =
                "$attemptedCount/$attemptedQCount ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)}"
        } else {
            val attemptedQCount = practiceAttemptedModuleItemViewType.metaData
            binding.attemptedQuestionsCountText.text = attemptedQCount
        }

        // The result of formatAccuracy gets a percent sign appended.
        binding.accuracyCountText.text =
            "${LessonStatusUtils.formatAccuracy(miniAnalysis.accuracy)}%"
        // A speed with a decimal point keeps one digit after it, so "12.345" gives "12.3 Sec/Q". A
        // speed without a point, such as "40", gives "40 Q/hour".
        val speed = if (miniAnalysis.speed?.contains(".") == true) {
            val speedSplit = miniAnalysis.speed.split(".")
            val text = "${speedSplit[0]}.${speedSplit[1].subSequence(0, 1)} Sec/Q"
            text
        } else {
            "${miniAnalysis.speed} Q/hour"
        }
        binding.questionSpeedCountText.text = speed
    }

    companion object PracticeViewHolderFactory {
        fun getLayoutRes() = R.layout.lesson_item_practice_attempted

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeLessonViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<PracticeSummaryBaseBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return PracticeLessonViewHolder(context, binding)
        }
    }
}
