/*
 * Binds one RecyclerView row that shows the item's own attempted-question count and accuracy next
 * to its batchInBatch values. create inflates the data-binding layout, and bind fills the texts
 * and resets two tap-to-show hints every time the holder is reused. Comparison texts are HTML,
 * rendered through toSpanned, and appear only when the item's showComparison flag allows it.
 */
package app.dashboard.select

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemSelectDashboardAttemptedAndAccuracyBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import app.image.setThrottledClickListener as setDebouncedClickListener

class AccuracyViewHolder(val binding: ItemSelectDashboardAttemptedAndAccuracyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        private val LAYOUT = R.layout.item_select_dashboard_attempted_and_accuracy

        fun create(inflater: LayoutInflater, parent: ViewGroup): AccuracyViewHolder {
            val binding: ItemSelectDashboardAttemptedAndAccuracyBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return AccuracyViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT
    }

    @Suppress("DEPRECATION")
    private fun String.toSpanned() :Spanned{
        // Uses the compact HTML mode on API 24 (N) and above, and the deprecated single-argument
        // form below it, which the suppression covers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(this)
        };

    }

    private fun bindInfoHints() {
        val accuracyTooltipQuestionCount = RemoteConfigManager.getInstance().selectStatsAccuracyMinQsCount
        // The {minQues} placeholder is replaced case-sensitively with the remote-config count,
        // which is read again on every bind.
        binding.headerText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_accuracy_info)
            .replace("{minQues}",accuracyTooltipQuestionCount,false)
        // all hints start hidden until their info icon is tapped
        binding.arrowImage.visibility = View.GONE
        binding.footerText.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
        // The two info icons exclude each other: each tap hides the other hint and then hides its
        // own after a delay, 12 s here and 7 s for the attempted-questions hint.
        binding.accuracyInfoIv.setDebouncedClickListener {
            binding.arrowImage.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.infoLayout.visibility = View.VISIBLE
            binding.infoLayout.postDelayed({
                binding.infoLayout.visibility = View.GONE
            }, 12000)
        }
        binding.questionAttemptedInfoIv.setDebouncedClickListener {
            binding.arrowImage.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.GONE
            binding.footerText.postDelayed({
                binding.arrowImage.visibility = View.GONE
                binding.footerText.visibility = View.GONE
            }, 7000)
        }
    }

    fun bind(item: ClassAnalysisQuestionAttemptedAndAnalysisData) {

        bindInfoHints()
        binding.priceText.text = item.myQuestionAttemptedCount.toString()

        // The text is cleared rather than left alone so that a reused holder does not keep the
        // previous row's comparison.
        if(item.showComparison&& !item.questionComparison.isNullOrEmpty())
        binding.countText.text=item.questionComparison.toSpanned()
        else binding.countText.text = ""

        binding.durationText.text = item.batchInBatchQuestionAttmptedCount.toString()

        // Values of 10 and above lose their fraction through toInt, which truncates, so 87.6 shows
        // as 87%; smaller values keep it, so 7.5 shows as 7.5%.
        if (item.myAccuracy >= 10) {
            binding.nameText.text = "${item.myAccuracy.toInt()}%"
        } else {
            binding.nameText.text = "${item.myAccuracy}%"
        }
        if(item.showComparison&& !item.accuracyComparison.isNullOrEmpty())
        binding.dateText.text=item.accuracyComparison.toSpanned()
        else binding.dateText.text = ""


        // Same formatting rule as the user's own accuracy above.
        if (item.batchInBatchAccuracy >= 10) {
            binding.ratingText.text = "${item.batchInBatchAccuracy.toInt()}%"
        } else {
            binding.ratingText.text = "${item.batchInBatchAccuracy}%"
        }


    }


}
