/*
 * Renders a flat list handed in through ListAdapter.submitList, whose entries are chapter rows,
 * question rows and dividers, told apart by runtime type. Each row's view type is its layout
 * resource id, so creation inflates straight from that id, and each question row nests a
 * horizontal list with its own small adapter. Clicks never change the list here; they go to the
 * shared TestAnalysisViewModel, and new state shows only when a fresh list is submitted and diffed
 * by equality.
 */
package app.analysis.strengths

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.test.R
import databinding.ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding
import databinding.ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding
import databinding.ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding

/**
 * The chapter list of the strengths-and-weaknesses card: a row per chapter of the selected tag
 * (name and correct percentage), the question numbers of an expanded chapter under its row, and a
 * divider after each chapter. Tapping a collapsed chapter asks the view model to expand it, tapping
 * an expanded one to collapse it; tapping a question number opens that question.
 */
class StrengthsWeaknessesAdapter(
    private val context: Context,
    private val viewModel: TestAnalysisViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Dividers take -1 and anything unrecognized takes 0; neither matches a layout id in
     * onCreateViewHolder, so both fall to its else branch and appear as a one-dp divider.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChapterDetailsItem -> R.layout.item_test_analysis2_strengths_weaknesses_chapter_item
            is ChapterQuestionsListItem -> R.layout.item_test_analysis2_strengths_weaknesses_questions
            is AddDividerItem -> DIVIDER_TYPE
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The branches match because getItemViewType returned these very layout ids, and the same
        // viewType is passed on to inflate as the layout to use.
        return when (viewType) {
            R.layout.item_test_analysis2_strengths_weaknesses_chapter_item -> ChapterViewHolder(
                DataBindingUtil.inflate(inflater, viewType, parent, false)
            )
            R.layout.item_test_analysis2_strengths_weaknesses_questions -> QuestionsViewHolder(
                DataBindingUtil.inflate(inflater, viewType, parent, false)
            )
            else -> DividerViewHolder(createDivider(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Divider holders need no binding and are left out; the casts rely on getItemViewType and
        // onCreateViewHolder pairing each item type with its holder.
        when (holder) {
            is ChapterViewHolder -> holder.bind(item as ChapterDetailsItem)
            is QuestionsViewHolder -> holder.bind(item as ChapterQuestionsListItem)
        }
    }

    private fun createDivider(context: Context): View {
        // Converts 1 dp to pixels and drops the fraction: at a density of 2.75 this gives 2.75,
        // stored as 2 pixels.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ).toInt()
        return View(context).apply {
            // RecyclerView.LayoutParams are used so the recycler accepts the bare view as a row
            // spanning its full width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setBackgroundColor(
                ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.pale_grey)
            )
        }
    }

    inner class ChapterViewHolder(
        private val binding: ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChapterDetailsItem) {
            binding.chapterNameTv.text = item.chapterName
            binding.correctPercentageTv.text = "${item.correctPercentage}%"
            binding.expandIv.rotation = if (item.isExpanded) 180f else 0f
            // The listener keeps the item bound here and flips no state itself, so the arrow and
            // the click branch change only after the view model submits a list with a new
            // isExpanded.
            binding.root.setOnClickListener {
                if (item.isExpanded) {
                    viewModel.setSelectedChapter(item)
                } else {
                    viewModel.setChapterDetails(item)
                }
            }
        }
    }

    inner class QuestionsViewHolder(
        private val binding: ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChapterQuestionsListItem) {
            // Each bind creates a fresh layout manager and adapter, so a recycled row never shows
            // the previous chapter's questions; filterIsInstance drops entries of other types, and
            // an empty list leaves the strip blank.
            binding.questionsRv.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.questionsRv.adapter =
                QuestionsAdapter(item.questionsList.filterIsInstance<ChapterQuestionItem>())
        }
    }

    private class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inner so its holders reach the outer viewModel; it shows a fixed list with no diffing,
     * replaced whole on each bind.
     */
    private inner class QuestionsAdapter(
        private val questions: List<ChapterQuestionItem>
    ) : RecyclerView.Adapter<QuestionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
            return QuestionViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_test_analysis2_strengths_weaknesses_question_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            holder.bind(questions[position])
        }

        override fun getItemCount(): Int = questions.size
    }

    private inner class QuestionViewHolder(
        private val binding: ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(question: ChapterQuestionItem) {
            binding.questionNumberTv.text = question.questionNumber
            binding.root.setOnClickListener { viewModel.setQuestion(question) }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Both checks use equals, so an entry whose equality changes counts as a different item
         * and is removed and inserted instead of rebound in place.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private const val DIVIDER_TYPE = -1
    }
}
