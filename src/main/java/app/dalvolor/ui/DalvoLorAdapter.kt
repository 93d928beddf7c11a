/*
 * Shows a mixed list of video sections and categories in a RecyclerView, with ListAdapter working
 * out list changes through VideoDiffCallback. getItemViewType maps each item's class to a view
 * type, and onCreateViewHolder turns that view type into a holder. onBindViewHolder then matches
 * both the holder class and the item class to decide what to draw. Live and popular video sections
 * share one section layout and holder, and differ only in their title string and scroll direction.
 */
package app.dalvolor.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ixbevex.video.VideoSectionViewHolder
import app.testbook.videos.VideoDiffCallback
import app.videos.ui.CategoryViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.examVideos.models.PopularVideo
import com.dornerio.tbapp.models.exam.videoCategoryResponse.Category
import listeners.ItemActionListener

class DalvoLorAdapter(
    private var context: Context,
    private var clickListener: ItemActionListener
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(VideoDiffCallback()) {

    /**
     * View type for popular-video sections and for items of any unmatched class. The values 0 and
     * 1 cannot clash with the category type, because that type is a layout resource id and Android
     * resource ids are never 0 or 1.
     */
    private var titleViewType: Int = 0
    private val liveViewType: Int = 1

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is PopularVideo -> titleViewType
            is LiveVideo -> liveViewType
            is Category -> R.layout.exam_video_category_item
            else -> titleViewType
        }
    }

    /**
     * Live videos bind as a vertical list and popular videos as a horizontal one, and a missing
     * curTime becomes an empty string. A category holder casts its item to Category.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VideoSectionViewHolder -> when (item) {
                is LiveVideo -> holder.bindWithoutSubtitle(
                    context.getString(com.dornerio.tbapp.resource_module.R.string.live_videos_titl3e),
                    item.videos,
                    isHorizontal = false,
                    curTime = item.curTime.orEmpty(),
                    clickListener = clickListener
                )
                is PopularVideo -> holder.bindWithoutSubtitle(
                    context.getString(com.dornerio.tbapp.resource_module.R.string.latest_videos_title),
                    item.videos,
                    isHorizontal = true,
                    curTime = item.curTime.orEmpty(),
                    clickListener = clickListener
                )
            }
            is CategoryViewHolder -> holder.bind(item as Category)
        }
    }

    /**
     * Any view type other than the three known ones throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            titleViewType -> {
                val view: View =
                    layoutInflater.inflate(R.layout.layout_video_section_title, parent, false)
                VideoSectionViewHolder(view)
            }
            liveViewType -> {
                val view: View =
                    layoutInflater.inflate(R.layout.layout_video_section_title, parent, false)
                VideoSectionViewHolder(view)
            }
            R.layout.exam_video_category_item -> CategoryViewHolder.create(layoutInflater, parent)
            else -> throw NullPointerException()
        }
    }
}
