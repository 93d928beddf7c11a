/*
 * Shows one course-detail row. The factory inflates the layout unattached, and bind sets the icon
 * from the item's drawable resource id and the text from its description, resizing the icon only
 * for non-referral items.
 */
package postpayment.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.DescriptionBaseBinding
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.payment.R
import app.image.UiUtils

class PostPaymentCourseDetailsViewHolder(private val binding: DescriptionBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PostPaymentScreenDetails) {
        binding.apply {
            descImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.icon))
            descText.text = item.description
            // Non-referral rows get a fixed 24 dp square icon, converted to pixels through
            // UiUtils; referral rows leave the layout params as they currently are.
            if (!item.isReferralScreen) {
                descImage.layoutParams.height = UiUtils.dpToPxByXdpi(itemView.context, 24F)
                descImage.layoutParams.width = UiUtils.dpToPxByXdpi(itemView.context, 24F)
            }
        }
    }

    companion object CourseDetailsFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentCourseDetailsViewHolder {
            // The false flag leaves attaching the row view to RecyclerView.
            val binding = DataBindingUtil.inflate<DescriptionBaseBinding>(inflater, LayoutRes, viewGroup, false)
            return PostPaymentCourseDetailsViewHolder(binding)
        }

        val LayoutRes = R.layout.item_post_payment_select_course_details
    }
}
