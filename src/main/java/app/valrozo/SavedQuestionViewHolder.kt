/*
 * Binds one saved-question row and opens its detail when tapped. create inflates the row through
 * DataBinding and builds the holder. bind then fills in the title and the HTML-rendered question
 * and sets a throttled click listener. On a tap, the shared view model first records the type
 * "question" and the id. Then fromQuestion picks the route: either the shared view model swaps in
 * the detail fragment, or the given FragmentManager replaces the container and adds a back-stack
 * entry.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import binding.SimilarQuestionItemBinding
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import dramevo.SavedQuestionDetailFragment
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * A question among the similar doubts: its title and question text. A tap shows the whole question:
 * opened from a question, in place of the list through the shared view model, as a doubt card does;
 * on the quick-solved screen, pushed onto that screen's container.
 */
class SavedQuestionViewHolder(
    private val binding: SimilarQuestionItemBinding,
    private val fragmentManager: FragmentManager,
    private val valroZoSharedViewModel: ValroZoSharedViewModel,
    private val fromQuestion: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind replaces the click listener, so a recycled holder opens the question it was bound
     * to last.
     */
    fun bind(question: SavedQuestionListData, doubtsRepo: DoubtsRepo) {
        binding.titleText.text = question.title
        // When data or its value is null, the row shows empty text.
        binding.questionText.text =
            HtmlCompat.fromHtml(question.data?.value ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // This is app.image.setThrottledClickListener imported under an alias.
        binding.root.setDebouncedClickListener { openQuestion(question) }
    }

    private fun openQuestion(question: SavedQuestionListData) {
        // A null id skips this update, but the detail still opens.
        question.id?.let { valroZoSharedViewModel.updateTypeAndId("question", it) }
        if (fromQuestion) {
            // The fragment built here takes false as its second argument, and the one below takes
            // true; that flag is the only difference between them.
            valroZoSharedViewModel.updateFragment(
                SavedQuestionDetailFragment.newInstance(question, false),
                "Question"
            )
        } else {
            // addToBackStack means Back returns to the list instead of leaving the screen.
            fragmentManager.beginTransaction()
                .replace(
                    com.dornerio.tbapp.doubt.R.id.container,
                    SavedQuestionDetailFragment.newInstance(question, true)
                )
                .addToBackStack("SavedQuestionDetailFragment")
                .commit()
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            valroZoSharedViewModel: ValroZoSharedViewModel,
            fromQuestion: Boolean
        ): SavedQuestionViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val binding: SimilarQuestionItemBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.doubt.R.layout.similar_question_item, viewGroup, false
            )
            return SavedQuestionViewHolder(binding, fragmentManager, valroZoSharedViewModel, fromQuestion)
        }
    }
}
