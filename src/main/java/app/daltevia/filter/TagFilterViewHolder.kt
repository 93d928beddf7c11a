/*
 * Shows one tag filter as a titled card in a RecyclerView list. bind sets the title, wires clicks
 * and highlights the card when its id matches the filter id stored in AppPreferences. A click on
 * an unselected tag tells the view model, stores the tag as the selected filter and sends a
 * subject-tab analytics event. The highlight is read from AppPreferences at bind time, not from
 * the item's isSelected flag, so it moves only when rows are bound again.
 */
package app.daltevia.filter

import analytics.attributes.PromoBanner
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTitleBinding
import app.goalstate.AppPreferences
import app.spacing.GalraVelCourseViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R

class TagFilterViewHolder(
    private val binding: CardTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun onItemClick(item: TagStats, clickListener: GalraVelCourseViewModel, type: String, it: View) {
        // A tag already marked selected ignores clicks, so repeat taps send neither a callback nor
        // an event.
        if (!item.isSelected) {
            // absoluteAdapterPosition is read at click time, so the view model gets the row's
            // current position rather than its position at bind time.
            clickListener.onFilterClicked(item, type, absoluteAdapterPosition)
            AppPreferences.setToShowFilterInSuper(item.id)
            AppPreferences.setSelectedFilterInSuper(item.titles)
            // The banner's title falls back to an empty string when the tag has no titles.
            val promoBanner = PromoBanner()
            promoBanner.enabled = true
            promoBanner.title = item.titles ?: ""
            promoBanner.label = "ZalteTia All Courses"
            Analytics.trackEvent(SubjectTabClickedEvent(promoBanner), binding.root.context)
        }
    }


    private fun applyStyle(textColor: Int, strokeWidth: Int, backgroundColor: Int) {
        with(binding) {
            titleText.setTextColor(textColor)
            cardView.strokeWidth = strokeWidth
            titleText.setBackgroundColor(backgroundColor)
        }
    }

    fun bind(
        tagStats: TagStats,
        clickListener: GalraVelCourseViewModel,
        type: String,
    ) {
        with(binding) {
            titleText.text = tagStats.titles ?: ""
            root.setOnClickListener {
                onItemClick(tagStats, clickListener, type, it)
            }

            // Highlight the filter that is currently selected
            if (AppPreferences.getToShowFilterInSuper() == tagStats.id) {
                // Selected cards get white text on dodger blue with no stroke. Other cards get
                // cool gray text, a stroke width of 2 and a transparent background.
                applyStyle(
                    Color.WHITE,
                     0,
                    ContextCompat.getColor(itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.dodger_blue))
            } else {
                applyStyle(
                    ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.cool_gray),
                     2,
                        Color.TRANSPARENT)
            }
        }
    }


    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): TagFilterViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<CardTitleBinding>(inflater, layoutRes, parent, false)
            return TagFilterViewHolder(binding)
        }

        val layoutRes = R.layout.item_filter_layout

    }
}
