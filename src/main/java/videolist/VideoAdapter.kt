/*
 * Maps each list item to a row by its runtime type. getItemViewType turns the type into a layout
 * resource id, onCreateViewHolder inflates that id and picks the holder, and onBindViewHolder
 * casts the item back by the holder's class. Because the layout id is the view type, 0 stands for
 * the empty row. DIFF lets the ListAdapter match entities and video info by id and every other
 * item by equality.
 */
package videolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.vars.EmptyItemViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import video.list.TitleViewHolder
import video.list.VideoEntityViewHolder
import video.list.VideoStatsViewHolder

/**
 * The rows of the video screen: the playing video's title, views and share row (VideoInfo), section
 * headings (String) and the related videos (Entity). Rows of any other kind take no space.
 */
class VideoAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VideoInfo -> R.layout.item_video_stats
        is String -> R.layout.item_video_title
        is Entity -> R.layout.card_video_vertical
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Checked before inflating because 0 is not a layout id; the empty holder is built from
        // the parent alone.
        if (viewType == 0) return EmptyItemViewHolder.create(parent)
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any non-zero view type not matched here becomes a VideoEntityViewHolder, so a new layout
        // added to getItemViewType needs its own branch here.
        return when (viewType) {
            R.layout.item_video_stats -> VideoStatsViewHolder(view)
            R.layout.item_video_title -> TitleViewHolder(view)
            else -> VideoEntityViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because each holder class is created only for the layout chosen from that
        // item's type; an EmptyItemViewHolder matches no branch and is left unbound.
        when (holder) {
            is VideoStatsViewHolder -> holder.bind(item as VideoInfo)
            is TitleViewHolder -> holder.bindTitle(item as String)
            is VideoEntityViewHolder -> holder.bind(item as Entity)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Entities and video info count as the same row when their ids match, so an updated
            // copy is rebound in place instead of removed and inserted; headings and other items
            // compare by equality.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is Entity && newItem is Entity -> oldItem.id == newItem.id
                oldItem is VideoInfo && newItem is VideoInfo -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }

            // Contents compare with the items' own equals, so a changed field triggers a rebind
            // only if those classes include it in equals.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
