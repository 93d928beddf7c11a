/*
 * Returns false from both checks, so each submitted list replaces and rebinds every row.
 */
package app.onboarding2

import androidx.recyclerview.widget.DiffUtil

class OnboardingDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
