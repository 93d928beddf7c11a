/*
 * Shows a pending-payment row by hosting a Compose PaymentCompletionSheet inside a data-binding
 * layout. The Factory inflates the layout and builds the holder. bind sets the Compose content for
 * the given purchase state. The sheet's complete-payment action passes that same state object back
 * to the shared view model.
 */
package talbelor

import android.annotation.SuppressLint
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComposeBaseBinding3
import app.home2.SyriLinSharedViewModel
import app.obredex.coupon.PaymentCompletionSheet
import app.theme.AppTheme
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.tb_super.R

class PendingPaymentViewHolder(private val binding: ComposeBaseBinding3) :
    RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SuspiciousIndentation")
        fun bind(goalPurchaseStateData: GoalPurchaseStateData, sharedViewModel:SyriLinSharedViewModel) {
            val composeView: ComposeView = binding.composeView
            // Disposes the composition on detach or when the holder goes back to the recycled
            // pool, so a reused row is recomposed only through the next bind.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            composeView.setContent(
                content = {
                    AppTheme {

                            // The click forwards the purchase state only when it carries a
                            // subscription; when the subscription is null, the button does
                            // nothing.
                            PaymentCompletionSheet(
                                goalPurchaseStateData = goalPurchaseStateData,
                                onCompletePaymentClicked = {

                                    if (goalPurchaseStateData.subscription != null) {
                                        sharedViewModel.setGoalPurchaseState(goalPurchaseStateData)
                                    }

                                })


                    }
                }
            )


        }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PendingPaymentViewHolder {

            // Inflated with attachToParent false, leaving RecyclerView to add the row to the
            // parent.
            val binding: ComposeBaseBinding3 =
                DataBindingUtil.inflate(
                    inflater, R.layout.layout_super_pending_payment_compose, parent, false
                )
            return PendingPaymentViewHolder(binding)
        }
    }
    }
