/*
 * Wraps a Retrofit-generated payment API so that each request runs on the IO dispatcher and its
 * typed response goes straight back to the suspending caller. The API proxy is built once from the
 * retrofit instance inherited from BaseRepo, and every request reaches it through retrieveService.
 * Several requests send fixed JSON field-selection strings alongside caller data. Order creation
 * also adds values read from AppPreferences. Two helpers turn JSONArray payloads into maps, also
 * off the main thread.
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import app.network.api.PaymentApi
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.payment.upi.AvailableUPIApp
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import org.json.JSONArray

class AllPaymentsRepo : BaseRepo() {
    /**
     * Created on first access, so building the repo does no Retrofit work. Kotlin's default lazy
     * is synchronized, so concurrent first calls share one proxy.
     */
    private val service: PaymentApi by lazy { retrofit.create(PaymentApi::class.java) }


    suspend fun getJusPayAuthDetails(): JusPayAuthResponse {
        return withContext(ioDispatcher) {
            retrieveService().a()
        }
    }

    suspend fun getPaymentPartnerInfo(partnerId: String): PaymentPartnerInfoResponse {
        return withContext(ioDispatcher) {
            retrieveService().b(partnerId)
        }
    }

    /**
     * Caller fields, preference values and the order field template are sent together in one call,
     * and the response is returned unchanged.
     */
    suspend fun createProductOrder(
        productId: String,
        couponCode: String,
        name: String,
        phone: String,
        email: String,
        addressLine: String,
        city: String,
        selectedBundleItemIdList: ArrayList<String>
    ): ProductOrderResponse {
        return withContext(ioDispatcher) {
            // Joins with a bare comma and no spaces, so ["a","b"] becomes "a,b". An empty list
            // sends an empty string.
            val bundleIds = selectedBundleItemIdList.joinToString(",")
            // Arguments are positional, so their order must match the parameter order of the API
            // declaration exactly.
            retrieveService().d(
                productId,
                couponCode,
                name,
                "7",
                AppPreferences.getIpAddress(),
                AppPreferences.getGoogleAdvertisingId(),
                true,
                phone,
                email,
                addressLine,
                city,
                bundleIds,
                orderFieldsTemplate()
            )
        }
    }

    /**
     * This is the same pattern as createProductOrder, but with fewer fields and no field template.
     */
    suspend fun createFreeProductOrder(
        productId: String,
        name: String,
        email: String
    ): FreeProductOrderResponse {
        return withContext(ioDispatcher) {
            retrieveService().c(
                productId,
                name,
                email,
                "7",
                AppPreferences.getIpAddress(),
                AppPreferences.getGoogleAdvertisingId(),
                true
            )
        }
    }

    /**
     * The request body is forwarded as built by the caller. Nothing is added or checked here.
     */
    suspend fun createEMIBeforePayment(emiRequestBody: EMIRequestBody): EMICreateResponse {
        return withContext(ioDispatcher) {
            retrieveService().f(
                requestBody = emiRequestBody
            )
        }
    }

    suspend fun validateUPI(
        upiId: String
    ): ValidateUPIResponse {
        return withContext(ioDispatcher) {
            retrieveService().b(
                upiId = upiId,
                selectedFieldsJson = vpaFieldsTemplate()
            )
        }
    }

    suspend fun postPaymentStatus(
        orderId: String,
        appVersion: String,
        deviceId: String
    ): PaymentStatusResponse {
        return withContext(ioDispatcher) {
            retrieveService().a(
                orderId = orderId,
                appVersion = appVersion,
                deviceId = deviceId,
                selectedFieldsJson = statusFieldsTemplate()
            )
        }
    }

    /**
     * getJSONObject and getString throw JSONException when an entry or key is missing, so one bad
     * item fails the whole parse. If a package name repeats, the later entry replaces the earlier
     * one.
     */
    suspend fun parseAvailableUPIAppList(jsonArray: JSONArray) = withContext(ioDispatcher) {
        val map = HashMap<String, AvailableUPIApp>()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            AvailableUPIApp(
                packageName = item.getString("packageName"),
                appName = item.getString("appName")
            ).apply {
                map[packageName] = this
            }
        }
        map
    }

    suspend fun parseWalletStatusList(jsonArray: JSONArray) = withContext(ioDispatcher) {
        val map = HashMap<String, WalletStatus>()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            // currentBalance is normalized to Int. An Int is kept as is, and a blank string
            // becomes 0. Other strings go through toInt, which throws on values such as "12.5". A
            // Float or Double is truncated toward zero, so 99.9 becomes 99. A Long is narrowed,
            // and any other type becomes 0.
            WalletStatus(
                wallet = item.getString("wallet"),
                token = item.getString("token"),
                linked = item.getBoolean("linked"),
                currentBalance = when (val tmpBalance = item.get("currentBalance")) {
                    is Int -> tmpBalance
                    is String -> if (tmpBalance.isBlank()) 0 else tmpBalance.toInt()
                    is Float -> tmpBalance.toInt()
                    is Double -> tmpBalance.toInt()
                    is Long -> tmpBalance.toInt()
                    else -> 0
                },
                id = item.getString("id")
            ).apply {
                // The map is keyed by wallet name, so a duplicate wallet keeps only its last
                // entry.
                map[wallet] = this
            }
        }
        map
    }

    suspend fun getCardDetails(
        cardToken: String
    ): CardMetaResponse {
        return withContext(ioDispatcher) {
            retrieveService().h(
                cardToken = cardToken,
                selectedFieldsJson = cardFieldsTemplate()
            )
        }
    }

    /**
     * This is the single access point to the lazily built proxy used by every request above.
     */
    private fun retrieveService(): PaymentApi {
        return service
    }

    companion object {
    }

    /**
     * Each template maps a response field name to 1 and is passed as selectedFieldsJson.
     */
    private fun vpaFieldsTemplate(): String {
        return "{\"vpa\":1,\"status\":1,\"customer_name\":1}"
    }

    private fun cardFieldsTemplate(): String {
        return "{\"bank\":1,\"brand\":1,\"country\":1,\"id\":1,\"type\":1,\"img\":1}"
    }

    private fun orderFieldsTemplate(): String {
        // The nested juspay object selects two token fields inside that part of the response.
        return "{\"id\":1,\"order_id\":1,\"customer_id\":1,\"sid\":1,\"currency\":1,\"amount\":1,\"payment_links\":1,\"deep_link\":1,\"juspay\":{\"client_auth_token_expiry\":1,\"client_auth_token\":1},\"error_code\":1}"
    }

    private fun statusFieldsTemplate(): String {
        return "{\"status\":1,\"transaction\":1,\"firsttimepaid\":1}"
    }
}
