/*
 * Fills one leaderboard row with rank, name, score, avatar and scholarship reward. bind is the
 * entry point and calls loadProfileImage and bindReward, which can also be called on their own.
 * from inflates the row layout and wraps it in a holder.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderboardItem
import com.dornerio.tbapp.resource_module.R
import app.image.UiUtils
import unnamed.LeaderItemBaseBinding
import java.text.DecimalFormat

class LeaderboardItemViewHolder(
    private val binding: LeaderItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(leaderboardItem: LeaderboardItem) {
        binding.leaderIndex.text = leaderboardItem.rank.toString()
        binding.leaderBoardName.text = leaderboardItem.name.toString()
        // "#.##" keeps at most two decimals and drops trailing zeros, so marks 72.456 out of 100
        // show as "72.46/100" and 45.0 shows as "45/100".
        val df = DecimalFormat("#.##")
        binding.marksScoredTv.text = df.format(leaderboardItem.marks)+"/"+leaderboardItem.totalMarks
        loadProfileImage(leaderboardItem.dp)
        bindReward(leaderboardItem)
    }

    fun loadProfileImage(url: String?) {
        // A null url skips the load, leaving the image view as it was.
        url?.let {
            UiUtils.loadImageEnsuringScheme(
                itemView.context,
                binding.leaderBoardImage, it, R.drawable.default_user_dp
            )
        }
    }

    fun bindReward(leaderboardItem: LeaderboardItem) {
        // Both texts are made visible first because a reused holder may still carry the hidden
        // state set for an earlier item.
        binding.scholValueTv.visibility = View.VISIBLE
        binding.scholarshipWonTitleTv.visibility = View.VISIBLE
        // A "kind" reward has no separate value text, so its name goes into the title template
        // instead. Any other type writes the reward into the value text and leaves the title text
        // untouched.
        if (leaderboardItem.scholRewardType == "kind"){

            binding.scholValueTv.visibility = View.GONE
            binding.scholarshipWonTitleTv.text = itemView.context.getString(R.string.won)
                .replace("{prizeName}", leaderboardItem.scholReward.toString())

        } else {
            binding.scholValueTv.text = leaderboardItem.scholReward.toString()
        }

        // Runs after the type branch so a null reward hides both texts even when the branch wrote
        // "null" into them; visibility is set back to visible at the start of this method.
        if (leaderboardItem.scholReward == null) {
            binding.scholValueTv.visibility = View.INVISIBLE
            binding.scholarshipWonTitleTv.visibility = View.INVISIBLE
        }

    }

    companion object {
        fun from(inflater: LayoutInflater, viewGroup: ViewGroup): LeaderboardItemViewHolder {
            val binding = DataBindingUtil.inflate<LeaderItemBaseBinding>(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.scholarship_leaderboard_item,
                viewGroup, false
            )
            return LeaderboardItemViewHolder(binding)
        }
    }
}
