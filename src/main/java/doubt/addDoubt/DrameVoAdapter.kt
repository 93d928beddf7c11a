/*
 * Shows the add-doubt screen as a mixed list. A DoubtDescription item becomes a description row
 * bound together with the view model, and a DoubtAttachments item becomes an attachments row. The
 * layout id serves as the view type, so getItemViewType picks the type and onCreateViewHolder
 * builds the matching holder.
 */
package doubt.addDoubt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.doubt.description.DoubtAttachmentsViewHolder
import app.doubt.description.DoubtDescriptionViewHolder
import addDoubt.model.DoubtAttachments
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription

class DrameVoAdapter(
    val items: ArrayList<Any>, private val viewModel: AddDoubtViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any other item gives -1, which falls to the else branch in onCreateViewHolder and gets
        // an attachments holder.
        return when (items[position]) {
            is DoubtDescription -> R.layout.item_doubt_description
            is DoubtAttachments -> R.layout.item_doubt_attachments
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoubtDescriptionViewHolder -> holder.bind(
                items[position] as DoubtDescription,
                viewModel
            )
            is DoubtAttachmentsViewHolder -> holder.bind(items[position] as DoubtAttachments)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            R.layout.item_doubt_description -> DoubtDescriptionViewHolder.create(inflater, parent)
            R.layout.item_doubt_attachments ->
                DoubtAttachmentsViewHolder.create(parent.context, inflater, parent)
            else -> DoubtAttachmentsViewHolder.create(parent.context, inflater, parent)
        }
    }
}
