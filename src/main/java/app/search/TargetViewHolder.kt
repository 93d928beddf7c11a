/*
 * Binds one exam search card from a Target: the title, a compact student count, the logo or a
 * placeholder, and a click listener. A tap runs onExamClick, which may post a SearchClickedEvent.
 * It then calls trackSearchClick for an analytics event chosen by the search page, and finally
 * starts ExamScreenActivity for the exam id. create inflates the card layout.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.databinding5.CardBinding
import app.core.NumberFormatUtils
import app.image.ImageUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.search.SearchClickedEvent
import de.greenrobot.event.EventBus

class TargetViewHolder(
    private val binding: CardBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(target: Target) {

        val imageUrl = target.properties.logo
        val examId = target._id
        // studentCount is widened to Long for formatCompactCount, and that helper decides the
        // compact form shown.
        val studentCount = NumberFormatUtils.formatCompactCount(target.stats.studentCount.toLong())


        binding.titleText.text = target.properties.title
        binding.detailText.text = "$studentCount Students Preparing"
        // Setting the placeholder when there is no logo keeps a recycled card from showing a
        // previous exam's icon.
        if (imageUrl != null) {
            ImageUtils.loadUrlWithTransformations(
                context,
                binding.iconView,
                imageUrl,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        } else {
            binding.iconView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }

        // The listener is reset on every bind, so a recycled card opens the exam it now shows.
        binding.cardView.setOnClickListener { onExamClick(target, this, examId, it) }
    }

    companion object {
        val layoutId = R.layout.search_target_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TargetViewHolder {

            val binding = DataBindingUtil.inflate<CardBinding>(inflater, layoutId, parent, false)
            return TargetViewHolder(binding, context)
        }

        /**
         * Click Events
         */

        private fun onExamClick(target: Target, holder: TargetViewHolder, examId: String, v: View) {
            // The search-click event needs both searchId and searchPage. When either is null the
            // event is skipped, but the analytics event and the screen start still happen.
            // layoutPosition gives the card's current place in the list, and a null title is sent
            // as an empty string.
            if (target.searchId != null && target.searchPage != null) {
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        target.searchId.toString(),
                        target._id,
                        target.properties.title ?: "",
                        target.searchPage.toString(),
                        holder.layoutPosition, "Exams"
                    )
                )
            }
            holder.trackSearchClick(target)
            ExamScreenActivity.start(holder.context, examId)
        }
    }
    /**
     * Only two page values post an event: "IndividualTargetSearchPage" posts search_target_click
     * and "AllResultsPage" posts search. Any other value, including null, posts nothing. A click
     * from AllResultsPage that also has a searchId therefore sends two events.
     */
    private fun trackSearchClick(target: Target) {
        val searchPage = target.searchPage
        when(searchPage) {
            "IndividualTargetSearchPage" -> EventBus.getDefault().post(
                AnalyticsEvent(
                    target,
                    "search_target_click"
                )
            )
            "AllResultsPage" -> EventBus.getDefault().post(
                AnalyticsEvent(
                    target,
                    "search"
                )
            )
        }

    }
}
