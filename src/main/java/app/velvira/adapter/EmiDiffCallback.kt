/*
 * Matches every old item with any new one and reports contents always changed, so each row
 * rebinds.
 */
package app.velvira.adapter

import androidx.recyclerview.widget.DiffUtil

class EmiDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
