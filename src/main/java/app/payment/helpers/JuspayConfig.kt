/*
 * Builds the JSON requests handed to the HyperServices SDK and switches two Amazon Pay components
 * of the app on or off. Every request builder returns an object with a fresh requestId, the
 * service name and a payload whose action field names the operation; only createInitiateRequest
 * adds merchant id, client id and environment, and preFetch sends just the client id. Merchant,
 * client and service values are read from RemoteConfigManager once, on first use, and kept for the
 * life of the process. Once preFetch has completed, the companion's isInitialized flag makes later
 * calls return early.
 */
package app.payment.helpers

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.text.TextUtils
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import `in`.juspay.services.HyperServices
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JuspayConfig {
    companion object {

        /**
         * lazy runs the remote config read on the first access and returns the cached value
         * afterwards, so values RemoteConfigManager fetches later never reach requests built in
         * this process.
         */
        private val merchantIdProvider = lazy { RemoteConfigManager.getInstance().juspayMerchantId }
        private val serviceNameProvider = lazy { RemoteConfigManager.getInstance().juspayService }
        /**
         * The merchant id provider reads juspayMerchantId and this client id provider reads
         * juspayClientId, so each getter returns its own key's value.
         */
        private val clientIdProvider = lazy { RemoteConfigManager.getInstance().juspayClientId }

        /**
         * Companion state shared by all callers in the process; set only by preFetch after
         * HyperServices.preFetch returns, and never reset.
         */
        private var isInitialized = false

        /**
         * A random UUID string has five hyphen-separated groups; the odd-indexed ones (second and
         * fourth) are upper-cased, so a1b2c3d4-e5f6-a7b8-c9d0-e1f2a3b4c5d6 becomes
         * tb_a1b2c3d4-E5F6-a7b8-C9D0-e1f2a3b4c5d6. Each call yields a new id, so two calls within
         * one request give different values.
         */
        private fun generateRequestId(): String {
            val parts = UUID.randomUUID().toString().split("-".toRegex()).toTypedArray()

            for (i in parts.indices) {
                if (i % 2 != 0) {
                    parts[i] = parts[i].uppercase(Locale.ROOT)
                }
            }
            return "tb_" + TextUtils.join("-", parts)
        }

        private fun getMerchantId(): String {
            return merchantIdProvider.value
        }

        private fun getClientId(): String {
            return clientIdProvider.value
        }

        private fun getEnvironment(): String {
            // Only non-production endpoint flavours use the sandbox
            return if ("prod" != "prod" &&
                "prod" != "beta" &&
                "prod" != "nature" &&
                "prod" != "internalprod"
            ) "sandbox" else "prod"
        }

        private fun getServiceName(): String {
            return serviceNameProvider.value
        }

        /**
         * Disables the Amazon Pay redirect receiver activity in this package; DONT_KILL_APP keeps
         * the app process running after the change, and the setting stays until
         * enableAmazonPayRedirectReceiver sets it back.
         */
        fun disableAmazonPayRedirectReceiver(pm: PackageManager, packageName: String) {
            pm.setComponentEnabledSetting(
                ComponentName(
                    packageName,
                    "amazonpay.silentpay" +
                        ".RedirectUriReceiverActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        /**
         * Same toggle for the PWAIN activity; enablePwainActivity must use the identical class
         * name string for the pair to act on the same component.
         */
        fun disablePwainActivity(pm: PackageManager, packageName: String) {
            pm.setComponentEnabledSetting(
                ComponentName(
                    packageName,
                    "com.amazon.pwain.sdk" +
                        ".PWAINActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        /**
         * Reverses disablePwainActivity; the enabled state is kept by the package manager until
         * changed again.
         */
        fun enablePwainActivity(pm: PackageManager, packageName: String) {
            pm.setComponentEnabledSetting(
                ComponentName(
                    packageName,
                    "com.amazon.pwain.sdk" +
                        ".PWAINActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        fun enableAmazonPayRedirectReceiver(pm: PackageManager, packageName: String) {
            pm.setComponentEnabledSetting(
                ComponentName(
                    packageName,
                    "amazonpay.silentpay" +
                        ".RedirectUriReceiverActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        fun createWalletRequest(walletNameValue: String, clientAuthToken: String): JSONObject {
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                payload.put("action", "createWallet")
                payload.put("walletName", walletNameValue)
                payload.put("clientAuthToken", clientAuthToken)
                // Only the exact, case-sensitive name AMAZONPAY adds the authenticate command and
                // turns the OTP page off; any other wallet gets just action, walletName and token.
                if ("AMAZONPAY" == walletNameValue) {
                    payload.put("command", "authenticate")
                    payload.put("otpPage", false)
                }
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createInitiateRequest(customerId: String): JSONObject {
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                payload.put("action", "initiate")
                // Merchant and client ids come from the lazy providers, so the first initiate call
                // may be what triggers the remote config reads.
                payload.put("merchantId", getMerchantId())
                payload.put("clientId", getClientId())
                payload.put("customerId", customerId)
                payload.put("environment", getEnvironment())
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createNetBankingTxnRequest(
            paymentMethodValue: String,
            orderId: String,
            clientAuthToken: String
        ): JSONObject {
            // endUrls holds one pattern string with escaped slashes and dots; the same
            // single-entry array is built in every transaction request that sends endUrls.
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/payments\\.example.*")
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                // Net banking sends only orderId, the given paymentMethod, endUrls and token; the
                // payment method value goes into the payload unchanged.
                payload.put("action", "nbTxn")
                payload.put("orderId", orderId)
                payload.put("paymentMethod", paymentMethodValue)
                payload.put("endUrls", endUrls)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createCardTxnRequest(
            newCard: NewCardDetails,
            orderId: String,
            clientAuthToken: String,
            paymentMethodValue: String
        ): JSONObject {
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/payments\\.example.*")
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                payload.put("action", "cardTxn")
                payload.put("orderId", orderId)
                payload.put("endUrls", endUrls)
                payload.put("paymentMethod", paymentMethodValue)
                // Card number, expiry, security code and saveToLocker are copied from newCard as
                // they are, so the returned object carries these card fields and anything that
                // logs or stores it records them too.
                payload.put("cardNumber", newCard.cardNumber)
                payload.put("cardExpMonth", newCard.cardExpMonth)
                payload.put("cardExpYear", newCard.cardExpYear)
                payload.put("cardSecurityCode", newCard.cardSecurityCode)
                payload.put("saveToLocker", newCard.saveToLocker)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createRefreshWalletBalancesRequest(clientAuthToken: String): JSONObject {
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                // Only action and token are sent; no orderId is involved in a balance refresh.
                payload.put("action", "refreshWalletBalances")
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createUpiAppsRequest(): JSONObject {
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                payload.put("action", "upiTxn")
                // The orderId here is a freshly generated id, not one passed in, and it differs
                // from requestId because generateRequestId runs again; getAvailableApps is set
                // true and no token is sent.
                payload.put("orderId", generateRequestId())
                payload.put("getAvailableApps", true)
                payload.put("showLoader", false)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createUpiCollectRequest(
            orderId: String,
            clientAuthToken: String,
            custVpaValue: String,
            displayNoteValue: String
        ): JSONObject {
            val `object` = JSONObject()
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/payments\\.example.*")
            try {
                val payload = JSONObject()
                // Collect request: the customer VPA is sent with upiSdkPresent false, and unlike
                // the intent request it carries endUrls but no payWithApp or showLoader.
                payload.put("action", "upiTxn")
                payload.put("orderId", orderId)
                payload.put("custVpa", custVpaValue)
                payload.put("upiSdkPresent", false)
                payload.put("endUrls", endUrls)
                payload.put("displayNote", displayNoteValue)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createUpiIntentRequest(
            orderId: String,
            clientAuthToken: String,
            payWithAppValue: String,
            displayNoteValue: String
        ): JSONObject {
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                // Intent request: payWithAppValue is passed through, with no custVpa or endUrls;
                // showLoader is false as in createUpiAppsRequest.
                payload.put("action", "upiTxn")
                payload.put("orderId", orderId)
                payload.put("upiSdkPresent", false)
                payload.put("showLoader", false)
                payload.put("payWithApp", payWithAppValue)
                payload.put("displayNote", displayNoteValue)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createDirectWalletTxnRequest(
            orderId: String,
            clientAuthToken: String,
            paymentMethodValue: String,
            sdkPresent: String,
            directWalletToken: String
        ): JSONObject {
            val `object` = JSONObject()
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/payments\\.example.*")
            try {
                val payload = JSONObject()
                payload.put("action", "walletTxn")
                payload.put("orderId", orderId)
                payload.put("paymentMethod", paymentMethodValue)
                // sdkPresent is sent as the given String, not a boolean, alongside
                // directWalletToken; otherwise the payload matches createWalletTxnRequest.
                payload.put("sdkPresent", sdkPresent)
                payload.put("directWalletToken", directWalletToken)
                payload.put("endUrls", endUrls)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun createWalletTxnRequest(
            paymentMethodValue: String,
            orderId: String,
            clientAuthToken: String
        ): JSONObject {
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/payments\\.example.*")
            val `object` = JSONObject()
            try {
                val payload = JSONObject()
                // Same walletTxn action as the direct wallet request, without sdkPresent or
                // directWalletToken.
                payload.put("action", "walletTxn")
                payload.put("orderId", orderId)
                payload.put("paymentMethod", paymentMethodValue)
                payload.put("endUrls", endUrls)
                payload.put("clientAuthToken", clientAuthToken)
                `object`.put("requestId", generateRequestId())
                `object`.put("service", getServiceName())
                `object`.put("payload", payload)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return `object`
        }

        fun preFetch(application: Application) {
            // Returns early once a previous call has completed, so the SDK prefetch is requested
            // at most once per process after a call that did not throw.
            if (isInitialized) {
                return
            }
            val `object` = JSONObject()
            val payload = JSONObject()
            try {
                // Only clientId is sent, with no action field. The value comes from
                // clientIdProvider, which reads juspayClientId.
                payload.put("clientId", getClientId())
                `object`.put("payload", payload)
                `object`.put("service", getServiceName())
                `object`.put("requestId", generateRequestId())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // HyperServices.preFetch is called outside the try block, so an exception from it
            // propagates and leaves isInitialized false, letting a later call try again.
            HyperServices.preFetch(application, `object`)
            isInitialized = true
        }
    }
}
