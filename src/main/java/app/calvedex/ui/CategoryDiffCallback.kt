/*
 * Tells a ListAdapter whether entries changed. Identity uses plain equality, while contents
 * compare only the id and selection flag of two categories or the _id of two programs.
 */
package app.calvedex.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The elvis chain falls through to the Program check whenever either side is not a
        // CategoryItem. For example, a category paired with a program yields null from both
        // branches.
        val sameType = (oldItem as? CategoryItem)?.let { oldCategory ->
            (newItem as? CategoryItem)?.let { newCategory ->
                oldCategory.id == newCategory.id && oldCategory.isSelected == newCategory.isSelected
            }
        } ?: (oldItem as? Program)?.let { oldProgram ->
            (newItem as? Program)?.let { newProgram ->
                oldProgram._id == newProgram._id
            }
        }
        // A null result comes from mixed or unrecognised types and counts as unchanged contents.
        return sameType ?: true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
