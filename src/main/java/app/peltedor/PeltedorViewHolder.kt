/*
 * Binds one RecyclerView row that hosts a PeltedorView. The Factory inflates the data-bound
 * layout, and bind sets the view up with a segmentation set built from AppPreferences. It also
 * feeds deep-link URIs from the view model into the view and installs a listener. The listener
 * turns SDK callbacks into analytics events, publishes action-URL navigation through
 * BaseUiChannels, shows or hides the view from load results and saves story groups to
 * AppPreferences when new ones arrive.
 */
package app.peltedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.BannerContent
import analytics.attributes.ContentSectionText
import analytics.attributes.PageSectionText
import app.binding3.PeltedorBaseBinding
import app.deeplink.DeepLinkViewModel
import app.goalstate.AppPreferences
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorSegmentation
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.StoryComponentEvent
import com.dornerio.tbapp.analytics.analytics_events.StoryLoadFailedEvent
import com.dornerio.tbapp.analytics.analytics_events.StoryPageEvent
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.ui.R
import kotlin.Pair as NavigationRequest

class PeltedorViewHolder constructor(private val binding: PeltedorBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        private val layoutRes: Int = R.layout.item_peltedor_layout

        @LayoutRes
        fun layoutRes() = layoutRes

        /**
         * The layout is inflated without being attached to viewGroup, because RecyclerView
         * attaches the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PeltedorViewHolder {
            val binding: PeltedorBaseBinding = DataBindingUtil.inflate(inflater, layoutRes(), viewGroup, false)
            return PeltedorViewHolder(binding)
        }
    }

    /**
     * Only peltedorStoryShowFailed calls this, passing its error message, so the banner title
     * carries the error text and the subtitle is fixed to Home.
     */
    private fun trackSelectedTitle(selectedTitle: String) {
        val bannerContent = BannerContent().apply {
            title = selectedTitle
            subtitle = "Home"
        }
        Analytics.trackEvent(StoryLoadFailedEvent(bannerContent), itemView.context)
    }


    private fun trackStoryEvent(event: PeltedorEvent?, story: Story?) {

        // Null story or event fields are turned into strings, so a missing title is sent as the
        // text null rather than left empty; the story index goes into the reserved slot.
        Analytics.trackEvent(StoryPageEvent(PageSectionText().apply {
            header = story?.title.toString()
            caption = "Home"
            footer = event?.name.toString()
            setReserved(story?.index.toString())
        }), itemView.context)
    }

    private fun trackComponentEvent(story: Story?, storyComponent: StoryComponent?) {

        Analytics.trackEvent(StoryComponentEvent(ContentSectionText().apply {
            headline = story?.title.toString()
            footnote = "Home"
            bodyText = storyComponent?.type?.name.toString()
            setReserved(story?.index.toString())
        }), itemView.context)
    }

    // Targeted stories segmentation
    private fun buildSegmentTargets(): Set<String> {
        // The result is a set, so repeated titles collapse into one entry. For example, a verified
        // user with 12 pass days left, an active pass and no select enrollments gets MV_YES,
        // DAY_12 and pass, plus any title and state tags.
        val targets = mutableSetOf<String>()
        AppPreferences.getTargetInfo()?.let { targetInfoList ->
            if (targetInfoList.size > 0) {
                targetInfoList.forEach { targetInfo ->
                    targetInfo ?: return@forEach
                    val titles = targetInfo.title
                    if (titles.isNullOrEmpty()) return@forEach
                    // Only the first title of each entry counts; null entries, empty title lists
                    // and null values are skipped.
                    val title = titles[0] ?: return@forEach
                    val value = title.value ?: return@forEach
                    targets.add(value)
                }
            }
        }

        // Mobile Verification
        targets += if (AppPreferences.isMobileVerified()) "MV_YES" else "MV_NO"

        // A missing pass meta counts as zero, and zero or negative days both give DAY_0, so
        // exactly one DAY tag is added.
        val daysLeft = AppPreferences.getTbPassMeta()?.daysLeft ?: 0
        // Days left of active Tb Pass Subscription
        targets += if (daysLeft > 0) "DAY_$daysLeft" else "DAY_0"

        val hasActiveTestbookPass = AppPreferences.hasActiveTbPass()
        val hasSelectCourseEnrollments = AppPreferences.getSelectCoursesEnrolled()?.isNotEmpty() == true
        // Select enrollment takes precedence over an active pass, so a user with both is tagged
        // select; exactly one tier tag is added.
        targets += when {
            hasSelectCourseEnrollments -> "select"
            hasActiveTestbookPass && !hasSelectCourseEnrollments -> "pass"
            else -> "free"
        }

        AppPreferences.getSuperGroupTargetInfo()?.let { superGroupTargetInfoList ->
            if (superGroupTargetInfoList.size > 0) {
                superGroupTargetInfoList.forEach { superGroupTargetInfo ->
                    if (superGroupTargetInfo == null) return@forEach

                    val titles = superGroupTargetInfo.title
                    if (titles.isNullOrEmpty()) return@forEach

                    val title = titles[0] ?: return@forEach
                    val value = title.value ?: return@forEach
                    targets.add(value.stripExamSuffix())
                }
            }
        }

        AppPreferences.getState()?.let { state ->
            targets += state
        }

        return targets
    }

    /**
     * The suffix check ignores case, but replace then removes every case-insensitive occurrence of
     * " Exams", so Banking Exams becomes Banking; text that does not end in the suffix is returned
     * unchanged.
     */
    private fun String.stripExamSuffix() =
        if (endsWith(" Exams", ignoreCase = true)) {
            this.replace(" Exams", "", ignoreCase = true)
        } else {
            this
        }

    fun bind(peltedorViewModel: DeepLinkViewModel) {
        val peltedorView = binding.peltedorView
        // The segmentation set is computed from preferences at bind time, so a later preference
        // change needs a rebind before it takes effect.
        peltedorView.peltedorInit = PeltedorInit(
            "YOUR_PELTEDOR_TOKEN", PeltedorSegmentation(buildSegmentTargets()),
            AppPreferences.getUserId()
        )

        // itemView.context must be a LifecycleOwner or the cast throws, and the observer lives as
        // long as that owner.
        peltedorViewModel.getPrimaryUri().observe(itemView.context as LifecycleOwner) { uri ->
            uri?.let {
                peltedorView.y(it)
                // Clearing the value consumes the URI so the view gets it once; the null emission
                // that follows is skipped by the let.
                peltedorViewModel.getPrimaryUri().value = null
            }
        }

        peltedorView.peltedorListener = object : PeltedorListener {
            // These flags belong to this listener instance, which every bind replaces, so they
            // start fresh for each binding.
            private var isFirstLoad = true
            private var hasLoadedStories = false
            override fun peltedorUserInteracted(
                peltedorView: PeltedorView,
                daldeLia: DaldeLia,
                story: Story,
                storyComponent: StoryComponent
            ) {
                trackComponentEvent(story, storyComponent)
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                // A navigation request is built only when the story has an action URL; without
                // one, the click does nothing.
                val request = story.media.actionUrl?.let {
                    SelectBannerDeeplinkBundle(it)
                }?.let {
                    NavigationRequest(itemView.context, it)
                }
                request?.let {
                    peltedorView.x()
                    BaseUiChannels.publishSelectedChannel(it)
                }
            }

            override fun peltedorEvent(
                peltedorView: PeltedorView,
                event: PeltedorEvent,
                daldeLia: DaldeLia?,
                story: Story?,
                storyComponent: StoryComponent?
            ) {
                trackStoryEvent(event, story)
            }

            override fun peltedorLoaded(
                peltedorView: PeltedorView,
                daldeLiaList: List<DaldeLia>,
                dataSource: PeltedorDataSource
            ) {
                // This flag turns true after any non-empty load and is never reset here, which
                // lets peltedorLoadFailed keep stories that were already shown visible.
                if (daldeLiaList.isNotEmpty()) hasLoadedStories = true

                // VISIBLE is set only on the first non-empty load, while every empty load hides
                // the view.
                if (isFirstLoad && daldeLiaList.isNotEmpty()) {
                    isFirstLoad = false
                    peltedorView.visibility = View.VISIBLE
                }
                if (daldeLiaList.isEmpty()) {
                    peltedorView.visibility = View.GONE
                }
                // Save daldeLia data when new groups arrive
                val existingStoryGroups = AppPreferences.storyGroups
                if (existingStoryGroups.isNullOrEmpty()) {
                    AppPreferences.setStoryGroups(daldeLiaList)
                } else {
                    // subtract keeps incoming groups that equal no stored group. With A and B
                    // stored, an incoming B and C saves B and C, while an incoming A alone saves
                    // nothing and leaves A and B stored.
                    val newStoryGroups = daldeLiaList.subtract(existingStoryGroups)
                    if (newStoryGroups.isNotEmpty()) {
                        AppPreferences.setStoryGroups(daldeLiaList)
                    }
                }
            }

            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                if (!hasLoadedStories) {
                    peltedorView.visibility = View.GONE
                }
            }

            override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
                trackSelectedTitle(errorMessage)
            }

        }
    }
}
