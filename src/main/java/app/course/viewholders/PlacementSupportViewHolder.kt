/*
 * Shows a vertical list of placement-support entries inside one outer row by feeding the model's
 * data list to a nested PlacementSupportAdapter.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlacementSupportBinding
import app.course.adapters.PlacementSupportAdapter
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.select.R

class PlacementSupportViewHolder(private val binding: PlacementSupportBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, built from the root view's context, so a recycled holder reuses it
     * and only its list changes.
     */
    private var adapter = PlacementSupportAdapter(binding.root.context)

    fun bind(placementDescription: PlacementSupportDataModel) {
        // A new vertical LinearLayoutManager and the same adapter are assigned on every bind,
        // before the list is submitted.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)

        binding.recyclerView.adapter = adapter

        adapter.submitList(placementDescription.data)
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.placement_support_description

        fun create(inflater: LayoutInflater, parent: ViewGroup): PlacementSupportViewHolder {
            val binding =
                DataBindingUtil.inflate<PlacementSupportBinding>(inflater, layoutRes, parent, false)
            return PlacementSupportViewHolder(binding)
        }
    }


}
