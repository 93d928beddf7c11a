/*
 * Shows a doubt's attachments as a horizontal inner list within one outer row. bind takes the
 * model's list and sets up a new AttachmentListAdapter over it, with this holder as the remove
 * callback. Removals from the inner tiles therefore come back to onAttachmentRemoved, which edits
 * that list and notifies the adapter.
 */
package app.doubt.description

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractAttachmentsBinding
import addDoubt.model.DoubtAttachments
import doubt.addDoubt.AttachmentListAdapter
import com.dornerio.tbapp.doubt.R

class DoubtAttachmentsViewHolder(
    private val context: Context,
    private val binding: AbstractAttachmentsBinding
) : RecyclerView.ViewHolder(binding.root), AttachmentRemoveListener {

    companion object AttachmentViewHolderFactory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DoubtAttachmentsViewHolder {
            val binding = DataBindingUtil.inflate<AbstractAttachmentsBinding>(
                inflater, R.layout.item_doubt_attachments,
                viewGroup, false
            )
            return DoubtAttachmentsViewHolder(context, binding)
        }
    }

    /**
     * Empty until bind runs; after that it is the same list object held by the bound
     * DoubtAttachments.
     */
    private var attachments: ArrayList<String> = arrayListOf()

    override fun onAttachmentRemoved(position: Int) {
        // This edits the bound model's own list, so the entry disappears from the DoubtAttachments
        // as well; position must be in range or removeAt throws.
        attachments.removeAt(position)
        // With no adapter set yet, the notify call is skipped.
        binding.attachmentsList.adapter?.notifyItemRemoved(position)
    }

    fun bind(doubtAttachments: DoubtAttachments) {
        attachments = doubtAttachments.attachments
        setupRecyclerView()
    }

    /**
     * Runs on every bind, replacing any earlier adapter and layout manager.
     */
    private fun setupRecyclerView() {
        val adapter = AttachmentListAdapter(
            attachments,
            this
        )
        binding.attachmentsList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.attachmentsList.adapter = adapter
    }
}
