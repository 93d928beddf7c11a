/*
 * Renders a SimpleCard as a clickable chapter row and turns a tap into a navigation request plus
 * analytics events. The companion inflates the row layout through data binding and exposes that
 * layout's resource id, which SuggestedCategoryAdapter and SpacingItemDecoration use as the view
 * type for these rows. bind sets texts and visibilities from the card's type and installs a click
 * listener that calls onCardClick. onCardClick fills a ChapterPageBundle, sends it to StudyChannel
 * together with the view's context, and dispatches to the track helpers, which fill
 * SearchAttributes or VideoInfo2 and send them through Analytics. Search cards also post EventBus
 * events.
 */
package study.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentRecord
import analytics.attributes.SearchAttributes
import analytics.attributes.VideoInfo2
import app.analytics.events.AnalyticsEvent
import app.core.setHtmlText
import app.databinding5.DetailRowBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import kotlin.Pair as NavigationRequest
import app.study.StudyChannel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SearchClickEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import de.greenrobot.event.EventBus

class ChapterCardViewHolder(
    val binding: DetailRowBinding,
    fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        private val layoutRes = R.layout.suggest_chapter_practice_card


        /**
         * Callers compare view types against this value, so the layout id also serves as this
         * holder's view type.
         */
        fun getLayoutRes(): Int {
            return layoutRes
        }


        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager?
        ): ChapterCardViewHolder {

            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding: DetailRowBinding = DataBindingUtil.inflate(
                inflater,
                ChapterCardViewHolder.getLayoutRes(),
                viewGroup,
                false
            )
            return ChapterCardViewHolder(binding, fragmentManager)

        }

    }

    /**
     * source is passed on to click handling, where it selects the analytics naming in
     * trackChapterClick. f overrides the card elevation only when non-null. goalId and goalTitle
     * are copied into the bundle only when non-null. isSuper adds the payment-record event on
     * continue clicks.
     */
    fun bind(
        data: SimpleCard,
        source: String? = "",
        f: Float? = null,
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        binding.footerText.text = data.title
        binding.subtitleText.setHtmlText(data.subTitle)
        f?.let { binding.cardView.cardElevation = it }
        // Visibilities are reset before the type branch because holders are recycled; without
        // this, a row last bound as "continue" would keep its right icon and hidden left icon when
        // rebound as another type.
        binding.leftIcon.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.GONE
        binding.rightIcon.visibility = View.GONE

        when (data.type) {
            "search" -> {
                // Search rows show the divider-and-title header only when groupTitle is non-empty.
                if (data.groupTitle.isNullOrEmpty()) {
                    binding.divider.visibility = View.GONE
                    binding.titleText.visibility =  View.GONE
                }
                else {
                    binding.divider.visibility =  View.VISIBLE
                    binding.titleText.visibility =  View.VISIBLE
                    binding.titleText.text = data.groupTitle
                }

            }
            "continue" -> {
                // Continue rows swap the icons: subtitle and right icon shown, left icon hidden,
                // no header.
                binding.subtitleText.visibility = View.VISIBLE
                binding.divider.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.rightIcon.visibility = View.VISIBLE
                binding.leftIcon.visibility = View.GONE
            }
            else -> {
                binding.divider.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }

        // The lambda captures this bind's arguments, so every rebind replaces the listener with
        // one for the new card.
        binding.cardView.setOnClickListener { v ->
            onCardClick(data, isSuper, goalId, goalTitle, source, v)
        }
    }


    private fun onCardClick(
        data: SimpleCard,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        source: String?,
        v: View
    ) {
        // The toast is shown instead of navigating only when both subjectId and chapterId equal
        // the empty string.
        if (data.subjectId == "" && data.chapterId == "") Toast.makeText(
            binding.root.context,
            "Oops! Something went wrong",
            Toast.LENGTH_SHORT
        ).show()
        else {

            val intentBundle = ChapterPageBundle()
            // The bundle's chapterId is taken from card.id, not from card.chapterId.
            intentBundle.chapterId = data.id
            intentBundle.subjectId = data.subjectId
            if (data.screen != "")
                intentBundle.defaultScreen = data.screen
            intentBundle.singleScreen = data.singleScreen
            intentBundle.type = data.type
            intentBundle.examName = data.examName
            intentBundle.isSuper = isSuper
            intentBundle.examName = data.title
            intentBundle.defaultScreen = data.screen
            goalId?.let { intentBundle.goalId = it }
            goalTitle?.let { intentBundle.goalTitle = it }
            // Navigation is requested by sending the view's context and the bundle as a pair to
            // StudyChannel rather than by starting a screen here.
            StudyChannel.sendChannelData(NavigationRequest(v.context, intentBundle))
            // Continue cards log the chapter click; super users also get a payment-record event
            // keyed to the goal selected in AppPreferences, not to the goalId argument.
            if (data.type == "continue") {
                trackChapterClick(data, source)
                if (isSuper) {
                    val paymentRecord = PaymentRecord()
                    paymentRecord.goalId = AppPreferences.getSelectedGoalId()
                    paymentRecord.eventName = "RecentlyViewChapter-resume"
                    paymentRecord.screenName = Analytics.getCurrentScreenName()
                    paymentRecord.goalTitle = PassOfferTimers.helper
                        .getGoalTitle(AppPreferences.getSelectedGoalId())
                    Analytics.trackEvent(
                        ZalteTiaIndividualPageActivityEvent(
                            paymentRecord
                        ),
                        binding.root.context
                    )
                }
            }
            // Practice tracking depends on screen, not type, so a continue card whose screen is
            // "practice" logs both events.
            if (data.screen == "practice") {
                trackPracticeClick(data)
            }
        }
        // Search tracking sits outside the if/else, so it also runs when the toast branch was
        // taken. Analytics gets bindingAdapterPosition while the EventBus event gets
        // absoluteAdapterPosition; the two differ when this adapter is nested inside a
        // ConcatAdapter.
        if (data.type == "search") {
            trackSearchClick(
                data.searchId,
                data.searchTerm,
                data.id,
                data.title,
                data.category,
                bindingAdapterPosition
            )
            EventBus.getDefault().post(source?.let {
                EventStudySearch.OnClick(
                    data,
                    absoluteAdapterPosition,
                    "galveVanChapter",
                    it
                )
            })
            // A second, generic event tags the same card as "search_chapter_click".
            EventBus.getDefault().post(AnalyticsEvent(data, "search_chapter_click"))
        }
    }

    private fun trackSearchClick(
        searchId: String?,
        searchTerm: String?,
        id: String?,
        title: String?,
        category: String?,
        position: Int,
    ) {
        val attributes = SearchAttributes()
        attributes.searchId = searchId
        attributes.id = id
        attributes.title = title
        attributes.category = category
        attributes.position = position
        // For group name "G" this gives the screen name "Study Lesson - G".
        attributes.screenName = "Study Lesson - " + AppPreferences.getGalveVanGroupName()
        attributes.searchTerm = searchTerm
        Analytics.trackEvent(
            SearchClickEvent(attributes),
            itemView.context
        )
    }

    private fun trackChapterClick(
        card: SimpleCard,
        source: String?
    ) {
        // VideoInfo2 fields are filled with screen identifiers: videoId and videoUrl name the
        // origin screen, duration the event label, and thumbnailUrl a ~-separated id path.
        val info = VideoInfo2()
        // Example: onScreen "screen_landing", examName "E" and chapterId "c1" give videoId
        // ExamSpecificScreen, videoUrl ExamSpecificScreen~E and thumbnailUrl
        // SpecificExamLearn~E~chapters~c1.
        if (source == "learn_exam_screen") {
            if (card.onScreen == "screen_landing") {
                info.videoId = "ExamSpecificScreen"
                info.videoUrl = "ExamSpecificScreen~${card.examName}"
            }
            // From the exam screen, subject-screen clicks return before any event is sent.
            if (card.onScreen == "screen_subject") return
            info.videoTitle = card.title
            info.duration = "SpecificExamLearn-Chapter"
            info.thumbnailUrl = "SpecificExamLearn~${card.examName}~chapters~${card.chapterId}"
            info.description = "continue"
            Analytics.trackEvent(
                SelectScreenClickEvent(info),
                itemView.context
            )
        } else {

            // Any other source, including the "Dashboard" passed by SuggestedCategoryAdapter, uses
            // StudyLesson naming. When onScreen is neither landing nor subject, videoId and
            // videoUrl stay unset but the event is still sent.
            if (card.onScreen == "screen_landing") {
                info.videoId = "StudyLessonGlobal"
                info.videoUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName()
            }
            if (card.onScreen == "screen_subject") {
                info.videoId = "StudyLesson-Subject"
                info.videoUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~Subject~" + card.subjectId
            }
            info.videoTitle = card.title
            info.duration = "StudyLesson-Chapter"
            info.thumbnailUrl = "StudyLesson~" + AppPreferences.getGalveVanGroupName() + "~chapters~" + card.chapterId
            info.description = "continue"
            Analytics.trackEvent(
                SelectScreenClickEvent(info),
                itemView.context
            )
        }
    }

    /**
     * Only the group name and the ids vary: group "G", subject "s1" and chapter "c1" give
     * StudyPractice~G~subject~s1 and StudySubjectPractice~G~chapter~c1.
     */
    private fun trackPracticeClick(card: SimpleCard) {
        val info = VideoInfo2()
        info.videoId = "StudySubjectPractice"
        info.duration = "StudySubjectPractice~Chapter"
        info.videoUrl =
            "StudyPractice~" + AppPreferences.getGalveVanGroupName() + "~subject~" + card.subjectId
        info.thumbnailUrl =
            "StudySubjectPractice~" + AppPreferences.getGalveVanGroupName() + "~chapter~" + card.chapterId
        info.videoTitle = "Chapter"
        Analytics.trackEvent(
            SelectScreenClickEvent(info),
            itemView.context
        )
    }

}
