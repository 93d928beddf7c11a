/*
 * Shows the scholarship statistics row, writing the number of scholars who won and the attended
 * count from a ScholarshipStats into two text views. bind is the only public entry and forwards
 * straight to bindStats.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.binding.ScholarshipTestWinnerItemBinding
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipStatsViewHolder(private val binding: ScholarshipTestWinnerItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private fun bindStats(stats: ScholarshipStats) {
        // Both values are assigned directly as text with no formatting, so they appear exactly as
        // ScholarshipStats holds them.
        binding.scholarsWonText.text = stats.scholarsWon
        binding.attendedCountText.text = stats.attendedCount
    }

    fun bind(result: ScholarshipStats) {
        bindStats(result)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipStatsViewHolder =
                DataBindingUtil.inflate<ScholarshipTestWinnerItemBinding>(
                        inflater, R.layout.scholarship_test_winner_item, viewGroup, false)
                        .let(::ScholarshipStatsViewHolder)
    }
}
