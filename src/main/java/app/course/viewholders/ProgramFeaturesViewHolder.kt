/*
 * Shows a program's feature details as a horizontal list nested inside one item of an outer list.
 * Each holder owns one DetailsAdapter, created when the holder is built, and bind attaches it to
 * the inner list and submits that item's details.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding2
import app.course.adapters.DetailsAdapter
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.models.course.ProgramFeatures
import com.dornerio.tbapp.select.R

class ProgramFeaturesViewHolder(private val binding: RecyclerBinding2) : RecyclerView.ViewHolder(binding.root) {

    lateinit var adapter: DetailsAdapter

    init {
        adapter = DetailsAdapter(binding.root.context)
    }

    fun bind(item: ProgramFeatures) {

        // The layout manager is replaced on every bind, so a recycled holder always starts with a
        // new horizontal one.
        binding.featuresRecyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.featuresRecyclerView.adapter = adapter
        // The cache size equals the number of details, so 6 details keep all 6 child views cached
        // and scrolling back does not rebind them.
        binding.featuresRecyclerView.setItemViewCacheSize(item.details.size)
        adapter.submitList(item.details as List<Any>)
    }

    companion object {

        val layoutId = R.layout.skill_academy_program_feature_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramFeaturesViewHolder {

            val binding = DataBindingUtil.inflate(inflater, layoutId, parent, false) as RecyclerBinding2
            return ProgramFeaturesViewHolder(binding)
        }
    }
}
