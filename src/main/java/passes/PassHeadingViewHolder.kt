/*
 * Shows a section heading row in the passes list, inflated from a data-binding layout. bind uses
 * the text sent by the server and falls back to a local string resource when that text is empty.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PassHeadingLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleHeading
import adapters.TextBindingAdapters

class PassHeadingViewHolder(context: Context, binding: PassHeadingLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassHeadingViewHolder {
            val binding = DataBindingUtil
                .inflate<PassHeadingLayoutBinding>(inflater, R.layout.new_testbook_pass_heading_layout, viewGroup, false)
            return PassHeadingViewHolder(context, binding)
        }
    }

    fun bind(passesTitleHeading: PassTitleHeading) {
        if (passesTitleHeading.serverString.isNotEmpty()) {
            val titleView = this.itemView.findViewById<TextView>(R.id.passes_heading)
            // Server text goes through the shared text binding adapter instead of being set
            // directly.
            TextBindingAdapters.bindText(titleView, passesTitleHeading.serverString)
        } else {
            this.itemView.findViewById<TextView>(R.id.passes_heading).text =
                itemView.context.getString(passesTitleHeading.localString)
        }
    }
}
