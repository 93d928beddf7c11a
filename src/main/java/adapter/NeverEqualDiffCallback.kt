/*
 * Diff callback that never matches two items, so each list update treats every item as new.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil

class NeverEqualDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }

}
