/*
 * Binds one how-it-works step in a RecyclerView. The factory inflates the item layout without
 * attaching it to the parent, and bind fills the image, heading and subheading from resource ids
 * held by the HowItWorks model.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.models.HowItWorks

class HowItWorksViewHolder constructor(
    private val context: Context,
    binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): HowItWorksViewHolder {
            // Passing false leaves it to the RecyclerView to attach the root when it lays out the
            // holder.
            val binding: ItemBinding = DataBindingUtil.inflate(inflater, R.layout.passes_how_it_works_items,viewGroup,false)
            return HowItWorksViewHolder(context, binding)
        }
    }

    fun bind(howItWorks: HowItWorks) {
        itemView.findViewById<ImageView>(R.id.hiw_image_iv).setImageResource(howItWorks.image)
        // heading and subHeading are string resource ids, so they are resolved through the stored
        // context before being shown.
        itemView.findViewById<TextView>(R.id.hiw_heading_tv).text = context.getString(howItWorks.heading)
        itemView.findViewById<TextView>(R.id.hiw_subheading_tv).text = context.getString(howItWorks.subHeading)
    }
}
