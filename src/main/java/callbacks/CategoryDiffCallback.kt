package callbacks

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diff of the category filter's rows: the rows are data classes, compared by equality. */
class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
