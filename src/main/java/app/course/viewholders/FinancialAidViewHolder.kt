/*
 * Fills a financial-aid card with the total cost, a header background and an EMI summary taken
 * from the plan with the largest split, plus a tap target that opens an EMI options bottom sheet.
 * bind drives everything: it calls bindEmiDetails for the summary and hands the course response to
 * the sheet through a Bundle. The sheet is shown on the fragment manager passed to create, and the
 * header drawable is picked from a theme attribute.
 */
package app.course.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FinancialAidContainerBinding
import app.aldero.EmiOptionsBottomSheet
import com.dornerio.tbapp.models.calveDex.CalveDexFinancialAidData
import com.dornerio.tbapp.select.R
import addDoubt.model.AttributeResolver
import app.image.setThrottledClickListener as setDebouncedClickListener

class FinancialAidViewHolder(
    val binding: FinancialAidContainerBinding,
    val childFragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        val layoutRes = R.layout.skill_academy_financial_aid_container_layout
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            childFragmentManager: FragmentManager
        ): FinancialAidViewHolder {
            val binding = DataBindingUtil.inflate<FinancialAidContainerBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return FinancialAidViewHolder(binding, childFragmentManager)
        }
    }

    /**
     * Maps an EMI frequency in days to a unit label, for example 14 gives "bi-week". Any other
     * value gives an empty label.
     */
    private fun frequencyToText(frequency: Int) = when (frequency) {
        30 -> {
            "month"
        }
        14 -> {
            "bi-week"
        }
        7 -> {
            "week"
        }
        else -> {
            ""
        }
    }

    /**
     * Scans every plan and keeps the one whose split is strictly larger than any seen before, so
     * ties keep the earlier plan: splits 3, 6, 6 pick the first 6-split plan. Amount, frequency
     * and raise percentage all come from that one plan.
     */
    private fun bindEmiDetails(data: CalveDexFinancialAidData) {
        val emis = data.data
        if (emis != null) {
            // Starting at 0 means a plan is only chosen when its split is above 0.
            var frequency = 0
            var split = 0
            var amount = 0
            var raisePercentage = 0
            for (emi in emis) {
                if (emi.split > split) {
                    //pick the emi with the highest split
                    split = emi.split
                    // The amount is the first payment structure's value, converted with toInt.
                    amount =
                        emi.emiPaymentStructures[0].amount.toInt()
                    frequency = emi.frequency
                    raisePercentage = emi.raisePercentage.toInt()
                }
            }
            // amount is an Int, so a chosen amount of 2499 displays as "₹ 2499.0".
            binding.emiLayoutInclude.emiAmountText.text = "₹ $amount.0"
            // If emis is empty or every split is 0, frequency stays 0 and no unit is shown.
            binding.emiLayoutInclude.emiFrequencyText.text =
                frequencyToText(frequency).let { if (it.isEmpty()) "" else "/$it" }
            // Zero and negative values are shown as no-cost EMI in green, and zero includes the
            // default when no plan was chosen. Anything above 0 shows the percentage in red.
            if (raisePercentage <= 0) {
                binding.emiLayoutInclude.interestText.text = "No cost EMI"
                binding.emiLayoutInclude.interestText.setTextColor(
                    ContextCompat.getColor(
                        binding.emiLayoutInclude.interestText.context,
                        com.dornerio.tbapp.resource_module.R.color.green_25cd71
                    )
                )
                binding.emiLayoutInclude.interestText.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#1A25CD71"))

            } else {
                binding.emiLayoutInclude.interestText.text = "$raisePercentage% Interest"
                binding.emiLayoutInclude.interestText.setTextColor(
                    ContextCompat.getColor(
                        binding.emiLayoutInclude.interestText.context,
                        com.dornerio.tbapp.resource_module.R.color.red_f26666
                    )
                )
                binding.emiLayoutInclude.interestText.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#1Af26666"))
            }
        }
    }

    /**
     * Runs on every bind and resets the text, the click listener and the header background for the
     * new item.
     */
    fun bind(skillFinData: CalveDexFinancialAidData) {
        binding.totalCostText.text = "₹ ${skillFinData.totalCost}/-"
        binding.emiLayoutInclude.howEmiWorksInclude.titleText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.how_emi_works)
        bindEmiDetails(skillFinData)
        // The listener captures this item's course response, so replacing it on each bind keeps a
        // recycled holder from opening the sheet for an older course.
        binding.emiLayoutInclude.payInEmiCl.setDebouncedClickListener {
            val bundle = Bundle()
            bundle.putParcelable("courseResponse", skillFinData.courseResponse)
            EmiOptionsBottomSheet.newInstance(bundle)
                .show(childFragmentManager, "EmiOptions")
        }

        // The theme attribute is resolved against the item's context and the result is used as a
        // drawable resource id, so the active theme decides the actual header image.
        if (skillFinData.isSkillCourse) {
            binding.headerText.background = ContextCompat.getDrawable(
                itemView.context, AttributeResolver.resolveAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_green
                )
            )
        } else {
            binding.headerText.background = ContextCompat.getDrawable(
                itemView.context, AttributeResolver.resolveAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.select_component_header_title_pink
                )
            )
        }
    }
}
