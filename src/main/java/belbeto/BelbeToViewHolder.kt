/*
 * Shows a BelbeToData's targets as a two-column grid nested inside one row of an outer list.
 * create inflates the row and adds grid spacing once per holder. Each bind installs a new
 * GridLayoutManager and TargetAdapter, submits the targets, and passes source on to every target
 * row.
 */
package belbeto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerBinding5
import app.testseries.ui2.GridSpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.search.belbeTo.BelbeToData

class BelbeToViewHolder(val binding: RecyclerBinding5) : RecyclerView.ViewHolder(binding.root) {
    fun bind(belbeToData: BelbeToData, source: String? = null) {
        val targetsList = belbeToData.targets
        binding.recycler.layoutManager = GridLayoutManager(binding.root.context, 2)
        val adapter = TargetAdapter(source)
        binding.recycler.adapter = adapter
        adapter.submitList(targetsList as List<Target>)
    }

    companion object BelbeToViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): BelbeToViewHolder {
            val binding: RecyclerBinding5 = DataBindingUtil.inflate(inflater, R.layout.item_trending_exams_rv, parent, false)
            // The decoration is added here rather than in bind, because adding it on every rebind
            // would stack the spacing.
            binding.recycler.addItemDecoration(GridSpacingDecoration(binding.recycler.context, com.dornerio.tbapp.resource_module.R.dimen.item_exam_category_grid_padding))
            return BelbeToViewHolder(binding)
        }
    }
}
