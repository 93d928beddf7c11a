/*
 * Binds the "view all" button row of the suggested-course list. A tap launches
 * AllSuggestedCoursesActivity with the pass-included flag given to bind. It then tracks a
 * SelectExploreActivityEvent that carries the button's label and a fixed action name.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PracticeLabelPair as ViewAllEventAttributes
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectExploreActivityEvent
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity

class ViewAllCoursesViewHolder2(
    view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(isTestbookPassIncluded: Boolean) {
        // The button is found by id on each bind and each click, since this holder uses a plain
        // view and not a binding.
        itemView.findViewById<MaterialButton>(R.id.view_all_btn).setOnClickListener {
            AllSuggestedCoursesActivity.launch(itemView.context, isTestbookPassIncluded)
            Analytics.trackEvent(
                SelectExploreActivityEvent(
                    buildAnalyticsEvent(
                        itemView.findViewById<MaterialButton>(R.id.view_all_btn).text.toString(),
                        "allCoursesClicked"
                    )
                ), itemView.context
            )
        }
    }

    /**
     * Puts the label in firstLine and the action name in secondLine of the aliased
     * PracticeLabelPair.
     */
    private fun buildAnalyticsEvent(classId: String, classEvent: String): ViewAllEventAttributes {
        val eventImpression = ViewAllEventAttributes()
        eventImpression.firstLine = classId
        eventImpression.secondLine = classEvent
        return eventImpression
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_view_all_suggested_courses

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllCoursesViewHolder2{
            // A plain inflate without data binding; attachToRoot is false because RecyclerView
            // attaches the view.
            val view =  inflater.inflate(layoutId, viewGroup, false)
            return ViewAllCoursesViewHolder2(view)
        }
    }
}
