/*
 * Wraps the passes_whats_included_test_pass layout in a RecyclerView holder. The factory inflates
 * it unattached to the parent, and there is no bind step.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LinearLayoutBinding
import com.dornerio.tbapp.R

class WhatsIncludedViewHolder constructor(
    context: Context,
    binding: LinearLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) : WhatsIncludedViewHolder {
            // Attachment is left to the RecyclerView, which adds the root when it places this
            // holder.
            val binding = DataBindingUtil.inflate<LinearLayoutBinding>(inflater,
                R.layout.passes_whats_included_test_pass,viewGroup,false)
            return WhatsIncludedViewHolder(context, binding)
        }
    }
}
