/*
 * Renders a share-payment medium as a titled block with a vertical inner list of every card item,
 * with dividers drawn between rows. bind sets the title and calls setupRecycler, which builds a
 * new PaymentPartnerAdapter from the medium's own paymentUiType. PaymentMediumAdapter only sends
 * "sharePayment" mediums here, so each row takes code 5 in that adapter and becomes a
 * SharePaymentVerticalViewHolder.
 */
package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.resource_module.R
import app.payment.binding.BaseInnerRecyclerBinding

class SharePaymentMediumViewHolder(
    private val binding: BaseInnerRecyclerBinding,
    private val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is recreated on each bind, unlike the divider, which is tracked across binds.
     */
    lateinit var adapter: PaymentPartnerAdapter
    /**
     * The decoration added by the previous bind, or null before the first bind.
     */
    private var dividerDecoration: RecyclerView.ItemDecoration? = null

    fun bind(medium: PaymentMedium) {
        binding.titleText.text = medium.title
        setupRecycler(medium)
    }

    private fun setupRecycler(paymentMedium: PaymentMedium) {
        adapter = PaymentPartnerAdapter(
            viewModel,
            paymentMedium.paymentUiType,
            paymentMedium.uiLayout,
            lifecycleOwner
        )
        val linearLayoutManager =
            SmoothScrollLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false
            )

        // Without a drawable, the decoration keeps the theme's list divider, so a null result from
        // ContextCompat.getDrawable leaves that default in place.
        val itemDecoration = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        // Set the drawable on it
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.drawable_divider_dce9f3)
        drawable?.let {
            itemDecoration.setDrawable(drawable)
        }

        // The decoration added by an earlier bind is replaced, so a recycled holder draws one
        // divider.
        dividerDecoration?.let { binding.innerRecycler.removeItemDecoration(it) }
        binding.innerRecycler.addItemDecoration(itemDecoration)
        dividerDecoration = itemDecoration
        // Repeats the VERTICAL orientation already given to the constructor.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.innerRecycler.layoutManager = linearLayoutManager
        binding.innerRecycler.adapter = adapter
        binding.innerRecycler.visibility = View.VISIBLE
        val items = arrayListOf<Any>()
        // All card items are submitted with no cap. For example, seven cards give seven rows.
        items.addAll(paymentMedium.cardItems)
        adapter.submitList(items)
    }

    companion object SharePaymentMediumHolderFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            lifecycleOwner: LifecycleOwner
        ): SharePaymentMediumViewHolder {
            // The layout comes from the payment module's R, while the divider drawable above comes
            // from the resource module's R.
            val binding = DataBindingUtil.inflate<BaseInnerRecyclerBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.payment_parter_share_payment_medium_item,
                viewGroup,
                false
            )
            return SharePaymentMediumViewHolder(binding, viewModel, lifecycleOwner)
        }
    }
}
