/*
 * Shows a nested vertical list inside one row of an outer list. The Factory companion inflates the
 * container layout through data binding. `bind` then fills a fresh inner `VelviRaAdapter` with the
 * `GenericModel` items held in the row's model.
 */
package app.installment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBaseBinding2
import app.velvira.adapter.VelviRaAdapter
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.select.R

class VerticalContainerViewHolder(private val binding: RecyclerBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by `bind`, so reading it before the first `bind` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var adapter: VelviRaAdapter

    fun bind(product: GenericModel<*>) {
        // A new adapter and layout manager are set on every `bind`, so a recycled holder does not
        // keep the previous row's inner list.
        adapter = VelviRaAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // Unchecked cast, since the element type of `mutableList` is not checked at runtime.
        adapter.submitList(product.mutableList as List<GenericModel<*>>?)
    }

    companion object Factory {
        private val layoutId = R.layout.item_vertical_rv_container
        fun create(inflater: LayoutInflater, parent: ViewGroup): VerticalContainerViewHolder {
            val binding: RecyclerBaseBinding2 =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return VerticalContainerViewHolder(binding)
        }

        fun getLayoutId() = layoutId
    }
}
