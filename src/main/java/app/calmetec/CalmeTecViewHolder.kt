/*
 * Fills one practice-card row from a ChapterPracticeCard and wires its click. bind runs bindCard,
 * bindStats, bindProgress and bindClickListener in turn. The card's type ("next", "continue" or
 * "search") decides which parts of the row show, and accuracyStage and speedStage pick the score
 * colours. A click builds a CytaNoBundle from the card and sends it with the row's context through
 * StudyChannel; search cards also post EventBus events for the click and for analytics. Rows are
 * recycled, so anything a branch leaves untouched keeps the value from the row's previous card.
 */
package app.calmetec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.binding2.TopicCardBinding
import app.study.CountUtils
import app.toast.ImageLoader
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import app.study.StudyChannel
import de.greenrobot.event.EventBus
import kotlin.math.roundToInt

class CalmeTecViewHolder(
    val binding: TopicCardBinding,
    manager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        result: ChapterPracticeCard,
        screenName: String? = "",
        pageId: String? = null,
        path: String? = null,
        shouldNavigateMcq: Boolean = false
    ) {
        bindCard(result)
        bindStats(result)
        bindProgress(result)
        bindClickListener(result, screenName, pageId, path, shouldNavigateMcq)
        // Only on Dashboard are the card's margins replaced, and since setMargins takes pixels
        // these are raw pixel values; other screens leave the margins as they are.
        if (screenName == "Dashboard") {
            val params = binding.topicCard.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(30, 0, 30, 25)
            binding.topicCard.layoutParams = params
        }
    }

    private fun bindStats(result: ChapterPracticeCard) {
        binding.lastModuleNameTv.text = result.title
        binding.subtitleTv.text = result.subTitle
        binding.accuracyTv.text = itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.accuracy) + ": "
        // toFloat then toInt drops any fraction, so an accuracy of 87.9 shows as "87%".
        binding.accuracyScoreTv.text = result.accuracy.toFloat().toInt().toString() + "%"
        binding.speedTv.text = "  |  " + itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.speed) + ": "
        // Speed is cut to whole seconds before formatSpeed picks seconds or minutes.
        binding.speedScoreTv.text = formatSpeed(result.speed.toInt())
    }

    private fun bindClickListener(
        result: ChapterPracticeCard,
        screenName: String?,
        pageId: String?,
        path: String?,
        shouldNavigateMcq: Boolean
    ) {
        // The listener reads the card captured at bind time, and rebinding the row replaces it
        // with one for the new card.
        itemView.setOnClickListener {
            val sectionId = result.sectionId
            // The bundle's screenName and source are fixed values, not the screenName passed to
            // bind, and shouldNavigateMcq travels as openedFromSearch.
            val cytaNoBundle = CytaNoBundle(
                testSeriesId = "",
                moduleId = result.id,
                title = result.title,
                isFlashCard = true,
                sectionId = sectionId,
                screenName = "galveVan",
                source = "Practice",
                sectionTitle = result.sectionTitle,
                openedFromSearch = shouldNavigateMcq,
                pageId = pageId,
                path = path
            )
            cytaNoBundle.chapterName = result.chapterTitle.toString()
            // Every card type sends the bundle; the row does not navigate itself but hands the
            // context and bundle to StudyChannel.
            StudyChannel.sendChannelData(Pair(binding.root.context, cytaNoBundle))
            // Only search cards post events, and the click event carries the adapter position at
            // click time.
            if (result.type == "search") {
                // If screenName is null, no click event is posted.
                screenName?.let { EventBus.getDefault().post(EventStudySearch.OnClick(result, absoluteAdapterPosition, "galveVanPractice", it)) }
                // The analytics label is "search" on the All Search screen and
                // "search_practice_click" on any other, including a null screenName.
                if (screenName == "All Search") {
                    EventBus.getDefault().post(AnalyticsEvent(result, "search"))
                } else {
                    EventBus.getDefault().post(AnalyticsEvent(result, "search_practice_click"))
                }
            }
        }
    }

    private fun bindProgress(result: ChapterPracticeCard) {
        binding.progressBar.max = result.totalProgress
        binding.progressBar.progress = result.progress
    }

    private fun bindCard(result: ChapterPracticeCard) {
        // An empty iconUrl skips the load, so the icon view keeps whatever it last showed.
        if (result.iconUrl != "") {
            ImageLoader.load(binding.practiceIcon, result.iconUrl)
        }
        // Each known type sets the title and shows either the avatar strip with the completed
        // count or the stats body; any other type changes neither.
        if (result.type == "next") {
            binding.titleTv.text = result.chapterTitle.toString() + "  |  " + result.sectionTitle
            binding.userImageView.visibility = View.VISIBLE
            val studentList = result.studentProfileImage
            // Missing images skip their loads, and a null list skips all three loads.
            studentList?.getOrNull(0)?.let { ImageLoader.load(binding.userImage1, it) }
            studentList?.getOrNull(1)?.let { ImageLoader.load(binding.userImage2, it) }
            studentList?.getOrNull(2)?.let { ImageLoader.load(binding.userImage3, it) }
            // The formatted count is wrapped in <b> tags and put in place of the {studentCount}
            // placeholder, and fromHtml below turns the tags into bold text.
            val clearedText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this).replace("{studentCount}", "<b>" + CountUtils.formatStudentCount(result.completedStudentCount) + "</b>")
            // With no completed students the avatars are hidden as INVISIBLE, which keeps their
            // space in the layout; the count text is still set.
            if (result.completedStudentCount <= 0) binding.userImageView.visibility = View.INVISIBLE
            binding.clearedCountTv.text = HtmlCompat.fromHtml(clearedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.bodyView.visibility = View.INVISIBLE
            // Only this branch hides footerLayout and reattemptLayout; the other branches leave
            // them as they were.
            binding.footerLayout.visibility = View.GONE
            binding.reattemptLayout.visibility = View.GONE
        } else if (result.type == "continue") {
            binding.titleTv.text = result.chapterTitle.toString() + "  |  " + result.sectionTitle
            binding.userImageView.visibility = View.INVISIBLE
            binding.bodyView.visibility = View.VISIBLE
            binding.userImageView.visibility = View.INVISIBLE
        } else if (result.type == "search") {
            // Search cards put groupName in the title where the other types use sectionTitle.
            binding.titleTv.text = result.chapterTitle.toString() + "  |  " + result.groupName
            // A search card with no progress is shown like a next card, with avatars and completed
            // count; otherwise it is shown like a continue card with the stats body.
            if (result.progress == 0) {
                binding.userImageView.visibility = View.VISIBLE
                val studentList = result.studentProfileImage
                studentList?.getOrNull(0)?.let { ImageLoader.load(binding.userImage1, it) }
                studentList?.getOrNull(1)?.let { ImageLoader.load(binding.userImage2, it) }
                studentList?.getOrNull(2)?.let { ImageLoader.load(binding.userImage3, it) }
                val clearedText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this).replace("{studentCount}", "<b>" + CountUtils.formatStudentCount(result.completedStudentCount) + "</b>")
                if (result.completedStudentCount <= 0) binding.userImageView.visibility = View.INVISIBLE
                binding.clearedCountTv.text = HtmlCompat.fromHtml(clearedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.bodyView.visibility = View.INVISIBLE
            } else {
                binding.userImageView.visibility = View.INVISIBLE
                binding.bodyView.visibility = View.VISIBLE
                binding.userImageView.visibility = View.INVISIBLE
            }
        }

        // Stages 0 and 3 both give green, 1 red and 2 orange; any other stage leaves the colour
        // from the row's previous bind.
        when (result.accuracyStage) {
            0 -> binding.accuracyScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green))
            1 -> binding.accuracyScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red))
            2 -> binding.accuracyScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange))
            3 -> binding.accuracyScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green))
        }
        // Speed uses the same stage-to-colour mapping as accuracy.
        when (result.speedStage) {
            0 -> binding.speedScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green))
            1 -> binding.speedScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red))
            2 -> binding.speedScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange))
            3 -> binding.speedScoreTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green))
        }
    }

    // Above one minute the speed is shown in minutes per question, rounded to two decimals
    private fun formatSpeed(speedInSec: Int): String {
        // Only values above 60 switch to minutes: 60 shows "60 Sec/Q"; 100 gives 1.666…, times 100
        // rounds to 167, divided by 100 prints "1.67 Min/Q"; 90 prints "1.5 Min/Q", since the
        // Double shows no trailing zero.
        return if (speedInSec > 60)
            (((speedInSec / 60.0).toFloat()*100).roundToInt() / 100.0).toString() + " Min/Q"
        else
            "$speedInSec Sec/Q"
    }

    /**
     * The form the goal practice list uses. The card opens its practice by the card's own ids, so
     * the goal adds nothing to it.
     */
    fun bind(result: ChapterPracticeCard, goalId: String?, goalTitle: String?, isSuper: Boolean) = bind(result)

    companion object {
        // Every row created here inflates item_continue_practice, bound as TopicCardBinding.
        val layoutId: Int
            get() = R.layout.item_continue_practice

        fun create(inflater: LayoutInflater, parent: ViewGroup, manager: FragmentManager?): CalmeTecViewHolder {
            // attachToParent is false because the RecyclerView adds the row itself.
            return CalmeTecViewHolder(DataBindingUtil.inflate<TopicCardBinding>(inflater, layoutId, parent, false), manager)
        }
    }
}
