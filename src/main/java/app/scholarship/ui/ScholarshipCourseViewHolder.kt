/*
 * Binds a popular-course card from the Course inside a ScholarshipPopularCourse: a title, a
 * start-date label, up to three count badges, a color theme and a faculties image. A click on the
 * card first records two analytics events, then hands a Pair of the context and VelviRaStartParams
 * to ScholarshipChannel. The fromScreen string given at creation is carried into those start
 * params. bind sets every visibility it controls on each call, so a recycled card does not keep
 * labels from its previous course.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder3
import analytics.attributes.VideoInfo
import kotlin.Pair as NavigationRequest
import app.scholarship.binding.PopularCoursesBinding
import app.scholarship.detail.ScholarshipChannel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.scholarship_module.R
import app.image.ColorThemes
import addDoubt.model.Simple

class ScholarshipCourseViewHolder(
    private val binding: PopularCoursesBinding,
    private val fromScreen: String
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener captures the course from this bind, so a later bind replaces it with one for
     * the new course.
     */
    private fun setCardClickListener(course: Course) {
        binding.popularCoursesLayout.setOnClickListener {
            onCardClicked(
                this,
                course,
                it
            )
        }
    }

    /**
     * Both analytics events are sent before the navigation request. The Pair is Kotlin's Pair,
     * imported under the name NavigationRequest.
     */
    private fun onCardClicked(
        scholarshipCourseViewHolder: ScholarshipCourseViewHolder,
        course: Course,
        v: View?
    ) {
        trackCourseSelected(course)
        trackCourseSelectedGlobal(course)

        val velviRaStartParams = VelviRaStartParams(
            course._id,
            fromScreen = fromScreen
        )

        ScholarshipChannel.sendData(
            NavigationRequest(
                this.binding.root.context,
                velviRaStartParams
            )
        )
    }

    private fun loadFacultiesImage(course: Course) {
        // With no faculties image nothing is loaded and the ImageView is cleared.
        val iconUrl = course.classInfo.facultiesImage
        if (iconUrl == null) {
            binding.facultiesIcon.setImageDrawable(null)
            return
        }
        // The URL passes through Simple.ensureHttpsUrl before it is loaded into the faculties
        // icon.
        Simple.loadImageSimple(binding.root.context, Simple.ensureHttpsUrl(iconUrl), binding.facultiesIcon)
    }

    /**
     * adapterPosition is read at click time, so it reports the card's current place in the adapter
     * rather than the place it had when bound.
     */
    private fun trackCourseSelected(course: Course) {
        val eventBuilder = AnalyticsEventBuilder3().apply {
            setTitles(course.titles)
            setCourseId(course._id)
            setAction("SelectCourse")
            setPosition(adapterPosition)
            setCost(course.cost)
            setOldCost(course.oldCost)
            setScreen(course.screen)
            setCategory("SelectCourses")
        }
        Analytics.trackEvent(ProductClickedEvent(eventBuilder), itemView.context)
    }

    /**
     * The video fields carry fixed labels plus the course id joined by a tilde. A course with id
     * abc gives the URL SelectCourseGlobal~abc and the thumbnail SelectCourseInternal~abc.
     */
    private fun trackCourseSelectedGlobal(course: Course) {
        val videoInfo = VideoInfo().apply {
            setVideoId("SelectCourseGlobal")
            setVideoUrl("SelectCourseGlobal~" + course._id)
            setVideoTitle(course.titles)
            setDuration("SelectCourseInternal")
            setThumbnailUrl("SelectCourseInternal~" + course._id)
        }
        Analytics.trackEvent(
            GalveVanClickEvent(videoInfo),
            itemView.context
        )
    }

    fun bind(scholarshipPopularCourse: ScholarshipPopularCourse) {
        val classObj = scholarshipPopularCourse.classes
        setCardClickListener(classObj)
        binding.courseTitle.text = classObj.titles
        // A null value is treated as empty, which hides the label. Any other value is parsed as an
        // integer: "0" shows the starts-today text, and "3" picks the plural string with 3 as both
        // the quantity and the argument.
        var startsInDays: String? = classObj.classProperties.classType.startsInDays
        if (startsInDays == null) {
            startsInDays = ""
        }
        if (startsInDays.isEmpty()) {
            binding.startsIn.visibility = View.GONE
        } else {
            binding.startsIn.visibility = View.VISIBLE

            val daysInt = Integer.parseInt(startsInDays)
            if (daysInt == 0) {
                binding.startsIn.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_today)
            } else {
                binding.startsIn.text = binding
                    .root
                    .context
                    .resources
                    .getQuantityString(
                        com.dornerio.tbapp.resource_module.R.plurals.starts_in_x_days,
                        daysInt,
                        daysInt
                    )
            }
        }
        // Each count row is hidden first and becomes visible only when its count is non-zero.
        getBinding().notesCount.visibility = View.GONE
        getBinding().lessonsCount.visibility = View.GONE
        getBinding().liveClassCount.visibility = View.GONE
        // A null or zero count leaves its row hidden; a count of 12 gives the text 12+ followed by
        // the label.
        val notes = classObj.notesCount
        if (notes != null) {
            val notesCount = notes
            if (notesCount != 0) {
                getBinding().notesCount.text =
                    notesCount.toString() + "+ " + getBinding().root.context.getString(com.dornerio.tbapp.resource_module.R.string.notes)
                getBinding().notesCount.visibility = View.VISIBLE
            }
        }
        val questions = classObj.questionsCount
        if (questions != null) {
            val questionsCount = questions
            if (questionsCount != 0) {
                // The questions count is written into the lessonsCount view.
                getBinding().lessonsCount.text =
                    questionsCount.toString() + "+ " + getBinding().root.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)
                getBinding().lessonsCount.visibility = View.VISIBLE

            }
        }
        val liveClasses = classObj.liveClassCount
        if (liveClasses != null) {
            val classCount = liveClasses
            if (classCount != 0) {
                getBinding().liveClassCount.text =
                    classCount.toString() + "+ " + getBinding().root.context.getString(com.dornerio.tbapp.resource_module.R.string.live_class)
                getBinding().liveClassCount.visibility = View.VISIBLE

            }
        }
        applyColorTheme(classObj)
        loadFacultiesImage(classObj)
    }

    /**
     * The background color is a darkened form of the course's primary color. Both colors go to
     * ColorThemes for the card layout, together with three resource ids.
     */
    fun applyColorTheme(course: Course) {
        val primaryColor = course.classProperties.getColorInt()
        val colorThemeHelper = ColorThemes
        val backgroundColor = colorThemeHelper.darkenColor(primaryColor)
        colorThemeHelper.setGradientLayerColors(
            binding.root.context, binding.popularCoursesLayout,
            primaryColor, backgroundColor, intArrayOf(
            com.dornerio.tbapp.resource_module.R.id.small_circle_item,
            com.dornerio.tbapp.resource_module.R.id.big_circle_item,
            com.dornerio.tbapp.resource_module.R.id.card_bg_item)
        )
    }

    /**
     * Returns the same binding held from the constructor; bind uses it for the count rows.
     */
    fun getBinding(): PopularCoursesBinding {
        return binding
    }

    companion object {
        val layoutRes: Int = R.layout.scholarship_course_promotion_card

        /**
         * The card is inflated without attaching to viewGroup, since RecyclerView adds item views
         * itself. fromScreen is kept for the start params built on click.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): ScholarshipCourseViewHolder {
            val binding: PopularCoursesBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return ScholarshipCourseViewHolder(binding, fromScreen)
        }
    }
}
