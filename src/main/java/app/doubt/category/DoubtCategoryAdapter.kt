/*
 * Shows a list of DoubtCategory items, each bound through DoubtCategoryViewHolder, and reports
 * taps to the listener given at construction as adapter positions. Items are typed Any, so the
 * list can hold other objects, but only DoubtCategory items are bound. DoubtCategoryDiffCallback
 * decides which rows change when a new list is submitted.
 */
package app.doubt.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory

class DoubtCategoryAdapter(private var listener: OnCategoryClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DoubtCategoryDiffCallback()) {

    interface OnCategoryClickListener {
        fun onCategoryClicked(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoubtCategoryViewHolder -> {
                if (getItem(position) is DoubtCategory) {
                    (getItem(position) as DoubtCategory)?.let {
                        holder.bind(it, listener)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return DoubtCategoryViewHolder.create(parent.context, inflater, parent)
    }
}
