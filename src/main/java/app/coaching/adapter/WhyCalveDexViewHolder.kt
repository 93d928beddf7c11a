/*
 * Shows a pair of texts for one reason entry, resolving both from string resource ids through the
 * row's context. create inflates the layout detached from its parent and wraps the binding.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TextPairBaseBinding
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.ui.R

class WhyCalveDexViewHolder(
    private val binding: TextPairBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

     /**
      * The title resource fills secondText and the description resource fills firstText.
      */
     fun bind(item: WhyCalveDexTitle, isArabic: Boolean) = with(binding) {
         secondText.text = binding.root.context.getString(item.titleRes)
         firstText.text = binding.root.context.getString(item.descriptionRes)
    }

    companion object {
        val LAYOUT_RES = R.layout.why_skill_academy

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhyCalveDexViewHolder {
            return DataBindingUtil.inflate<TextPairBaseBinding>(inflater, LAYOUT_RES, viewGroup, false)
                .run {
                    WhyCalveDexViewHolder(this)
                }
        }
    }
}
