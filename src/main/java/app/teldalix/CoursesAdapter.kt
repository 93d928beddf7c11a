/*
 * A ListAdapter over a mixed `Any` list, diffed by `MixedItemDiffCallback`, that shows only
 * `Class` items, each as a `CourseCardViewHolder`. The `GoalResponseData` given to the constructor
 * is passed to every bind, so all cards in one adapter share one goal.
 */
package app.teldalix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.MixedItemDiffCallback
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class CoursesAdapter(
    private val goalResponseData: GoalResponseData
): ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // `Class` items map to the card layout id and everything else maps to 0.
        // `onCreateViewHolder` depends on this mapping.
        return when (getItem(position)) {
            is Class -> CourseCardViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val viewHolder = when (viewType) {
            CourseCardViewHolder.getLayoutId() -> CourseCardViewHolder.create(layoutInflater, parent)
            else -> null
        }
        // A view type other than the card layout id leaves `viewHolder` null, and the `!!` then
        // throws a `NullPointerException`.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A `CourseCardViewHolder` is only created for `Class` view types, so the cast matches.
        // Holders of any other type are left unbound.
        when (holder) {
            is CourseCardViewHolder -> holder.bind((item as Class), goalResponseData)
        }
    }
}
