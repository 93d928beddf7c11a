/*
 * Binds a fixed list of video entities into cards, using the horizontal or the vertical card
 * layout depending on isHorizontal. curTime, categoryId, the listener and the position are passed
 * through to each VideoCardViewHolder.
 */
package app.videolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ixbevex.video.VideoCardViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import listeners.ItemActionListener

class VideoCardAdapter(private val videoList: List<Entity>, private val isHorizontal: Boolean, private val curTime: String, private val categoryId: String, private val clickListener: ItemActionListener): RecyclerView.Adapter<VideoCardViewHolder>() {

    override fun onBindViewHolder(viewHolder: VideoCardViewHolder, position: Int) {

        viewHolder.bind(videoList[position], curTime, categoryId, clickListener, position)

        // Only horizontal cards change the divider. It is hidden on the last card and shown on the
        // others, because a recycled holder keeps whatever visibility it had before; vertical
        // cards keep the divider as inflated.
        if (isHorizontal && position == itemCount - 1) {
            viewHolder.divider.visibility = View.GONE
        } else if (isHorizontal) {
            viewHolder.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder {
        val view: View

        val layoutInflater = LayoutInflater.from(parent.context)

        return if (isHorizontal) {
            view = layoutInflater.inflate(R.layout.card_video_horizontal, parent, false)
            VideoCardViewHolder(
                view
            )
        }
        else {
            view = layoutInflater.inflate(R.layout.card_video_vertical, parent, false)
            VideoCardViewHolder(
                view
            )
        }

    }

    override fun getItemCount(): Int {
        return videoList.size
    }
}
