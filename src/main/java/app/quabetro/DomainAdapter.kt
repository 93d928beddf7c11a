/*
 * Shows a list of arbitrary items as domain rows, diffed by ItemDiffCallback. Only FlavorData
 * items are bound; any other item reaches the holder as null.
 */
package app.quabetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.FlavorData
import app.recycler.diff.ItemDiffCallback

class DomainAdapter : ListAdapter<Any, DomainViewHolder>(ItemDiffCallback()){

    override fun onBindViewHolder(holder: DomainViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(if (item is FlavorData) item else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DomainViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row uses the same holder and layout.
        return DomainViewHolder.create(inflater,parent)
    }


}
