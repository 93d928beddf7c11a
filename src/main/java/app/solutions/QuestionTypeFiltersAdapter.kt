package app.solutions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solution.holders.QuestionTypeFilterViewHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem

/**
 * The question type chips above the solutions list (all, correct, incorrect, ...): one
 * QuestionTypeFilterViewHolder each, which hands a tapped chip to the shared view model.
 */
class QuestionTypeFiltersAdapter(
    private val context: Context,
    private val testSolutionSharedViewModel: TestSolutionSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(QuestionTypeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionTypeFilterViewHolder.create(context, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is QuestionTypeFilterViewHolder && item is QuestionTypeFiltersItem) {
            holder.bind(item, testSolutionSharedViewModel)
        }
    }

    /** A chip is the same filter when its id matches, and unchanged when all of its fields are. */
    private class QuestionTypeDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is QuestionTypeFiltersItem && newItem is QuestionTypeFiltersItem &&
                oldItem.filterId == newItem.filterId

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
