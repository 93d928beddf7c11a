package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Items and their contents are compared by equality, so a new list rebinds rows whose data changed.
 */
class ProfessionalSkillsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

}
