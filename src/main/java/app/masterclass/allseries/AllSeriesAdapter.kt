/*
 * Renders the masterclass series screen's mixed item list in a RecyclerView, diffed by the aliased
 * MixedItemDiffCallback. getItemViewType turns each item's class into a layout resource id, and
 * onCreateViewHolder maps that id back to a matching view holder. onBindViewHolder then casts the
 * item to the type that holder binds. Items that themselves hold a list share one horizontal-list
 * holder, which receives the click listener, the lifecycle and compactMode as its autoLoad flag.
 */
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
import seriesdetails.MixedItemDiffCallback as SeriesDiffCallback

@Suppress("MaxLineLength")
open class AllSeriesAdapter(
    private val context: Context,
    private val vmListener: CourseItemListener,
    private val lifecycle: Lifecycle,
    private val compactMode: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(SeriesDiffCallback()) {

    /**
     * Widened to public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Super-group, lesson and generic models each carry a nested list, so all three render
        // through the single horizontal list layout.
        val isList = item is MCSuperGroupModel.Data || item is LessonsModel.Data || item is HorizontalListModel<*>
        // Layout resource ids double as view type ids; any item not matched falls back to the
        // ViewMore layout.
        return when {
            isList -> HorizontalListViewHolder.layoutRes
            item is MasterclassSeries -> OngoingSeriesViewHolder.getLayoutRes()
            item is ViewMoreModel -> ViewMoreViewHolder.layoutRes
            item is Lesson -> PastClassViewHolder.getLayoutRes()
            item is HeadingModel -> HeadingViewHolder.layoutRes
            else -> ViewMoreViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each branch casts the item to the class that produced this holder's view type;
        // HorizontalListViewHolder gets it uncast because it serves three model types.
        when (holder) {
            is OngoingSeriesViewHolder -> holder.bind(item as MasterclassSeries)
            is ViewMoreViewHolder -> holder.bindDefaults(item as ViewMoreModel)
            is PastClassViewHolder -> holder.bind(item as Lesson)
            is HeadingViewHolder -> holder.bindHeading(item as HeadingModel)
            is HorizontalListViewHolder -> holder.bindItem(item)
        }
    }

    /**
     * Inflates with the parent's context but passes the adapter's own context to each holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            OngoingSeriesViewHolder.getLayoutRes() ->
                OngoingSeriesViewHolder.create(context, inflater, parent)
            ViewMoreViewHolder.layoutRes ->
                ViewMoreViewHolder.create(context, inflater, parent)
            PastClassViewHolder.getLayoutRes() ->
                PastClassViewHolder.create(context, inflater, parent)
            HeadingViewHolder.layoutRes ->
                HeadingViewHolder.create(context, inflater, parent)
            // Only this holder receives the listener and lifecycle, and compactMode reaches it as
            // autoLoad.
            HorizontalListViewHolder.layoutRes ->
                HorizontalListViewHolder.create(
                    context,
                    inflater,
                    parent,
                    vmListener,
                    null,
                    lifecycle = lifecycle,
                    autoLoad = compactMode
                )
            else -> ViewMoreViewHolder.create(context, inflater, parent)
        }
    }
}
