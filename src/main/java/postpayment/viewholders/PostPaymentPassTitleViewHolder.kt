/*
 * Shows the pass-expiry title row. bind formats the item's expiry date with DateFormatting and
 * writes it into a fixed sentence, and the factory inflates the layout unattached for
 * RecyclerView.
 */
package postpayment.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.AllaRexCardBinding
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.payment.R

class PostPaymentPassTitleViewHolder(private val binding: AllaRexCardBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PostPaymentPassTitle) {
        binding.apply {
            val date = DateFormatting.getFormattedDate(item.expiryDate)
            // The sentence is built by plain concatenation, so the date appears exactly as
            // getFormattedDate returns it, after the trailing space.
            passDetailsText.text = "Your Acme Pass is valid till " + date
        }
    }

    companion object PassTitleFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentPassTitleViewHolder {
            val binding = DataBindingUtil.inflate<AllaRexCardBinding>(inflater, LayoutRes, viewGroup, false)
            return PostPaymentPassTitleViewHolder(binding)
        }

        val LayoutRes = R.layout.item_post_payment_pass_title
    }
}
