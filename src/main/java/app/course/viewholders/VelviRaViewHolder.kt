/*
 * Binds an enrollment promotion card. bind fills in the title, the label and its gradient, a
 * feature-count line chosen by fromScreen, the logo and the click listeners. Clicking the root
 * layout or the enroll button opens VelviRaEnrollDialog with the course response and logs a
 * select-screen click. Opening the dialog also logs a screen change and a detailed course-view
 * event. The only state that changes across clicks is enrollDialog, and the item view's context
 * must be a FragmentActivity for the dialog to be shown.
 */
package app.course.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.CourseViewEventBuilder
import analytics.attributes.VideoInfo2 as VideoInfo
import app.binding.EnrollCardBaseBinding
import app.aldero.VelviRaEnrollDialog
import app.toast.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseViewTrackingEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.select.R

/**
 * fromScreen picks which feature count the card shows and is passed on to the dialog under
 * "from_screen".
 */
class VelviRaViewHolder(val binding: EnrollCardBaseBinding, private val fromScreen: String): RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept across clicks so taps while the dialog is still added reuse it instead of creating a
     * second one.
     */
    private var enrollDialog: VelviRaEnrollDialog? = null
    companion object {
        private val layoutRes = R.layout.item_demo_module

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): VelviRaViewHolder {
            val binding = DataBindingUtil.inflate<EnrollCardBaseBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return VelviRaViewHolder(binding, fromScreen)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    /**
     * Features come from the product's class features. For each of the types "Notes", "Test" and
     * "Questions", the last matching feature wins, and other types are ignored. For example, [Test
     * with count 40, Notes with null count] gives testsCount "40+" and notesCount "0".
     */
    private fun bindFeatureCounts(response: VelviRaResponse?){
        var featureList: List<Feature>? = null
        response?.courseResponse?.data?.product?.classInfo?.classFeature?.let{
            it.features?.let{
                featureList = it
            }
        }
        // A count stays an empty string when no feature of that type is present.
        var notesCount = ""
        var testsCount = ""
        var questionsCount = ""
        if(featureList.isNullOrEmpty().not()) {
            for (i in featureList!!.indices) {
                val item = featureList!![i]
                when (item.type) {
                    "Notes" -> {
                        notesCount = formatCount(item)
                    }
                    "Test" -> {
                        testsCount = formatCount(item)
                    }
                    "Questions" -> {
                        questionsCount = formatCount(item)
                    }
                }
            }
        }
        // Only these three screen names fill and reveal the count and enroll texts. For any other
        // fromScreen both views keep the visibility set by the layout.
        when(fromScreen){
            "Practice-Analysis" -> {
                if(questionsCount!=null) {

                    binding.quizzesCountTv.text = " $questionsCount Practice Questions."
                    binding.enrollNowTv.text =
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                    binding.quizzesCountTv.visibility =View.VISIBLE
                    binding.enrollNowTv.visibility = View.VISIBLE
                }
            }
            "Live Courses Notes" -> {
                if(notesCount!=null) {
                    binding.quizzesCountTv.text = " $notesCount Study Notes."
                    binding.enrollNowTv.text =
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                    binding.quizzesCountTv.visibility = View.VISIBLE
                    binding.enrollNowTv.visibility = View.VISIBLE

                }
            }
            "LiveTestPromotions" -> {
                if(testsCount!=null) {
                    // The tests screen uses the "attempt" string, while the other two screens use
                    // the "access" string.
                    binding.quizzesCountTv.text = " $testsCount Quizzes."
                    binding.enrollNowTv.text =
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_attempt)
                    binding.quizzesCountTv.visibility = View.VISIBLE
                    binding.enrollNowTv.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadCourseLogo(logoUrl: String) {
        binding.courseLogoIv.loadImage(logoUrl)
    }

    /**
     * A null count shows "0" without a plus; otherwise it is given a plus, e.g. 120 gives "120+".
     */
    private fun formatCount(feature: Feature): String {
        return if (feature.count == null) "0" else feature.count!!.toString() + "+"
    }

    /**
     * Tracking runs first, on every click, even when a dialog is already showing and nothing new
     * is displayed.
     */
    private fun showEnrollDialog(response: VelviRaResponse) {
        trackCourseView(response)
        val bundle = Bundle()
        bundle.putParcelable("courseResponse", response.courseResponse)
        val isSkillCourse = response?.courseResponse?.data?.product?.isSkillCourse
        // "isSkilledCourse" is put in the bundle only when the product flag is non-null.
        isSkillCourse?.let { bundle.putBoolean("isSkilledCourse", it) }
        bundle.putString("from_screen",fromScreen)
        // A new dialog is built from this click's bundle unless the previous one is still added.
        if (enrollDialog == null || !enrollDialog!!.isAdded) {
            enrollDialog = VelviRaEnrollDialog.newInstance(bundle)
        }
        //show the fragment
        if (enrollDialog != null && !enrollDialog!!.isAdded) {
            // The cast throws ClassCastException if the item view's context is not a
            // FragmentActivity.
            enrollDialog?.show(
                (itemView.context as FragmentActivity).supportFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
        }
    }

    /**
     * VideoInfo fields carry the click data. For course id 42 with source "SelectVelviRa",
     * videoUrl and thumbnailUrl both become "SelectVelviRa~42", videoTitle is the category and
     * duration is the source.
     */
    private fun trackSelectEvent(course: Product, source: String, category: String) {
        val videoInfo = VideoInfo()
        videoInfo.videoId = "SelectVelviRa"
        videoInfo.videoUrl =  "SelectVelviRa~" + course.id
        videoInfo.videoTitle = category
        videoInfo.duration = source
        videoInfo.thumbnailUrl = source + "~" + course.id
        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), itemView.context)
    }

    private fun trackCourseView(response: VelviRaResponse) {
        val course = response.courseResponse.data.product
        // For example, the title "Java" gives "Specific Select Course - Java".
        val pageTitle = "Specific Select Course - {courseName}".replace("{courseName}", course.titles)
        Analytics.trackScreenChange(EventParam(pageTitle), itemView.context)
        val courseViewEventBuilder = CourseViewEventBuilder()
        courseViewEventBuilder.setCourseName(course.titles)
        courseViewEventBuilder.courseId = course.id
        courseViewEventBuilder.setCost(course.cost)
        if (course.isSkillCourse) {
            courseViewEventBuilder.setCourseType("SelectSkillCourse")
        } else {
            courseViewEventBuilder.setCourseType("SelectCourse")
        }
        courseViewEventBuilder.oldCost = course.oldCost
        // Only a cost of exactly zero counts as free.
        courseViewEventBuilder.isFree = course.cost != null && course.cost == 0
        courseViewEventBuilder.setClassFrom(AppUtils.parseServerTime(course.classProperties.classType.classFrom))
        courseViewEventBuilder.setClassTill(AppUtils.parseServerTime(course.classProperties.classType.classTill))
        // The current screen name gets the same placeholder replaced by the course title.
        courseViewEventBuilder.setPageName(Analytics.getCurrentScreenName().replace("{courseName}", course.titles))
        // duration converted to days; when not positive it is derived from the class dates
        val courseDuration =
            if (response.courseResponse.data.product.classProperties.classType.courseDuration != null)
                (response.courseResponse.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
            else 0
        // The stored duration is divided by 10^9 and then by 86400, so 2,592,000,000,000,000
        // becomes 2,592,000 and then 30 days. Integer division truncates, so anything under one
        // day becomes 0 and also takes the class-date path.
        courseViewEventBuilder.setCourseDuration(
            if (courseDuration <= 0)
                DateFormatting.courseDurationDays(courseViewEventBuilder.classFrom, courseViewEventBuilder.classTill)
            else courseDuration
        )
        // These values are fixed no matter which view was clicked.
        courseViewEventBuilder.buttonText = "Enroll Now"
        courseViewEventBuilder.sourceScreen = "CourseCurriculum"
        courseViewEventBuilder.isEnrollable = true
        // A null list records empty strings, and the joined ID and title strings are read only
        // when the list is present. The two blocks below follow the same rule.
        if (course.targets != null) {
            courseViewEventBuilder.targetIds = course.targetIDString
            courseViewEventBuilder.targetTitles = course.targetTitleString
        } else {
            courseViewEventBuilder.targetIds = ""
            courseViewEventBuilder.targetTitles = ""
        }
        if (course.targetGroups != null) {
            courseViewEventBuilder.targetGroupIds = course.targetGroupIDString
            courseViewEventBuilder.targetGroupTitles = course.targetGroupTitleString
        } else {
            courseViewEventBuilder.targetGroupIds = ""
            courseViewEventBuilder.targetGroupTitles = ""
        }
        if (course.superGroups != null) {
            courseViewEventBuilder.superGroupIds = course.superGroupIDString
            courseViewEventBuilder.superGroupTitles = course.superGroupTitleString
        } else {
            courseViewEventBuilder.superGroupIds = ""
            courseViewEventBuilder.superGroupTitles = ""
        }
        // The upfront-cost flag is recorded as the string "1" or "0".
        if(course.costUpfront) {
            courseViewEventBuilder.costUpfront = "1"
        }
        else{
            courseViewEventBuilder.costUpfront = "0"
        }
        Analytics.trackEvent(CourseViewTrackingEvent(courseViewEventBuilder), itemView.context)
    }

    /**
     * Only the first label value's condition is checked. "starts-in", "starting-soon" and
     * "class-started" get the indigo-blue gradient, while "enrollment-ends-in" and "seats-left"
     * get the green one. A missing or unlisted condition leaves the current background as it is.
     */
    private fun updateLabelBackground(response: VelviRaResponse?){
        val labels = response?.courseResponse?.data?.labels
        var condition = ""
        if(labels!=null){
            if(labels.values?.firstOrNull()?.condition != null){
                condition = labels.values?.firstOrNull()?.condition!!
            }
        }
        when{
            condition.equals("starts-in") || condition.equals("starting-soon") || condition.equals("class-started") -> {
                binding.startsInTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_indigo_blue)
            }
            condition.equals("enrollment-ends-in") -> {
                binding.startsInTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_green)
            }
            condition.equals("seats-left") -> {
                binding.startsInTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_green)
            }
        }
    }

    /**
     * The label text is set before its background is chosen from the label condition.
     */
    private fun bindLabel(response: VelviRaResponse?) {
        binding.startsInTv.let {
            it.text = response?.label
        }
        updateLabelBackground(response)
    }

    /**
     * Both listeners capture this response, and binding again replaces them. The button text is
     * read when the click happens and is logged as the category.
     */
    private fun bindClickListeners(response: VelviRaResponse) {
        val course = response.courseResponse.data.product
        binding.rootLayout.let { group ->
            group.setOnClickListener{
                showEnrollDialog(response)
                trackSelectEvent(course, "SelectVelviRa", binding.enrollNowButton.text.toString())
            }
        }
        binding.enrollNowButton.let { button ->
            button.setOnClickListener {
                showEnrollDialog(response)
                trackSelectEvent(course, "SelectVelviRa", binding.enrollNowButton.text.toString())
            }
        }
    }

    /**
     * The title comes from brireRixResponse, while the label, counts, logo and dialog data come
     * from courseResponse.
     */
    fun bind(velviRaResponse: VelviRaResponse) {
        binding.courseTitleTv.text = velviRaResponse?.brireRixResponse?.data?.classInfo?.titles

        bindLabel(velviRaResponse)
        bindFeatureCounts(velviRaResponse)
        // A null logo leaves the logo view unchanged.
        velviRaResponse?.courseResponse?.data?.product?.courseLogo?.let { loadCourseLogo(it) }
        bindClickListeners(velviRaResponse)
    }
}
