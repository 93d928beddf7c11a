/*
 * Lists courses for a goal page: the ListAdapter diffs its items with MixedItemDiffCallback, and
 * each card holder is bound with its course plus the goal data and from value given to the
 * constructor.
 */
package app.syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.MixedItemDiffCallback
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class CourseListAdapter( private val goalResponseData: GoalResponseData, private val from : String
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    private var courseViewType = 0
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Both branches give 0, since courseViewType stays 0, so every position is served by the
        // course card holder built in onCreateViewHolder.
        return when (getItem(position)) {
            is Class -> courseViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {

        is CourseCardViewHolder -> {
            holder.bind(getItem(position) as Class, goalResponseData, from)
        }

        else -> {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // View type 0 is the only type getItemViewType produces.
            courseViewType -> CourseCardViewHolder.Factory.create(inflater, parent)

            else -> null
        } as RecyclerView.ViewHolder
    }
}
