/*
 * Lists test series, view-all and Target items in one RecyclerView: each item's class picks a
 * layout resource id as its view type, that id picks the holder to create, and the holder's class
 * picks how it is bound. The constructor's isSuper, goalId and goalTitle are passed on to the test
 * series and Target holders. appendItems grows the submitted list and keeps a view-all item at its
 * end.
 */
package app.testseries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.TrendingExamViewHolder
import app.masterclass.adapter.ViewMoreViewHolder
import app.testseries.landing.TestSeriesMapper
import postpurchase.ViewAllViewHolder
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.ui.R
import testseries.presentation.TestSeriesDiffCallback
import app.testseries.viewholder.PopularTestSeriesViewHolder as CertificationCardsBaseBinding

class TestSeriesAdapter(
    private var isSuper: Boolean,
    private var goalId: String?,
    private var goalTitle: String?
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    /**
     * Example: current [A, B, V] with V a ViewAllModel, appended [C], gives [A, B, C, V];
     * appending an empty list removes V and does not add it back, giving [A, B]. Only the first
     * ViewAllModel is moved, and the copy is needed because currentList is read-only.
     */
    fun appendItems(list: List<Any>) {
        val newList = currentList.toMutableList()
        val listCache = newList.firstOrNull { it is ViewAllModel }
        listCache?.let {
            newList.remove(it)
        }
        newList.addAll(list)
        if (list.isNotEmpty() && listCache != null) newList.add(listCache)
        submitList(newList)
    }

    override fun getItemViewType(position: Int): Int {
        // Any other item class maps to 0, which onCreateViewHolder sends to ViewMoreViewHolder.
        return when (getItem(position)) {
            is TestSeries -> {
                CertificationCardsBaseBinding.layoutRes
            }
            is ViewAllModel -> {
                ViewAllViewHolder.layoutRes
            }
            is Target -> {
                R.layout.layout_pyp_trending_exams_item
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CertificationCardsBaseBinding -> {
                // TestSeries items are converted by TestSeriesMapper before binding; a holder of
                // any class not listed here is left unbound.
                holder.bindWithGoal(TestSeriesMapper.map(getItem(position) as TestSeries), isSuper, goalId, goalTitle)
            }
            is ViewAllViewHolder -> {
                holder.bind(getItem(position) as ViewAllModel)
            }
            is TrendingExamViewHolder -> {
                holder.bind(getItem(position) as Target, isSuper, goalId, goalTitle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CertificationCardsBaseBinding.layoutRes -> {
                CertificationCardsBaseBinding.create(inflater, parent)
            }

            ViewAllViewHolder.layoutRes -> {
                ViewAllViewHolder.create(inflater, parent)
            }

            // Target items take R.layout.layout_pyp_trending_exams_item as their type, which is
            // compared here with TrendingExamViewHolder.layoutId; any type that matches no branch
            // falls to ViewMoreViewHolder.
            TrendingExamViewHolder.layoutId -> {
                TrendingExamViewHolder.create(parent.context, inflater, parent)
            }

            else -> ViewMoreViewHolder.create(parent.context, inflater, parent)
        }
    }
}
