/*
 * Renders a placement-guide download row and reacts to taps on it. bind styles the footer, sets
 * the title and shows the animation. It then installs a click listener that posts a download event
 * on the default EventBus, shows a toast and records an analytics event. The Context passed to the
 * factory is kept and used for the toast and the analytics call, while itemView's context resolves
 * the themed background.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LottieBaseBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.select.R
import skillcourse.AttributeClickEvent
import analytics.skill.SkillIndividualCourseActivityEvent
import de.greenrobot.event.EventBus
import addDoubt.model.AttributeResolver
import app.image.UiUtils

class PlacementGuideDownloadViewHolder(
    private val binding: LottieBaseBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: PlacementGuideDownloadDataModel,
        courseId: String,
        courseName: String,
        isCalveDexNotesDownloadTrackingEnabled: Boolean,
        fromScreen: String
    ) {
        // setPadding takes pixels, so 16dp horizontal and 20dp vertical are converted with dpToPx
        // first.
        binding.footerLayout.setPadding(
            UiUtils.dpToPx(16),
            UiUtils.dpToPx(20),
            UiUtils.dpToPx(16),
            UiUtils.dpToPx(20)
        )
        // The theme attribute is resolved to a drawable resource id, so the background follows the
        // active light or dark theme.
        binding.footerLayout.background = ContextCompat.getDrawable(
            itemView.context,
            AttributeResolver.resolveAttribute(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_with_extreme_white_and_dark_theme_support
            )
        )
        binding.titleText.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.placement_guide)
        binding.animationView.visibility = View.VISIBLE
        // Each bind replaces the previous listener, so a tap always uses the item and course
        // values from the latest bind.
        binding.container.setOnClickListener {
            // The guide title fills both the name and the title of the Curriculum, and the guide
            // link becomes its URL. Any subscriber to CurriculumDownloadClickEvent on the default
            // bus handles the actual download.
            EventBus.getDefault().post(
                CurriculumDownloadClickEvent(
                    Curriculum(
                        name = item.title,
                        title = item.title,
                        url = item.placementGuideDownloadLink
                    ),
                    courseId = courseId,
                    courseName = courseName,
                    eventName = "PlacementGuideDownloaded"
                )
            )
            // The toast appears right after the event is posted, before any download result is
            // known.
            Toast.makeText(context, "Downloading", Toast.LENGTH_SHORT).show()
            trackPlacementGuideClick(
                courseName = courseName,
                courseId = courseId,
                fromScreen = fromScreen
            )
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): PlacementGuideDownloadViewHolder {
            val binding = DataBindingUtil.inflate<LottieBaseBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            // The caller's context is stored alongside the binding so the click handling can use
            // it later.
            return PlacementGuideDownloadViewHolder(binding, context)
        }

        val layoutId: Int = R.layout.item_placement_guide_download
    }

    /**
     * Builds an AttributeClickEvent named placement_guide_clicked with the course and screen, then
     * wraps it in a SkillIndividualCourseActivityEvent. This name differs from the
     * PlacementGuideDownloaded name carried on the bus event.
     */
    fun trackPlacementGuideClick(
        courseName: String,
        courseId: String,
        fromScreen: String
    ) {
        val attributeEvent = AttributeClickEvent()
        attributeEvent.eventName = "placement_guide_clicked"
        attributeEvent.courseName = courseName
        attributeEvent.courseId = courseId
        attributeEvent.fromScreen = fromScreen
        Analytics.trackEvent(
            SkillIndividualCourseActivityEvent(attributeEvent),
            context
        )
    }
}
