/*
 * Never matches two items, so DiffUtil replaces and rebinds every row on each submitted list.
 */
package onboarding

import androidx.recyclerview.widget.DiffUtil

class OnboardingDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
