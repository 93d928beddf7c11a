package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractMasterclassCardBinding
import app.course.helpers.LessonStatusUtils
import app.image.ThemeUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType

/**
 * Card for a quiz the user has already attempted: position, premium state, and mini analysis with
 * counts and rank.
 */
class QuizAttemptedViewHolder(
    private val context: Context,
    val binding: AbstractMasterclassCardBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.lessons_item_quiz_attempted

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): QuizAttemptedViewHolder {
            val binding = DataBindingUtil.inflate<AbstractMasterclassCardBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return QuizAttemptedViewHolder(context, binding)
        }

        val layoutId: Int
            get() = LAYOUT_ID
    }

    fun bind(
        clickListener: LessonsExploreViewModel,
        quizModuleItemViewType: QuizItemViewType,
    ) {
        // Throws if the bundle is null. Every later step reads from it.
        val selvoLiaModuleBundle = quizModuleItemViewType.selvoLiaModuleBundle!!
        if (selvoLiaModuleBundle.isPremium) {
            binding.premiumBadge.visibility = View.VISIBLE
            val resourceId: Int = ThemeUtils.getResIdFromAttr(
                context,
                com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle
            )
            binding.statusIcon.setImageResource(resourceId)
            // If entityPos is null, the safe call yields null and the text shows "null". Otherwise
            // the position is shown 1-based.
            binding.positionText.text = (quizModuleItemViewType.entityPos?.plus(1)).toString()
            binding.positionText.visibility = View.VISIBLE
            binding.premiumLabel.visibility = View.VISIBLE
            binding.rankLabel.visibility = View.GONE
            binding.rankText.visibility = View.GONE
            binding.analysisDivider.visibility = View.GONE
            binding.analysisLayout.visibility = View.GONE
            // The card first shows the premium state, then after 4000 ms switches to the analysis
            // and rank view and plays the completion tick. The delayed task captures this binding,
            // so it also runs if the holder has been rebound in the meantime.
            val handler = Handler()
            handler.postDelayed({
                binding.analysisLayout.visibility = View.VISIBLE
                binding.analysisDivider.visibility = View.VISIBLE
                binding.premiumBadge.visibility = View.GONE
                binding.premiumLabel.visibility = View.GONE
                binding.rankLabel.visibility = View.VISIBLE
                binding.rankText.visibility = View.VISIBLE
                showCompletedTick()
            }, 4000)
        }
        binding.titleText.text = quizModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.quizCard.setOnClickListener { clickListener.onModuleClicked(quizModuleItemViewType.selvoLiaModuleBundle!!) }
        binding.metaDataText.text = quizModuleItemViewType.metaData
        // INVISIBLE, not GONE, so the last card keeps the connector's space and stays aligned with
        // the cards above it.
        if (quizModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.connectorLine.visibility = View.INVISIBLE
        } else {
            binding.connectorLine.visibility = View.VISIBLE
        }

        if (quizModuleItemViewType.miniAnalysis != null) {
            binding.correctCountText.text = quizModuleItemViewType.miniAnalysis!!.correct
            binding.incorrectCountText.text = quizModuleItemViewType.miniAnalysis!!.incorrect
            val attempted: Int =
                quizModuleItemViewType.miniAnalysis!!.correct.toInt() + quizModuleItemViewType.miniAnalysis!!.incorrect.toInt()
            Log.d("quiz vh correct", quizModuleItemViewType.miniAnalysis!!.correct)
            Log.d("quiz vh incorrect", quizModuleItemViewType.miniAnalysis!!.incorrect)
            Log.d("quiz vh rank", quizModuleItemViewType.miniAnalysis!!.rank)
            // Unattempted is qCount minus (correct + incorrect). toInt() throws
            // NumberFormatException if either count is not a plain integer string.
            binding.unattemptedCountText.text = (quizModuleItemViewType.qCount - attempted).toString()
            val totalStudents =
                LessonStatusUtils.instance.formatCount(quizModuleItemViewType.miniAnalysis!!.totalStudents.toDouble())
            var rankString: CharSequence =
                quizModuleItemViewType.miniAnalysis!!.rank.toString() + "/" + totalStudents
            // The limit counts characters of the whole "rank/total" text, including the slash. For
            // rank 1234 of 5.6k students, "1234/5.6k" is 9 characters, so it becomes "1234" and
            // "/5.6k" on two lines.
            if (rankString.length > 7) { // long rank text is split over two lines
                val splitRank = rankString.split("/")
                rankString = splitRank[0] + "\n/" + splitRank[1]
            }
            val spannable = SpannableStringBuilder(rankString)
            // Bold covers only the rank digits, from index 0 to the rank's length. The inserted
            // newline comes after the rank, so the span still ends at the right place.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                quizModuleItemViewType.miniAnalysis!!.rank.toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.rankText.text = spannable
        }
    }

    /**
     * Shows the tick animation while statusIcon stays hidden but already holds the tick image, so
     * the icon appears as the animation ends.
     */
    private fun showCompletedTick() {
        binding.positionText.visibility = View.GONE
        binding.statusIcon.visibility = View.INVISIBLE
        binding.statusIcon.setImageResource(
            ThemeUtils.getResIdFromAttr(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
        )
        binding.tickAnimation.visibility = View.VISIBLE

        // A new listener is added on each call and none is removed, so listeners build up on a
        // reused view.
        binding.tickAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.tickAnimation.visibility = View.GONE
                binding.statusIcon.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
