/*
 * Shows a mixed list of post-payment row models, each drawn by its own view holder. The item's
 * class picks a layout id as its view type. The view type picks which holder to inflate, and the
 * holder's class then picks which bind call gets the cast item. The three when blocks must list
 * the same six pairs. An item class missing from the first throws IllegalArgumentException. Since
 * view types are layout ids, two holders returning the same id would always get the first matching
 * holder.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import postpayment.viewholders.PaymentSuccessViewHolder
import postpayment.viewholders.PostPaymentCourseDetailsViewHolder
import postpayment.viewholders.PostPaymentPassTitleViewHolder
import postpayment.viewholders.PostPaymentSelectTitleViewHolder
import postpayment.viewholders.PostPaymentStartLearningViewHolder
import postpayment.viewholders.PostPaymentSubTextViewHolder

/**
 * The rows of the post-payment screen, as the post-payment repository lists them: the payment
 * success header, the course or pass title, the detail rows, the links and the start-learning
 * button. The view type is the row's layout id.
 */
class ReferralAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(NeverEqualDiffCallback()) {

    /**
     * This runs before creation and binding. The returned layout id is the key RecyclerView uses
     * to pool and reuse holders, so rows of one class share holders.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PostPaymentAnnimation -> PaymentSuccessViewHolder.LayoutRes
            is PostPaymentSelectTitle -> PostPaymentSelectTitleViewHolder.layoutResId
            is PostPaymentPassTitle -> PostPaymentPassTitleViewHolder.LayoutRes
            is PostPaymentScreenDetails -> PostPaymentCourseDetailsViewHolder.LayoutRes
            is PostPaymentScreenSubText -> PostPaymentSubTextViewHolder.layoutResId
            is PostPaymentStartLearning -> PostPaymentStartLearningViewHolder.layoutResId
            else -> throw IllegalArgumentException("No row for ${getItem(position).javaClass.name}")
        }
    }

    /**
     * This is called only with ids from getItemViewType, and each branch gets its holder from a
     * create(inflater, parent) factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One inflater from the parent's context serves whichever branch matches.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PaymentSuccessViewHolder.LayoutRes -> PaymentSuccessViewHolder.create(inflater, parent)
            PostPaymentSelectTitleViewHolder.layoutResId -> PostPaymentSelectTitleViewHolder.create(inflater, parent)
            PostPaymentPassTitleViewHolder.LayoutRes -> PostPaymentPassTitleViewHolder.create(inflater, parent)
            PostPaymentCourseDetailsViewHolder.LayoutRes -> PostPaymentCourseDetailsViewHolder.create(inflater, parent)
            PostPaymentSubTextViewHolder.layoutResId -> PostPaymentSubTextViewHolder.create(inflater, parent)
            PostPaymentStartLearningViewHolder.layoutResId -> PostPaymentStartLearningViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * RecyclerView hands over a holder made for this position's view type, so the holder's class
     * matches the item's class and each cast holds. A holder class not listed here is left unbound
     * without error, and the payment success row binds with no item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PaymentSuccessViewHolder -> holder.bind()
            is PostPaymentSelectTitleViewHolder -> holder.bind(item as PostPaymentSelectTitle)
            is PostPaymentPassTitleViewHolder -> holder.bind(item as PostPaymentPassTitle)
            is PostPaymentCourseDetailsViewHolder -> holder.bind(item as PostPaymentScreenDetails)
            is PostPaymentSubTextViewHolder -> holder.bind(item as PostPaymentScreenSubText)
            is PostPaymentStartLearningViewHolder -> holder.bind(item as PostPaymentStartLearning)
        }
    }
}
