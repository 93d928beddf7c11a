/*
 * Shows String items as CertificateDetailViewHolder rows, with the holder's LAYOUT_ID as the only
 * view type. Each string is bound as it is, and TextDiffCallback compares strings by value.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CertificateDetailViewHolder

class TextItemAdapter(context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TextDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Non-String items get type 0, which onCreateViewHolder maps to null, so the !! throws a
        // NullPointerException.
        return 0.let {
            when (getItem(position)) {
                is String -> CertificateDetailViewHolder.LAYOUT_ID
                else -> it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                CertificateDetailViewHolder.LAYOUT_ID -> CertificateDetailViewHolder.create(it, parent)
                else -> null
            }!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The String cast holds because this holder type is only created for positions whose item
        // is a String.
        getItem(position).let {
            when (holder) {
                is CertificateDetailViewHolder -> holder.bind(it as String)
            }
        }
    }
}
