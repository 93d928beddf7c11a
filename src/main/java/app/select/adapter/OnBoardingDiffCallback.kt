package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Matches items by position and rebinds those whose contents differ.
 */
class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
