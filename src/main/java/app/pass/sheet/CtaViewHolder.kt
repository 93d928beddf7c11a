/*
 * Binds the purchase button at the foot of the pass list. Its label is derived from the view
 * model's selected pass, and clicks are reported with that label.
 */
package app.pass.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.resource_module.R
import passbinding.BuyPassBaseBinding

/**
 * This viewHolder is used to inflate the the CTA template to the RecyclerView
 */
class CtaViewHolder(
    private val binding: BuyPassBaseBinding,
    private val viewModel: TbPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(
        item: TBPassBottomSheetCTA

    ) {
        // A titled pass with cost 0 gets the free-claim label. Otherwise the title is
        // interpolated, so a pass titled "Pro" costing 499 reads "Buy Pro Pass".
        if (viewModel.getSelectedPass().title != null && viewModel.getSelectedPass().cost==0) {
            binding.buyPassButton.text = itemView.resources.getString(R.string.claim_free_pass)
        } else {
            binding.buyPassButton.text =  "Buy ${viewModel.getSelectedPass().title} Pass"
        }
        binding.buyPassButton.setOnClickListener { view -> onBuyClick(view) }

    }

    private fun onBuyClick(view: View) {
        // The label on screen is the value passed to tracking, so rewording the button changes
        // what is reported.
        viewModel.trackPassClick(binding.buyPassButton.text.toString())
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: TbPassBottomSheetViewModel): CtaViewHolder {

            // The generic inflate result is cast, so the layout must generate BuyPassBaseBinding
            // or this throws ClassCastException.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button, viewGroup, false
            ) as BuyPassBaseBinding

            return CtaViewHolder(binding, viewModel)
        }
    }

}
