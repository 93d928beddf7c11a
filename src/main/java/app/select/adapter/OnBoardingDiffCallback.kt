package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats every pair as identical, so list updates of equal length redraw nothing.
 */
class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true

}
