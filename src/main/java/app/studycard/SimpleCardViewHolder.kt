/*
 * Binds one card in a RecyclerView and turns a tap on it into navigation and analytics. The
 * Factory inflates the card layout through data binding. bind fills the texts, picks the visible
 * icons, divider and group title from the card's type, and sets a click listener that captures the
 * bind arguments. On click, onCardClick either shows a toast or sends a ChapterPageBundle to
 * StudyChannel, then sends analytics by card type and screen through Analytics and EventBus.
 */
package app.studycard

import analytics.attributes.PaymentRecord
import analytics.attributes.SearchAttributes
import analytics.attributes.VideoInfo2
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.binding2.GroupHeaderBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.study.StudyChannel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ReattemptRepository
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import de.greenrobot.event.EventBus

/**
 * Holds the generated binding for the card layout; bind reaches every view through it.
 */
class SimpleCardViewHolder(
    val binding: GroupHeaderBinding,
    manager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_simple_card

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself;
         * viewGroup only supplies layout params.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            manager: FragmentManager?
        ): SimpleCardViewHolder {
            return SimpleCardViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false),
                manager
            )
        }

        /**
         * Public accessor for the layout id, so the backing constant can stay private.
         */
        val layoutRes: Int
            get() = LAYOUT_RES
    }

    /**
     * Runs on each tap with the values captured at bind time; view is the tapped card, and its
     * context goes to StudyChannel with the bundle.
     */
    private fun onCardClick(
        it: SimpleCard,
        holder: SimpleCardViewHolder,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        source: String?,
        view: View
    ) {
        // Only when both ids are empty is there nothing to open, so a toast replaces navigation;
        // if just one is empty the bundle is still built.
        if (it.subjectId == "" && it.chapterId == "") {
            Toast.makeText(
                holder.binding.root.context,
                "Oops! Something went wrong",
                Toast.LENGTH_SHORT
            ).show()

        } else {
            // The bundle carries the card's ids, screen choice and goal context to the chapter
            // page.
            val bundle = ChapterPageBundle()
            bundle.chapterId = it.id
            bundle.subjectId = it.subjectId
            if (it.screen != "") {
                bundle.defaultScreen = it.screen
            }
            bundle.singleScreen = it.singleScreen
            bundle.type = it.type
            bundle.examName = it.examName
            bundle.isSuper = isSuper
            bundle.examName = it.title
            bundle.defaultScreen = it.screen
            // goalId and goalTitle are set only when non-null, so a null leaves the bundle's own
            // value.
            goalId?.let { it1 ->
                bundle.goalId = it1
            }
            goalTitle?.let { it1 ->
                bundle.goalTitle = it1
            }
            // Navigation is handed off first; the tracking below runs after the chapter request is
            // sent.
            StudyChannel.sendChannelData(Pair(view.context, bundle))
            // Resume cards send a chapter-open event, and super users also get an activity event.
            if (it.type == "continue") {
                trackChapterOpen(it, source)
                if (isSuper) {
                    val record = PaymentRecord()
                    // Goal id and title here come from saved preferences, not from the goalId and
                    // goalTitle arguments.
                    val goalIdentification = AppPreferences.getSelectedGoalId()
                    record.goalId = goalIdentification
                    record.eventName = "RecentlyViewChapter-resume"
                    record.screenName = Analytics.getCurrentScreenName()
                    record.goalTitle =
                        PassOfferTimers.helper.getGoalTitle(AppPreferences.getSelectedGoalId())
                    Analytics.trackEvent(
                        ZalteTiaIndividualPageActivityEvent(record),
                        holder.binding.root.context
                    )
                }
            }

            // Practice screens add a practice-open event, so a resume card on practice sends both
            // events.
            if (it.screen == "practice") {
                trackPracticeOpen(it)
            }
        }

        // Sits outside the empty-id check, so a search card with both ids empty still reports its
        // click after the toast.
        if (it.type == "search") {
            // bindingAdapterPosition is the position within this holder's own adapter; the post
            // below uses absoluteAdapterPosition, and the two differ when adapters are
            // concatenated.
            sendChapterAnalytics(
                it.searchId,
                it.searchTerm,
                it.id,
                it.title,
                it.category,
                holder.bindingAdapterPosition
            )

            // A null source skips the post.
            if (source != null) {
                EventBus.getDefault().post(
                    EventStudySearch.OnClick(
                        it,
                        holder.absoluteAdapterPosition,
                        "galveVanChapter",
                        source
                    )
                )
            }

            // Posted whatever the source, carrying the card itself under the search_chapter_click
            // name.
            EventBus.getDefault().post(AnalyticsEvent(it, "search_chapter_click"))
        }
    }

    /**
     * Copies the search context and the card's position into SearchAttributes and reports it; the
     * screen name reads the group name from preferences at call time.
     */
    private fun sendChapterAnalytics(
        searchId: String?,
        searchTerm: String?,
        id: String?,
        title: String?,
        category: String?, position: Int
    ) {
        val searchAttributes = SearchAttributes()
        searchAttributes.searchId = searchId
        searchAttributes.id = id
        searchAttributes.title = title
        searchAttributes.category = category
        searchAttributes.position = position
        searchAttributes.screenName = "Study Lesson - ${AppPreferences.getGalveVanGroupName()}"
        searchAttributes.searchTerm = searchTerm
        Analytics.trackEvent(ReattemptRepository(searchAttributes), itemView.context)

    }

    /**
     * Fills VideoInfo2 fields with screen labels and ~-joined paths rather than video data, using
     * exam-specific labels for learn_exam_screen and study-lesson labels otherwise.
     */
    private fun trackChapterOpen(it: SimpleCard, source: String?) {
        val videoInfo2 = VideoInfo2()
        if (source == "learn_exam_screen") {
            if (it.onScreen == "screen_landing") {
                videoInfo2.videoId = "ExamSpecificScreen"
                videoInfo2.videoUrl = "ExamSpecificScreen~${it.examName}"
            }
            if (it.onScreen == "screen_subject") {

            } else {
                videoInfo2.videoTitle = it.title
                videoInfo2.duration = "SpecificExamLearn-Chapter"
                videoInfo2.thumbnailUrl =
                    "SpecificExamLearn~${it.examName}~chapters~${it.chapterId}"
                videoInfo2.description = "continue"
                Analytics.trackEvent(
                    SelectScreenClickEvent(videoInfo2),
                    itemView.context
                )
            }
        } else {
            // On screen_landing or screen_subject this only adds videoId and videoUrl; every card
            // outside the exam screen still sends the event below.
            if (it.onScreen == "screen_landing") {
                videoInfo2.videoId = "StudyLessonGlobal"
                videoInfo2.videoUrl =
                    "StudyLesson~${AppPreferences.getGalveVanGroupName()}"
            }
            if (it.onScreen == "screen_subject") {
                videoInfo2.videoId = "StudyLesson-Subject"
                videoInfo2.videoUrl =
                    "StudyLesson~${AppPreferences.getGalveVanGroupName()}~Subject~${it.subjectId}"
            }
            videoInfo2.videoTitle = it.title
            videoInfo2.duration = "StudyLesson-Chapter"
            // With group name Physics and chapterId c1 this gives StudyLesson~Physics~chapters~c1.
            videoInfo2.thumbnailUrl =
                "StudyLesson~${AppPreferences.getGalveVanGroupName()}~chapters~${it.chapterId}"
            videoInfo2.description = "continue"
            Analytics.trackEvent(
                SelectScreenClickEvent(videoInfo2),
                itemView.context
            )
        }
    }

    /**
     * Labels a practice open by subject and chapter; for subject s1 the videoUrl ends in
     * ~subject~s1 after the group name.
     */
    private fun trackPracticeOpen(it: SimpleCard) {
        val videoInfo2 = VideoInfo2()
        videoInfo2.videoId = "StudySubjectPractice"
        videoInfo2.duration = "StudySubjectPractice~Chapter"
        videoInfo2.videoUrl =
            "StudyPractice~${AppPreferences.getGalveVanGroupName()}~subject~${it.subjectId}"
        videoInfo2.thumbnailUrl =
            "StudySubjectPractice~${AppPreferences.getGalveVanGroupName()}~chapter~${it.chapterId}"
        videoInfo2.videoTitle = "Chapter"
        Analytics.trackEvent(
            SelectScreenClickEvent(videoInfo2),
            itemView.context
        )
    }

    /**
     * Called for each position as the list scrolls; the visibilities are reset before the type
     * branches because a recycled holder keeps the previous card's state.
     */
    fun bind(
        data: SimpleCard,
        source: String? = "",
        elevation: Float? = null,
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        var holder = this
        if (source == "Dashboard") {
            // Dashboard cards get fixed layout params of 800 by 230 in pixels, not dp.
            binding.rootCard.layoutParams = ConstraintLayout.LayoutParams(800, 230)
        }
        binding.titleTv.text = data.title

        // subTitle is parsed as HTML, so its markup renders as styled text.
        binding.subTitleTv.text =
            HtmlCompat.fromHtml(data.subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)


        // A null elevation leaves the card's current elevation in place.
        if (elevation != null) {
            binding.rootCard.cardElevation = elevation
        }
        binding.viewIcon.visibility = VISIBLE
        binding.resumeTv.visibility = View.GONE
        binding.viewIcon1.visibility = View.GONE

        if (data.type == "search") {
            // A null groupTitle fails the == true check, so it hides the header just like an empty
            // one.
            if (data.groupTitle?.isNotEmpty() == true) {
                binding.divider.visibility = VISIBLE
                binding.groupTitleTv.visibility = VISIBLE
                binding.groupTitleTv.text = data.groupTitle
            } else {
                binding.divider.visibility = GONE
                binding.groupTitleTv.visibility = GONE
            }
        } else if (data.type == "continue") {
            // Resume cards show the resume label and swap which of the two icons is visible.
            binding.resumeTv.visibility = VISIBLE
            binding.divider.visibility = GONE
            binding.groupTitleTv.visibility = GONE
            binding.viewIcon1.visibility = VISIBLE
            binding.viewIcon.visibility = GONE
        } else {
            binding.divider.visibility = GONE
            binding.groupTitleTv.visibility = GONE
        }

        // The listener is replaced on each bind, so a click uses the data and arguments of the
        // latest bind.
        binding.rootCard.setOnClickListener {

            onCardClick(
                data,
                holder,
                isSuper,
                goalId,
                goalTitle,
                source,
                it
            )

        }
    }
}
