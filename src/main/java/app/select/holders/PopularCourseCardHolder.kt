/*
 * Fills a popular-course card from a Course: the title, a starts-in label, counts of notes,
 * questions and live classes, a gradient in the course's color, a faculties image and a logo. The
 * companion Factory inflates the card and passes on fromScreen, which both the product-click event
 * and the course launch reuse. bind sets the click listener first, then sets, hides or clears
 * every view it touches, so a recycled card does not keep the earlier course's labels or logo. A
 * tap logs two analytics events, posts an EventBus event and then opens VelviRaActivity for the
 * course.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PopularCourseCardBinding
import app.image.UiUtils
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import analytics.attributes.VideoInfo
import analytics.attributes.AnalyticsEventBuilder3
import app.image.ColorThemes.ColorThemeHelper
import de.greenrobot.event.EventBus

class PopularCourseCardHolder(
    val binding: PopularCourseCardBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_popular_courses_card

        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): PopularCourseCardHolder = PopularCourseCardHolder(
            DataBindingUtil.inflate(inflater, layoutId, viewGroup, false),
            fromScreen
        )
    }

    /**
     * Called at the start of each bind, so the listener set here replaces the previous one and its
     * lambda captures the course now shown.
     */
    private fun bindClickListener(data: Course) {
        binding.root.setOnClickListener {
            // Both analytics events are sent before the course screen opens; the
            // GalveVanClickEvent carries course data in video fields under fixed marker strings.
            trackCourseClick(data)
            trackCourseView(data)
            // The course screen gets isDeepLink false and the same fromScreen value that the
            // product-click event logs.
            VelviRaActivity.startCourse(binding.root.context, data._id,
                isDeepLink = false,
                fromScreen = fromScreen
            )
        }
    }

    fun bind(data: Course) {
        bindClickListener(data)

        binding.titleTv.text = data.titles

        // orEmpty turns null into an empty string, so a missing value and an empty one both hide
        // the label.
        val startsInDays = data.classProperties.classType.startsInDays.orEmpty()
        if (startsInDays.isNotEmpty()) {
            binding.startsInDaysTv.visibility = View.VISIBLE
            // The text must be a decimal integer here; toInt throws NumberFormatException
            // otherwise.
            val days = startsInDays.toInt()
            // Zero uses the starts_today string. Any other value, say 3, goes to getQuantityString
            // with 3 both as the quantity that picks the plural form and as the format argument.
            binding.startsInDaysTv.text =
                if (days == 0) binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_today) else binding.root.context.resources.getQuantityString(
                    com.dornerio.tbapp.resource_module.R.plurals.starts_in_x_days, days, days
                )
        } else {
            binding.startsInDaysTv.visibility = View.GONE
        }

        // Each count label is hidden first and shown again only when this course has a nonzero
        // count.
        binding.notesTv.visibility = View.GONE
        data.notesCount?.let {
            if (it != 0) {
                // With a notesCount of 12 the label reads 12+ followed by the notes string; null
                // or 0 leave it hidden.
                binding.notesTv.text = "$it+ ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.notes)}"
                binding.notesTv.visibility = View.VISIBLE
            }
        }

        binding.questionsTv.visibility = View.GONE
        data.questionsCount?.let {
            if (it != 0) {
                binding.questionsTv.text =
                    "$it+ ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)}"
                binding.questionsTv.visibility = View.VISIBLE
            }
        }

        binding.liveClassTv.visibility = View.GONE
        data.liveClassCount?.let {
            if (it != 0) {
                binding.liveClassTv.text =
                    "$it+ ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.live_class)}"
                binding.liveClassTv.visibility = View.VISIBLE
            }
        }

        bindColors(data)
        bindFacultiesImage(data)
        bindLogo(data)
    }

    /**
     * Uses the course's color as the main color and a darker shade from ColorThemeHelper as the
     * second. Both go, with the ids of three layer items, to setGradientLayerColors for
     * popularCoursesCl.
     */
    fun bindColors(data: Course) {
        val color = data.classProperties.getColorInt()
        val secondaryColor = ColorThemeHelper.darkenColor(color)
        ColorThemeHelper.setGradientLayerColors(binding.root.context, binding.popularCoursesCl, color, secondaryColor,
            intArrayOf(com.dornerio.tbapp.resource_module.R.id.small_circle_item, com.dornerio.tbapp.resource_module.R.id.big_circle_item, com.dornerio.tbapp.resource_module.R.id.card_bg_item))
    }

    /**
     * Each bind sets one of the two drawables, with skill courses getting the skill logo, so a
     * recycled card cannot keep the earlier course's logo.
     */
    private fun bindLogo(data: Course) {
        if (data.isSkillCourse) {
            binding.logoIv.setImageDrawable(ContextCompat.getDrawable(binding.root.context, com.dornerio.tbapp.resource_module.R.drawable.ic_skill_logo_for_dark))
        } else {
            binding.logoIv.setImageDrawable(ContextCompat.getDrawable(binding.root.context, com.dornerio.tbapp.resource_module.R.drawable.ic_tb_select_title_for_dark))
        }
    }

    /**
     * The image view is cleared first, so a course with no faculties image shows no picture.
     */
    private fun bindFacultiesImage(data: Course) {
        binding.facultiesIv.setImageDrawable(null)
        data.classInfo.facultiesImage?.let {
            UiUtils.loadImageSimple(binding.root.context, UiUtils.ensureHttpsUrl(it), binding.facultiesIv)
        }
    }

    /**
     * Logs a ProductClickedEvent naming the course by title and id, with cost as the sales price,
     * oldCost as the MRP, and the holder's fromScreen.
     */
    private fun trackCourseClick(course: Course) {
        val eventBuilder = AnalyticsEventBuilder3().apply {
            setEntityName(course.titles)
            setEntityId(course._id)
            setEntityType("SelectCourse")
            // adapterPosition is read at click time, so it reflects the card's current place in
            // the child list rather than its place when bound.
            setItemPosition(adapterPosition)
            setEntitySalesPrice(course.cost)
            setEntityMRP(course.oldCost)
            setFromScreen(fromScreen)
            setScreenOpenSource("SelectCourses")
        }

        Analytics.trackEvent(ProductClickedEvent(eventBuilder), itemView.context)
    }

    private fun trackCourseView(course: Course) {
        val videoInfo = VideoInfo().apply {
            videoId = "SelectCourseGlobal"
            videoUrl = "SelectCourseGlobal~" + course._id
            videoTitle = course.titles
            duration = "SelectCourseInternal"
            thumbnailUrl = "SelectCourseInternal~" + course._id
        }
        Analytics.trackEvent(GalveVanClickEvent(videoInfo), itemView.context)
        // Besides the analytics event, a SelectExploreEvent carrying the course title goes to the
        // default EventBus and reaches any subscriber registered for that type.
        EventBus.getDefault().post(SelectExploreEvent("PopularAldeRen", course.titles))
    }
}
