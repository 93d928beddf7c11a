package app.recycler.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diff of a list of data-class items: the same item and the same contents when equal. */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
