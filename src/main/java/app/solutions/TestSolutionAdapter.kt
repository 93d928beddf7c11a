/*
 * Feeds a RecyclerView with a mixed list of question and section items, diffed by
 * SolutionItemDiffCallback whenever the list is replaced. Each item's class picks a view type,
 * that type picks the holder onCreateViewHolder builds, and onBindViewHolder hands the item to
 * that holder; question holders also get the shared view model.
 */
package app.solutions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solution.holders.SolutionSectionViewHolder
import app.solution.holders.TestSolutionViewHolder
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem

class TestSolutionAdapter(
    private var viewModel: TestSolutionSharedViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        SolutionItemDiffCallback()
    ) {

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The view type is the holder's layout resource id, so one constant links an item class to its
     * holder in onCreateViewHolder; items of any other class get type 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is TestSolutionQuestionItem -> TestSolutionViewHolder.layoutRes
            is TestSolutionSectionItem -> SolutionSectionViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because this holder was built from the view type that getItemViewType
        // derived from this same item's class; holders of other classes are left unbound.
        when (holder) {
            is TestSolutionViewHolder -> {
                holder.bind(item as TestSolutionQuestionItem, viewModel)
            }

            is SolutionSectionViewHolder -> {
                holder.bind(item as TestSolutionSectionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = if (viewType == TestSolutionViewHolder.layoutRes) {
            TestSolutionViewHolder.create(layoutInflater, parent)
        } else if (viewType == SolutionSectionViewHolder.layoutRes) {
            SolutionSectionViewHolder.create(layoutInflater, parent)
        } else null
        return viewHolder!!
    }
}
