/*
 * Reports every pair of items as different, so each submitted list replaces and rebinds all rows.
 */
package leaderboard.adapter

import androidx.recyclerview.widget.DiffUtil

class LeaderBoardDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean = false
    override fun areContentsTheSame(old: Any, new: Any): Boolean = false
}
