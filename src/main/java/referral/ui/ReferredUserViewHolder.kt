/*
 * Shows one referred-user coupon row, with an expiry text from remote config and an action button.
 * bind chooses the button by course id: a non-blank id gives an explore button, and anything else
 * gives a get-pass button. Both clicks post the item's context and a ReferredCourse for the user's
 * course id on ReferralEventBus. The only difference is the flag, which is true for explore and
 * false for get pass.
 */
package referral.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse
import com.dornerio.tbapp.referral.R
import referralbinding.ReferralCouponExpiresBinding

class ReferredUserViewHolder(
    private val binding: ReferralCouponExpiresBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.referral_coupon_expires
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ReferredUserViewHolder {
            val binding = DataBindingUtil.inflate<ReferralCouponExpiresBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return ReferredUserViewHolder(binding)
        }
    }

    /**
     * Fetched once per holder and read again on every bind.
     */
    private val remoteConfig = RemoteConfigManager.getInstance()

    private fun onExploreClick(referredUser: ReferredUser,view: View) {
        itemView.context?.let {
            ReferralEventBus.post(Pair(it, ReferredCourse(referredUser.courseId, true)))
        }
    }
    private fun onGetPassClick(referredUser: ReferredUser, view: View) {
        itemView.context?.let {
            ReferralEventBus.post(Pair(it, ReferredCourse(referredUser.courseId, false)))
        }
    }

    /**
     * Replaces {discountPercentage} in the remote text; for example, "Save {discountPercentage}%
     * now" with "20" gives "Save 20% now".
     */
    private fun formatExpiresText(discountPercentage: String) =
        remoteConfig.referralCouponExpiresText.replace("{discountPercentage}", discountPercentage)

    fun bind(referredUser: ReferredUser){
        binding.expiresText.text = formatExpiresText(referredUser.percentage)
        // Both branches set the button text and its listener, so a reused holder never keeps the
        // action of a previously bound row.
        if(referredUser.courseId.isNotEmpty() && !referredUser.courseId.isBlank()){
            binding.actionButton.text = itemView.context.getString(R.string.explore_course)
            binding.actionButton.setOnClickListener { view -> onExploreClick(referredUser,view) }
        } else {
            binding.actionButton.text = itemView.context.getString(R.string.offers_get_pass)
            binding.actionButton.setOnClickListener { view -> onGetPassClick(referredUser,view) }
        }
    }
}
