/*
 * Feeds the nested lesson list inside each course or faculty card. Two row kinds appear in it:
 * lesson rows and heading rows. Each item's class picks a layout resource id as its view type.
 * That id picks the holder to create, and the holder gets the item cast to the class it binds.
 * Lists are diffed with MixedItemDiffCallback.
 */
package app.recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.MixedItemDiffCallback
import com.dornerio.tbapp.models.tb_super.recentlyViewed.LessonTypeHeadingItem
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedLessonData

class LessonListAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    /**
     * Made public so callers can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item: Any = getItem(position)
        // Layout ids serve as view types; items of any other class get 0.
        return when (item) {
            is RecentlyViewedLessonData -> {
                LessonViewHolder.layoutRes
            }

            is LessonTypeHeadingItem -> {
                LessonTypeHeadingViewHolder.layoutRes
            } else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        when (holder) {
            is LessonViewHolder -> {
                // The cast relies on the holder having been created from this item's own view
                // type.
                holder.bind(item as RecentlyViewedLessonData)
            }
            is LessonTypeHeadingViewHolder -> {
                holder.bindHeading(item as LessonTypeHeadingItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.ViewHolder? = null

        // View type 0, from an item that is neither a lesson nor a heading, matches no branch, so
        // result stays null and the !! throws; only those two classes may be submitted.
        result = when (viewType) {
            LessonViewHolder.layoutRes -> {
                LessonViewHolder.create(inflater, parent)
            }
            LessonTypeHeadingViewHolder.layoutRes -> {
                LessonTypeHeadingViewHolder.create(inflater, parent)
            }
            else -> {
                result
            }
        }
        return result!!
    }
}
