/*
 * Renders one category chip and reports taps on it. bind sets the title and a click handler; each
 * tap sends three analytics events and then calls the adapter's listener with the row's position
 * and item. It also paints the chip as selected or not by comparing position with
 * selectedPosition. The CategoryFactory companion inflates the card layout, whose id doubles as
 * the adapter's view type.
 */
package app.category.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PromoBanner
import app.databinding.AbstractTitleCardBinding
import app.download4.PassOfferTimers.PassOfferHelper
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SubjectTabClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaSubjectNotesVisitedEvent
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.tb_super.R

class CategoryViewHolder(
    context: Context,
    private val binding: AbstractTitleCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A new click listener replaces the old one on each bind, so the position and item it captures
     * are always those of the current binding.
     */
    fun bind(
        item: CategoryItem,
        position: Int,
        selectedPosition: Int,
        listener: (Int, CategoryItem) -> Unit,
        selectable: Boolean,
        screen: String
    ) {

        binding.titleText.apply {
            text = item.title
            setOnClickListener {
                // The first event is a PaymentRecord named CategorySubjectChanged, carrying the
                // selected goal id and goal title, tracked with the root view's context.
                analytics.attributes.PaymentRecord().apply {
                    productId =
                        AppPreferences.getSelectedGoalId()
                    eventName =
                        "CategorySubjectChanged"
                    setScreen(Analytics.getCurrentScreenName())
                    productName = PassOfferHelper.getGoalTitle(
                        AppPreferences.getSelectedGoalId()
                    )
                }.let {
                    val productEvent =
                        ZalteTiaIndividualPageActivityEvent(
                            it
                        )
                    Analytics.trackEvent(productEvent, binding.root.context)
                }

                // The second event is tracked with the holder's constructor context rather than
                // the view's, and isPaid is always true here.
                com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes().apply {
                    subjectName = item.title
                    subjectId = item.id
                    productId =
                        AppPreferences.getSelectedGoalId()
                    productName = PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
                    this.screen = Analytics.getCurrentScreenName()
                    isPaid = true
                }.let {
                    ZaltetiaSubjectNotesVisitedEvent(
                        it, "zaltetia_notes_subject_visited"
                    ).let { event ->
                        Analytics.trackEvent(event, context)
                    }
                }

                // The third event's label is the screen string passed down by the adapter, while
                // the other two use Analytics' current screen name. A null title becomes an empty
                // string.
                PromoBanner().apply {
                    enabled = true
                    title = item.title?:""
                    label = screen
                }.let {
                    SubjectTabClickedEvent(it).let {
                        Analytics.trackEvent(it, context)
                    }
                }

                // The listener runs after all three events, so analytics are still sent when the
                // already-selected row is tapped and the adapter skips its own callback.
                listener(position, item)
            }
        }

        // Highlight selected item visually
        if (selectedPosition == position) {
            // Selected chips get white text on a dodger_blue fill with no stroke; unselected ones
            // get cool_gray text, a transparent fill and stroke width 2.
            updateUI(
                textColor = Color.WHITE,
                strokeWidth = 0,
                backgroundColor = ContextCompat.getColor(
                    binding.titleText.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        } else {
            updateUI(
                textColor = ContextCompat.getColor(
                    binding.titleText.context,
                    com.dornerio.tbapp.resource_module.R.color.cool_gray
                ),
                strokeWidth = 2,
                backgroundColor = Color.TRANSPARENT
            )
        }
    }

    /**
     * Every bind sets all three properties, so a recycled view never keeps a previous row's
     * highlight.
     */
    private fun updateUI(
        textColor: Int,
        strokeWidth: Int,
        backgroundColor: Int
    ) {
        binding.titleText.setTextColor(textColor)
        binding.titleCard.strokeWidth = strokeWidth
        binding.titleText.setBackgroundColor(backgroundColor)
    }

    companion object CategoryFactory {

        /**
         * CategoryAdapter also uses this id as its view type, and CategorySpacingDecoration checks
         * it to add top and bottom gaps.
         */
        val layoutRes: Int = R.layout.item_category

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CategoryViewHolder {
            val binding = DataBindingUtil.inflate<AbstractTitleCardBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return CategoryViewHolder(context, binding)
        }
    }
}
