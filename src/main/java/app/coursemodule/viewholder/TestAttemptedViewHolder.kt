/*
 * Shows an attempted-test card in a RecyclerView list and fills it from a TestItemViewType. The
 * companion inflates the data-bound layout, and bind sets every view on each (re)use of the
 * holder. For premium modules, bind shows a numbered start state and posts a delayed switch
 * through the shared handler to showAnalysisState, which restores the analysis views and then
 * calls playCompletionAnimation. bind cancels that handler's pending work first, so a recycled
 * holder never runs a switch meant for its previous item. Taps on the logo card are forwarded to
 * the view model through notifyModuleClicked.
 */
package app.coursemodule.viewholder

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.QuizCardBaseBinding
import app.course.helpers.LessonStatusUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.models.viewType.TestItemViewType
import app.image.ThemeUtils

class TestAttemptedViewHolder(
    private val context: Context,
    val binding: QuizCardBaseBinding
) :
    RecyclerView.ViewHolder(binding.root) {

        /**
         * create inflates with attachToRoot false because RecyclerView adds the item view to the
         * parent itself.
         */
        companion object {
            private val layoutId = R.layout.lesson_item_test_attempted

            fun getLayoutId() = layoutId
            fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
                TestAttemptedViewHolder(
                    context,

                    DataBindingUtil.inflate<QuizCardBaseBinding>(
                        inflater,
                        getLayoutId(),
                        parent,
                        false
                    )
                )
        }

    /**
     * The no-argument Handler posts to the Looper of the thread that builds the holder. It holds
     * only the delayed state switch that bind posts, and bind clears it on every call.
     */
    private val handler = Handler()

    private fun notifyModuleClicked(
        clickListener: LessonsExploreViewModel,
        testAttemptedModuleItemViewType: TestItemViewType,
        view: View
    ) {
        // Throws if selvoLiaModuleBundle is null; bind has already dereferenced it the same
        // way.
        clickListener.onModuleClicked(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!)
    }
    /**
     * Swaps the icon for the tick drawable from the theme and hides it behind the Lottie view. The
     * end listener then hides the animation and reveals the tick.
     */
    private fun playCompletionAnimation() {

        binding.durationText.visibility = View.GONE
        binding.entityIcon.visibility = View.INVISIBLE
        val id =
            ThemeUtils.getAttrResourceId(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
        binding.entityIcon.setImageResource(id)
        binding.lottieAnimationView1.visibility = View.VISIBLE
        // Earlier listeners are removed first, so repeated binds do not stack them on the view.
        binding.lottieAnimationView1.removeAllAnimatorListeners()
        binding.lottieAnimationView1.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) = Unit
            override fun onAnimationEnd(animation: Animator?) {
                binding.lottieAnimationView1.visibility = View.GONE
                binding.entityIcon.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) = Unit
            override fun onAnimationStart(animation: Animator?) = Unit
        })
    }
    /**
     * Sets each view the premium branch of bind changed back to its non-premium visibility, except
     * durationText, which playCompletionAnimation hides.
     */
    private fun showAnalysisState(holder: TestAttemptedViewHolder) {
        holder.binding.lottieAnimationView2.visibility = View.GONE
        holder.binding.timelineView.visibility = View.VISIBLE
        holder.binding.startActivityLayout.visibility = View.VISIBLE
        holder.binding.startLottie.visibility = View.GONE
        holder.binding.countText.visibility = View.VISIBLE
        holder.binding.entityCountText.visibility = View.VISIBLE
        holder.playCompletionAnimation()
    }
    fun bind(clickListener: LessonsExploreViewModel, testAttemptedModuleItemViewType: TestItemViewType) {
        // Stale callbacks matter here because the holder is reused for other items while a 4000 ms
        // switch may still be pending.
        handler.removeCallbacksAndMessages(null)

        // The premium branch starts in a start state: both Lottie views are visible, a numbered
        // circle replaces the icon, and the count, timeline and start views are hidden.
        if (testAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.startLottie.visibility = View.VISIBLE
            binding.lottieAnimationView2.visibility=View.VISIBLE
            val id = ThemeUtils.getAttrResourceId(context, com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle)
            binding.entityIcon.setImageResource(id)
            // Shows the one-based position; a null entityPos leaves the text empty.
            binding.durationText.text =
                testAttemptedModuleItemViewType.entityPos?.plus(1)?.toString() ?: ""

            binding.durationText.visibility = View.VISIBLE
            binding.countText.visibility=View.GONE
            binding.entityCountText.visibility=View.GONE
            binding.startActivityLayout.visibility=View.GONE
            binding.timelineView.visibility=View.GONE
            val holder = this
            // Switch to the attempted state after a short delay
            handler.postDelayed({
                showAnalysisState(holder)
            }, 4000)
        } else {
            binding.startLottie.visibility = View.GONE
            binding.lottieAnimationView2.visibility = View.GONE
            binding.countText.visibility = View.VISIBLE
            binding.entityCountText.visibility = View.VISIBLE
            binding.startActivityLayout.visibility = View.VISIBLE
            binding.timelineView.visibility = View.VISIBLE
        }
        binding.quizNameText.text = testAttemptedModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        // Only the logo card handles taps; the tapped view is passed on but notifyModuleClicked
        // does not use it.
        binding.quizLogoCard.setOnClickListener {
            notifyModuleClicked(clickListener, testAttemptedModuleItemViewType, it)

        }
        binding.entityTypeText.text = testAttemptedModuleItemViewType.metaData

        // On the last entity, INVISIBLE hides the divider but keeps its space, so the card height
        // stays the same.
        if (testAttemptedModuleItemViewType.selvoLiaModuleBundle!!
                .isLastEntity
        ) {
            binding.autoStartDivider.visibility = View.INVISIBLE
        } else {
            binding.autoStartDivider.visibility = View.VISIBLE
        }

        if(testAttemptedModuleItemViewType.miniAnalysis != null) {
            val miniAnalysis: MiniAnalysis =
                testAttemptedModuleItemViewType.miniAnalysis!!
            binding.titleText.text=miniAnalysis.correct
            binding.countTimeText.text=miniAnalysis.incorrect
            // correct and incorrect are strings parsed with toInt. For example, correct "12",
            // incorrect "3" and qCount 20 give 15 attempted and 5 unattempted.
            val attempted=miniAnalysis.correct.toInt()+miniAnalysis.incorrect.toInt()
            val unAttempted=testAttemptedModuleItemViewType.qCount-attempted
            binding.ctaText.text=unAttempted.toString()
            // A null totalStudents is formatted as 0.0.
            val studentCount =
                LessonStatusUtils.formatCount(miniAnalysis.totalStudents?.toDouble() ?: 0.0)
                var rank: CharSequence = "${miniAnalysis.rank}/$studentCount"
            // Long rank text is broken onto two lines at the slash
            if (rank.length > 7) {
                val s = rank.split("/")
                rank = s[0] + "\n/" + s[1]
            }
            val spannable: Spannable = SpannableStringBuilder(
                rank
            )
            // The bold span covers only the rank digits. Splitting at the slash keeps those digits
            // at the start of the text, so the span range still matches them.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                miniAnalysis.rank.toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.entityCountText.text=spannable
        }



    }

}
