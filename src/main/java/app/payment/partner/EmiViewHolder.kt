/*
 * Fills one EMI plan row with the number of parts, the first instalment amount, the payment
 * frequency, an interest badge and the selection icon. bind runs the detail pass before the
 * selection pass. A tap on the row only reports emi.emiId to EmiAccessViewModel.setProductId, and
 * the row's checked look changes only when it is bound again with a new isSelected value.
 */
package app.payment.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.ExpandedItemBaseBinding
import app.payment.helpers.getFrequencyLabel
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import solvavio.EmiAccessViewModel

class EmiViewHolder(private val binding: ExpandedItemBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        emi: Emi,
        viewModel: EmiAccessViewModel,
    ) {
        bindEmiDetails(emi)
        bindSelection(emi, viewModel)
    }

    private fun bindEmiDetails(emi: Emi) {
        // The {x} placeholder in the resource string is replaced with the split count, so a split
        // of 3 puts 3 where {x} was.
        binding.payInTv.text = binding.payInTv.context.getString(R.string.pay_in_x_parts).replace(
            "{x}",
            emi.split.toString(),
        )

        // The amount shown comes from the first payment structure; an empty emiPaymentStructures
        // list throws IndexOutOfBoundsException here.
        binding.descriptionText.text = itemView.context.getString(R.string.rupee_amount).replace(
            "{amount}",
            emi.emiPaymentStructures[0].amount.toString(),
        )

        binding.frequencyTv.text = "per ${
            emi.getFrequencyLabel(
                binding.frequencyTv.resources,
            )
        }"

        binding.actionText.visibility = View.VISIBLE
        // A zero or negative raisePercentage shows a green No cost EMI badge; any positive value
        // shows that value followed by % Interest in red.
        if (emi.raisePercentage <= 0) {
            binding.actionText.text = "No cost EMI"
            binding.actionText.setTextColor(
                ContextCompat.getColor(
                    binding.actionText.context,
                    R.color.green_25cd71,
                ),
            )
            binding.actionText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1A25CD71"))
        } else {
            binding.actionText.text = emi.raisePercentage.toString() + "% Interest"
            binding.actionText.setTextColor(
                ContextCompat.getColor(
                    binding.actionText.context,
                    R.color.red_f26666,
                ),
            )
            binding.actionText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1Af26666"))
        }
    }

    private fun bindSelection(
        emi: Emi,
        viewModel: EmiAccessViewModel,
    ) {
        if (emi.isSelected) {
            binding.actionIcon.setImageResource(R.drawable.ic_check_circle)
        } else {
            binding.actionIcon.setImageResource(R.drawable.unchecked)
        }
        // Setting isSelected on the container lets state-based backgrounds follow the same flag as
        // the icon.
        binding.containerLayout.isSelected = emi.isSelected

        binding.containerLayout.setOnClickListener {
            viewModel.setProductId(emi.emiId)
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): EmiViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding =
                DataBindingUtil.inflate<ExpandedItemBaseBinding>(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.pay_in_parts_item,
                    viewGroup,
                    false,
                )
            return EmiViewHolder(binding)
        }
    }
}
