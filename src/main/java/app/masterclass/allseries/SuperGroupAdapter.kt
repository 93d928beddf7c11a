package app.masterclass.allseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.CategoryFilterViewHolder
import app.masterclass.adapter.LiveLessonViewHolder2
import app.masterclass.adapter.OngoingSeriesViewHolder
import app.network.api.CourseItemListener
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import seriesdetails.MixedItemDiffCallback

/**
 * Paged items of one horizontal masterclass row: super group chips (the selected one is [group]),
 * lesson cards and series cards. A tap on a chip selects it and is handed to [vmListener]; the
 * lesson cards' remind-me bell goes there too.
 */
class SuperGroupAdapter(
    private val context: Context,
    private val vmListener: CourseItemListener,
    private var group: MCSuperGroup? = null,
    autoLoad: Boolean = false
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (peek(position)) {
            is MCSuperGroup -> CategoryFilterViewHolder.layoutRes
            is MasterclassSeries -> OngoingSeriesViewHolder.getLayoutRes()
            else -> LiveLessonViewHolder2.getLayoutRes()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CategoryFilterViewHolder.layoutRes -> CategoryFilterViewHolder.create(context, inflater, parent)
            OngoingSeriesViewHolder.getLayoutRes() -> OngoingSeriesViewHolder.create(context, inflater, parent)
            else -> LiveLessonViewHolder2.create(context, inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is CategoryFilterViewHolder -> holder.bind(item as MCSuperGroup, position, selectedIndex()) { index, superGroup ->
                val old = selectedIndex()
                group = superGroup
                if (old >= 0) notifyItemChanged(old)
                notifyItemChanged(index)
                vmListener.onSuperGroupClick(superGroup, index)
            }
            is OngoingSeriesViewHolder -> holder.bind(item as MasterclassSeries)
            is LiveLessonViewHolder2 -> holder.bind(item as Lesson, vmListener)
        }
    }

    /** Makes this super group the row's selected one. */
    fun setSuperGroup(superGroup: MCSuperGroup) {
        group = superGroup
    }

    /** Selects the super group at this position among the loaded items; -1 selects none. */
    fun setSelectedPosition(position: Int) {
        group = if (position >= 0) peek(position) as? MCSuperGroup else null
    }

    /** Position of the selected super group among the loaded items, or -1. */
    private fun selectedIndex(): Int {
        val selected = group ?: return -1
        return snapshot().items.indexOfFirst { it is MCSuperGroup && it.id == selected.id }
    }
}
