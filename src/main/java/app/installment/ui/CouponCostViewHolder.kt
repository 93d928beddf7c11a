/*
 * Shows a total amount and, when a coupon discount applies, a savings line in a list row. The row
 * layout is inflated through data binding by the Factory companion, and `bind` fills the row from
 * a `TotalAmountModel` each time the row is reused.
 */
package app.installment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponCostItemBinding
import app.checkout.models.TotalAmountModel
import com.dornerio.tbapp.select.R

class CouponCostViewHolder(private val binding: CouponCostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TotalAmountModel) {
        binding.amountTv.text = item.amount.toString()
        // The localized template's `{amount}` placeholder is replaced with the discount value.
        binding.couponTv.text =
            binding.couponTv.context.getString(com.dornerio.tbapp.resource_module.R.string.coupon_applied_you_save_extra_x)
                .replace("{amount}", item.discountAmount.toString())
        // The coupon row is hidden unless both conditions hold, so `withCoupon` true with
        // `discountAmount` 0 still gives GONE.
        binding.linearCoupon.visibility = if (item.withCoupon && item.discountAmount != 0) View.VISIBLE else View.GONE
    }

    companion object Factory {
        private val layoutId = R.layout.item_total_cost_emi_standalone
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponCostViewHolder {
            val binding: CouponCostItemBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return CouponCostViewHolder(binding)
        }

        fun getLayoutId() = layoutId
    }
}
