/*
 * Shows one exam supergroup as a card in a RecyclerView row and, on a tap, opens the course exam
 * list for it and records an analytics event. The Factory inflates the row layout, bind fills the
 * views by id from a SuperGroup, and the card's click listener runs openSupergroup, which starts
 * the activity and then calls trackExploreEvent.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CardLayoutBinding
import app.toast.loadImage
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils

class ExamsCoveredHolder(
    private val context: Context,
    binding: CardLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemCoveredList: SuperGroup) {
        with(itemView) {
            // The background is the drawable that the current theme's color_appPrimaryBackground
            // attribute resolves to, so it follows the active theme.
            findViewById<ConstraintLayout>(ViewIds.bg_cl).background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getAttributeResId(itemView.context, R.attr.color_appPrimaryBackground)
            )
            // With a null logo the image view is left as it is.
            itemCoveredList.properties?.logo?.let {
                findViewById<ImageView>(ViewIds.icon).loadImage(it)
            }
            findViewById<TextView>(ViewIds.heading).text = itemCoveredList.properties?.title
            // For example, a targetsCount of 12 reads "12 Exams".
            findViewById<TextView>(ViewIds.sub_heading).text =
                itemCoveredList.targetsCount.toString() + " Exams"

            findViewById<MaterialCardView>(ViewIds.card).setOnClickListener {
                // A null title becomes an empty string, which is then passed to the activity and
                // also appended to the event action.
                val title = itemCoveredList.properties?.title?:""
                openSupergroup(itemCoveredList, this@ExamsCoveredHolder, title) }
        }
    }

    private fun openSupergroup(
        itemCoveredList: SuperGroup, holder: ExamsCoveredHolder, title: String
    ) {
        // The supergroup id must be non-null here, or the !! throws a NullPointerException when
        // the card is tapped.
        CourseExamListActivity.start(holder.itemView.context, itemCoveredList.id!!, title)
        trackExploreEvent("Supergroup opened $title")
    }

    private fun trackExploreEvent(eventAction:String) {
        val eventAttributes = ExamScreenEventAttributes(
            "Exam Screen Global ",
            eventAction,
            "Explore More Exams", "global_exam_screen_explored"
        )
        Analytics.trackEvent(ExamScreenEvent(eventAttributes), context)
    }

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ExamsCoveredHolder {
            return ExamsCoveredHolder(
                context, DataBindingUtil.inflate(
                    inflater, com.dornerio.tbapp.R.layout.item_exams_covered_list, parent, false)
            )
        }
    }
}
