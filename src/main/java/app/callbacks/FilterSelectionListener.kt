/*
 * Callback for reacting when the user picks a filter item or a category.
 */
package app.callbacks

import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem

interface FilterSelectionListener {
    fun onFilterSelected(filterItem: FilterItem)

    fun onCategorySelected(categoryItem: CategoryItem)
}
