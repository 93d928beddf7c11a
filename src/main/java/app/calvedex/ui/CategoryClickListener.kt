/*
 * Single-method callback receiving a tapped category item and its adapter position.
 */
package app.calvedex.ui

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

fun interface CategoryClickListener {
    fun onCategoryClick(categoryItem: CategoryItem, position: Int)
}
