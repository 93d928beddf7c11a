/*
 * Adapter for a list with one row kind. Only ScholarshipTestDesc items get a view type, the
 * why_scholarship_item layout id. onCreateViewHolder turns that id into a
 * ScholarshipItemViewHolder, and onBindViewHolder fills it with the cast item. Diffing uses
 * ScholarshipDiffCallback.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ui.ScholarshipItemViewHolder
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipDescAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is ScholarshipTestDesc -> R.layout.why_scholarship_item


            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ScholarshipItemViewHolder -> holder.bind(item as ScholarshipTestDesc)
        }
    }

    /**
     * Any item that is not a ScholarshipTestDesc gets view type 0, reaches else -> null, and makes
     * the !! throw NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.why_scholarship_item -> ScholarshipItemViewHolder.inflate(inflater, parent)


            else -> null
        }!!
    }
}
