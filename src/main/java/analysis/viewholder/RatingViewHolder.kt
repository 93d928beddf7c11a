/*
 * Shows a five-icon rating card in the analysis list, and bind wires a click listener on each
 * icon. A click tints that icon and every icon before it in the rating order with the highlight
 * colour, and clears the rest. It then sends the rating to TestAnalysisViewModel.setSelectedIndex.
 * After 1.5 seconds it swaps the icons and score text for the submitted view.
 */
package analysis.viewholder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ScoreCardBinding
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R

class RatingViewHolder(private val binding: ScoreCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: TestAnalysis2RatingItem,
        viewModel: TestAnalysisViewModel
    ) {
        bindClickListeners(viewModel)
    }

    private fun bindClickListeners(viewModel: TestAnalysisViewModel) {
        // Resolved once per bind and shared by all five listeners.
        val highlightColor =
            ContextCompat.getColor(itemView.context, ResourceR.color.yellow)

        // Icons map to ratings in this order: iconEnd 1, rightIcon 2, leftIcon 3, iconMiddle 4 and
        // iconStart 5. Each higher rating tints one more icon along that sequence.
        binding.iconEnd.setOnClickListener { selectRatingOne(highlightColor, viewModel) }
        binding.rightIcon.setOnClickListener { selectRatingTwo(highlightColor, viewModel) }
        binding.leftIcon.setOnClickListener { selectRatingThree(highlightColor, viewModel) }
        binding.iconMiddle.setOnClickListener { selectRatingFour(highlightColor, viewModel) }
        binding.iconStart.setOnClickListener { selectRatingFive(highlightColor, viewModel) }
    }

    private fun selectRatingFive(highlightColor: Int, viewModel: TestAnalysisViewModel) {
        binding.iconEnd.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(highlightColor)
        binding.leftIcon.setColorFilter(highlightColor)
        binding.iconMiddle.setColorFilter(highlightColor)
        binding.iconStart.setColorFilter(highlightColor)
        submitRating(5, viewModel)
    }

    private fun selectRatingFour(highlightColor: Int, viewModel: TestAnalysisViewModel) {
        binding.iconEnd.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(highlightColor)
        binding.leftIcon.setColorFilter(highlightColor)
        binding.iconMiddle.setColorFilter(highlightColor)
        // A null filter removes the tint, so choosing a lower rating after a higher one clears the
        // icons above the new choice.
        binding.iconStart.setColorFilter(null)
        submitRating(4, viewModel)
    }

    private fun selectRatingThree(highlightColor: Int, viewModel: TestAnalysisViewModel) {
        binding.iconEnd.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(highlightColor)
        binding.leftIcon.setColorFilter(highlightColor)
        binding.iconMiddle.setColorFilter(null)
        binding.iconStart.setColorFilter(null)
        submitRating(3, viewModel)
    }

    private fun selectRatingTwo(highlightColor: Int, viewModel: TestAnalysisViewModel) {
        binding.iconEnd.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(highlightColor)
        binding.leftIcon.setColorFilter(null)
        binding.iconMiddle.setColorFilter(null)
        binding.iconStart.setColorFilter(null)
        submitRating(2, viewModel)
    }

    private fun selectRatingOne(highlightColor: Int, viewModel: TestAnalysisViewModel) {
        binding.iconEnd.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(null)
        binding.leftIcon.setColorFilter(null)
        binding.iconMiddle.setColorFilter(null)
        binding.iconStart.setColorFilter(null)
        submitRating(1, viewModel)
    }

    private fun submitRating(i: Int, viewModel: TestAnalysisViewModel) {
        // Handler() uses the looper of the calling thread; clicks arrive on the main thread, so
        // resetHighlight also runs on the UI thread.
        val handler = Handler()
        // The rating reaches the view model at once; only the visual switch waits.
        viewModel.setSelectedIndex(i)
        // During the 1500 ms delay the icons stay clickable, so another tap sends a second rating
        // and schedules another swap.
        handler.postDelayed({
            resetHighlight()
        }, 1500)
    }

    private fun resetHighlight() {
        // This does not touch the tints. It hides the score texts and the icon row and shows the
        // submitted view, and nothing in this holder turns them back.
        binding.scoreText.visibility = View.GONE
        binding.scoreSubtitleText.visibility = View.GONE
        binding.submittedView.visibility = View.VISIBLE
        binding.ratingIconsView.visibility = View.GONE
    }

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.item_analysis2_rating_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): RatingViewHolder {
            return DataBindingUtil.inflate<ScoreCardBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            ).run {
                RatingViewHolder(this)
            }
        }

        @LayoutRes fun getLayoutRes() = layoutRes
    }
}
