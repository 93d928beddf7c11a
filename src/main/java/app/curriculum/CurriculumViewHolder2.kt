/*
 * Shows one curriculum row whose look and click action depend on the bound item. bind hides the
 * row when the curriculum has no url. Otherwise it sets the padding and hands off to
 * bindDownloadButton, which picks a "view full curriculum" mode or a "download brochure" mode from
 * isForDownloadCurriculum. Each click is reported through EventBus, through Analytics, or both,
 * and createEvent packs the course id into the VideoInfo2 that the analytics event carries.
 * Instances come from the companion's create, which inflates the layout with data binding.
 */
package app.curriculum

import analytics.attributes.VideoInfo2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalveDexDownloadCurriculumBinding
import skillcourse.AttributeClickEvent
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import de.greenrobot.event.EventBus

class CurriculumViewHolder2(
    val binding: CalveDexDownloadCurriculumBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindDownloadButton(
        data: CalveDexCurriculumData,
        courseId: String,
        courseName: String,
        fromAttributeFlow: Boolean
    ) {
        // Both branches set the background, label, icon visibility and click listener. A holder
        // reused for an item in the other mode therefore keeps none of the previous item's
        // settings.
        if (data.isForDownloadCurriculum) {
            binding.layoutDesignConfig.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    R.attr.color_appPrimaryBackground
                )
            )
            binding.tvCurriculum.text =
                itemView.context.getString(R.string.view_full_curriculum)

            binding.ivCurriculumPdf.visibility = View.GONE
            // The listener captures courseId, courseName and fromAttributeFlow from this bind
            // call. It therefore acts on the values of the most recent binding.
            UiUtils.setDebouncedClickListener(binding.downloadBrochureCl) {
                SelectCourseCurriculumActivity.launchCourse(
                    binding.root.context, courseId, 0, courseName, fromAttributeFlow, false
                )

                // In the attribute flow this click is reported only as an AttributeClickEvent on
                // the default EventBus, with no Analytics call. Outside it, only Analytics is
                // called.
                if (fromAttributeFlow) {
                    EventBus.getDefault().post(
                        AttributeClickEvent(
                            eventElement = "ViewFullCurriculumClicked"
                        )
                    )
                } else {
                    Analytics.trackEvent(
                        SelectScreenClickEvent(
                            createEvent(
                                courseId,
                                "SelectVelviRa",
                                "DownloadCurriculum",
                            )
                        ),
                        itemView.context
                    )
                }
            }
        } else {
            binding.layoutDesignConfig.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    R.attr.bg_with_extreme_white_and_dark_theme_support
                )
            )
            binding.tvCurriculum.text =
                itemView.context.getString(R.string.download_Brochure)
            binding.ivCurriculumPdf.visibility = View.VISIBLE
            UiUtils.setDebouncedClickListener(binding.downloadBrochureCl) {
                // The curriculum and course identifiers are only posted to the default EventBus.
                // Nothing in this class performs the download itself.
                EventBus.getDefault().post(
                    CurriculumDownloadClickEvent(
                        data.curriculum,
                        courseId,
                        courseName,
                        "CurriculumDownloaded"
                    )
                )
                // Unlike the view-full-curriculum branch, this tracking runs on every click,
                // whatever fromAttributeFlow is.
                Analytics.trackEvent(
                    SelectScreenClickEvent(
                        createEvent(
                            courseId,
                            "SelectVelviRa",
                            "DownloadCurriculum",
                        )
                    ),
                    itemView.context
                )
            }
        }
    }

    /**
     * Fields are filled from the arguments as passed, not by their names. For example,
     * createEvent("c1", "SelectVelviRa", "DownloadCurriculum") gives videoUrl and
     * thumbnailUrl both "SelectVelviRa~c1", duration "SelectVelviRa" and title
     * "DownloadCurriculum".
     */
    private fun createEvent(
        videoThumbnailImage: String,
        videoDuration: String,
        videoTitle: String,
    ): VideoInfo2 {
        val info = VideoInfo2()
        // videoId is the same constant for every event, so only videoUrl and thumbnailUrl carry
        // the course id.
        info.videoId = "SelectVelviRa"
        info.videoUrl = "SelectVelviRa~$videoThumbnailImage"
        info.videoTitle = videoTitle
        info.duration = videoDuration
        // This is built from videoDuration rather than a constant. It matches videoUrl only when
        // videoDuration is "SelectVelviRa", as in both calls in this class.
        info.thumbnailUrl = "$videoDuration~$videoThumbnailImage"

        return info
    }

    fun bind(
        item: CalveDexCurriculumData,
        courseId: String,
        courseName: String,
        fromAttributeFlow: Boolean
    ) {
        // Only a null url hides the row; an empty url still shows it. item.curriculum itself must
        // be non-null here.
        if (item.curriculum.url != null) {
            binding.layoutDesignConfig.visibility = View.VISIBLE
            // Left, right and top padding are the same in both modes (16, 20, 16 dp). The bottom
            // is 20 dp in download-curriculum mode and 32 dp in brochure mode.
            if (item.isForDownloadCurriculum) {
                binding.layoutDesignConfig.setPadding(
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(20),
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(20)
                )
            } else {
                binding.layoutDesignConfig.setPadding(
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(20),
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(32)
                )
            }
            bindDownloadButton(item, courseId, courseName, fromAttributeFlow)
        } else {
            // GONE rather than INVISIBLE, so the empty row takes no space in the list.
            binding.layoutDesignConfig.visibility = View.GONE
        }
    }

    companion object {
        @LayoutRes
        private val layoutRes = com.dornerio.tbapp.select.R.layout.skill_academy_download_curiculum

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
        /**
         * attachToRoot is false because RecyclerView attaches item views itself. The parent is
         * passed only so the layout params are resolved against it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CurriculumViewHolder2 {
            val binding: CalveDexDownloadCurriculumBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(), parent, false
                )

            return CurriculumViewHolder2(binding)
        }
    }
}
