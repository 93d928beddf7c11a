/*
 * Shows a mixed list of unpurchased course entries. Each item's class picks a layout id that also
 * serves as its view type. onCreateViewHolder maps that id back to a holder factory, and each
 * holder is bound with its item and the shared ModuleClickListener. Live class and video lesson
 * items share UnpurchasedModuleViewHolder, lesson items use UnpurchasedLessonViewHolder, and every
 * other type goes to UnpurchasedModuleItemViewHolder. The diff treats items with equal cta as
 * unchanged.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.module.ModuleClickListener
import app.course.viewholders.SelectDemoViewAllViewHolder
import app.course.viewholders.UnpurchasedModuleViewHolder
import app.course.viewholders.UnpurchasedModuleItemViewHolder
import app.course.viewholders.UnpurchasedModuleViewHolder2 as UnpurchasedLessonViewHolder
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType

class UnpurchasedItemsAdapter(
    private val context: Context,
    private var viewModel: ModuleClickListener
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(UnpurchasedItemDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Branches are tried from top to bottom and the first match wins. Any unmatched item,
        // whatever its type, is sent to the module item layout.
        return when (getItem(position)) {
            is SelectDemoViewAll -> SelectDemoViewAllViewHolder.LAYOUT_ID
            is UnpurchasedLiveClassItemViewType -> UnpurchasedModuleViewHolder.LAYOUT_ID
            is UnpurchasedVideoLessonItemViewType -> UnpurchasedModuleViewHolder.LAYOUT_ID
            is UnpurchasedLessonItemViewType -> UnpurchasedLessonViewHolder.layoutId
            else -> UnpurchasedModuleItemViewHolder.layoutId
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder except the demo one casts its item to UnpurchasedModuleItemViewType, so
        // items that getItemViewType routes to them must be of that type or binding throws
        // ClassCastException.
        when (holder) {
            is SelectDemoViewAllViewHolder -> holder.bind(getItem(position) as SelectDemoViewAll, viewModel)
            is UnpurchasedModuleViewHolder -> holder.bind(getItem(position) as UnpurchasedModuleItemViewType, viewModel)
            is UnpurchasedModuleItemViewHolder -> holder.bind(getItem(position) as UnpurchasedModuleItemViewType, viewModel)
            is UnpurchasedLessonViewHolder -> holder.bind(getItem(position) as UnpurchasedModuleItemViewType, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout ids must differ for this mapping to reach every holder. An id that is not
        // listed reaches null and the !! throws NullPointerException. Three factories get the
        // constructor context, while all of them inflate from the parent's context.
        return when (viewType) {
            SelectDemoViewAllViewHolder.LAYOUT_ID -> SelectDemoViewAllViewHolder.from(
                context, LayoutInflater.from(parent.context), parent
            )
            UnpurchasedModuleViewHolder.LAYOUT_ID -> UnpurchasedModuleViewHolder.from(
                LayoutInflater.from(parent.context), parent
            )
            UnpurchasedModuleItemViewHolder.layoutId -> UnpurchasedModuleItemViewHolder.create(
                context, LayoutInflater.from(parent.context), parent
            )
            UnpurchasedLessonViewHolder.layoutId -> UnpurchasedLessonViewHolder.create(
                context, LayoutInflater.from(parent.context), parent
            )
            else -> null
        }!!
    }
}
