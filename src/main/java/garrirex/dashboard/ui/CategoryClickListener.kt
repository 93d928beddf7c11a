/*
 * Contract for reporting a tapped category item together with its selected position.
 */
package garrirex.dashboard.ui

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

interface CategoryClickListener {
    fun onCategoryClick(item: CategoryItem, selectedIndex: Int)
}
