/*
 * Builds a video link from the id, prefixes the share-link string resource and shares the text
 * through Common.shareText.
 */
package app.videoshare

import android.content.Context
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.resource_module.R

class VideoShare {
    companion object {
        fun shareVideo(context: Context, videoId: String) {
            val videoLink = "https://app.example/videos/{videoId}".replace("{videoId}", videoId, true)
            val whatsappShareLink = context.getString(R.string.video_share_link) + videoLink
            Common.shareText(context, context.getString(R.string.share_video), whatsappShareLink)
        }

        /** For a video whose id may be missing: nothing is shared without one. */
        @JvmName("shareVideoIfKnown")
        fun shareVideo(context: Context, videoId: String?) {
            // Both overloads take a String on the JVM, so the JvmName keeps their signatures
            // apart; a null id shares nothing.
            videoId?.let { shareVideo(context, it) }
        }
    }
}
