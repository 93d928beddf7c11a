/*
 * Binds one pitch row and, in courses mode, manages a nested course list and the path to the
 * all-courses screen. bind toggles views and fills texts from the goal's pitch data. On its first
 * courses bind it builds CourseListAdapter with a SmoothScrollLayoutManager, and every courses
 * bind then submits the item's course list. A footer click fills the courseImages map via
 * collectCourseImages, builds an AllCourseActivityBundle, emits it through LegacyModule and logs a
 * screen-click event. The map is shared state that getImageMap exposes to callers.
 */
package app.syrilin.ui

import analytics.attributes.VideoInfo2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import app.databinding5.ComposeBinding2
import app.image.ThemeUtils

/**
 * Row for the ZalteTia pitch block; in courses mode it shows a course list and a footer that
 * opens all courses, otherwise only the price subtitle is filled in.
 */
class SuperPitchViewHolder(
    val binding: ComposeBinding2
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created together with coursesAdapter on the first courses bind; stays null otherwise.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Filled by collectCourseImages under the keys courses_dark and courses_light.
     */
    private var courseImages =  mutableMapOf<String, String>()

    companion object Factory {
        val layoutRes: Int = R.layout.layout_superpitch_faculty
        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperPitchViewHolder {
            val binding: ComposeBinding2 = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return SuperPitchViewHolder(binding)
        }
    }

    /**
     * Initialized lazily in bind; reading it before a courses bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coursesAdapter: CourseListAdapter

    /**
     * Returns the map itself rather than a copy, so callers see entries written by later footer
     * clicks.
     */
    fun getImageMap(): MutableMap<String, String> {
        return courseImages
    }

    /**
     * context is taken from the root view so the click lambdas can pass it to analytics.
     */
    fun bind(item: SyriLinCoursesItem, goalResponseData: GoalResponseData, price: String?, showCourses: Boolean, from: String) {
        val context = binding.root.context
        if(showCourses) {
            // The background drawable is resolved from a theme attribute, so it follows the
            // current theme.
            binding.rootLayout.background = ContextCompat.getDrawable(itemView.context, ThemeUtils.getAttributeResourceId(itemView.context, R.attr.background_super_landing_component))
            binding.iconView.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.composeView.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE

            binding.detailText.visibility = View.VISIBLE
            // Replaces the literal 50+ in the string, ignoring case, with the count of the first
            // pitch of type courses. With no such pitch or count, it becomes an empty string.
            binding.detailText.text =  itemView.context.getString(R.string.courses_and_study_included).replace(
                "50+",
                goalResponseData.goal.goalProperties?.pitches?.find { it.type == "courses" }?.count?:"",
                true
            )
            binding.timeText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE

            // Footer layout and footer text share one action: open all courses with the first
            // tag's titles, then track the click.
            binding.footerLayout.setOnClickListener {
                openAllCourses(goalResponseData, item.tagsList?.firstOrNull()?.titles)
                trackViewAllCourses(context)
            }

            binding.footerText.setOnClickListener {
                openAllCourses(goalResponseData, item.tagsList?.firstOrNull()?.titles)
                trackViewAllCourses(context)
            }

            // The adapter and layout manager are set up once per holder, and every bind submits
            // the current item.coursesList.
            if(!::coursesAdapter.isInitialized) {
                val coursesListAdapter = binding.recyclerView.adapter
                coursesAdapter = CourseListAdapter(goalResponseData, from)
                layoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
                layoutManager!!.setOrientation(RecyclerView.VERTICAL)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = coursesListAdapter
                binding.recyclerView.adapter = coursesAdapter
            }
            // Runs on every courses bind, so a recycled holder shows the new item's courses.
            coursesAdapter.submitList(item.coursesList)
        }else {
            // Only the subtitle text is set here. {price/month} in the string is replaced,
            // ignoring case, by price, or by an empty string when price is null.
            binding.subtitleText.text =  itemView.context.getString(R.string.super_sub_price).replace(
                "{price/month}",
                price?:"",
                true
            )
        }
    }

    /**
     * Both keys are reset to empty before each scan, so a theme missing from the data yields an
     * empty string. Every image of every courses pitch is visited, and a later dark or light image
     * overwrites an earlier one; other themes are ignored.
     */
    private fun collectCourseImages(data: GoalResponseData){
        courseImages["courses_dark"] = ""
        courseImages["courses_light"] = ""

        data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                pitch.images?.forEach { image ->
                    when (image.theme) {
                        "dark" -> courseImages["courses_dark"] = image.url
                        "light" -> courseImages["courses_light"] = image.url
                    }
                }
            }
        }
    }

    /**
     * Images are collected before the tag check, so the map is refreshed even when navigation is
     * skipped because tags is null.
     */
    private fun openAllCourses(data: GoalResponseData, tags: String?) {
        collectCourseImages(data)
        if (tags == null) return
        val allCourseBundle = AllCourseActivityBundle(
            goalId = data.goal.goalId,
            goalTitle = data.goal.goalProperties?.title ?: "",
            courseDarkBannerImage = courseImages["courses_dark"] ?: "",
            courseLightBannerImage = courseImages["courses_light"] ?: "",
            tags = tags,
            source = "ZalteTia Pitch"
        )
        // Navigation goes through LegacyModule as a Triple of context, bundle and action constant
        // instead of starting the activity here.
        LegacyModule.emitAction(
            Triple(binding.root.context, allCourseBundle, LegacyModule.ACTIONS.START_ALL_COURSE_ACTIVITY)
        )
    }

    /**
     * VideoInfo2 fields carry fixed labels for the click event. The event is sent whether or not
     * openAllCourses navigated.
     */
    private fun trackViewAllCourses(context: Context) {
        val eventTracker = VideoInfo2()
        eventTracker.videoTitle = "View All Courses"
        eventTracker.videoId = "ZalteTia Pitch-ViewAllCourses"
        eventTracker.duration = "ZalteTia All Courses-ViewAllCourses"
        eventTracker.thumbnailUrl = "ZalteTia All Courses-ViewAllCourses"
        eventTracker.videoUrl = "ZalteTia Pitch"
        Analytics.trackEvent(SelectScreenClickEvent(eventTracker), context)
    }

}
