/*
 * Shows AldeRen items in a RecyclerView, creating each row with AldeRenViewHolder and passing the
 * click listener and the nullable flag into every bind. Diffing comes from AldeRenDiffCallback,
 * and submitList also records the submitted list.
 */
package aldeRen.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.AldeRenViewHolder
import listeners.ModuleClickListener
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen

/**
 * Every item must be a AldeRen, and every holder a AldeRenViewHolder, or binding fails
 * with a cast error.
 */
class AldeRenAdapter(private val clickListener: ModuleClickListener, private val flag: Boolean?) : ListAdapter<Any,
        RecyclerView.ViewHolder>(AldeRenDiffCallback()) {

    /**
     * Holds the list last given to submitList. It is null until the first submit, or after null is
     * submitted.
     */
    private var currentList: MutableList<Any>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder as AldeRenViewHolder).bind(getItem(position) as AldeRen, clickListener,flag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AldeRenViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        currentList = list as MutableList<Any>?
    }
}
