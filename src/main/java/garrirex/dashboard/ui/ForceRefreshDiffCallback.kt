/*
 * Reports every old and new item as the same item whose contents differ, which forces a rebind of
 * each retained row on every submission.
 */
package garrirex.dashboard.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ForceRefreshDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
