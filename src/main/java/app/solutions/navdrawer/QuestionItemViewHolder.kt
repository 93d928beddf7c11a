/*
 * Binds one drawer question row: the preview text, a coloured circle with the question number, and
 * an optional bookmark icon. A tap on the row passes the question id to both shared view models.
 * All views are set on every bind, so a recycled row keeps nothing from its previous item.
 */
package app.solutions.navdrawer

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.resource_module.R
import nz.sanitize
import app.databinding4.IconTextBinding
import app.solutions.TestSolutionSharedViewModel
import app.zentano.ReAttemptQuestionsSharedViewModel

class QuestionItemViewHolder(
    private val binding: IconTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): QuestionItemViewHolder {
            // The layout is given with its full package because the R imported here is the
            // resource module's, which supplies the strings and drawables.
            val binding = DataBindingUtil.inflate<IconTextBinding>(
                inflater,
                com.dornerio.tbapp.test.R.layout.item_nav_drawer_question,
                viewGroup,
                false
            )
            return QuestionItemViewHolder(binding)
        }
    }

    fun bind(
        navDrawerQuestionItem: TestSolutionNavDrawerQuestionItem,
        viewModel: ReAttemptQuestionsSharedViewModel?,
        testSolutionSharedViewModel: TestSolutionSharedViewModel
    ) {
        // When a saved filter is active or bookmarks are available, a fixed string replaces the
        // question text. A null view model counts as no bookmarks. Otherwise the content goes
        // through sanitize and Html.fromHtml into styled text.
        if (testSolutionSharedViewModel.hasSavedFilter() || viewModel?.isBookmarkAvailable() == true) {
            binding.valueText.text = itemView.context.getString(R.string.contains_images_and_equations)
        } else {
            binding.valueText.text =
                Html.fromHtml(navDrawerQuestionItem.questionContent.sanitize())
        }

        // The personality flag is checked before attemptState. For example, a personality item
        // marked CORRECT still gets the personality circle. Any state not listed, including the
        // unattempted one, falls to the skip drawable.
        val bgDrawable: Drawable? = when {
            navDrawerQuestionItem.isPersonalityQuestion -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_personality_question_drawable)
            }
            navDrawerQuestionItem.attemptState == Questions.QuestionState.PERSONALITY_QUESTION -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_personality_question_drawable)
            }
            navDrawerQuestionItem.attemptState == Questions.QuestionState.CORRECT -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_correct_drawable)
            }
            navDrawerQuestionItem.attemptState == Questions.QuestionState.WRONG -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_wrong_drawable)
            }
            navDrawerQuestionItem.attemptState == Questions.QuestionState.PARTIAL -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_partial_drawable)
            }
            else -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_test_skip_drawable_light)
            }
        }

        binding.labelText.background = bgDrawable
        binding.labelText.setTextColor(Color.WHITE)
        binding.labelText.text = navDrawerQuestionItem.quesNum
        // Both branches set the icon, so a recycled row does not keep a stale bookmark.
        if (navDrawerQuestionItem.isBookmarked) {
            binding.iconView.setImageResource(R.drawable.ic_basic_bookmarked)
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }
        // If the re-attempt view model is null, only the solution view model is told about the
        // selected question.
        binding.root.setOnClickListener {
            viewModel?.setSelectedQuestionId(navDrawerQuestionItem.quesId)
            testSolutionSharedViewModel.setQuestionIdState(navDrawerQuestionItem.quesId)
        }
    }
}
