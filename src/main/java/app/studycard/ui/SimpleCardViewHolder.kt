/*
 * Draws one chapter card with a progress bar and reacts to taps by opening the chapter and
 * reporting analytics. The Factory inflates the data-binding layout and wraps it in a holder. bind
 * then fills the views and installs a click listener that captures the card data and the bind
 * arguments. On a tap, a ChapterPageBundle is sent through StudyChannel unless both the subject id
 * and the chapter id are empty. The private track methods build SearchAttributes or VideoInfo2
 * objects and pass them to Analytics, and search cards also post events on the greenrobot
 * EventBus.
 */
package app.studycard.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.SearchAttributes
import analytics.attributes.VideoInfo2
import app.analytics.events.AnalyticsEvent
import app.binding2.ProgressItemBinding
import app.goalstate.AppPreferences
import app.study.CountUtils
import app.study.StudyChannel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ReattemptRepository
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import de.greenrobot.event.EventBus

class SimpleCardViewHolder(
    val binding: ProgressItemBinding,
    manager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Provides the layout resource of this ViewHolder and creates ViewHolders from it.
     */
    companion object Factory {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_simple_card_with_progress

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }

        /**
         * Inflates the ViewHolders layout file, and creates the ViewHolder
         *
         * @param inflater helps to inflate the layout files
         * @param viewGroup the parent ViewGroup that this ViewHolder's layout will be attached to
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            manager: FragmentManager?
        ): SimpleCardViewHolder {
            // DataBindingUtil.inflate() converts a layout resource into the corresponding
            // data binding instance
            val binding = DataBindingUtil.inflate<ProgressItemBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return SimpleCardViewHolder(binding, manager)
        }
    }


    /**
     * Each call sets every data-dependent view on both branches, so a recycled card cannot keep
     * the previous item's group title or divider. A null elevation leaves the card's current
     * elevation in place. cardType serves both as the key for the search event and as the screen
     * name passed to continue tracking.
     */
    fun bind(
        data: SimpleCardWithProgress,
        cardType: String? = "",
        elevation: Float? = null,
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        binding.titleTv.text = data.title
        // The subtitle is parsed as HTML in legacy mode, so any tags in it render as styles rather
        // than as literal text.
        binding.subTitleTv.text =
            HtmlCompat.fromHtml(data.subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
        elevation?.let { binding.rootCard.cardElevation = it }
        // A progress of 0 or less hides the bar, so untouched chapters show no empty bar.
        CountUtils.setVisible(binding.progressBar, data.progress > 0)
        binding.progressBar.progress = data.progress
        binding.progressBar.indeterminateDrawable.setColorFilter(
            Color.GREEN, PorterDuff.Mode.SRC_IN
        )

        // Only search results show a group header, and only when groupTitle is neither null nor
        // empty. Every other type hides both the divider and the header.
        if (data.type == "search") {
            val groupHeaderIsEmpty = data.groupTitle.isNullOrEmpty()
            if (!groupHeaderIsEmpty) {
                binding.divider.visibility = View.VISIBLE
                binding.groupTitleTv.visibility = View.VISIBLE
                binding.groupTitleTv.text = data.groupTitle
            } else {
                binding.divider.visibility = View.GONE
                binding.groupTitleTv.visibility = View.GONE
            }
        } else {
            binding.divider.visibility = View.GONE
            binding.groupTitleTv.visibility = View.GONE
        }

        binding.rootCard.setOnClickListener {

            // When both ids are empty the card cannot be opened, so a toast is shown instead. A
            // card with only one empty id still opens.
            if ((data.subjectId == "") && (data.chapterId == "")) {
                Toast.makeText(
                    this.binding.root.context,
                    "Oops! Something went wrong",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val bundle = ChapterPageBundle()
                bundle.chapterId = data.id
                bundle.subjectId = data.subjectId
                if (data.screen != "") {
                    bundle.defaultScreen = data.screen
                }
                bundle.singleScreen = data.singleScreen
                bundle.type = data.type
                bundle.examName = data.examName
                bundle.isSuper = isSuper
                bundle.examName = data.title
                bundle.defaultScreen = data.screen
                // goalId and goalTitle overwrite the bundle's defaults only when the caller passed
                // them.
                goalId?.let { bundle.goalId = it }
                goalTitle?.let { bundle.goalTitle = it }
                StudyChannel.sendChannelData(Pair(it.context, bundle))

                // The continue check and the practice check are independent, so a continue card on
                // the practice screen reports both events.
                if (data.type == "continue") {
                    trackContinueClick(data, cardType)
                }

                if (data.screen == "practice") {
                    trackPracticeClick(data)
                }
            }
            // Search tracking sits outside the id check, so search taps are reported even when the
            // toast appears. Adapter positions are read at tap time, so they reflect the card's
            // current place in the list.
            if (data.type == "search") {
                trackSearchClick(
                    data.searchId,
                    data.searchTerm,
                    data.id,
                    data.title,
                    data.category,
                    bindingAdapterPosition
                )

                // A null cardType skips the post.
                cardType?.let {
                    EventBus.getDefault().post(
                        EventStudySearch.OnClick(
                            data,
                            absoluteAdapterPosition,
                            "galveVanChapter",
                            it
                        )
                    )
                }
                // This analytics event is posted on every search tap, whatever cardType is.
                EventBus.getDefault().post(AnalyticsEvent(data, "search_chapter_click"))
            }
        }
    }
    /**
     * Packs the search tap into SearchAttributes and reports it through a ReattemptRepository
     * event. The screen name is "Study Lesson - " followed by the stored group name. The
     * subjectTitle argument receives the card's category.
     */
    private fun trackSearchClick(
        searchID: String?,
        searchTerm: String?,
        chapterID: String?,
        chapterTitle:
        String?,
        subjectTitle:String?, position: Int
    ) {
        val data = SearchAttributes()
        data.setSearchId(searchID)
        data.setChapterId(chapterID)
        data.setChapterTitle(chapterTitle)
        data.setSubjectTitle(subjectTitle)
        data.setPosition(position)
        data.setScreenName("Study Lesson - " + AppPreferences.getGalveVanGroupName())
        data.setSearchTerm(searchTerm)
        val event = ReattemptRepository(data)
        Analytics.trackEvent(event, itemView.context)
    }
    /**
     * examName receives bind's cardType. On the learn_exam_screen path, a subject-screen card
     * reports nothing. A landing card with exam name X gets videoId ExamSpecificScreen and
     * videoUrl ExamSpecificScreen~X. On the other path, landing and subject screens set their own
     * id and url, while any other screen leaves them unset. The thumbnail there becomes
     * StudyLesson~group~chapters~chapterId. These VideoInfo2 fields carry screen labels and path
     * strings, and description is always continue.
     */
    private fun trackContinueClick(simpleCardWithProgress: SimpleCardWithProgress, examName: String?) {
        val videoInfo = VideoInfo2()
        if (examName == "learn_exam_screen") {
            if (simpleCardWithProgress.onScreen == "screen_landing") {
                videoInfo.videoId = "ExamSpecificScreen"
                videoInfo.videoUrl = "ExamSpecificScreen~" + simpleCardWithProgress.examName
            }
            if (simpleCardWithProgress.onScreen == "screen_subject") return
            videoInfo.videoTitle = simpleCardWithProgress.title
            videoInfo.duration = "SpecificExamLearn-Chapter"
            videoInfo.thumbnailUrl =
                "SpecificExamLearn~" + simpleCardWithProgress.examName + "~chapters~" + simpleCardWithProgress.chapterId
            videoInfo.description = "continue"
            Analytics.trackEvent(GalveVanClickEvent(videoInfo), itemView.context)

        } else {
            if (simpleCardWithProgress.onScreen == "screen_landing") {
                videoInfo.videoId = "StudyLessonGlobal"
                videoInfo.videoUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName()
            }
            if (simpleCardWithProgress.onScreen == "screen_subject") {
                videoInfo.videoId = "StudyLesson-Subject"
                videoInfo.videoUrl =
                    "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~Subject~" + simpleCardWithProgress.subjectId
            }
            videoInfo.videoTitle = simpleCardWithProgress.title
            videoInfo.duration = "StudyLesson-Chapter"
            videoInfo.thumbnailUrl =
                "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~chapters~" + simpleCardWithProgress.chapterId
            videoInfo.description = "continue"
            Analytics.trackEvent(GalveVanClickEvent(videoInfo), itemView.context)
        }
    }

    /**
     * Reports a practice tap with fixed labels. Only the group name and the subject and chapter
     * ids vary, for example in a videoUrl of StudyPractice~group~subject~subjectId.
     */
    private fun trackPracticeClick(simpleCardWithProgress: SimpleCardWithProgress) {
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "StudySubjectPractice"

        videoInfo.duration = "StudySubjectPractice~Chapter"
        videoInfo.videoUrl =
            "StudyPractice~" + AppPreferences.getGalveVanGroupName() + "~subject~" + simpleCardWithProgress.subjectId
        videoInfo.thumbnailUrl =
            "StudySubjectPractice~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + simpleCardWithProgress.chapterId
        videoInfo.videoTitle = "Chapter"
        Analytics.trackEvent(GalveVanClickEvent(videoInfo), itemView.context)
    }
}
