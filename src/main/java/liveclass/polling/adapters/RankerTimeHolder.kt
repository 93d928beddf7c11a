/*
 * Fills a per-question leaderboard row from a Ranker: name, the ranker's time, rank, avatar, rank
 * badge color and avatar size. Unlike the other ranker rows it shows tt rather than at, and no
 * correct count.
 */
package liveclass.polling.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatUtils
import app.core.dpToPx
import app.toast.loadDrawable
import app.toast.loadImage
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.resource_module.R
import databinding.ItemQuestionLeaderboardBinding as RankerTimeBinding

class RankerTimeHolder(val binding: RankerTimeBinding, ctx: Context) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {
        binding.tvName.text = ranker.name
        // With no tt the time text is cleared, so a recycled row never shows an earlier
        // ranker's time.
        binding.tvTime.text = ranker.tt?.let {
            "${NumberFormatUtils.toSeconds(it.toInt())} sec"
        } ?: ""
        binding.tvRank.text = ranker.rank.toString()

        // A non-null image loads as a circle-cropped URL; otherwise default_user_dp is loaded if
        // it can be resolved.
        if (ranker.image != null) {
            ranker.image?.let {
                binding.ivRanker.loadImage(it, imageOptions = RequestOptions().circleCrop())
            }
        } else {
            ContextCompat.getDrawable(binding.ivRanker.context, R.drawable.default_user_dp)?.let {
                binding.ivRanker.loadDrawable(it)
            }
        }
        (binding.tvRank.background as GradientDrawable).setColor(
            ContextCompat.getColor(
                binding.tvRank.context,
                ranker.badgeColor
            )
        )

        // Both branches set the size, so every bind leaves an explicit avatar size: 88dp for a
        // big-image ranker, 68dp for any other. requestLayout applies the edited layoutParams.
        if (ranker.showBigImageForRanker) {
            binding.ivRanker.layoutParams.height = 88.dpToPx()
            binding.ivRanker.layoutParams.width = 88.dpToPx()
            binding.ivRanker.requestLayout()
        } else {
            binding.ivRanker.layoutParams.height = 68.dpToPx()
            binding.ivRanker.layoutParams.width = 68.dpToPx()
            binding.ivRanker.requestLayout()
        }
    }
}
