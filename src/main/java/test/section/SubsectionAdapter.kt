/*
 * Lists mixed items in which only Subsection items produce rows. Rows are diffed with
 * SubsectionDiffCallback, and each row gets the selected serial number and the click listener.
 */
package test.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.Subsection

class SubsectionAdapter(
    private val clickListener: SubsectionSelectListener,
    private val selectedSerialNumber: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SubsectionDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // SubsectionViewHolder's layout id serves as the view type, so onCreateViewHolder can
        // match it; any other item gets type 0.
        return when(getItem(position)) {
            is Subsection -> SubsectionViewHolder.getViewType()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        when(holder) {
            is SubsectionViewHolder -> holder.bind(item as Subsection,selectedSerialNumber, clickListener)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SubsectionViewHolder.getViewType() -> SubsectionViewHolder.create(layoutInflater, parent)
            else -> null!!
        }
    }
}
