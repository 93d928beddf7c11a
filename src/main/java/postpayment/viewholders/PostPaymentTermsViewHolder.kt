/*
 * Binds the referral terms-and-conditions row. A tap on the label opens
 * ReferralTermsDialogFragment through the FragmentManager that the caller passes into bind. The
 * click is registered through setThrottledClickListener, which is imported under the alias
 * setDebouncedClickListener.
 */
package postpayment.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.TermsAndConditionsItemBinding
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.payment.R
import referral.ReferralTermsDialogFragment
import app.image.setThrottledClickListener as setDebouncedClickListener

class PostPaymentTermsViewHolder(private val binding: TermsAndConditionsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentTermsViewHolder =
            PostPaymentTermsViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutResId,
                    viewGroup,
                    false
                )
            )

        val layoutResId: Int
            get() = R.layout.item_post_payment_referral_terms_and_conditions
    }

    /**
     * The item parameter is not read. The manager is captured by the click lambda, so the caller
     * must pass one that can still show a dialog whenever the row is tapped.
     */
    fun bind(item: PostPaymentReferralTermsAndConditions, childFragmentManager: FragmentManager) {
        binding.termsAndConditionsTv.setDebouncedClickListener {
            ReferralTermsDialogFragment.show(childFragmentManager)
        }
    }
}
