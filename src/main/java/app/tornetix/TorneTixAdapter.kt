/*
 * Shows TorneTix shortcut items in a RecyclerView and hands each bound item to a
 * TorneTixViewHolder. getItem is made public so that TorneTixItemDecoration can read items by
 * position.
 */
package app.tornetix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.TorneTixItemItemViewType
import brivetra.AlwaysSameDiffCallback

class TorneTixAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysSameDiffCallback()) {

    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorneTixViewHolder =
        TorneTixViewHolder.Factory.create(context, LayoutInflater.from(parent.context), parent)

    /**
     * Items are cast to TorneTixItemItemViewType; any other item type throws here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any other type is left unbound.
        if (holder is TorneTixViewHolder) {
            holder.bind(item as TorneTixItemItemViewType)
        }
    }
}
