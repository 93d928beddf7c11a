/*
 * Renders a single row that offers a brochure download for a curriculum. bind shows the row only
 * when the curriculum has a non-empty url and sets its label from a string resource. It then
 * attaches a click handler that posts a CurriculumDownloadClickEvent tagged "CurriculumDownloaded
 * - Top" on the default EventBus and logs a GalveVanClickEvent. The constructor's context is not
 * kept; strings are resolved through itemView.context.
 */
package app.curriculum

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
import com.dornerio.tbapp.select.R
import app.binding.CurriculumItemBinding
import de.greenrobot.event.EventBus
import app.image.UiUtils.clicks

class CurriculumViewHolder(
    private val binding: CurriculumItemBinding,
    context : Context
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tbselect_download_curriculum_item_new

        fun getLayoutId() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): CurriculumViewHolder =
            DataBindingUtil
                .inflate<CurriculumItemBinding>(inflater, getLayoutId(), parent, false)
                .let { CurriculumViewHolder(it,context) }
    }

    /**
     * A null curriculum, a null url or a url of "" hides linear1; the label text is set in every
     * case.
     */
    private fun bindBrochureState(curriculum: Curriculum?) {
        val visibility = curriculum?.url.isNullOrEmpty().not()
        binding.linear1.isVisible = visibility
        binding.brochureText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_Brochure)
    }

    /**
     * The handler is attached again on each bind, so a recycled holder captures the curriculum, id
     * and name from its latest bind.
     */
    private fun bindDownloadClick(curriculum: Curriculum?, id: String, lastCategoryName: String) {
        binding.linear1.clicks {
            // A click with no curriculum does nothing: no event is posted and no analytics is
            // sent.
            if (curriculum == null)
                return@clicks
            EventBus.getDefault()
                .post(
                    CurriculumDownloadClickEvent(
                        curriculum,
                        id,
                        lastCategoryName,
                        "CurriculumDownloaded - Top"
                    )
                )
            // Analytics is reported after the download event is posted, using the same id and
            // name.
            Analytics.trackEvent(
                GalveVanClickEvent(
                    createTrackingEvent(
                        id,
                        lastCategoryName,
                        "SelectVelviRa",
                        "DownloadCurriculum"
                    )
                ),
                itemView.context
            )
        }
    }

    /**
     * Packs the click into the VideoInfo2 shape; only id varies. With id "42": videoUrl
     * "SelectVelviRa~42", thumbnailUrl "SelectVelviRa~42" when duration is
     * "SelectVelviRa".
     */
    private fun createTrackingEvent(
        id: String,
        lastCategoryName: String,
        duration: String,
        videoHeader: String
    ): VideoInfo2 {
        val videoInfo2 = VideoInfo2()
        videoInfo2.videoId = "SelectVelviRa"
        videoInfo2.videoUrl = "SelectVelviRa~" + id
        videoInfo2.videoTitle = videoHeader
        videoInfo2.duration = duration
        videoInfo2.thumbnailUrl = "$duration~$id"
        return videoInfo2
    }

    private fun bindEmpty() {}

    /**
     * Visibility is set first, then the click handler, then the bindEmpty step.
     */
    fun bind(curriculum: Curriculum?, courseId: String, courseName: String) {
        bindBrochureState(curriculum)
        bindDownloadClick(curriculum, courseId, courseName)
        bindEmpty()
    }

}
