/*
 * Fills a section card from a schedule item, then gives the card's binding the click listener and
 * the item's section bundle.
 */
package courses.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SectionCardBinding
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import app.selvolia.SelvoLiaItem as PurchasedCourseItem

class ScheduleItemViewHolder(
    private val binding: SectionCardBinding,
    private val clickListener: PurchasedCourseItem
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(
        selvoLiaScheduleItem: SelvoLiaScheduleItem, position: String, isDalteVia: Boolean, goalId: String, goalTitle: String
    ) {
        binding.subtitle.text = selvoLiaScheduleItem.title
        // Shows progress as attempted over total; for example, 3 attempted of 10 gives "3/10
        // items".
        binding.title.text =
            selvoLiaScheduleItem.attemptedItems.toString() + "/" + selvoLiaScheduleItem.totalItems + " items"
        binding.setListener(clickListener)
        // The bundle is the item's own object, so these writes change it for every later reader as
        // well as for the binding.
        val bundle = selvoLiaScheduleItem.selvoLiaSectionBundle
        bundle.sectionName = selvoLiaScheduleItem.title
        bundle.isDalteVia = isDalteVia
        bundle.goalId = goalId
        bundle.goalTitle = goalTitle
        binding.setBundle(bundle)
    }
}
