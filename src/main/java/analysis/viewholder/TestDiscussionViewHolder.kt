/*
 * Shows a test discussion video row. bind fills in the name, the duration and an optional divider,
 * and replaces null video fields of the item's testDiscussion with empty strings. It then chooses
 * a thumbnail, loads it, and makes the row open the video. A click builds an Intent for
 * CommonVideoActivity with a VideoPlayerBundle and extras, starts it, and then logs an analytics
 * event describing the video.
 */
package analysis.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ImageTextBinding
import app.image.ImageUtils
import analytics.attributes.LocalizedStrings
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.TestDiscussionViewedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.misc.TestAnalysis
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.test.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity

class TestDiscussionViewHolder(private val binding: ImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TestAnalysis2DiscussionItem) {
        with(item.testDiscussion) {
            with(binding) {
                subtitleText.text = name
                titleText.text = "${DateFormatting.nanosToMinutes(duration)} mins"
                if (item.shouldShowDivider) background.visibility =
                    View.VISIBLE else background.visibility = View.GONE

                // These assignments write into the shared testDiscussion object, so openVideo
                // later receives empty strings rather than nulls for thumbnail, m3u8 and ytid.
                if (thumbnail == null) thumbnail = ""
                if (m3u8 == null) m3u8 = ""
                if (ytid == null) ytid = ""
                // For a hosting medium of exactly Youtube (the match is case-sensitive), any
                // thumbnail from the data is replaced by the YouTube default thumbnail for ytid.
                // An empty ytid still produces an address.
                if (hostingMedium.equals("Youtube")) {
                    thumbnail =
                        "https://img.youtube.com/vi/$ytid/default.jpg"
                }
                ImageUtils.loadRoundedCorners(itemView.context, iconView, thumbnail)

                // The click captures the item from this bind call, so a recycled row opens the
                // video it currently shows.
                root.setOnClickListener {
                    openVideo(item.testDiscussion, item,it)
                }
            }
        }
    }

    private fun openVideo(
        testDiscussion: TestAnalysis.TestDiscussion,
        item: TestAnalysis2DiscussionItem,view : View
    ) {
        with(testDiscussion) {
            val bundle = VideoPlayerBundle(url, hostingMedium, m3u8, ytid)
            val intent = Intent(itemView.context, CommonVideoActivity::class.java).apply {
                putExtra("video_player_bundle", bundle)
                // Launch time in epoch milliseconds, taken when the Intent is built.
                putExtra("video_start_time", System.currentTimeMillis())
                putExtra("video_id", videoId)
                putExtra("video_name", name)
            }
            // Started from the item view's context; tracking runs only after startActivity returns
            // without throwing.
            itemView.context.startActivity(intent)
            trackVideoOpened(this, item)
        }
    }

    private fun trackVideoOpened(
        discussion: TestAnalysis.TestDiscussion,
        item: TestAnalysis2DiscussionItem
    ) {
        with(discussion) {
                // The event data is carried in LocalizedStrings fields. titleText holds videoId,
                // subtitleText the name, footerText the test id and emptyText the screen label,
                // and the other fields are set to empty strings.
                with(LocalizedStrings()) {
                    titleText = videoId
                    subtitleText = name
                    footerText = item.testId
                    buttonText = ""
                    hintText = ""
                    errorText = ""
                    successText = ""
                    loadingText = ""
                    emptyText = "Solution & Analysis - Analysis"
                    retryText = ""
                    confirmText = ""
                    Analytics.trackEvent(
                        TestDiscussionViewedEvent(this),
                        itemView.context
                    )
                }
            }
    }

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.list_item_analysis_test_discussion

        fun create(inflater: LayoutInflater, parent: ViewGroup): TestDiscussionViewHolder {
            return DataBindingUtil.inflate<ImageTextBinding>(
                inflater,
                layoutRes,
                parent,
                false
            ).run {
                TestDiscussionViewHolder(this)
            }
        }

        @LayoutRes fun getLayoutRes() = layoutRes
    }
}
