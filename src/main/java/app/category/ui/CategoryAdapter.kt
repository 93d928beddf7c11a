/*
 * Shows category chips with a single highlighted selection, held in selectedPosition. Each bind
 * passes selectedPosition and categoryClick to a CategoryViewHolder, so a tap updates that shared
 * state and redraws every row.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.ui.CategoryViewHolder.CategoryFactory
import app.calvedex.ui.CategoryDiffCallback
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import garrirex.dashboard.ui.CategoryClickListener

class CategoryAdapter(private val context: Context,
    private val vmListener: CategoryClickListener,
    item: CategoryItem?,
    private var selectable: Boolean,
    private val screen: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    // Track selected position
    private var selectedPosition = -1


    /**
     * The layout resource id doubles as the view type; any non-CategoryItem row falls back to the
     * default type, which onCreateViewHolder cannot build.
     */
    override fun getItemViewType(position: Int): Int {

        return when (val item = getItem(position)) {

            is CategoryItem -> CategoryFactory.layoutRes


            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CategoryViewHolder -> {
                // Runs on every bind so that, before any tap, position 0 is highlighted; an
                // existing selection is left unchanged.
                selectDefault()
                holder.bind(item as CategoryItem,
                    position,
                    selectedPosition,
                    ::categoryClick,selectable,screen)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CategoryFactory.layoutRes -> CategoryFactory.create(context, inflater, parent)
            else -> null
        }!!
    }

    /**
     * Select a category.
     * Only call the listener if this is a new selection.
     */
    private fun categoryClick(position: Int, item: CategoryItem) {
        // The listener fires only on a change, but all rows are always rebound. For example,
        // tapping row 3 while row 0 is selected reports (item, 3) and repaints both rows.
        if (selectedPosition != position) {
            vmListener.onCategoryClick(item, position)
        }
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Ensure a default selection exists.
     */
    fun selectDefault() {
        if (selectedPosition == -1) {
            selectedPosition = 0
        }
    }
}
