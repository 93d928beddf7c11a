/*
 * Binds a suggested program card: logo, title, up to three feature rows, level badge, total
 * duration and, when present, expected salary. bind fills the views through bindFeatures and
 * bindProgramLevel, then sets a click handler. On a click the handler first runs trackClick, which
 * logs analytics and posts an explore event. It then posts a skill-explore event on the default
 * EventBus and finally opens the course in VelviRaActivity with the fromScreen given at
 * construction.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.VideoInfo2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import app.binding.ListBaseBinding
import de.greenrobot.event.EventBus
import app.skill.explore.SkillExploreActivityEventAttributes
import app.toast.load

class SuggestedProgramViewHolder(
    val binding: ListBaseBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(program: Program, shouldTrackUniques: Boolean) {
        // A null image URL becomes an empty string, so the loader still gets a non-null string.
        binding.courseLogoIV.load(program.classInfo.velviRaImage ?: "")
        binding.text4.text = program.titles

        bindFeatures(program.classInfo.programFeatures)
        bindProgramLevel(program)

        // The order is tracking, then the EventBus post, then navigation, so both events are sent
        // before the course screen starts.
        binding.root.setOnClickListener {
            trackClick(program)
            EventBus.getDefault().post(SkillExploreActivityEventAttributes(
                category = "SkillCourseClicked"
            ))

            VelviRaActivity.startCourse(
                context = binding.root.context,
                _courseId = program._id,
                fromScreen = fromScreen
            )
        }
    }

    /**
     * Fills the level badge and label, the total duration, and the salary section. A missing level
     * image falls back to the ic_program_level placeholder, and a missing level text shows as
     * empty.
     */
    private fun bindProgramLevel(program: Program) {
        binding.programLevelIv.load(program.classInfo.skillInfo?.skillLevel?.image?.bannerApp ?: "",
        placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_program_level)

        binding.text6.text = program.classInfo.skillInfo?.skillLevel?.text ?: ""
        // The duration string comes from the class type and needs a context, which points to
        // resource-based text.
        binding.text5.text = program.classProperties.classType.getTotalProgramDuration(binding.root.context)


        // INVISIBLE rather than GONE keeps the space of the salary section, so the card's layout
        // does not shift when there is no salary.
        if(program.classInfo.expectedSalary.isNullOrEmpty()){
            // These views are accessed with ?. because the binding exposes them as nullable, which
            // data binding does for views missing from some layout configurations.
            binding.itemsContainer?.visibility = View.INVISIBLE
            binding.divider?.visibility = View.INVISIBLE
        } else {
            binding.itemsContainer?.visibility = View.VISIBLE
            binding.divider?.visibility = View.VISIBLE
            binding.text7.text = program.classInfo.expectedSalary ?: ""
        }
    }

    /**
     * Only the first three features are shown; any beyond index 2 are ignored. Rows without a
     * feature are hidden.
     */
    private fun bindFeatures(programFeatures: ArrayList<ProgramFeature>?) {
        // All three rows are hidden first, so a recycled card does not keep features from the
        // program bound before. For example, a program with two features shows rows 1 and 2 and
        // leaves row 3 hidden.
        binding.iconImage1?.visibility = View.GONE
        binding.text1.visibility = View.GONE
        binding.iconImage2?.visibility = View.GONE
        binding.text2.visibility = View.GONE
        binding.iconImage3?.visibility = View.GONE
        binding.text3.visibility = View.GONE
        programFeatures?.let {
            it.forEachIndexed { index, programFeature ->
                when (index) {
                    0 -> {
                        binding.text1.text = programFeature.text
                        // A feature without an image loads an empty string, so the check-mark
                        // placeholder is shown.
                        binding.iconImage1?.load(programFeature.image?.bannerApp ?: "", placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                        binding.iconImage1?.visibility = View.VISIBLE
                        binding.text1.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.text2.text = programFeature.text
                        binding.iconImage2?.load(programFeature.image?.bannerApp ?: "", placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                        binding.iconImage2?.visibility = View.VISIBLE
                        binding.text2.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.text3.text = programFeature.text
                        binding.iconImage3?.load(programFeature.image?.bannerApp ?: "", placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                        binding.iconImage3?.visibility = View.VISIBLE
                        binding.text3.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * Packs click data into VideoInfo2's fields, whatever those fields are named. For example,
     * classId "abc" and entitySlug "SelectVelviRa" give videoUrl "SelectCourseGlobal~abc",
     * duration "SelectVelviRa" and thumbnailUrl "SelectVelviRa~abc". videoTitle is the card title.
     */
    private fun buildAnalyticsEvent(
        classId: String,
        classTitle: String,
        entitySlug: String,
        cardTitle: String
    ): VideoInfo2 {
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectCourseGlobal"
        videoInfo.videoUrl = "SelectCourseGlobal~" + classId
        videoInfo.videoTitle = cardTitle
        videoInfo.duration = entitySlug
        videoInfo.thumbnailUrl = entitySlug + "~" + classId
        return videoInfo
    }

    /**
     * Sends a SelectScreenClickEvent with the fixed slug "SelectVelviRa". It then posts a
     * SelectExploreEvent on the default EventBus with a fixed label and the program title.
     */
    private fun trackClick(program: Program) {

        Analytics.trackEvent(
            SelectScreenClickEvent(
                buildAnalyticsEvent(
                    classId = program._id,
                    classTitle = program.titles,
                    entitySlug = "SelectVelviRa",
                    cardTitle = program.titles
                )
            ),
            itemView.context
        )

        EventBus.getDefault().post(
            SelectExploreEvent(
                "UpcomingAldeRen",
                program.titles
            )
        )
    }


    companion object Factory {
        val layoutId: Int = R.layout.item_suggested_program

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): SuggestedProgramViewHolder {
            // Inflates without attaching to the parent, because RecyclerView attaches the holder's
            // view itself.
            val binding = DataBindingUtil.inflate<ListBaseBinding >(
                inflater,
                layoutId,
                viewGroup,
                false
            )

            return SuggestedProgramViewHolder(binding, fromScreen)
        }
    }
}
