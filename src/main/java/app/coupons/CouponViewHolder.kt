/*
 * Shows one coupon in a list row and passes a tapped coupon back to the shared
 * DynamicCouponViewModel. create inflates the row layout into the binding and pairs it with the
 * view model. bind then fills the row's texts and logo each time the row is shown. A tap on the
 * title passes the coupon code to selectCode, which sets the view model's selected code.
 */
package app.coupons

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import app.payment.binding.PassTitleBinding
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R

class CouponViewHolder(
    private val binding: PassTitleBinding,
    private val viewModel: DynamicCouponViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: DynamicCouponViewModel
        ): CouponViewHolder {
            // The row is inflated without being attached to viewGroup, because RecyclerView
            // attaches rows itself; viewGroup only supplies layout parameters.
            val binding = DataBindingUtil.inflate<PassTitleBinding>(
                inflater, com.dornerio.tbapp.payment.R.layout.dynamic_coupon_item,
                viewGroup, false
            )
            return CouponViewHolder(binding, viewModel)
        }
    }

    fun bind(item: Coupon, isSelected: Boolean) {
        binding.actionText.text = item.shortDesc ?: "Acme Offer"
        binding.priceText.text = item.longDesc ?: ""

        val fallbackDrawable = R.drawable.ic_default_dynamic_coupon

        // A null image URL is passed on as an empty string, and the fallback drawable is given as
        // the error image.
        ImageUtils.loadImageInto(
            context = binding.root.context,
            imageView = binding.logoIv,
            imgUrl = item.image ?: "",
            errorImageRes = fallbackDrawable
        )

        val rawTemplate = itemView.context.getString(R.string.coupon_code_x)
        // The "{cc}" placeholder is replaced with the code, so a template "Code: {cc}" with code
        // SAVE10 gives "Code: SAVE10", and the bold span then starts at the first colon.
        val finalString = rawTemplate.replace("{cc}", item.code)

        // Bold everything from the colon to the end, i.e. the code itself
        val spannable = SpannableStringBuilder(finalString)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            finalString.indexOf(":"),
            finalString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.subtitleText.text = spannable

        // Each bind sets a new listener, which replaces the one left from the coupon this row
        // showed before.
        binding.titleText.setOnClickListener {
            onCopyClick(item, it)
        }
    }

    private fun onCopyClick(coupon: Coupon, view: View) {
        viewModel.selectCode(coupon.code)
    }
}
