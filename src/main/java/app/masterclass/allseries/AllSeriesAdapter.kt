package app.masterclass.allseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.HeadingViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.OngoingSeriesViewHolder
import app.masterclass.adapter.PastClassViewHolder
import app.masterclass.adapter.ViewMoreViewHolder
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import app.network.api.CourseItemListener
import com.dornerio.tbapp.models.masterclassmodule.GenericModel as HorizontalListModel
import seriesdetails.SeriesDiffCallback

/**
 * Rows are mixed types; each type is mapped to a view type keyed by its view holder's layout
 * resource.
 */
@Suppress("MaxLineLength")
open class AllSeriesAdapter(
    private val context: Context,
    private val vmListener: CourseItemListener,
    private val lifecycle: Lifecycle,
    private val compactMode: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(SeriesDiffCallback()) {

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The super result is ignored; the view type is derived only from the item's class.
        super.getItemViewType(position)
        val item = getItem(position)
        // Any wrapper holding a nested list is drawn as one horizontal scrolling row.
        val isList = item is MCSuperGroupModel.Data || item is LessonsModel.Data || item is HorizontalListModel
        return when {
            isList -> HorizontalListViewHolder.factory.layoutRes
            item is MasterclassSeries -> OngoingSeriesViewHolder.FACTORY.layoutRes
            item is ViewMoreModel -> ViewMoreViewHolder.factory.layoutRes
            item is Lesson -> PastClassViewHolder.FACTORY.layoutRes
            item is HeadingModel -> HeadingViewHolder.factory.layoutRes
            else -> ViewMoreViewHolder.factory.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder casts the item to the type that selected its view type in getItemViewType;
        // the two mappings must stay in step or the cast fails.
        when (holder) {
            is OngoingSeriesViewHolder -> holder.bindDefaults(item as MasterclassSeries)
            is ViewMoreViewHolder -> holder.bindDefaults(item as ViewMoreModel)
            is PastClassViewHolder -> holder.bindDefaults(item as Lesson)
            is HeadingViewHolder -> holder.bindHeading(item as HeadingModel)
            is HorizontalListViewHolder -> holder.bindItemDefaults(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are layout resource ids, so two holders sharing a layout would collide here.
        return when (viewType) {
            OngoingSeriesViewHolder.FACTORY.layoutRes ->
                OngoingSeriesViewHolder.FACTORY.create(context, inflater, parent)
            ViewMoreViewHolder.factory.layoutRes ->
                ViewMoreViewHolder.factory.create(context, inflater, parent)
            PastClassViewHolder.FACTORY.layoutRes ->
                PastClassViewHolder.FACTORY.create(context, inflater, parent)
            HeadingViewHolder.factory.layoutRes ->
                HeadingViewHolder.factory.create(context, inflater, parent)
            // Only the horizontal list holder receives the listener, lifecycle and compact flag,
            // since its nested items raise the super-group and reminder callbacks.
            HorizontalListViewHolder.factory.layoutRes ->
                HorizontalListViewHolder.factory.create(
                    context,
                    inflater,
                    parent,
                    vmListener,
                    null,
                    lifecycle = lifecycle,
                    isCompact = compactMode
                )
            else -> ViewMoreViewHolder.factory.create(context, inflater, parent)
        }
    }
}
