/*
 * Binds one curriculum section row of a course screen and turns a tap on it into a module-list
 * request plus two analytics events. `ViewHolderFactory.create` inflates the row through data
 * binding, and the adapter then calls `bindSubjectSection` for each position. Binding sets the
 * name, the 1-based number and the demo tag, and works out the self-paced flag and the completion
 * value. It then installs a throttled click handler. On a tap, that handler packs these values
 * into `ModuleListActivityParams` and passes them, paired with the activity, to
 * `SelectModule.sendSelectChannelData`. Finally it records a select-screen click and, when the
 * section has a name, a curriculum click.
 */
package app.course.subjectfilter

import analytics.attributes.ItemEventState
import analytics.attributes.VideoInfo2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExamItemBinding
import app.selectmodule.SelectModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCurriculumClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.params.ModuleListActivityParams
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.select.R
import app.image.setThrottledClickListener as setThrottledClick

/**
 * Text and the tag are set through `binding`, while the clickable container is found with
 * `itemView.findViewById`, so the layout must contain `curriculumCL`.
 */
class SubjectFilterViewHolder(private val binding: ExamItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * `index` is the zero-based adapter position. `sectionContainingDemo` holds the ids of
     * sections that offer demo content. `percentageCompleted` pairs a section id with its
     * completion value.
     */
    fun bindSubjectSection(
        unpurchasedFilteredSubjectSections: UnpurchasedFilteredSubjectSections,
        index: Int, sectionContainingDemo: ArrayList<String>,
        activity: FragmentActivity, courseResponse: CourseResponse,
        percentageCompleted: ArrayList<Pair<String, Int>>,
        skillCourse : Boolean, dalteVia : Boolean,goalId : String,goalTitle : String,
    ) {
        binding.nameText.text = unpurchasedFilteredSubjectSections.name
        // Shown 1-based, so position 0 displays "1".
        binding.indexText.text = (index + 1).toString()

        // The tag shows only for an unpurchased course whose section id is in the demo list. Every
        // branch sets visibility explicitly, so a recycled holder never keeps the previous row's
        // tag.
        if (!courseResponse.data.isPurchased) {
            if (sectionContainingDemo.contains(unpurchasedFilteredSubjectSections.id)) {
                binding.demoTag.visibility = View.VISIBLE
            } else {
                binding.demoTag.visibility = View.GONE
            }
        } else {
            binding.demoTag.visibility = View.GONE
        }

        var isSelfPaced = false
        // The comparison ignores case, so "Self Paced" also counts. Any other class type, such as
        // "live", leaves the flag false.
        if (courseResponse.data.product.classProperties.classType.type.equals(
                        "self paced",
                        true
                )
        ) {
            isSelfPaced = true
        }

        // Every pair is scanned and the last matching one wins. With no match the value stays 0.
        // Example: [("a",40),("b",70)] for section "b" gives 70.
        var completed = 0
        percentageCompleted.forEach {
            if (it.first == unpurchasedFilteredSubjectSections.id) {
                completed = it.second
            }
        }

        // Opens the module list of this section and records the click.
        itemView.findViewById<ConstraintLayout>(R.id.curriculumCL).setThrottledClick {
            // Built inside the click handler, so the values are read from the bound objects at
            // click time.
            val bundle = ModuleListBundle(
                courseResponse.data.product.titles,
                courseResponse.data.product.id,
                unpurchasedFilteredSubjectSections.id,
                isSelfPaced,
                courseResponse.data.isPurchased,
                courseResponse.data.product.cost ?: 0,
                courseResponse.data.product,
                unpurchasedFilteredSubjectSections.name,
                isSkillCourse = skillCourse,
                goalId = goalId,
                goalTitle = goalTitle
            )

            // `metadata` is the section's `completeBy`, or null when the section has no metadata.
            val selvoLiaSectionBundle = SelvoLiaSectionBundle(
                courseId = courseResponse.data.product.id,
                sectionId = unpurchasedFilteredSubjectSections.id,
                type = isSelfPaced,
                percentCompleted = completed,
                courseName = courseResponse.data.product.titles,
                metadata = unpurchasedFilteredSubjectSections.metadata?.completeBy,
                order = unpurchasedFilteredSubjectSections.order,
                name = unpurchasedFilteredSubjectSections.name
            )

            val activityParams = ModuleListActivityParams()
            // Marked premium for every section bound here, whatever the purchase state.
            selvoLiaSectionBundle.premiumCourse = true
            activityParams.moduleListBundle = bundle
            activityParams.selvoLiaSectionBundle = selvoLiaSectionBundle
            activityParams.skillCourse = skillCourse
            activityParams.dalteVia = dalteVia
            activityParams.goalId = goalId
            activityParams.goalTitle = goalTitle
            // Navigation is left to `SelectModule`; the holder only hands over the activity
            // together with the params.
            val request = Pair(activity, activityParams)
            SelectModule.sendSelectChannelData(request)

            // The class type is the fixed "SelectCourseEntity". A null section name becomes the
            // text "null" here, unlike the check below.
            val eventBuilder = createSelectCourseEvent(
                    courseResponse.data.product.id.orEmpty(),
                    courseResponse.data.product.titles.orEmpty(), "SelectCourseEntity",
                    unpurchasedFilteredSubjectSections.name.toString()
                )
            Analytics.trackEvent(SelectScreenClickEvent(eventBuilder),itemView.context)

            // The curriculum event is sent only when the section has a name; the select event
            // above is sent regardless.
            unpurchasedFilteredSubjectSections.name?.let {
                trackCourseSelection(
                    "TopicExpanded",
                    it, itemView.context, courseResponse
                )
            }
        }
    }

    /**
     * Packs course click data into `VideoInfo2` fields. Example: product "p1" with class type
     * "SelectCourseEntity" gives videoUrl "SelectCourseInternal~p1" and thumbnailUrl
     * "SelectCourseEntity~p1". The `return` inside `with` returns the built object from the
     * function.
     */
    private fun createSelectCourseEvent(
        baseProductId: String, selectCourseName: String, classType: String,
        selectSectionName: String
    ): VideoInfo2 {
        return with(VideoInfo2()) {
            videoId = "SelectCourseInternal"
            videoUrl = "SelectCourseInternal~$baseProductId"
            videoTitle = selectSectionName
            duration = classType
            thumbnailUrl = "$classType~$baseProductId"
            return this
        }
    }

    /**
     * The caller passes the action name ("TopicExpanded") as `amount` and the section name as
     * `category`.
     */
    private fun trackCourseSelection(
        amount: String, category: String,
        context: Context, courseResponse: CourseResponse,
    ) {
        val event = ItemEventState().apply {
            productName = courseResponse.data.product.id.orEmpty()
            productId = courseResponse.data.product.titles.orEmpty()
            this.amount = amount
            this.category = category
            // Defaults to the learn-course screen. It switches to the select-course variant only
            // when the current Firebase screen equals that template exactly, literal
            // "{courseName}" included.
            var screenName = "Specific Course - {courseName}"
            screen = "LearnCourse"
            if (Analytics.getFirebaseCurrentScreen() == "Specific Select Course - {courseName}") {
                screenName = "Specific Select Course - {courseName}"
                screen = "SelectCourse"
            }
            val titles = courseResponse.data.product.titles ?: ""
            // Example: titles "Maths" on the default path gives the label "Specific Course -
            // Maths". Null titles leave "Specific Course - ".
            label = screenName.replace("{courseName}", titles)
        }

        Analytics.trackEvent(CourseCurriculumClickedEvent(event), context)
    }


    /**
     * The view is inflated without attaching it to `parent`, because RecyclerView adds item views
     * itself.
     */
    companion object ViewHolderFactory {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SubjectFilterViewHolder {
            val binding = DataBindingUtil.inflate<ExamItemBinding>(
                    layoutInflater, R.layout.unpurchased_course_subject_filter, parent, false
            )
            return SubjectFilterViewHolder(binding)
        }
    }
}
