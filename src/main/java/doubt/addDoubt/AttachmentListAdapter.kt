/*
 * Shows attachment strings as DoubtImageViewHolder rows, one per list entry, and gives each row
 * its string, position and the remove listener. Every row reports the item_attachment layout id as
 * its view type.
 */
package doubt.addDoubt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.doubt.description.AttachmentRemoveListener
import app.doubt.description.DoubtImageViewHolder
import com.dornerio.tbapp.doubt.R

internal class AttachmentListAdapter(private val items: ArrayList<String>, private val attachmentListener: AttachmentRemoveListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return if (items != null && items.size > 0) {
            items.size
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_attachment
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoubtImageViewHolder -> {
                if (items != null && items.size > position) {
                    // A row whose string is null or empty is left without a bind call.
                    if (!items[position].isNullOrEmpty()) {
                        holder.bind(items[position], position, attachmentListener)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder also receives the whole items list, the same instance this adapter reads.
        return DoubtImageViewHolder.create(parent.context, LayoutInflater.from(parent.context), parent, items)
    }
}
