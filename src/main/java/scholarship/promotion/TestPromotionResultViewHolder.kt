/*
 * Shows a promotion result row in one of three looks: invalid test, result out or result pending.
 * The look is chosen from the first final test in the bound data holder. Every look sets the
 * image, container visibility, button visibility and both text lines, so a recycled row switches
 * fully. Only the result-out look wires a click, which opens test analysis for that test id.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse
import com.dornerio.tbapp.resource_module.R
import unnamed.TestPromotionResultBinding

class TestPromotionResultViewHolder(
    private val binding: TestPromotionResultBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * finalTests must hold at least one entry, or the index throws. A null id is checked before
     * isResultOut and takes priority.
     */
    fun bind(dataHolder: EventGsonTestsPromotionResponse.DataHolder) {
        if (dataHolder.finalTests[0].id == null) {
            bindInvalidTestId()
        } else if (dataHolder.isResultOut()) {
            bindOutState(dataHolder.finalTests[0].id)
        } else {
            bindNotOutState(dataHolder.resultOutTime)
        }
    }

    /**
     * The subtitle shows resultOutTime exactly as received.
     */
    private fun bindNotOutState(resultOutTime: String?) {
        binding.resultImage.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.result_not_out
            )
        )
        binding.resultContainer.visibility = View.VISIBLE
        binding.viewResultButton.visibility = View.GONE
        binding.titleText.text = itemView.context.
            getString(R.string.results_will_be_out)
        binding.subtitleText.text = resultOutTime
    }

    private fun bindOutState(finalTestId: String?) {
        binding.resultImage.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.result_out
            )
        )
        binding.resultContainer.visibility = View.GONE
        binding.viewResultButton.visibility = View.VISIBLE
        // The listener captures the id at bind time and is replaced each time a row binds into
        // this state.
        binding.viewResultButton.setOnClickListener { onResultClicked(finalTestId, this, it) }
        binding.titleText.text = itemView.context.getString(R.string.results_are_out)
        binding.subtitleText.text = itemView.context.getString(
            R.string.check_your_results_now
        )
    }

    /**
     * The subtitle is cleared so that a recycled row does not keep text from an earlier item.
     */
    fun bindInvalidTestId() {
        binding.resultImage.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.result_not_out
            )
        )
        binding.resultContainer.visibility = View.VISIBLE
        binding.viewResultButton.visibility = View.GONE
        binding.titleText.text = itemView.context.getString(
            R.string.promotion_invalid_test_id
        )
        binding.subtitleText.text = ""
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestPromotionResultViewHolder {
            val binding: TestPromotionResultBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.base_test_series_module.R.layout.test_promotion_result,
                    viewGroup,
                    false
                )
            return TestPromotionResultViewHolder(binding)
        }

        /**
         * A null id is ignored. It cannot arrive from bind, because a null id already leads to
         * bindInvalidTestId. Otherwise it emits the same analysis action the mini-analysis row
         * uses.
         */
        private fun onResultClicked(
            finalTestId: String?,
            analysisViewHolder: TestPromotionResultViewHolder,
            view: View
        ) {
            if (finalTestId != null) {
                BaseTestSeriesModule.emitTriple(
                    Triple(
                        analysisViewHolder.itemView.context,
                        finalTestId,
                        BaseTestSeriesModule.ACTIONS.START_TEST_ANALYSIS_ACTIVITY
                    )
                )
            }
        }
    }
}
