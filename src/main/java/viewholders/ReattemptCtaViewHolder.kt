/*
 * Shows the reattempt prompt row: a remark, a button title and one of two buttons chosen by the
 * score's accuracy and speed stages. bind sets the texts and button visibility first, then
 * attaches listeners. The retry and action buttons both fire the view model's screenEvents.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import app.databinding5.CardTextBinding4
import app.practice.adapter.ReattemptPracticeViewModel

class ReattemptCtaViewHolder(
    private val binding: CardTextBinding4
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ReattemptScore, viewModel: ReattemptPracticeViewModel) {
        bindScore(data)
        bindClickListeners(viewModel)
    }

    private fun updateStageVisibility(score: ReattemptScore) {
        // For example, accuracy stage 3 with speed stage 2 shows the action button, while accuracy
        // stage 2 with speed stage 3 shows the fallback button.
        if (score.score.accuracyStage == 3
            && (score.score.speedStage == 3 || score.score.speedStage == 2)
        ) {
            // Both buttons are set on every bind, so a reused holder shows only the one that
            // matches the current item.
            binding.actionButton.visibility = View.VISIBLE
            binding.fallbackButton.visibility = View.GONE
        } else {
            binding.actionButton.visibility = View.GONE
            binding.fallbackButton.visibility = View.VISIBLE
        }
    }

    private fun bindClickListeners(viewModel: ReattemptPracticeViewModel) {
        // Both listeners make the same screenEvents call, so retry and action lead to the same
        // event. No listener is set on fallbackButton here.
        binding.retryButton.setOnClickListener {
            viewModel.screenEvents.call()
        }

        binding.actionButton.setOnClickListener {
            viewModel.screenEvents.call()
        }
    }

    private fun bindScore(score: ReattemptScore) {
        binding.remarkTv.text = score.remark
        // The retry and action buttons share the same title text from the score.
        binding.retryButton.text = score.buttonTitle
        binding.actionButton.text = score.buttonTitle
        updateStageVisibility(score)
    }

    companion object Factory {
        private val LAYOUT = R.layout.item_reattempt_cta

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReattemptCtaViewHolder {
            // The view is inflated unattached because RecyclerView attaches it.
            val binding: CardTextBinding4 = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return ReattemptCtaViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT

        /** The layout id, which the adapter and decoration use as this row's view type. */
        val layoutRes: Int
            /**
             * The JvmName avoids a JVM signature clash with getLayoutRes().
             */
            @JvmName("layoutResId") get() = LAYOUT
    }
}
