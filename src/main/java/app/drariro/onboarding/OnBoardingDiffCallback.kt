package app.drariro.onboarding

import androidx.recyclerview.widget.DiffUtil

class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Items are matched by position and rebound when their contents differ.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
