/*
 * Renders a "preferred" payment medium as a card that holds an inner list of payment partners,
 * with at most four entries. bind sets the footer and hides the content layout, then setupRecycler
 * builds a fresh PaymentPartnerAdapter each time. Non-UPI mediums get their card items at once.
 * For UPI the list stays empty under a spinner until the view model's order LiveData emits a
 * Success, whose map keys filter the partners. The matched partners are then reported to
 * analytics.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.UpiAppsDetectedEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.UpiAppsDetectedEvent
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import app.payment.binding.BaseCheckoutBinding

class PaymentMediumViewHolder(
    private val binding: BaseCheckoutBinding,
    private val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is replaced on every bind, and handleSuccess submits to whichever adapter is current
     * when the result arrives.
     */
    lateinit var adapter: PaymentPartnerAdapter

    /**
     * Holds the observer from the latest UPI bind, so the next bind can detach it from
     * orderLiveData.
     */
    private var resultObserver: Observer<Any?>? = null

    fun bind(medium: PaymentMedium) {
        binding.card.visibility = View.VISIBLE
        binding.footerText.text = medium.title
        binding.footerText.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        setupRecycler(medium)
    }

    private fun setupRecycler(paymentMedium: PaymentMedium) {
        resultObserver?.let { viewModel.orderLiveData.removeObserver(it) }
        resultObserver = null
        // subPaymentUiType is asserted non-null here, so it throws if the field is null.
        // PaymentMediumAdapter only routes a medium here when that field is non-blank.
        adapter = PaymentPartnerAdapter(
            viewModel,
            paymentMedium.subPaymentUiType!!,
            paymentMedium.uiLayout,
            lifecycleOwner
        )
        val linearLayoutManager =
            SmoothScrollLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // The "thumb" layout lists horizontally, any other layout vertically.
        linearLayoutManager.setOrientation(if (paymentMedium.uiLayout != "thumb") RecyclerView.VERTICAL else RecyclerView.HORIZONTAL)
        binding.recycler.layoutManager = linearLayoutManager
        binding.recycler.adapter = adapter
        binding.progressBar.visibility = View.GONE
        if ("upi" != paymentMedium.subPaymentUiType) {
            val items = arrayListOf<Any>()
            // Only the first four card items are shown. For example, six cards give a four-row
            // list.
            items.addAll(paymentMedium.cardItems.take(4).toList())
            adapter.submitList(items)
        } else {
            // The spinner stays visible until a Success or Error result arrives; Loading leaves it
            // showing.
            binding.progressBar.visibility = View.VISIBLE
            observeResults(paymentMedium)
        }
    }

    private fun observeResults(paymentMedium: PaymentMedium) {
        // A new observer is added on each bind; the previous one is removed when the holder is
        // bound again, so a recycled holder gets one callback per result.
        val observer = Observer<Any?> { result ->
            (result as? RequestResult<*>)?.let { dispatchResult(it, paymentMedium) }
        }
        resultObserver = observer
        // If orderLiveData already holds a value, LiveData delivers it to this observer once the
        // owner is active, so a finished result can render during bind.
        viewModel.orderLiveData.observe(lifecycleOwner, observer)
    }

    private fun dispatchResult(result: RequestResult<*>, paymentMedium: PaymentMedium) {
        // A value of any other kind leaves the view as it is.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result, paymentMedium)
            is RequestResult.Error -> showError()
        }
    }

    /**
     * Error only hides the spinner, so the inner list stays empty and the footer stays as bind
     * left it.
     */
    private fun showError() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun handleSuccess(result: RequestResult.Success<*>, paymentMedium: PaymentMedium) {
        // A payload that is not a HashMap casts to null, so nothing changes and the spinner keeps
        // showing.
        val hashMap = result.data as? HashMap<String, String?>
        if (hashMap != null) {
            val partners = arrayListOf<PaymentUI>()
            paymentMedium.cardItems.forEach { paymentUI ->
                if (hashMap.containsKey(viewModel.getUpiPartner(paymentUI.ppid)?.payWithApp)) {
                    partners.add(paymentUI)
                }
            }
            // This check runs after the loop, so the event fires once with the final list.
            if (partners.isNotEmpty()) {
                val partnerSize = partners.size
                val partnerList = partners.map { it.title }
                // The event reports the count and titles of all matched partners, even though the
                // list below shows at most four.
                Analytics.trackEvent(
                    UpiAppsDetectedEvent(
                        UpiAppsDetectedEventAttributes(partnerSize, ArrayList(partnerList))
                    ), binding.root.context
                )
            }
            // For example, 5 matches put 4 rows in the list, while 0 matches empty the list and
            // hide the footer.
            adapter.submitList(partners.take(4).toList())
            binding.progressBar.visibility = View.GONE
            binding.footerText.visibility =
                if (partners.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object PaymentMediumHolderFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            lifecycleOwner: LifecycleOwner
        ): PaymentMediumViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<BaseCheckoutBinding>(
                inflater,
                R.layout.payment_partner_medium_item,
                viewGroup,
                false
            )
            return PaymentMediumViewHolder(binding, viewModel, lifecycleOwner)
        }
    }
}
