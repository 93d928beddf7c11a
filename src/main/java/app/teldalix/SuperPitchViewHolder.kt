/*
 * Binds a goal pitch row that shows a title, a price subtitle, a footer link and a nested list of
 * course cards. `bind` fills the text, uses the goal's subscription state to choose the header and
 * count click handlers, and fills the inner RecyclerView through `CoursesAdapter`. Click handlers
 * in the companion call the holder's private helpers. Each helper sends a `Pair` of `Context` and
 * a params object to `SuperModule.postChannelData` and logs a `SelectScreenClickEvent` built from
 * a `VideoInfo2`. State kept across binds is the courses adapter, the inner layout manager and
 * `themeImageUrls`.
 */
package app.teldalix

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.VideoInfo2
import app.databinding4.TestAnalysisBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.zaltetia.ui.SuperModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.params.SuperAllCoursesActivityParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as commonR

class SuperPitchViewHolder(
    val binding: TestAnalysisBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on the first bind and replaced with a new adapter on every later bind.
     */
    lateinit var coursesAdapter: CoursesAdapter
    /**
     * Created on the first bind only and then reused by later binds.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Holds the "courses_dark" and "courses_light" image urls that `openAllCourses` passes on. The
     * map is refilled on each call.
     */
    var themeImageUrls = mutableMapOf<String, String?>()

    private fun loadThemeImages(data: GoalResponseData) {
        // Both keys are reset to "" first so urls from an earlier goal do not carry over. If no
        // image matches a key, it stays "".
        themeImageUrls["courses_dark"] = ""
        themeImageUrls["courses_light"] = ""

        data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                // Themes other than "dark" and "light" are ignored. If several images or several
                // "courses" pitches give the same theme, the last one wins.
                pitch.images?.forEach { image ->
                    when (image.theme) {
                        "dark" -> themeImageUrls["courses_dark"] = image.url
                        "light" -> themeImageUrls["courses_light"] = image.url
                    }
                }
            }
        }
    }

    private fun openAllCourses(data: GoalResponseData, firstTagId: String?) {
        // Loads the theme images before the params are built, so the params get this goal's
        // images.
        loadThemeImages(data)

        // The tag id passed in is the first tag's titles value. When it is null, nothing is
        // posted.
        if (firstTagId != null) {
            SuperAllCoursesActivityParams(
                goalId = data.goal.goalId,
                title = data.goal.goalProperties?.title ?: "",
                from = "ZalteTia Pitch",
                lightModeImg = themeImageUrls["courses_light"] ?: "",
                darkModeImg = themeImageUrls["courses_dark"] ?: "",
                tagId = firstTagId
            ).run {
                // A null url stored in the map is sent as "".
                SuperModule.postChannelData(Pair(binding.root.context, this))
            }
        }

    }

    /**
     * Passes the values through the constructor, while openZaltetiaWithGoal sets the same
     * three fields after construction.
     */
    private fun openZaltetiaPage(context: Context, goalId: String?, title: String?, from: String) {
        ZaltetiaFragmentParams(
            goalId = goalId,
            goalTitle = title,
            from = from
        ).run {
            SuperModule.postChannelData(Pair(context, this))
        }
    }

    /**
     * Same navigation as `openZaltetiaPage`, but `from` is supplied by the caller.
     */
    private fun openZaltetiaWithGoal(goalId: String?, title: String?, from: String, context: Context) {
        ZaltetiaFragmentParams().apply {
            this.goalId = goalId
            this.goalTitle = title
            this.from = from
        }.run {
            SuperModule.postChannelData(Pair(context, this))
        }
    }

    private fun trackViewAllCourses(context: Context) {
        // The `VideoInfo2` fields carry fixed labels identifying the "View All Courses" click
        // rather than video data.
        VideoInfo2().apply {
            videoTitle = "View All Courses"
            videoId = "ZalteTia Pitch-ViewAllCourses"
            duration = "ZalteTia All Courses-ViewAllCourses"
            thumbnailUrl = "ZalteTia All Courses-ViewAllCourses"
            videoUrl = "ZalteTia Pitch"
        }.run {
            Analytics.trackEvent(
                SelectScreenClickEvent(this), context
            )
        }
    }

    private fun trackKnowMore(context: Context) {
        // Same pattern as `trackViewAllCourses`, with the "Know More" labels.
        VideoInfo2().apply {
            videoTitle = "Know More"
            videoId = "ZalteTia Pitch-KnowMore"
            duration = "ZalteTia Landing Page-KnowMore"
            thumbnailUrl = "ZalteTia Landing Page-KnowMore"
            videoUrl = "ZalteTia Pitch"
        }.run {
            Analytics.trackEvent(
                SelectScreenClickEvent(this), context
            )
        }
    }

    companion object {
        private val layoutId = R.layout.layout_superpitch_mocktest

        /**
         * Subscriber header click: opens the zaltetia page with the localized `course_title`
         * string as `from` and an empty title when `goalProperties` is null, then logs the event.
         */
        private fun onPitchPrimaryClick(
            holder: SuperPitchViewHolder,
            context: Context,
            item: SuperPitchData,
            it: View
        ) {
            holder.openZaltetiaPage(
                context,
                item.goalResponseData.goal.goalId,
                item.goalResponseData.goal.goalProperties?.title ?: "",
                context.getString(commonR.string.course_title)
            )
            holder.trackViewAllCourses(context)
        }

        /**
         * Subscriber count click: does the same as `onPitchPrimaryClick`.
         */
        private fun onPitchSecondaryClick(
            holder: SuperPitchViewHolder,
            context: Context,
            item: SuperPitchData,
            it: View
        ) {
            holder.openZaltetiaPage(
                context,
                item.goalResponseData.goal.goalId,
                item.goalResponseData.goal.goalProperties?.title ?: "",
                context.getString(commonR.string.course_title)
            )
            holder.trackViewAllCourses(context)
        }

        private fun onPitchAllCoursesClick(
            holder: SuperPitchViewHolder,
            item: SuperPitchData,
            context: Context,
            it: View
        ) {
            // `getOrNull(0)` gives null when there are no tags. `openAllCourses` then posts
            // nothing, but the event is still logged.
            holder.openAllCourses(item.goalResponseData, item.courses?.tagsList?.getOrNull(0)?.titles)
            holder.trackViewAllCourses(context)
        }

        private fun onPitchViewCoursesClick(
            holder: SuperPitchViewHolder,
            item: SuperPitchData,
            context: Context,
            it: View
        ) {
            holder.openAllCourses(item.goalResponseData, item.courses?.tagsList?.getOrNull(0)?.titles)
            // Non-subscriber count click: same path as `onPitchAllCoursesClick`.
            holder.trackViewAllCourses(context)
        }

        private fun onKnowMoreClick(
            holder: SuperPitchViewHolder,
            context: Context,
            item: SuperPitchData,
            it: View
        ) {
            // Logs first, then stores the selected goal id and the "goalSelectionPage" suggestion
            // in `AppPreferences` before navigating. With null `goalProperties`, the preferences
            // are still written but no page is opened.
            holder.trackKnowMore(context)
            AppPreferences.setSelectedGoalId(item.goalResponseData.goal.goalId)
            AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
            item.goalResponseData.goal.goalProperties?.run {
                holder.openZaltetiaWithGoal(
                    item.goalResponseData.goal.goalId,
                    this.title,
                    "ZalteTia Pitch",
                    context
                )
            }
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperPitchViewHolder {
            val binding = DataBindingUtil.inflate<TestAnalysisBinding>(inflater, getLayoutId(), parent, false)
            return SuperPitchViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }

    fun bind(item: SuperPitchData) {
        val context = binding.root.context
        // Checked on every bind, so a recycled holder reflects the current goal's subscription.
        val isSubscribed = PassOfferTimers.helper.isGoalSubscribed(item.goalResponseData.goal.goalId)

        with(binding) {
            // Replace the placeholder course count with the count from the "courses" pitch
            titleTv.text = itemView.context.getString(commonR.string.courses_and_study_included).replace(
                "50+",
                item.goalResponseData.goal.goalProperties?.pitches?.firstOrNull {
                    // Takes the first pitch of type "courses" and replaces every "50+" in the
                    // string, ignoring case. With count "120", "50+" becomes "120". With no such
                    // pitch, or a null count, it becomes "".
                    it.type == "courses"
                }?.count ?: "",
                true
            )


            // Fills the "{price/month}" placeholder with `cheapestSubscription`, or "" when that
            // is null.
            subtitleTv.text = itemView.context.getString(commonR.string.super_sub_price).replace(
                "{price/month}",
                item.cheapestSubscription ?: "",
                true
            )
            if (isSubscribed) {
                subtitleTv.visibility = View.GONE
            } else {
                subtitleTv.visibility = View.VISIBLE
            }

            // Both handlers are vals assigned in each branch, so every bind sets exactly one pair.
            val viewAllCoursesClick: (View) -> Unit
            val coursesCountClick: (View) -> Unit

            // Subscribers go to the zaltetia page. Everyone else goes to the all-courses list
            // for the first tag.
            if (isSubscribed) {
                viewAllCoursesClick = { it ->
                    onPitchPrimaryClick(this@SuperPitchViewHolder, context, item, it)
                }
                coursesCountClick = { it ->
                    onPitchSecondaryClick(this@SuperPitchViewHolder, context, item, it)
                }
            } else {
                viewAllCoursesClick = { it ->
                    onPitchAllCoursesClick(this@SuperPitchViewHolder, item, context, it)
                }
                coursesCountClick = { it ->
                    onPitchViewCoursesClick(this@SuperPitchViewHolder, item, context, it)
                }
            }

            headerCl.setOnClickListener(viewAllCoursesClick)
            countTv.setOnClickListener(coursesCountClick)

            // Underlines the footer through both the paint flags and the paint object.
            footerTv.paintFlags = footerTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            footerTv.paint?.isUnderlineText = true

            // The footer behaves the same for subscribers and non-subscribers.
            footerTv.setOnClickListener {
                onKnowMoreClick(
                    this@SuperPitchViewHolder,
                    context,
                    item,
                    it
                )
            }

            questionsRv.apply {
                // The layout manager is created only once per holder. Later binds create a new
                // courses adapter for the item's goalResponseData and submit its course list.
                if(!this@SuperPitchViewHolder::coursesAdapter.isInitialized) {
                    // Keeps the current adapter so it is set again before the courses adapter
                    val layoutManager = adapter
                    coursesAdapter = CoursesAdapter(goalResponseData = item.goalResponseData)
                    this@SuperPitchViewHolder.layoutManager = SmoothScrollLayoutManager(
                        questionsRv.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    this@SuperPitchViewHolder.layoutManager!!.setOrientation(RecyclerView.VERTICAL)

                    setLayoutManager(
                        this@SuperPitchViewHolder.layoutManager
                    )
                    adapter = layoutManager
                    setAdapter(coursesAdapter)

                    // A null `coursesList` is submitted as null, which ListAdapter shows as an
                    // empty list.
                    coursesAdapter.submitList(item.courses?.coursesList)
                } else {
                    // A new adapter is built so card clicks use this item's `goalResponseData`.
                    // The list is shown fresh rather than diffed against the previous item's
                    // courses.
                    coursesAdapter = CoursesAdapter(goalResponseData = item.goalResponseData)
                    setAdapter(coursesAdapter)
                    coursesAdapter.submitList(item.courses?.coursesList)
                }
            }
        }
    }
}
