/*
 * Binds one selectable section card. A selected card is filled blue with no stroke and contrasting
 * text. An unselected card is transparent with a stroke of 1 and subtext colouring. Each bind
 * first applies the style and then sets the click listener. Only a tap on an unselected card with
 * an id reaches SectionClickListener.
 */
package app.solutions.section

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.test.R
import app.databinding4.CardTextBinding
import app.image.ThemeUtils

class SectionCardViewHolder(
    private val context: Context,
    private val binding: CardTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.section_card_child_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SectionCardViewHolder {
            val binding = DataBindingUtil.inflate<CardTextBinding>(inflater, LAYOUT_RES, parent, false)
            return SectionCardViewHolder(context, binding)
        }
    }

    fun bind(item: SectionData, sectionClickListener: SectionClickListener) {
        bindState(item)
        setClickListener(item, sectionClickListener)
    }

    private fun setClickListener(data: SectionData, listener: SectionClickListener) {
        binding.root.setOnClickListener {
            // A selected card and a card with a null id ignore taps. bindingAdapterPosition is
            // read when the tap happens, so it reflects any moves made after binding.
            if (!data.isSelected) {
                data.id?.also {
                    listener.onSectionClick(it, bindingAdapterPosition)
                }
            }
        }
    }

    private fun bindState(data: SectionData) {
        binding.titleText.text = data.title
        if (data.isSelected) {
            // A theme value of 1 selects blue_30, and any other value selects blue_60.
            if (AppPreferences.getTheme() == 1) {
                binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        com.dornerio.tbapp.resource_module.R.color.blue_30
                    )
                )
            } else {
                binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        com.dornerio.tbapp.resource_module.R.color.blue_60
                    )
                )
            }

            binding.cardView.strokeWidth = 0
            binding.titleText.setTextColor(
                ThemeUtils.resolveAttr(
                    binding.titleText.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_textOpposite
                )
            )
        } else {
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.dornerio.tbapp.resource_module.R.color.transparent
                )
            )
            // Both branches set the background, stroke and text colour, so a recycled card never
            // keeps the other state's style.
            binding.cardView.strokeWidth = 1
            binding.titleText.setTextColor(
                ThemeUtils.resolveAttr(
                    binding.titleText.context,
                    com.dornerio.tbapp.resource_module.R.attr.tbpass_subtext_color
                )
            )
        }
    }
}
