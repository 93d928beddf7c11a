/*
 * Provides the RecyclerView holder for the included-items title row, created through its companion
 * factory, which inflates the layout.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TwoTextBaseBinding
import com.dornerio.tbapp.R

class WhatsIncludedViewHolder2(context: Context, binding: TwoTextBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false so RecyclerView can attach the view itself; the context
         * is handed to the constructor, but the holder keeps no reference to it.
         */
        fun create(
            context: Context, inflater: LayoutInflater, viewGroup: ViewGroup
        ): WhatsIncludedViewHolder2 {
            val binding = DataBindingUtil.inflate<TwoTextBaseBinding>(
                inflater, R.layout.passes_whats_included_title_item, viewGroup, false
            )
            return WhatsIncludedViewHolder2(context, binding)
        }
    }
}
