/*
 * Binds an icon-and-label row. The icon comes from a drawable resource id on the item, and the
 * label comes from the item's text. The icon and the label get identical click handlers. A tap
 * either just closes the hosting activity, or hands the item's product id and titles to
 * PaymentModule.initPaymentChannel and then closes the activity. Both handlers cast
 * itemView.context to Activity, so the row must live in an Activity.
 */
package postpayment.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.IconLabelBaseBinding
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.R
import app.image.setThrottledClickListener as setDebouncedClickListener

class PostPaymentSubTextViewHolder(private val binding: IconLabelBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentSubTextViewHolder =
            PostPaymentSubTextViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutResId,
                    viewGroup,
                    false
                )
            )

        val layoutResId: Int
            get() = R.layout.item_post_payment_select_course_details_cta
    }

    fun bind(item: PostPaymentScreenSubText) {
        // item.icon is treated as a drawable resource id and resolved against the holder's
        // context.
        binding.knowMoreIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.icon))
        binding.knowMoreTv.text = item.text

        binding.knowMoreTv.setDebouncedClickListener {
            // The id and title checks run only when isSelectPurchase is false. For a select
            // purchase, the params are sent even when productId or productTitles is null or empty.
            if (!item.isSelectPurchase) {
                when {
                    // A missing id or missing titles both lead to the same result, closing the
                    // activity without starting payment. The return@ label leaves only the lambda,
                    // not bind.
                    item.productId.isNullOrEmpty() -> {
                        (itemView.context as Activity).finish()
                        return@setDebouncedClickListener
                    }
                    item.productTitles.isNullOrEmpty() -> {
                        (itemView.context as Activity).finish()
                        return@setDebouncedClickListener
                    }
                }
            }

            val intentParams = SelvoLiaActivityParams()
            // productId and productTitles are copied over as they are, with no trimming or
            // defaulting.
            intentParams.productId = item.productId
            intentParams.productTitle = item.productTitles


            // After this call hands off, the hosting activity is finished, so every tap that gets
            // past the checks also closes the current screen.
            PaymentModule.initPaymentChannel(
                Pair(
                    itemView.context as Activity,
                    intentParams
                )
            )

            (itemView.context as Activity).finish()
        }
        // This handler repeats the label's handler line for line, so any change to one must also
        // be made to the other to keep the icon and label consistent.
        binding.knowMoreIv.setDebouncedClickListener {
            if (!item.isSelectPurchase) {
                when {
                    item.productId.isNullOrEmpty() -> {
                        (itemView.context as Activity).finish()
                        return@setDebouncedClickListener
                    }
                    item.productTitles.isNullOrEmpty() -> {
                        (itemView.context as Activity).finish()
                        return@setDebouncedClickListener
                    }
                }
            }

            val intentParams = SelvoLiaActivityParams()
            intentParams.productId = item.productId
            intentParams.productTitle = item.productTitles


            PaymentModule.initPaymentChannel(
                Pair(
                    itemView.context as Activity,
                    intentParams
                )
            )

            (itemView.context as Activity).finish()
        }
    }
}
