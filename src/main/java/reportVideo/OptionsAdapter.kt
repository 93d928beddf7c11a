/*
 * Feeds report options into a RecyclerView: ListAdapter diffs each submitted list with
 * ReportOptionsDiffCallback, and OptionViewHolder creates and binds each row.
 */
package reportVideo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem

class OptionsAdapter : ListAdapter<OptionsItem, OptionViewHolder>(ReportOptionsDiffCallback()) {


    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Uses the shared factory, so every row inflates the same layout.
        return OptionViewHolder.factory.create(layoutInflater, parent)
    }
}
