/*
 * Shows a price summary row that appears only when a coupon is applied. bind either expands the
 * row and fills it with the new price, adding the old price and the saving when an old price
 * exists, or collapses the row to zero height and hides it. Holders are recycled, so each branch
 * resets the height and visibility that the other branch may have changed.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExamStatusBinding
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.select.R

class PricingDetailsViewHolder(val binding: ExamStatusBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pricingDetailsData: PricingDetailsData) {
        if (pricingDetailsData.isCouponApplied) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = layoutParams
            binding.root.visibility = View.VISIBLE

            // With no old price only the new price is shown. These five views are hidden here and
            // made visible again below when an old price is present.
            if (pricingDetailsData.oldPrice == null) {
                binding.countText.visibility = View.GONE
                binding.timeText.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.dateText.visibility = View.GONE
            }

            pricingDetailsData.oldPrice?.let {
                // The rupee_amount string has an {amount} placeholder, which is replaced with the
                // number's text.
                binding.timeText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount).replace(
                        "{amount}",
                        pricingDetailsData.oldPrice.toString()
                )
                // The saving is old price minus new price. For example, old 1000 and new 800 give
                // 200, which is shown as "- " followed by the formatted 200.
                val difference = pricingDetailsData.oldPrice!! - pricingDetailsData.newPrice
                binding.statusText.text = "- " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount).replace(
                        "{amount}",
                        difference.toString()
                )
                // countText and dateText are made visible here, but this method gives them no
                // text.
                binding.countText.visibility = View.VISIBLE
                binding.timeText.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.statusText.visibility = View.VISIBLE
                binding.dateText.visibility = View.VISIBLE
            }
            binding.titleText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount).replace(
                    "{amount}",
                    pricingDetailsData.newPrice.toString()
            )

        } else {
            val layoutParams = binding.root.layoutParams
            // Height 0 together with GONE collapses the row. The next bind with a coupon sets
            // WRAP_CONTENT again.
            layoutParams.height = 0
            binding.root.layoutParams = layoutParams
            binding.root.visibility = View.GONE
        }
    }

    companion object {

        val layoutId = R.layout.item_pricing_details

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PricingDetailsViewHolder {
            val binding = DataBindingUtil.inflate(inflater,
                    R.layout.item_pricing_details, viewGroup, false) as ExamStatusBinding
            return PricingDetailsViewHolder(binding)
        }
    }
}
