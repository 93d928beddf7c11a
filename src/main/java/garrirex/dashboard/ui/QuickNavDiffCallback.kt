/*
 * Compares items by equals for both identity and contents, so an item whose fields change counts
 * as a removal plus an insertion.
 */
package garrirex.dashboard.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class QuickNavDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
