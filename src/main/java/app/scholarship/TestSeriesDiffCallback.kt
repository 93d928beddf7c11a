/*
 * Treats no old and new item as the same, so each list submitted to an adapter using it removes
 * and reinserts every row.
 */
package app.scholarship

import androidx.recyclerview.widget.DiffUtil

class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
