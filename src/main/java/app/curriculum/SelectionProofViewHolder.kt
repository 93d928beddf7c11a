/*
 * Renders a row that shows how many selections a course has, a strip of student images, and a link
 * to a selections PDF. bind sets the title, fills the count and images from SelectionProof, then
 * shows the download container only when selectionCurriculum has a url. A click on that container
 * posts a CurriculumDownloadClickEvent on the default EventBus and sends an analytics event. A
 * null SelectionProof is handled throughout: the count shows "0+", the selected layout and the
 * download container are hidden, and the image view gets a count of 3 with an empty list.
 */
package app.curriculum

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.VideoInfo2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.select.R
import app.binding.SelectionBaseBinding
import de.greenrobot.event.EventBus
import app.image.UiUtils.clicks

class SelectionProofViewHolder(
    private val binding: SelectionBaseBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tbselect_download_selection_proof_item

        fun getLayoutId() = layoutRes

        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup,
                context: Context
        ): SelectionProofViewHolder =
                DataBindingUtil
                        .inflate<SelectionBaseBinding>(inflater, getLayoutId(), parent, false)
                        .let { SelectionProofViewHolder(it,context) }
    }

    /**
     * Visibility and the click handler are set together. A null or empty url hides the container,
     * and a click with a null document returns before posting or tracking.
     */
    private fun bindDownloadClick(selectionsPdf: Curriculum?, id: String, lastCategoryName: String) {
        val visibility = selectionsPdf?.url.isNullOrEmpty().not()
        binding.linearContainer.isVisible = visibility
        binding.linearContainer.clicks {
            if (selectionsPdf == null)
                return@clicks
            EventBus.getDefault()
                .post(CurriculumDownloadClickEvent(selectionsPdf, id, lastCategoryName, "CurriculumDownloaded"))
            Analytics.trackEvent(
                GalveVanClickEvent(createTrackingEvent(id, lastCategoryName, "SelectVelviRa", "DownloadCurriculum")),
                itemView.context
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProof(proof: SelectionProof?) {
        // A count of 120 shows "120+", and a null count shows "0+". The selected layout is shown
        // only for a positive count, compared as a Long.
        binding.subtitleText.text = "${proof?.count ?: 0}+"
        binding.selectedLayout.isVisible = (proof?.count?.toLong() ?: 0L) > 0L

        // At most eight student images; three when the proof has no image list
        val count = (proof?.images?.size ?: 3).let { if (it > 8) 8 else it }

        // The image view gets the capped number but the full list; with 12 images it receives a
        // count of 8 and all 12 images.
        binding.imagesView.setImageCount(count)
        binding.imagesView.setImages(proof?.images ?: emptyList())
    }

    private fun bindBrochureState(selectionCurriculum: Curriculum?) {
        // The title is a fixed string resource whatever curriculum is passed.
        binding.titleText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.view_our_selections_list)
    }

    /**
     * Same mapping as the other holders: with vid "42" and duration "SelectVelviRa", videoUrl and
     * thumbnailUrl both become "SelectVelviRa~42".
     */
    private fun createTrackingEvent(vid : String, lastCategoryName: String,duration: String,videoHeader: String): VideoInfo2 {
         val videoInfo2 = VideoInfo2()
                videoInfo2.videoId = "SelectVelviRa"
                videoInfo2.videoUrl = "SelectVelviRa~" + vid
                videoInfo2.videoTitle = videoHeader
                videoInfo2.duration = duration
                videoInfo2.thumbnailUrl = "${duration}~$vid"
        return videoInfo2
    }

    /**
     * The title is set first, then the proof details, then the download container, which reads the
     * same selectionCurriculum.
     */
    fun bind(selectionProof: SelectionProof?,courseId: String,courseName: String) {
        bindBrochureState(selectionProof?.selectionCurriculum)
        bindProof(selectionProof)
        bindDownloadClick(selectionProof?.selectionCurriculum,courseId,courseName)
    }
}
