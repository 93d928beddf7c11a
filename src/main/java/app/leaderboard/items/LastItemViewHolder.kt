/*
 * Shows one leaderboard entry in the last-item layout, using the same RankItemBindingBase fields
 * as RankViewHolder. It sets the rank, avatar, formatted name, and a marks-out-of-total score.
 */
package app.leaderboard.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.NameUtils
import app.databinding4.RankItemBindingBase
import app.image.ImageUtils
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.test.R

class LastItemViewHolder(context: Context, private val binding: RankItemBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LeaderBoardRankItem) {
        binding.rankTv.text = item.rank.toString()
        ImageUtils.loadWithPlaceholder(itemView.context, binding.userImageIv, ImageUtils.normalizeUrl(item.dpUrl))
        binding.userNameTv.text = NameUtils.formatName(item.name)
        // marksSecured is printed as given, while totalMarks is cut to an Int, so a total of 150.0
        // prints as "150".
        binding.userMarksTv.text = item.marksSecured + "/" + item.totalMarks.toInt().toString()
    }

    companion object LastItemFactory {

        /**
         * Inflates item_leaderboard_last_item without attaching it, and the RecyclerView adds the
         * view itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LastItemViewHolder {
            val binding = DataBindingUtil.inflate<RankItemBindingBase>(inflater, layoutRes, parent, false)
            return LastItemViewHolder(context, binding)
        }

        val layoutRes = R.layout.item_leaderboard_last_item
    }

}
