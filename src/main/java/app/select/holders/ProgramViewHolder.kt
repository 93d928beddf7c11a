/*
 * Renders one program card, with its logo, titles, up to three feature rows, level badge, duration
 * and an optional expected-salary footer. On tap it records the selection and opens the course.
 * bind fills these parts through bindProgramFeatures and bindClassInfo, then sets a click listener
 * that calls the companion's onItemClicked. onItemClicked tracks the selection before starting the
 * course screen with the holder's fromScreen. Tracking sends an analytics event built by
 * createAnalyticsEvent and also posts an event on the event bus.
 */
package app.select.holders

import analytics.attributes.VideoInfo2 as VideoInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseCardBaseBinding2 as CourseCardBaseBinding
import app.extensions.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class ProgramViewHolder(
    private val binding: CourseCardBaseBinding,
    fm: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutResId = R.layout.item_program_child
        fun getLayoutResId() = layoutResId

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, fromScreen: String): ProgramViewHolder {
            val binding: CourseCardBaseBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), viewGroup, false
            )
            return ProgramViewHolder(binding, fragmentManager, fromScreen)
        }

        /**
         * Tracking runs before startCourse, so both events go out in the same click, before the
         * course screen is requested.
         */
        private fun onItemClicked(holder: ProgramViewHolder, program: Program, view: View) {
            holder.trackProgramSelection(program)
            VelviRaActivity.startCourse(holder.binding.root.context, program._id, fromScreen = holder.fromScreen)
        }

        /**
         * Packs a click into VideoInfo fields. videoId and videoUrl hold a fixed tag, duration
         * holds the source and thumbnailUrl holds "source~courseId". For example, course "abc"
         * from "SelectVelviRa" gives videoUrl "SelectCourseGlobal~abc". The titles parameter
         * is never read.
         */
        private fun createAnalyticsEvent(
            courseId: String,
            titles: String,
            source: String,
            title: String
        ): VideoInfo {
            val videoInfo = VideoInfo()
            videoInfo.videoId = "SelectCourseGlobal"
            videoInfo.videoUrl = "SelectCourseGlobal~$courseId"
            videoInfo.videoTitle = title
            videoInfo.duration = source
            videoInfo.thumbnailUrl = "$source~$courseId"
            return videoInfo
        }
    }

    fun bind(program: Program) {
        // A null logo clears the image, so a recycled holder does not show an earlier program's logo.
        val courseLogo = program.courseLogo
        if (courseLogo != null) {
            binding.courseLogoIV.loadImage(courseLogo)
        } else {
            binding.courseLogoIV.setImageDrawable(null)
        }
        // Views are filled by position, not by their names. discountText gets the titles, and
        // later nameText, ratingText and priceText get feature texts.
        binding.discountText.text = program.titles

        bindProgramFeatures(program.classInfo.programFeatures)

        bindClassInfo(program)

        // Each bind replaces the listener, so a recycled holder opens the program that was bound
        // last.
        binding.root.setOnClickListener { onItemClicked(this, program, it) }
    }

    fun getBinding(): CourseCardBaseBinding {
        return binding
    }

    private fun bindClassInfo(program: Program) {
        binding.apply {
            // level
            programLevelIv.loadImage(
                program.classInfo.skillInfo?.skillLevel?.image?.bannerApp ?: "",
                errorResId = com.dornerio.tbapp.resource_module.R.drawable.ic_program_level
            )
            // A missing skill level at any step of the chain leaves the badge text empty. The
            // level icon then falls back to ic_program_level as its error drawable.
            badgeText.text = program.classInfo.skillInfo?.skillLevel?.text ?: ""

            // program duration
            ctaText.text = program.classProperties.classType.getTotalProgramDuration(root.context)

            // Expected salary
            if (program.classInfo.expectedSalary.isNullOrEmpty()) {
                // INVISIBLE, unlike GONE, keeps the space of the footer and divider reserved in
                // the layout when there is no salary.
                footerLayout.visibility = View.INVISIBLE
                dividerView.visibility = View.INVISIBLE
            } else {
                footerLayout.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                subtitleText.text = program.classInfo.expectedSalary ?: ""
            }
        }
    }

    /**
     * Only the first three features are shown, in slots 0, 1 and 2; any extra are ignored. Slots
     * without a feature are hidden.
     */
    private fun bindProgramFeatures(programFeatures: ArrayList<ProgramFeature>?) {
        // All six feature views are hidden first so that a recycled holder does not keep rows from
        // an earlier program. For example, after a program with three features, a program with two
        // leaves the price row hidden. A null list leaves all six hidden.
        binding.avatarImage?.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.ratingIcon?.visibility = View.GONE
        binding.ratingText.visibility = View.GONE
        binding.priceIcon?.visibility = View.GONE
        binding.priceText.visibility = View.GONE
        programFeatures?.forEachIndexed { index, programFeature ->
            when (index) {
                0 -> binding.apply {
                    nameText.text = programFeature.text
                    // The icon views are nullable in the binding, so they are reached with ?. and
                    // a missing icon view is skipped while its text row still shows. A feature
                    // without an image falls back to ic_check_marked as its error drawable.
                    avatarImage?.run {
                        loadImage(
                            programFeature.image?.bannerApp ?: "",
                            errorResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                        )
                    }
                    avatarImage?.visibility = View.VISIBLE
                    nameText.visibility = View.VISIBLE
                }
                1 -> binding.apply {
                    ratingText.text = programFeature.text
                    ratingIcon?.run {
                        loadImage(
                            programFeature.image?.bannerApp ?: "",
                            errorResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                        )
                    }
                    ratingIcon?.visibility = View.VISIBLE
                    ratingText.visibility = View.VISIBLE
                }
                2 -> binding.apply {
                    priceText.text = programFeature.text
                    priceIcon?.run {
                        loadImage(
                            programFeature.image?.bannerApp ?: "",
                            errorResId = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked
                        )
                    }
                    priceIcon?.visibility = View.VISIBLE
                    priceText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The titles are passed both as titles and as title, so they become videoTitle. The source is
     * always "SelectVelviRa", which ends up in duration and as the prefix of thumbnailUrl.
     */
    private fun trackProgramSelection(program: Program) {
        // Analytics
        Analytics.trackEvent(
            SelectScreenClickEvent(
                createAnalyticsEvent(
                    program._id,
                    program.titles,
                    "SelectVelviRa",
                    program.titles
                )
            ),
            itemView.context
        )
        // Alongside the analytics event, this posts a SelectExploreEvent tagged
        // "UpcomingAldeRen" with the program titles.
        EventBus.getDefault()
            .post(
                SelectExploreEvent(
                    "UpcomingAldeRen",
                    program.titles
                )
            )
    }
}
