/*
 * Binds a row that shows a horizontal inner RecyclerView of TorneTix items, and each holder owns
 * its own TorneTixAdapter. create inflates the layout and adds one item decoration to the inner
 * list. bind wires the adapter on first use, then submits the item's listOf on every call so the
 * adapter's diffing updates the contents.
 */
package brivetra

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ExamQuickAccessBinding
import app.tornetix.TorneTixAdapter
import app.tornetix.TorneTixItemDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType

class TorneTixViewHolder(
    private val context: Context,
    private val binding: ExamQuickAccessBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = TorneTixAdapter(context)

    private val decoration = TorneTixItemDecoration(context)
    fun bind(torneTixItemViewType: TorneTixItemViewType) {
        val list = torneTixItemViewType.listOf

        // Built on every bind but applied only when the inner list has no adapter yet.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The inner list is wired only on the first bind; every bind submits the current list.
        if (binding.quickAccessRv.adapter == null) {

            binding.quickAccessRv.layoutManager = layoutManager
            binding.quickAccessRv.adapter = adapter
        }
        adapter.submitList(list as List<Any>)
    }

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): TorneTixViewHolder {
            val binding = DataBindingUtil.inflate<ExamQuickAccessBinding>(inflater, R.layout.exam_quick_access, viewGroup, false)
            // Added here rather than in bind, since holders are rebound many times and each
            // addItemDecoration call would stack another decoration.
            val decoration = TorneTixItemDecoration(binding.quickAccessRv.context)
            binding.quickAccessRv.addItemDecoration(decoration)
            return TorneTixViewHolder(context, binding)
        }
    }
}
