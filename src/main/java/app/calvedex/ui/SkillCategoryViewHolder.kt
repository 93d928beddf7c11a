/*
 * Binds one category chip: it sets the title, a click handler and a selected or unselected style.
 * The selected state is decided by comparing the holder's position with the adapter's
 * selectedPosition. A click records an analytics event and then hands the position and item back
 * to the adapter's lambda.
 */
package app.calvedex.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PromoBanner
import app.binding.CardTitleBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.select.R

class SkillCategoryViewHolder(context: Context, private val binding: CardTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: CategoryItem,
        position: Int,
        selectedPosition: Int,
        listener: (position: Int, item: CategoryItem) -> Unit,
        screen: String
    ) {
        with(binding.titleView) {
            text = item.title

            // Replaced on every bind, so the captured position and item always match the latest
            // bind.
            setOnClickListener {
                val attr = PromoBanner().apply {
                    isEnabled = true
                    // A null title is sent to analytics as an empty string.
                    title = item.title ?: ""
                    label = screen
                }
                // Inside with(titleView), context resolves to the view's own context. The event is
                // tracked before the listener runs.
                Analytics.trackEvent(SubjectTabClickedEvent(attr), context)
                listener(position, item)
            }

            // Both branches set the text color, the stroke and the background. Because all three
            // are always set, a recycled view never keeps the previous item's style.
            if (selectedPosition == position) {
                applyStyle(
                    Color.WHITE,
                    0,
                    ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.dodger_blue)
                )
            } else {
                applyStyle(
                    ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.cool_gray),
                    2,
                    Color.TRANSPARENT
                )
            }
        }
    }

    private fun applyStyle(textColor: Int, strokeWidth: Int, backgroundColor: Int) {
        binding.titleView.setTextColor(textColor)
        binding.cardView.strokeWidth = strokeWidth
        binding.titleView.setBackgroundColor(backgroundColor)
    }

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SkillCategoryViewHolder {
            val binding = DataBindingUtil.inflate<CardTitleBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SkillCategoryViewHolder(context, binding)
        }

        val layoutId: Int = R.layout.item_skill_category
    }
}
