/*
 * Renders one list row that offers a course curriculum download and, when a selection document
 * with a URL exists, a second selection entry below it. bind sets the divider, fills the labels
 * through bindSelection, then attaches the click handlers in bindDownloadButtons. Each click posts
 * a CurriculumDownloadClickEvent on the default EventBus, where a subscriber receives it, and
 * reports analytics through GalveVanClickEvent. Instances come from create, which inflates the
 * layout through data binding without attaching it to the parent, leaving that to RecyclerView.
 */
package app.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.CourseTabState
import analytics.attributes.ProfileFormState
import analytics.attributes.VideoInfo2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.MasterclassVideoTabEvent
import com.dornerio.tbapp.analytics.analytics_events.ProfileFormEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.binding.AbstractClassInfoBinding
import de.greenrobot.event.EventBus
import app.image.UiUtils.clicks

class CurriculumSelectionViewHolder(
    private val binding: AbstractClassInfoBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tbselect_download_curriculum_item

        fun getLayoutId() = layoutRes

        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup,
                context: Context
        ): CurriculumSelectionViewHolder =
                DataBindingUtil
                        .inflate<AbstractClassInfoBinding>(inflater, getLayoutId(), parent, false)
                        .let { CurriculumSelectionViewHolder(it,context) }

    }
    /**
     * Both labels fall back to string resources when their titles are null or empty, so the row
     * never shows a blank label.
     */
    private fun bindSelection(curriculumSelection: CurriculumAndSelection) {
        if (curriculumSelection.curriculum.title != null && curriculumSelection.curriculum.title != "") {
            binding.downloadTv.text = curriculumSelection.curriculum.title
        } else {
            binding.downloadTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.download_course_curriculum)
        }

        // The selection block is visible only when a selection exists and its url is non-empty; a
        // null selection gives false through the elvis operator, and a url of "" also hides it.
        binding.detailsLayout?.isVisible = curriculumSelection.selection?.run{ url.isNullOrEmpty().not()} ?: false
        binding.valueTv?.text = if (curriculumSelection.selection?.title.isNullOrEmpty()) context.getString(com.dornerio.tbapp.resource_module.R.string.selection_proof) else curriculumSelection.selection?.title
    }

    /**
     * Handlers are attached again on every bind, so a recycled holder posts the item, course id
     * and name from its latest bind. The icon and the text share identical behaviour: post the
     * download event, optionally report the tab, then report the click.
     */
    private fun bindDownloadButtons(item: CurriculumAndSelection,courseId: String, courseName: String,shouldTrack: Boolean,tabAction : CourseTabState?,profileFormAction:ProfileFormState?) {
        binding.downloadIv.clicks {
            EventBus.getDefault()
                .post(CurriculumDownloadClickEvent(item.curriculum, courseId, courseName, "CurriculumDownloaded"))
            // The tab event is sent only when shouldTrack is true; with a null tabAction the event
            // passed to trackEvent is null.
            trackSelectionView(shouldTrack,tabAction)
            Analytics.trackEvent(
                GalveVanClickEvent(createTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")),
                itemView.context
            )
        }

        binding.downloadTv.clicks {
            EventBus.getDefault()
                .post(CurriculumDownloadClickEvent(item.curriculum, courseId, courseName, "CurriculumDownloaded"))
            trackSelectionView(shouldTrack,tabAction)
            Analytics.trackEvent(
                GalveVanClickEvent(createTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")),
                itemView.context
            )
        }
        // Unlike the download views, this uses a plain click listener and tags the event
        // "SelectionDownloaded" with the extra "selectionsPdf" argument, then reports a
        // "TestbookSelection" click.
        binding.detailsLayout?.setOnClickListener {
            EventBus.getDefault()
                .post(item.selection?.let {
                    CurriculumDownloadClickEvent(it, courseId, courseName, "SelectionDownloaded", "selectionsPdf")
                })
            Analytics.trackEvent(
                GalveVanClickEvent(createTrackingEvent(courseId, courseName, "SelectVelviRa", "TestbookSelection")),
                itemView.context
            )
            // With no profile form state the event argument is null.
            if (context != null) Analytics.trackEvent(profileFormAction?.run { ProfileFormEvent(this) } ,context)
        }
    }

    /**
     * Maps a click onto VideoInfo2 fields: the course id goes into videoUrl and thumbnailUrl, the
     * category label into duration, and the action into videoTitle. With vid "42" and duration
     * "SelectVelviRa": videoUrl "SelectVelviRa~42", thumbnailUrl "SelectVelviRa~42", videoTitle
     * "DownloadCurriculum".
     */
    private fun createTrackingEvent(vid : String,lastcategoryName: String,duration: String,videoHeader: String): VideoInfo2 {
         val videoInfo2 = VideoInfo2()
                videoInfo2.videoId = "SelectVelviRa"
                videoInfo2.videoUrl = "SelectVelviRa~" + vid
                videoInfo2.videoTitle = videoHeader
                videoInfo2.duration = duration
                videoInfo2.thumbnailUrl = "${duration}~$vid"
        return videoInfo2
    }

    private fun trackSelectionView(shouldTrack: Boolean,tabAction : CourseTabState?) {
        if (shouldTrack && context != null ) Analytics.trackEvent(tabAction?.run {
                    MasterclassVideoTabEvent(this)
                },context)}

    /**
     * The defaults leave tracking off, pass no tab or form state and show the divider, so callers
     * that only need rendering can pass just the item, id and name.
     */
    fun bind(
            item: CurriculumAndSelection,
            courseId: String,
            courseName: String,
            shouldTrack: Boolean = false,
            tab : CourseTabState? = null,
            form:ProfileFormState? = null,
            isLastItem:Boolean = false
    ) {
        // The last item in the list hides its divider
        binding.dividerView?.visibility = if (isLastItem) View.GONE else View.VISIBLE
        // Labels and visibility are set before the handlers, which read the same item.
        bindSelection(item)
        bindDownloadButtons(item,courseId, courseName, shouldTrack, tab,form)
    }
}
