/*
 * Shows saved-item chapters in a RecyclerView, diffs submitted lists with SavedItemDiffCallback
 * and passes the Callback to each row so that taps reach it.
 */
package saved.items.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemChapter

class SavedItemAdapter constructor(
    private var viewModel: Callback
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SavedItemDiffCallback()
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a SavedItemChapter and every holder a SavedItemViewHolder, or the
        // casts throw.
        val item = getItem(position)
        (holder as SavedItemViewHolder).bind(item as SavedItemChapter, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return SavedItemViewHolder.create(layoutInflater, parent)
    }
}
