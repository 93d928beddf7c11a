/*
 * Shows a mixed list of doubt descriptions, attachments and doubt items in a RecyclerView,
 * choosing a layout by item class. getItemViewType returns a layout resource id,
 * onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the item to the
 * type that holder expects. A DoubtsRepo is created when the first doubt-item holder is made, and
 * every later bind of such a holder receives that same repo.
 */
package addComment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import addDoubt.model.DoubtAttachments
import app.doubt.description.DoubtAttachmentsViewHolder
import app.doubt.description.DoubtDescriptionViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import doubt.ui2.DoubtItemViewHolder

class DoubtAdapter constructor(
    private val fragmentManager: FragmentManager
): ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    /**
     * Assigned only through ensureDoubtsRepo. Because it is lateinit, reading it before any
     * doubt-item holder has been created throws.
     */
    private lateinit var doubtsRepo: DoubtsRepo

    private fun  ensureDoubtsRepo() {
        if(!::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtsRepo()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Layout ids double as view types. Any item that is neither a description nor attachments
        // gets the doubt item layout, the same as a DoubtItemViewType.
        return when (item) {
            is DoubtDescription -> R.layout.item_doubt_description
            is DoubtAttachments -> R.layout.item_doubt_attachments
            is DoubtItemViewType -> com.dornerio.tbapp.base_doubt.R.layout.doubt_item
            else -> com.dornerio.tbapp.base_doubt.R.layout.doubt_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_doubt_description -> DoubtDescriptionViewHolder.create(inflater, parent)
            R.layout.item_doubt_attachments -> DoubtAttachmentsViewHolder.create(parent.context, inflater, parent)
            com.dornerio.tbapp.base_doubt.R.layout.doubt_item -> {
                // The repo must exist before this holder is bound, since onBindViewHolder passes
                // it straight to bindByType.
                ensureDoubtsRepo()
                DoubtItemViewHolder.create(inflater, parent, fragmentManager, false)
            }
            else -> DoubtAttachmentsViewHolder.create(parent.context, inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoubtItemViewHolder -> {
                val item = getItem(position)
                (item as DoubtItemViewType).run {
                    // The type is written onto the list item itself before binding, so every doubt
                    // item shown here is bound as an answer doubt.
                    type = "answer_doubt"
                    holder.bindByType(this, doubtsRepo)
                }
            }
            is DoubtDescriptionViewHolder -> {
                val item = getItem(position)

                holder.bind(item as DoubtDescription, null)
            }
            is DoubtAttachmentsViewHolder -> {
                val item = getItem(position)

                holder.bind(item as DoubtAttachments)
            }
        }
    }
}
