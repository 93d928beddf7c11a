/*
 * Shows up to three leaders in one row, with an avatar, a shortened name, a score and a rank for
 * each slot. bind first hides all three slots, then fills and reveals one slot per list entry in
 * order. Because of that, a recycled holder never keeps a slot shown from its previous item.
 */
package app.leaderboard.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.NameUtils
import app.databinding4.LeaderboardBaseBinding
import app.image.ImageUtils
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.test.R

class Top3ViewHolder(context: Context, private val binding: LeaderboardBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resets slot visibility. With an empty list all three slots stay GONE, and with two entries
     * the third stays GONE.
     */
    private fun hideWinnerViews() {
        binding.firstUserLayout.visibility = View.GONE
        binding.secondUserLayout.visibility = View.GONE
        binding.thirdUserLayout.visibility = View.GONE
    }

    fun bind(item: LeaderBoardTop3Item) {
        hideWinnerViews()
        val size = item.list.size
        for (index in 0 until size) {
            // Index 0 maps to the first slot and 1 to the second, and every later index maps to
            // the third. With more than three entries, each one rewrites the third slot, so the
            // last entry is the one shown.
            when (index) {
                0 -> {
                    val user = item.list[index]
                    ImageUtils.loadWithPlaceholder(itemView.context, binding.firstUserAvatar, ImageUtils.normalizeUrl(user.dpUrl))
                    // truncateName is used here, unlike the single-row holders, which use
                    // formatName.
                    binding.firstUserName.text = NameUtils.truncateName(user.name)
                    // The score is marksSecured, a slash, and totalMarks cut to a whole number,
                    // for example "72/100".
                    binding.firstUserScore.text = user.marksSecured + "/" + user.totalMarks.toInt().toString()
                    binding.firstUserRank.text = user.rank.toString()
                    binding.firstUserLayout.visibility = View.VISIBLE
                }
                1 -> {
                    val user = item.list[index]
                    ImageUtils.loadWithPlaceholder(itemView.context, binding.secondUserAvatar, ImageUtils.normalizeUrl(user.dpUrl))
                    binding.secondUserName.text = NameUtils.truncateName(user.name)
                    binding.secondUserScore.text = user.marksSecured + "/" + user.totalMarks.toInt().toString()
                    binding.secondUserRank.text = user.rank.toString()
                    binding.secondUserLayout.visibility = View.VISIBLE
                }
                else -> {
                    val user = item.list[index]
                    ImageUtils.loadWithPlaceholder(itemView.context, binding.thirdUserAvatar, ImageUtils.normalizeUrl(user.dpUrl))
                    binding.thirdUserName.text = NameUtils.truncateName(user.name)
                    binding.thirdUserScore.text = user.marksSecured + "/" + user.totalMarks.toInt().toString()
                    binding.thirdUserRank.text = user.rank.toString()
                    binding.thirdUserLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object Top3Factory {

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): Top3ViewHolder {
            // Inflates item_top3_leaderboard without attaching it to parent, leaving that to the
            // RecyclerView.
            val binding = DataBindingUtil.inflate<LeaderboardBaseBinding>(inflater, layoutRes, parent, false)
            return Top3ViewHolder(context, binding)
        }

        val layoutRes = R.layout.item_top3_leaderboard
    }

}
