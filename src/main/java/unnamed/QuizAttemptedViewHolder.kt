/*
 * Binds one attempted-quiz row of a RecyclerView from a QuizItemViewType, filling title, metadata,
 * timeline and, when miniAnalysis is present, correct, wrong, skipped and rank texts. Premium
 * bundles start in a loading state and a delayed task on revealHandler later swaps in the stats
 * and rank and calls showCompletedTick; other bundles get the stats views shown at once. Each bind
 * first clears revealHandler, so a reveal posted for an earlier item cannot fire on the recycled
 * view. Row taps go to LessonsExploreViewModel.onModuleClicked with the item's bundle.
 */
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
import app.course.binding.QuizResultItemBaseBinding
import app.course.helpers.LessonStatusUtils
import app.image.ThemeUtils
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType

class QuizAttemptedViewHolder(
    private val context: Context,
    val binding: QuizResultItemBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.lessons_item_quiz_attempted

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): QuizAttemptedViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val binding = DataBindingUtil.inflate<QuizResultItemBaseBinding>(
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

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the holder, and the delayed reveal runs there.
     */
    private val revealHandler = Handler()

    fun bind(
        clickListener: LessonsExploreViewModel,
        quizModuleItemViewType: QuizItemViewType,
    ) {
        // A null token removes every pending callback and message on this handler.
        revealHandler.removeCallbacksAndMessages(null)
        // The bundle must be non-null; `!!` throws NullPointerException otherwise.
        val selvoLiaModuleBundle = quizModuleItemViewType.selvoLiaModuleBundle!!
        if (selvoLiaModuleBundle.isPremium) {
            binding.textLoaderLav.visibility = View.VISIBLE
            // Resolves a theme attribute to a drawable id, so the circle follows the current
            // theme.
            val resourceId: Int = ThemeUtils.getResIdFromAttr(
                context,
                com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle
            )
            binding.numberOvalIv.setImageResource(resourceId)
            // If entityPos is null, the text is left empty. Otherwise
            // the position is shown 1-based.
            binding.entityCountTv.text = quizModuleItemViewType.entityPos?.plus(1)?.toString() ?: ""
            binding.entityCountTv.visibility = View.VISIBLE
            binding.practiceAttemptedQuestionsCountTv.visibility = View.VISIBLE
            binding.ballLav.visibility = View.GONE
            binding.quizRankTv.visibility = View.GONE
            binding.horizontalDivider.visibility = View.GONE
            binding.statsLayout.visibility = View.GONE
            // The card first shows the premium state, then after 4000 ms switches to the analysis
            // and rank view and plays the completion tick. The delayed task captures this binding,
            // and a pending task is cancelled when the holder is bound again.
            revealHandler.postDelayed({
                binding.statsLayout.visibility = View.VISIBLE
                binding.horizontalDivider.visibility = View.VISIBLE
                binding.textLoaderLav.visibility = View.GONE
                binding.practiceAttemptedQuestionsCountTv.visibility = View.GONE
                binding.ballLav.visibility = View.VISIBLE
                binding.quizRankTv.visibility = View.VISIBLE
                showCompletedTick()
            }, 4000)
        } else {
            // A reused premium card shows the stats and rank that its reveal would have shown.
            binding.statsLayout.visibility = View.VISIBLE
            binding.horizontalDivider.visibility = View.VISIBLE
            binding.ballLav.visibility = View.VISIBLE
            binding.quizRankTv.visibility = View.VISIBLE
        }
        binding.quizNameTv.text = quizModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        // The bundle is read again when the tap happens, not when the row is bound.
        binding.quizItemCv.setOnClickListener { clickListener.onModuleClicked(quizModuleItemViewType.selvoLiaModuleBundle!!) }
        binding.entityTypeTv.text = quizModuleItemViewType.metaData
        if (quizModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            // INVISIBLE keeps the timeline's space in the layout, while GONE would remove it.
            binding.timelineIv.visibility = View.INVISIBLE
        } else {
            binding.timelineIv.visibility = View.VISIBLE
        }

        if (quizModuleItemViewType.miniAnalysis != null) {
            binding.correctCountTv.text = quizModuleItemViewType.miniAnalysis!!.correct
            binding.wrongCountTv.text = quizModuleItemViewType.miniAnalysis!!.incorrect
            // correct and incorrect are strings; toInt() throws NumberFormatException on text that
            // is not a whole number. For example, "7" and "3" give attempted 10, and a qCount of
            // 15 gives 5 skipped.
            val attempted: Int =
                quizModuleItemViewType.miniAnalysis!!.correct.toInt() + quizModuleItemViewType.miniAnalysis!!.incorrect.toInt()
            Log.d("quiz vh correct", quizModuleItemViewType.miniAnalysis!!.correct)
            Log.d("quiz vh incorrect", quizModuleItemViewType.miniAnalysis!!.incorrect)
            Log.d("quiz vh rank", quizModuleItemViewType.miniAnalysis!!.rank)
            binding.skippedCountTv.text = (quizModuleItemViewType.qCount - attempted).toString()
            // A null totalStudents is formatted as 0.0.
            val totalStudents =
                LessonStatusUtils.formatCount(quizModuleItemViewType.miniAnalysis!!.totalStudents?.toDouble() ?: 0.0)
            var rankString: CharSequence =
                quizModuleItemViewType.miniAnalysis!!.rank.toString() + "/" + totalStudents
            // For example, "123/4567" has 8 characters and becomes "123", then "/4567" on the next
            // line. "12/345" has 6 characters and stays on one line.
            if (rankString.length > 7) { // long rank text is split over two lines
                val splitRank = rankString.split("/")
                rankString = splitRank[0] + "\n/" + splitRank[1]
            }
            val spannable = SpannableStringBuilder(rankString)
            // The bold span covers only the rank digits, from 0 to the rank's length. The split
            // adds its newline after them, so the span still fits: for "123\n/4567" it covers 0 to
            // 3.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                quizModuleItemViewType.miniAnalysis!!.rank.toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.quizRankTv.text = spannable
        }
    }

    /**
     * Swaps the number circle for the themed tick drawable and shows the tick animation view. The
     * circle stays INVISIBLE, keeping its space, until the animation's end listener hides the
     * animation view and shows the circle again.
     */
    private fun showCompletedTick() {
        binding.entityCountTv.visibility = View.GONE
        binding.numberOvalIv.visibility = View.INVISIBLE
        binding.numberOvalIv.setImageResource(
            ThemeUtils.getResIdFromAttr(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
        )
        binding.attemptedTickLav.visibility = View.VISIBLE

        // Earlier listeners are removed before this one is added, so they do not build up on a
        // reused view.
        binding.attemptedTickLav.removeAllAnimatorListeners()
        binding.attemptedTickLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.attemptedTickLav.visibility = View.GONE
                binding.numberOvalIv.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
