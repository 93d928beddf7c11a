/*
 * Fills a class-level leaderboard row from a Ranker: time per question, rank, correct count,
 * avatar and name, with " (You)" added to the flagged entry.
 */
package liveclass.polling.adapters

import androidx.recyclerview.widget.RecyclerView
import app.toast.loadImage
import app.core.NumberFormatUtils
import com.bumptech.glide.request.RequestOptions
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import databinding.ItemClassLevelLeaderboardBinding as RankerSimpleBinding

class RankerSimpleHolder(val binding: RankerSimpleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {
        // ranker.at goes through toInt and NumberFormatUtils.toSeconds before " Sec/Q" is added.
        binding.tvTimePerQuestion.text = "${NumberFormatUtils.toSeconds(ranker.at.toInt())} Sec/Q"
        binding.tvRank.text = ranker.rank.toString()
        binding.tvCorrectCount.text = "${ranker.cc} Qs Correct"
        // A null image shows the bundled default_user_dp resource; any other image is loaded as a
        // circle-cropped URL.
        if (ranker.image == null) {
            binding.ivRanker.setImageResource(R.drawable.default_user_dp)
        } else {
            binding.ivRanker.loadImage(url = ranker?.image!!, imageOptions = RequestOptions().circleCrop())
        }

        // Marks the current user's own entry
        if (ranker.woahIaminTopRanker) {
            binding.tvName.text = "${ranker.name} (You)"
        } else {
            binding.tvName.text = ranker.name
        }
    }

}
