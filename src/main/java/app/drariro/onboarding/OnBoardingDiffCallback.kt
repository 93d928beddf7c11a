package app.drariro.onboarding

import androidx.recyclerview.widget.DiffUtil

class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any two items count as the same item with unchanged contents.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
