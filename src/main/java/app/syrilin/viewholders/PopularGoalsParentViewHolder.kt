/*
 * Shows the popular goals of one category wrapper as a two-column vertical staggered grid inside a
 * parent row. setupRecyclerView builds the GoalAdapter, the layout manager and the
 * GoalItemDecoration. bind then submits the wrapper's goals to that adapter. A null item returns
 * before anything is set up or submitted.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.RecyclerBinding2
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.tb_super.R
import tellania.TellaNiaViewModel
import talberen.GoalAdapter

class PopularGoalsParentViewHolder(
    private val binding: RecyclerBinding2
) : RecyclerView.ViewHolder(binding.root) {

    private var recyclerView: RecyclerView? = null
    private var adapter: GoalAdapter? = null

    /**
     * Each call builds a new GoalAdapter around the view model passed in and replaces the earlier
     * adapter.
     */
    private fun setupRecyclerView(vModel: TellaNiaViewModel) {
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = GoalAdapter(vModel)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.adapter = adapter
        // RecyclerView adds up the offsets of every decoration it holds. A second
        // GoalItemDecoration would double the bottom and right gaps, so the count check keeps only
        // one.
        if (binding.recyclerView.itemDecorationCount == 0)
            binding.recyclerView.addItemDecoration(GoalItemDecoration())
    }

    fun bind(item: GoalsCategoryWrapper?, viewModel: TellaNiaViewModel) {
        if (item == null)
            return

        if (recyclerView == null)
            setupRecyclerView(viewModel)

        adapter?.submitList(item.goalsByCategory.goals)
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.item_popular_goals_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup): PopularGoalsParentViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as RecyclerBinding2

            return PopularGoalsParentViewHolder(binding)
        }
    }
}
