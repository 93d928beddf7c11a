/*
 * Diff callback whose two checks both return false, so DiffUtil treats each old and new item as
 * different.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(old: T & Any, new: T & Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: T & Any, new: T & Any): Boolean {

        return false
    }
}
