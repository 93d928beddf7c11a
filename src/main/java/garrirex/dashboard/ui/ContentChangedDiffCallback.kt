/*
 * Treats any two items as the same item with changed contents, so every list submission rebinds
 * each row that remains.
 */
package garrirex.dashboard.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ContentChangedDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
