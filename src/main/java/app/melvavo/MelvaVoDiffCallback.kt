/*
 * Reports no two items as ever the same, so DiffUtil replaces and rebinds every row on each
 * submission.
 */
package app.melvavo

import androidx.recyclerview.widget.DiffUtil

class MelvaVoDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
