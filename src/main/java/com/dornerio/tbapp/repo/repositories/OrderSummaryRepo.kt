/*
 * Fetches an order's payment log and prepares it for display. The order details are adjusted in
 * place with coupon discounts, GST figures and EMI installments, then returned in a list.
 * getOrderDetail runs the request on the IO dispatcher, and buildOrderList applies the adjustment
 * steps before packing the result.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.network.api.PaymentApi2
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class OrderSummaryRepo(resources: Resources) : BaseRepo() {
    private val orderApi: PaymentApi2 by lazy {
        getRetrofit().create(PaymentApi2::class.java)
    }

    /**
     * finalCost starts from cost. The EMI coupon amount is subtracted when there are installments
     * and the EMI coupon is positive with a non-empty code. The regular coupon is subtracted under
     * the same checks, and the result is floored at 0. Example: cost 1000, EMI coupon 100 and
     * coupon 200 give 700; a coupon of 1500 alone gives 0.
     */
    private fun applyCouponDiscount(details: OrderDetails) {
        var cost = details.cost
        val hasEmiInstallments =
            details.emiInstallments?.isNotEmpty() == true && details.emiCoupons != null &&
                details.emiCoupons?.amount!! > 0.0 &&
                details.emiCoupons?.couponCode != null &&
                !TextUtils.isEmpty(details.emiCoupons?.couponCode)
        if (hasEmiInstallments) {
            cost -= details.emiCoupons?.amount!!
        }
        if (details.coupons != null && details.coupons?.amount != 0.0 &&
            details.coupons?.amount!! > 0.0 &&
            details.coupons?.couponCode != null &&
            !TextUtils.isEmpty(details.coupons?.couponCode)
        ) {
            cost -= details.coupons?.amount!!
        }
        details.finalCost = cost
        if (details.finalCost < 0L) {
            details.finalCost = 0.0
        }
    }

    private fun applyGst(details: OrderDetails) {
        var gst = 0.0
        var gstAmount = 0.0
        if (details.bundles != null && details.bundles.isNotEmpty() &&
            details.gstData != null
        ) {
            // Only the first bundle's type picks the rate. The pass and test series types use
            // passGST, and Class uses courseGST. Any other type, or a non-positive rate, leaves
            // both values at 0.
            val bundle = details.bundles[0]
            if (bundle.type.equals("globalPass", ignoreCase = true) ||
                bundle.type.equals(
                    "TBPass",
                    ignoreCase = true
                ) ||
                bundle.type.equals(
                    "Test Series",
                    ignoreCase = true
                )
            ) {
                if (details.gstData.passGST > 0.toDouble()) {
                    gst = details.gstData.passGST
                    // GST is treated as included in cost: with cost 1180 and rate 18, gstAmount is
                    // 1180 × 18 / 118 = 180. It is computed from cost, not from the discounted
                    // finalCost.
                    gstAmount = details.cost * (gst / (100 + gst))
                }
            } else if (bundle.type.equals("Class", ignoreCase = true)) {
                if (details.gstData.courseGST > 0.toDouble()) {
                    gst = details.gstData.courseGST
                    gstAmount = details.cost * (gst / (100 + gst))
                }
            }
            // Every bundle gets the same rate, including 0 when none applied.
            for (bundle1 in details.bundles) {
                bundle1.gst = gst
            }
        }
        // Skipped when gstData is null.
        details.gstData?.gstAmount = gstAmount
        details.gstData?.gst = gst
    }

    private fun buildOrderList(orderSummary: OrderSummaryData): List<Any> {
        val itemList: ArrayList<Any> = ArrayList()
        val orderDetails = orderSummary.data
        applyCouponDiscount(orderDetails)
        applyGst(orderDetails)
        applyEmiInstallments(orderDetails)
        itemList.add(orderSummary.data)
        // The details object is always the first item. A non-success status appends an
        // OrderConcern after it.
        if ("success" != orderDetails.status) {
            itemList.add(OrderConcern(true))
        }
        return itemList
    }

    private val orderAPI: PaymentApi2
        get() = orderApi

    private fun applyEmiInstallments(orderDetails: OrderDetails) {
        val emiInstallments = orderDetails.emiInstallments
        if (!emiInstallments.isNullOrEmpty()) {
            // Needs at least one bundle whenever installments exist; the installments are copied
            // onto the first bundle only.
            val bundle = orderDetails.bundles[0]
            bundle.emiInstallments = emiInstallments.toList()
        }
    }
    suspend fun getOrderDetail(orderCode: String): List<Any> {
        return withContext(ioDispatcher) {
            // The deferred is awaited at once, so the request runs sequentially. API errors
            // propagate out of getOrderDetail.
            val transactionResponse: Deferred<OrderSummaryData> = async {
                orderAPI.getPaymentLog(orderCode)
            }
            val orderSummary =
                transactionResponse.await()
            val orderList = buildOrderList(orderSummary)
            return@withContext orderList
        }
    }
}
