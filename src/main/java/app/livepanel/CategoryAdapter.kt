/*
 * Shows exam categories and other entries in one list, choosing a holder by view type.
 * getItemViewType maps a checked Category to the selected layout, an unchecked one to the
 * unselected layout and any other item to the more-categories layout; onCreateViewHolder turns
 * that layout id back into a holder, and onBindViewHolder binds it with the shared click
 * listeners. CategoryDiffCallback decides which rows change when a new list is submitted.
 */
package app.livepanel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series_module.R
import app.livepanel.adapter.CategoryViewHolder
import app.livepanel.adapter.MoreCategoriesViewHolder
import app.livepanel.adapter.SelectedExamCategoryViewHolder

class CategoryAdapter(
    context: Context,
    private val livePanelClickListeners: LivePanelClickListeners
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * Layout ids serve as view types, so the result can be compared directly with R.layout
     * constants here and in CategoryItemDecoration.
     */
    override fun getItemViewType(position: Int): Int {
        if (position > -1) {
            when (val item = getItem(position)) {
                is Category -> {
                    return if (item.isChecked) {
                        R.layout.selected_exam_category_item
                    } else {
                        R.layout.unselected_exam_category_item
                    }
                }

                is Any -> {
                    return R.layout.more_categories_item
                }
            }
        }
        // Reached only for a negative position; type 0 matches no branch in onCreateViewHolder.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position > -1) {
            val item = getItem(position)
            // The holder's type picks the cast, so a category holder must have been created from a
            // Category's view type for the cast to hold.
            when (holder) {
                is SelectedExamCategoryViewHolder -> {
                    holder.bind(item as Category, livePanelClickListeners)
                }

                is CategoryViewHolder -> {
                    holder.bind(item as Category, livePanelClickListeners)
                }
                is MoreCategoriesViewHolder -> {
                    holder.bind(livePanelClickListeners)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Starts as a selected-category holder, so any view type not listed below, such as 0,
        // still yields that holder.
        var viewHolder: RecyclerView.ViewHolder? = SelectedExamCategoryViewHolder.create(
            inflater,
            parent
        )
        when (viewType) {
            R.layout.selected_exam_category_item -> {
                viewHolder = SelectedExamCategoryViewHolder.create(
                    inflater,
                    parent
                )
            }
            R.layout.unselected_exam_category_item -> {
                viewHolder = app.livepanel.adapter.CategoryViewHolder.create(
                    inflater,
                    parent
                )
            }
            R.layout.more_categories_item -> {
                viewHolder = MoreCategoriesViewHolder.create(
                    inflater,
                    parent
                )
            }

        }
        return viewHolder!!
    }
}
