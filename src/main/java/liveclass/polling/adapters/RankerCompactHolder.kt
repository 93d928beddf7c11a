/*
 * Fills a top-leaderboard row from a Ranker: name, time per question, rank, correct count, avatar,
 * rank badge color and avatar size. The avatar size comes from showBigImageForRanker together with
 * the compact flag fixed at construction.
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
import databinding.ItemRankClassTopLeaderboardBinding as RankerCompactBinding

class RankerCompactHolder(val binding: RankerCompactBinding, ctx: Context, private val compact: Boolean) : RecyclerView.ViewHolder(binding.root) {
    fun bind(ranker: Ranker) {

        binding.tvName.text = ranker.name

        // ranker.at is converted with toInt before NumberFormatUtils.toSeconds formats it, and "
        // Sec/Q" is appended.
        binding.tvTimePerQuestion.text = "${NumberFormatUtils.toSeconds(ranker.at.toInt())} Sec/Q"
        binding.tvRank.text = ranker.rank.toString()

        binding.tvCorrectCount.text = "${ranker.cc} Qs Correct"

        // A non-null image is loaded as a circle-cropped URL; otherwise default_user_dp is loaded,
        // and nothing is loaded if getDrawable returns null.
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

        // In compact mode only the big image is resized, to a smaller size
        if (ranker.showBigImageForRanker) {
            // Big image: 88dp normally, 50dp in compact mode; otherwise 68dp when not compact.
            // requestLayout is needed because editing layoutParams fields in place does not
            // trigger a new layout.
            if (!compact) {
                binding.ivRanker.layoutParams.height = 88.dpToPx()
                binding.ivRanker.layoutParams.width = 88.dpToPx()
                binding.ivRanker.requestLayout()
            } else {
                binding.ivRanker.layoutParams.height = 50.dpToPx()
                binding.ivRanker.layoutParams.width = 50.dpToPx()
                binding.ivRanker.requestLayout()
            }
        } else {
            if (!compact) {
                binding.ivRanker.layoutParams.height = 68.dpToPx()
                binding.ivRanker.layoutParams.width = 68.dpToPx()
                binding.ivRanker.requestLayout()
            }
        }
    }

}
