/*
 * Shows the previous winners section as a horizontal nested list of images. Factory.inflate
 * creates the holder; bind sets the inner list's layout manager and this holder's
 * WinPlaceholderAdapter, then submits the images from PrevWinners.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.WinPlaceholderAdapter
import app.scholarship.binding.ScholarshipTestWinnerParentBinding
import com.dornerio.tbapp.models.scholarshipTest.marketing.PrevWinners
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipWinnersViewHolder(private val binding: ScholarshipTestWinnerParentBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private val adapter = WinPlaceholderAdapter()

    fun bind(prevWinners: PrevWinners) {
        // HORIZONTAL with reverseLayout false lays the images out from start to end in list order;
        // it is set again on every bind so a recycled holder stays consistent.
        binding.winnersList.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.winnersList.adapter = adapter
        adapter.submitList(prevWinners.images as List<Any>)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipWinnersViewHolder =
                DataBindingUtil.inflate<ScholarshipTestWinnerParentBinding>(
                        inflater, R.layout.scholarship_test_winner_parent, viewGroup, false)
                        .let(::ScholarshipWinnersViewHolder)
    }

}
