/*
 * DiffUtil item callback for a list that mixes LiveVideoResponse and PopularVideosResponse items.
 * Any two items of the same one of these types count as the same item, and their contents are
 * compared with equals. Any other pairing is false in both checks.
 */
package app.testbook.videos

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse

class VideoDiffCallback : DiffUtil.ItemCallback<Any>()
{
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        val result = false
        if (old is LiveVideoResponse && new is LiveVideoResponse) {
            return old == new
        }
        if (old is PopularVideosResponse && new is PopularVideosResponse) {
            return old == new

        }
        return result
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is LiveVideoResponse && newItem is LiveVideoResponse) {
            return true
        }
        if (oldItem is PopularVideosResponse && newItem is PopularVideosResponse) {
            return true
        }

        return false
    }

}
