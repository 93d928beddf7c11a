package practice

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair compares as different, so each submitted list rebinds all rows instead of matching
 * unchanged ones.
 */
class PracticeDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
