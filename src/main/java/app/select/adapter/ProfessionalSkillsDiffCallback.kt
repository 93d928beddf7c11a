package app.select.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats every pair as identical, so list updates of equal length redraw nothing.
 */
class ProfessionalSkillsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

}
