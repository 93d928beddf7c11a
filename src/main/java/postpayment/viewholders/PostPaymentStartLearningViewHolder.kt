/*
 * Binds the start-learning button row. A tap builds activity params from the item's course id and
 * name. If the id is blank, the tap closes the hosting activity. Otherwise it passes the host
 * activity and the params to PaymentModule.initPaymentChannel. The listener is set through
 * setThrottledClickListener, which is imported under the alias setDebouncedClickListener.
 */
package postpayment.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.StartLearningBinding
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import app.image.setThrottledClickListener as setDebouncedClickListener

class PostPaymentStartLearningViewHolder(private val binding: StartLearningBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentStartLearningViewHolder =
            PostPaymentStartLearningViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutResId,
                    viewGroup,
                    false
                )
            )

        val layoutResId: Int
            get() = R.layout.item_post_payment_start_learning
    }

    fun bind(item: PostPaymentStartLearning) {
        // The lambda captures the item given to this bind call and reads it only when the button
        // is tapped.
        binding.startLearningButton.setDebouncedClickListener {

            // The params are filled before the blank check, but only the initPaymentChannel branch
            // uses them.
            val intentParams = SelvoLiaActivityParams()
            // isBlank is true for an empty id and for whitespace-only ids such as "  ".
            intentParams.productId = item.courseId
            intentParams.productTitle = item.courseName

            // When the course id is blank, the current activity is closed instead of opening
            // the course.
            if (item.courseId.isBlank()) {
                (itemView.context as Activity).finish()
            } else {

                // The row must be shown inside a PostEnrollmentInfoActivity; for any other host,
                // this cast throws ClassCastException.
                PaymentModule.initPaymentChannel(
                    Pair(
                        itemView.context as PostEnrollmentInfoActivity,
                        intentParams
                    )
                )
            }
        }
    }
}
