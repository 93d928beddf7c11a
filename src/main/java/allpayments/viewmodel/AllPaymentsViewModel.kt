/*
 * Drives a checkout screen's payment flow: it fetches auth details, starts the Juspay
 * HyperServices SDK, creates a server product order for each payment attempt and hands the SDK a
 * transaction request for the chosen medium (UPI, card, netbanking, wallet or share link). SDK
 * replies come back through the single callback built in initiateJuspay, are routed by their
 * action, and most end in postPaymentStatus, which reports the outcome to the server. The steps
 * share isInitiated, juspayOrderId, juspayStudentDetails, paymentEventAttributes and the
 * loading-step list, and the screen observes the LiveData fields. The call order is
 * fetchJuspayAuthDetails, then the SDK's initiate result, then the start*Action methods, which do
 * nothing until the SDK and isInitiated are both ready.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import `in`.juspay.services.HyperServices
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import messages.Event
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.utils.SingleEvent
import com.dornerio.tbapp.models.velviRa.EMICoupon
import com.dornerio.tbapp.models.velviRa.EMIOfferId
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.OrderCouponErrorResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderDetails
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDataException
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDetails
import com.dornerio.tbapp.models.payment.juspay.ProductOrderFailedException
import com.dornerio.tbapp.models.payment.juspay.WalletNotFoundException
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.NetworkUtils
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import app.payment.helpers.EmiUtils
import app.payment.helpers.JuspayConfig
import app.goalstate.AppPreferences
import retrofit2.HttpException
import upiapps.PreloadedUpiApps

/**
 * Takes the repository used for every server call and one HyperServices instance for the
 * ViewModel's lifetime; onCleared terminates that instance.
 */
class AllPaymentsViewModel(
    private val repo: AllPaymentsRepo,
    private val hyperInstance: HyperServices
) : ViewModel() {

    val requestResultLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

    /**
     * Holds the UPI app map: Loading while the SDK query runs, then Success from either the cached
     * JSON or the SDK reply, whichever was set last.
     */
    val orderLiveData by lazy { MutableLiveData<RequestResult<Any>>() }

    /**
     * Maps wallet name to WalletStatus; a balance refresh replaces the whole map, while wallet
     * creation updates a single entry in it.
     */
    val walletsLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

    val anyLiveData by lazy { MutableLiveData<Any>() }

    val toPurchaseModelLiveData by lazy { MutableLiveData<ToPurchaseModel>() }

    val paymentEventLiveData by lazy { MutableLiveData<Event<RequestResult<Any?>>>() }

    val eventResultLiveData by lazy { MutableLiveData<Event<RequestResult<Any?>>>() }

    val detailEventLiveData by lazy { MutableLiveData<Event<EmiState>>() }

    val checkoutEventLiveData by lazy { MutableLiveData<Event<AuthUiState>>() }

    val viewStateLiveData by lazy { MutableLiveData<UiEvent>() }

    val paymentMediumLiveData by lazy { MutableLiveData<PaymentMedium>() }

    val otherPaymentMediumLiveData by lazy { MutableLiveData<PaymentMedium>() }

    val refreshResultLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

    val balanceResultLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

    private fun parseRefreshWalletBalancesResult(response: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = response.getJSONObject("payload")
                val jsonArray: JSONArray = payload.getJSONArray("list")
                val wallets = repo.parseWalletStatusList(jsonArray)
                walletsLiveData.value = RequestResult.Success(wallets)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                walletsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    private fun parseUPIAvailableApps(response: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = response.getJSONObject("payload")
                val jsonArray: JSONArray = payload.getJSONArray("availableApps")
                val upiMap = repo.parseAvailableUPIAppList(jsonArray)
                orderLiveData.value = RequestResult.Success(upiMap)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                orderLiveData.value = RequestResult.Error(java.lang.Exception(""))
            }
        }
    }

    /**
     * The latest payment process stored by setProcessCallback, kept so invokeProcessCallback and
     * retryPayment can run it again.
     */
    private var processCallback: (() -> Unit)? = null

    /**
     * The private LiveData from here on are held as Lazy objects rather than delegated, so code
     * reads field.value to get the LiveData and field.value.value to read or set its content.
     */
    private val purchaseModelLiveData = lazy {
        MutableLiveData<ToPurchaseModel>()
    }

    /**
     * Partner info from getPaymentPartnerInfo; the UPI, wallet and netbanking lookups read it only
     * while it holds Success.
     */
    private val paymentPartnersLiveData = lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    private val uiEventLiveData = lazy { MutableLiveData<UiEvent>() }


    private val authStateLiveData = lazy {
        MutableLiveData<SingleEvent<AuthUiState>>()
    }

    /**
     * The current EMI choice, which createProductOrder reads to decide which instalment ids the
     * order pays.
     */
    private val emiStateLiveData = lazy {
        MutableLiveData<SingleEvent<EmiState>>()
    }

    /**
     * Outcome of the server status post that follows each SDK transaction reply.
     */
    private val paymentStatusLiveData = lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    private val validateUpiLiveData = lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    private val selectedPaymentMediumLiveData = lazy {
        MutableLiveData<PaymentMedium>()
    }

    /**
     * Receives the mobile payment link string from startSharePaymentAndGetLink.
     */
    private val shareLinkLiveData = lazy {
        MutableLiveData<Any>()
    }

    /**
     * Holds the text passed to setCouponCode; createProductOrder and getPaymentPartnerInfo read
     * the coupon from the purchase model instead.
     */
    private val couponCodeLiveData = MutableLiveData<String>()

    private val processingLiveData = MutableLiveData(false)

    /**
     * Keys of the operations in flight: each step adds its key when it starts and removes it when
     * it ends, so an empty list means nothing is loading. The same list object is reassigned after
     * every change so that LiveData notifies its observers.
     */
    private val loadingStepsLiveData = MutableLiveData<ArrayList<String>>(arrayListOf())

    /**
     * Carries only the results of createFreeProductOrder, each wrapped in a SingleEvent.
     */
    private val productOrderLiveData = lazy {
        MutableLiveData<SingleEvent<RequestResult<Any>>>()
    }

    private var payWithAppValue = ""
    /**
     * Set from each successful product order and cleared at the start of every new one; an empty
     * value means no order exists, which getJuspayOrderId rejects.
     */
    private var juspayOrderId = ""
    /**
     * Error text from the last failed SDK transaction reply; every new order resets it.
     */
    private var juspayErrorMessage = ""
    /**
     * The card lookup still in flight, if any; getCardDetails cancels it before starting a newer
     * lookup.
     */
    private var cardDetailsJob: Job? = null
    private val cardMetaLiveData = lazy {
        MutableLiveData<SingleEvent<RequestResult<Any>>>()
    }

    /**
     * True only after the SDK's initiate_result arrived without an error; setProcessCallback and
     * every start*Action method check it.
     */
    private var isInitiated = false
    private var paymentEventAttributes: PaymentEventAttributes? = null

    /**
     * Holds the one process requested before initiation finished; a later request replaces it, and
     * handleInitiateResult runs it and then clears it.
     */
    private var pendingProcessCallback: (() -> Unit)? = null
    private var isShareLinkReady = false
    /**
     * Customer id and client auth token used in SDK requests; fetchJuspayAuthDetails sets them,
     * and each product order replaces them.
     */
    private var juspayStudentDetails: JusPayStudentDetails? = null
    /**
     * Display order of the payment partners, set from getPaymentPartnerInfo and read through
     * getUpiSequence; onCleared clears it.
     */
    private var paymentSequence: List<String>? = null

    /**
     * Handles a card transaction reply. optBoolean defaults to true, so a reply without an error
     * key counts as a failure: PaymentError is shown and the SDK's errorMessage is kept. In either
     * case, if the payload has orderId and status, they are posted together with this attempt's
     * Juspay order id. A missing key, or no current order (getJuspayOrderId throws), is only
     * logged.
     */
    private fun handleCardTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            uiEventLiveData.value.value = UiEvent.PaymentError("payment_juspay_error")
            juspayErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJuspayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
            e.printStackTrace()
        }
    }

    /**
     * Handles netbanking replies exactly as handleCardTxnResult handles card replies.
     */
    private fun handleNbTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            uiEventLiveData.value.value = UiEvent.PaymentError("payment_juspay_error")
            juspayErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJuspayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
            e.printStackTrace()
        }
    }

    /**
     * Publishes the SDK's list of installed UPI apps to orderLiveData, replacing whatever map it
     * held. A reply that is marked as an error, or that has no error key, is only logged, and a
     * parse failure leaves orderLiveData unchanged.
     */
    private fun parseUpiAvailableApps(data: JSONObject) {
        if (!data.optBoolean("error", true)) {
            viewModelScope.launch {
                try {
                    val apps = data.getJSONObject("payload").getJSONArray("availableApps")
                    // The cast throws if the repository returns something other than a HashMap,
                    // and the catch then drops this result.
                    val upiApps = repo.parseAvailableUPIAppList(apps) as HashMap<*, *>
                    orderLiveData.value = RequestResult.Success(upiApps)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    /**
     * Reached through routeProcessResult when a upiTxn payload carries both status and orderId;
     * handling matches the card reply.
     */
    private fun handleUpiTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            uiEventLiveData.value.value = UiEvent.PaymentError("payment_juspay_error")
            juspayErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJuspayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    private fun getCardMetaLiveData(): MutableLiveData<SingleEvent<RequestResult<Any>>> {
        return cardMetaLiveData.value
    }

    /**
     * Looks up a linked wallet's status by wallet name in the last Success map held by
     * walletsLiveData. The as? cast cannot check the map's type arguments at run time, so a map of
     * other types fails only at get. That case, a Loading or Error state, and an absent key all
     * end as WalletNotFoundException.
     */
    private fun getWalletStatus(paymentMethodValue: String): WalletStatus {
        try {
            val result = walletsLiveData.value as? RequestResult.Success<HashMap<String, WalletStatus>>
            val map = result?.data

            return map?.get(paymentMethodValue)
                ?: throw WalletNotFoundException("Wallet empty")

        } catch (ex: Exception) {
            throw WalletNotFoundException("Wallet parsing issue")
        }
    }

    /**
     * Starts the SDK for this customer and installs the one callback through which every SDK reply
     * returns. Events other than process_result and initiate_result, including the loader events,
     * are ignored. Any exception inside the callback, such as a null data object or a missing
     * event key, is logged and not thrown back into the SDK.
     */
    private fun initiateJuspay(customerId: String) {
        hyperInstance.initiate(
            JuspayConfig.createInitiateRequest(customerId),
            object : HyperPaymentsCallbackAdapter() {
                override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
                    try {
                        // data!! turns a null event into an exception, which the catch below logs.
                        when (data!!.getString("event")) {
                            "show_loader", "hide_loader" -> Unit
                            "process_result" -> {
                                val payload = data.optJSONObject("payload")
                                Log.d("juspay_log_tag", "process result _$data")
                                // A process_result without a payload cannot be routed, so it is
                                // dropped.
                                if (payload == null) {
                                    return
                                }
                                // The action names the request that produced the reply; upiTxn
                                // replies may hold either an app list or a transaction result, so
                                // they go through routeProcessResult.
                                when (payload.optString("action", "")) {
                                    "upiTxn" -> routeProcessResult(data)
                                    "nbTxn" -> handleNbTxnResult(data)
                                    "cardTxn" -> handleCardTxnResult(data)
                                    "walletTxn" -> handleWalletTxnResult(data)
                                    "createWallet" -> handleCreateWalletResult(data)
                                    "refreshWalletBalances" -> handleRefreshBalancesResult(data)
                                    else -> Log.e("juspay_log_tag_error", data.toString())
                                }
                            }

                            "initiate_result" -> handleInitiateResult(data)
                        }
                    } catch (e: Exception) {
                        Log.e("juspay_log_tag_error", "JusPay onEvent error")
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * Adds or updates one wallet, keyed by wallet name, after the SDK's wallet-creation reply. If
     * walletsLiveData holds no Success map, a new map holding only this wallet is published. A
     * missing error key counts as a failure and shows PaymentError. The loading step is removed at
     * the end of both branches.
     */
    private fun handleCreateWalletResult(data: JSONObject) {
        addLoadingState("create_wallet_result_parse_loading")
        if (!data.optBoolean("error", true)) {
            try {
                // payload.get throws when currentBalance is absent, which skips the whole update.
                // In the conversion below, a Double of 250.75 gives 250 because toInt truncates;
                // the text "300" gives 300; the text "12.5" throws NumberFormatException, and the
                // catch drops the update.
                val payload = data.getJSONObject("payload")
                // The SDK may send the balance as any numeric type or as text
                val currentBalance = when (val balance = payload.get("currentBalance")) {
                    is Int -> balance
                    is Double -> balance.toInt()
                    is String -> if (balance.isNotBlank()) balance.toInt() else 0
                    is Float -> balance.toInt()
                    is Long -> balance.toInt()
                    else -> 0
                }
                val walletStatus = WalletStatus(
                    payload.getString("wallet"),
                    payload.getString("token"),
                    payload.getBoolean("linked"),
                    currentBalance,
                    payload.getString("id")
                )
                // The cast reuses the published map object, so the wallet is put into that same
                // map before it is wrapped in a new Success to notify observers.
                val result = walletsLiveData.value
                val wallets: HashMap<String, WalletStatus> =
                    if (result is RequestResult.Success<*> && result.data is HashMap<*, *>) {
                        result.data as HashMap<String, WalletStatus>
                    } else {
                        HashMap()
                    }
                wallets[walletStatus.wallet] = walletStatus
                walletsLiveData.value = RequestResult.Success(wallets)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("juspay_log_tag_error", data.toString())
            }
        } else {
            uiEventLiveData.value.value = UiEvent.PaymentError("payment_juspay_error")
            Log.e("juspay_log_tag_error", data.toString())
        }
        removeLoadingState("create_wallet_result_parse_loading")
    }

    /**
     * Appends a step key; adding the same key twice stores it twice, and each copy then needs its
     * own removeLoadingState call.
     */
    private fun addLoadingState(state: String) {
        val loadingSteps = loadingStepsLiveData.value ?: arrayListOf()
        loadingSteps.add(state)
        loadingStepsLiveData.value = loadingSteps
    }

    /**
     * Finishes SDK start-up. Here a missing error key means success, because the default is false,
     * unlike in the transaction handlers. isInitiated is set before processJuspayWithAuthToken and
     * the pending callback run, because both check it and would otherwise skip their work. On
     * success it also starts the wallet-balance refresh and the UPI app query. A null or failed
     * result reports InitiateFailed and leaves isInitiated false.
     */
    private fun handleInitiateResult(data: JSONObject?) {
        if (data != null) {
            if (!data.optBoolean("error", false)) {
                Log.d("juspay_log_tag", "Init result _${data.optJSONObject("payload")}")
                isInitiated = true
                // Ends the step that setProcessCallback added while a process waited for
                // initiation.
                removeLoadingState("juspay_initiate_loading")
                processJuspayWithAuthToken()
                startJuspayInitProcess()
                if (pendingProcessCallback != null) {
                    pendingProcessCallback?.invoke()
                    pendingProcessCallback = null
                }
            } else {
                uiEventLiveData.value.value = UiEvent.InitiateFailed
                isInitiated = false
            }
        } else {
            uiEventLiveData.value.value = UiEvent.InitiateFailed
            isInitiated = false
        }
    }

    /**
     * ArrayList.remove drops only the first matching key and leaves the list unchanged when the
     * key is absent.
     */
    private fun removeLoadingState(state: String) {
        val loadingSteps = loadingStepsLiveData.value ?: arrayListOf()
        loadingSteps.remove(state)
        loadingStepsLiveData.value = loadingSteps
    }

    /**
     * Publishes a UPI app list from cached JSON so the screen can show apps before the SDK
     * replies. With no cache there is nothing to do. A cache that fails to parse is set to null,
     * so later calls return early instead of failing again.
     */
    private fun parsePreLoadedUpiApps() {
        viewModelScope.launch {
            try {
                val upiAppsJson = PreloadedUpiApps.appsJson ?: return@launch
                val upiApps = repo.parseAvailableUPIAppList(JSONArray(upiAppsJson)) as HashMap<*, *>
                orderLiveData.value = RequestResult.Success(upiApps)
            } catch (e: Exception) {
                e.printStackTrace()
                PreloadedUpiApps.appsJson = null
            }
        }
    }

    /**
     * Rebuilds the whole wallet map from the SDK's balance list, replacing what walletsLiveData
     * held. Entries are keyed by wallet name, so a repeated name keeps the last entry. A missing
     * currentBalance gives 0, but any other missing key fails the whole list with Error. A reply
     * marked as an error, or lacking the error key, also publishes Error.
     */
    private fun handleRefreshBalancesResult(data: JSONObject) {
        if (!data.optBoolean("error", true)) {
            viewModelScope.launch {
                try {
                    val wallets = HashMap<String, WalletStatus>()
                    val list = data.getJSONObject("payload").getJSONArray("list")
                    for (index in 0 until list.length()) {
                        val wallet = list.getJSONObject(index)
                        val walletStatus = WalletStatus(
                            wallet.getString("wallet"),
                            wallet.getString("token"),
                            wallet.getBoolean("linked"),
                            wallet.optInt("currentBalance", 0),
                            wallet.getString("id")
                        )
                        wallets[walletStatus.wallet] = walletStatus
                    }
                    walletsLiveData.value = RequestResult.Success(wallets)
                } catch (e: Exception) {
                    e.printStackTrace()
                    walletsLiveData.value = RequestResult.Error(e)
                }
            }
        } else {
            Log.e("juspay_log_tag_error", data.toString())
            walletsLiveData.value = RequestResult.Error(Exception("Refresh Balances failed"))
        }
    }

    /**
     * Returns only the order id from createProductOrder; its exceptions pass unchanged to the
     * start*Action caller.
     */
    private suspend fun createOrderIdAndGetId(
        model: ToPurchaseModel,
        ppId: String,
        paymentMedium: String,
        cardType: String = "",
        bank: String = "",
        brand: String = ""
    ): String {
        val productOrderDetails = createProductOrder(model, ppId, paymentMedium, cardType, bank, brand)

        return productOrderDetails.orderId
    }

    /**
     * Sorts a upiTxn reply: an availableApps key means the app list, status together with orderId
     * means a transaction result, and anything else, including a reply without a payload, is
     * logged. availableApps is checked first, so a payload with both kinds of key is treated as
     * the app list.
     */
    private fun routeProcessResult(data: JSONObject) {
        try {
            val payload = data.getJSONObject("payload")
            if (payload.has("availableApps")) {
                parseUpiAvailableApps(data)
            } else if (payload.has("status") && payload.has("orderId")) {
                handleUpiTxnResult(data)
            } else {
                Log.e("juspay_log_tag_error", data.toString())
            }
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", data.toString())
        }
    }

    /**
     * Creates the server order for one payment attempt and stores what the later SDK steps need:
     * the student details with the auth token, the Juspay order id and the analytics attributes.
     * All three are cleared first, so after a failure getJuspayOrderId and
     * getPaymentEventAttributes throw instead of returning the previous attempt's values. Each
     * failure is shown as a UiEvent and then rethrown as ProductOrderFailedException. The loading
     * step is removed in finally on both paths.
     */
    private suspend fun createProductOrder(
        model: ToPurchaseModel,
        ppId: String,
        paymentMedium: String,
        cardType: String = "",
        bank: String = "",
        brand: String = ""
    ): ProductOrderDetails {
        addLoadingState("create_product_order_loading")
        juspayOrderId = ""
        paymentEventAttributes = null
        juspayErrorMessage = ""

        try {
            val couponCode = model.couponCode ?: ""
            // Chooses which instalment ids to pay from the current EMI state; any other state, or
            // no state, sends an empty list.
            val emiDuePayments = when (val emiState = emiStateLiveData.value.value?.peekContent()) {
                is EmiState.EmiDuePayments -> model.instalmentDetails?.duePayments

                is EmiState.EmiSelected -> {
                    val emi = emiState.emi
                    getSelectedEmiDuePayments(emi, model, couponCode)
                }

                is EmiState.PayRemaining -> {
                    // Example: instalments A paid, B unpaid and C unpaid give [B, C]; a status
                    // must equal "unpaid" exactly to count.
                    ArrayList<String>().apply {
                        model.instalmentDetails?.instalmentPayments?.forEach { instalment ->
                            if (instalment.status == "unpaid") {
                                add(instalment.instalmentId)
                            }
                        }
                    }
                }

                else -> arrayListOf()
            }

            val productOrderResponse: ProductOrderResponse = repo.createProductOrder(
                model.productId,
                model.productType,
                couponCode,
                ppId,
                cardType,
                bank,
                brand,
                emiDuePayments ?: arrayListOf()
            )

            // This throw happens inside the try, so the catch treats it like any non-HTTP error:
            // it shows CouponOrderFailed and then throws the generic exception.
            if (!productOrderResponse.success) throw ProductOrderFailedException("Product order failed because api failed: $productOrderResponse")

            // Update the order details
            juspayStudentDetails = JusPayStudentDetails(
                productOrderResponse.productOrderDetails.studentId,
                productOrderResponse.productOrderDetails.customerId,
                productOrderResponse.productOrderDetails.jusPayAuth
            )
            juspayOrderId = productOrderResponse.productOrderDetails.jusPayOrderId
            paymentEventAttributes = PaymentEventAttributes(paymentMedium, cardType, bank, brand)

            return productOrderResponse.productOrderDetails

        } catch (e: Exception) {
            e.printStackTrace()
            // For HTTP errors the error body is read as an OrderCouponErrorResponse with Gson. The
            // errorCode INVALID_COUPON shows the invalid-coupon message; any other code, or a body
            // that fails to parse, shows CouponOrderFailed.
            if (e is HttpException) {

                try {
                    val errorMessage = e.response()?.errorBody()?.string()
                    val orderCouponErrorResponse: OrderCouponErrorResponse =
                        com.google.gson.Gson().fromJson(
                            errorMessage,
                            OrderCouponErrorResponse::class.java
                        )
                    if ("INVALID_COUPON" == orderCouponErrorResponse.errorDetails.errorCode) {
                        uiEventLiveData.value.value = UiEvent.PaymentError("payment_invalid_coupon_order_error")
                    } else {
                        uiEventLiveData.value.value = UiEvent.CouponOrderFailed
                    }
                } catch (ex: Exception) {
                    uiEventLiveData.value.value = UiEvent.CouponOrderFailed

                }
            } else {

                uiEventLiveData.value.value =
                    UiEvent.CouponOrderFailed

            }
            // The original cause is only printed; callers receive this generic exception.
            throw ProductOrderFailedException("Product order failed for unknown reason")
        } finally {
            removeLoadingState("create_product_order_loading")
        }
    }

    /**
     * Handles walletTxn replies the same way as card replies, then calls
     * processJuspayWithAuthToken to request fresh wallet balances.
     */
    private fun handleWalletTxnResult(data: JSONObject) {
        if (data.optBoolean("error", true)) {
            uiEventLiveData.value.value = UiEvent.PaymentError("payment_juspay_error")
            juspayErrorMessage = data.optString("errorMessage", "")
        }
        try {
            val payload = data.getJSONObject("payload")
            val orderId = payload.getString("orderId")
            val status = payload.getString("status")
            postPaymentStatus(orderId, getJuspayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", data.toString())
        }
        processJuspayWithAuthToken()
    }

    /**
     * Reports the SDK's outcome to the server with both the SDK's orderId and this ViewModel's
     * Juspay order id. paymentStatusLiveData goes to Loading, then to Success only when the
     * server's success flag is set. A false flag gives an Error with an empty message, and an
     * exception gives an Error holding that exception.
     */
    private fun postPaymentStatus(orderId: String, juspayOrderId: String, status: String) {
        viewModelScope.launch {
            addLoadingState("post_payment_status_loading")
            paymentStatusLiveData.value.value = RequestResult.Loading("")
            try {
                val response: PaymentStatusResponse = repo.postPaymentStatus(orderId, juspayOrderId, status)
                if (response.success) {
                    paymentStatusLiveData.value.value = RequestResult.Success(response)
                } else {
                    paymentStatusLiveData.value.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                paymentStatusLiveData.value.value = RequestResult.Error(e)
            } finally {
                removeLoadingState("post_payment_status_loading")
            }
        }
    }

    /**
     * An empty id means either that no order was created for the current attempt or that a new
     * order is being created. In both cases this throws IllegalArgumentException, which the
     * transaction handlers catch and log.
     */
    private fun getJuspayOrderId(): String {
        if (juspayOrderId.isEmpty()) {
            throw IllegalArgumentException("Accessing JusPayOrderId before creating")
        }
        return juspayOrderId
    }

    /**
     * Returns the stored details only when the client auth token is non-blank and not expired;
     * otherwise it throws JusPayStudentDataException, which callers turn into the auth time-out
     * error.
     */
    private fun getValidJusPayStudentDetails(): JusPayStudentDetails {
        return juspayStudentDetails?.let { details ->
            when {
                details.jusPayAuth.clientAuthToken.isBlank() ->
                    throw JusPayStudentDataException("clientAuthToken is empty")

                isExpired(details.jusPayAuth.clientAuthTokenExpiry) ->
                    throw JusPayStudentDataException("clientAuthToken is expired")

                else ->
                    return details
            }
        } ?: throw JusPayStudentDataException("jusPayStudentDetails is null")
    }

    /**
     * Asks the SDK to refresh wallet balances with the current token; handleRefreshBalancesResult
     * handles the reply. walletsLiveData shows Loading in the meantime. If the SDK is not ready,
     * it does nothing. An invalid token posts Error and also shows the auth time-out error.
     */
    private fun processJuspayWithAuthToken() {
        if (hyperInstance.isInitialised() && isInitiated) {
            walletsLiveData.value = RequestResult.Loading("")
            try {
                val jpStudentDetails = getValidJusPayStudentDetails()
                hyperInstance.process(
                    JuspayConfig.createRefreshWalletBalancesRequest(jpStudentDetails.jusPayAuth.clientAuthToken)
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                walletsLiveData.value = RequestResult.Error(ex)
                if (ex is JusPayStudentDataException) {
                    uiEventLiveData.value.value =
                        UiEvent.PaymentError("payment_auth_time_out_error")
                }
            }
        }
    }

    /**
     * Asks the SDK for the installed UPI apps and sets orderLiveData to Loading; unlike the other
     * requests, it checks only isInitialised and not isInitiated.
     */
    private fun startJuspayInitProcess() {
        if (hyperInstance.isInitialised()) {
            orderLiveData.value = RequestResult.Loading("")
            hyperInstance.process(JuspayConfig.createUpiAppsRequest())
        }
    }

    /**
     * Compares the parsed server time with the device clock in milliseconds; an expiry equal to
     * the current time counts as expired.
     */
    private fun isExpired(time: String) =
        AppUtils.parseServerTime(time).time <= System.currentTimeMillis()

    /**
     * Registers the chosen EMI plan with the server before payment and returns the ids of the
     * instalments due now from its reply. A missing coupon or offer id is sent as an empty string.
     * Exceptions propagate to createProductOrder, which reports them as an order failure.
     */
    private suspend fun getSelectedEmiDuePayments(emi: Emi, model: ToPurchaseModel, couponCode: String?): ArrayList<String> {

        val emiRequest = EMIRequestBody(
            emi.getEmiId(),
            AppPreferences.getUserId(),
            model.productId,
            model.title,
            EmiUtils.getFrequencyText(
                emi,
                emi.getFrequency()
            ),
            EMICoupon(
                couponCode ?: ""
            ),
            EMIOfferId(model.offerId ?: "")
        )
        val createEmiResponse: EMICreateResponse = repo.createEMIBeforePayment(emiRequest)
        return createEmiResponse.instalmentDetails.duePayments
    }
    // region LiveData and methods
    fun getShareLinkLiveData(): MutableLiveData<Any> = shareLinkLiveData.value
    fun getProcessingLiveData(): MutableLiveData<Boolean> = processingLiveData

    fun getPurchaseModelLiveData(): MutableLiveData<ToPurchaseModel> = purchaseModelLiveData.value

    fun setPaymentEventAttributes(paymentEventAttributes: PaymentEventAttributes?) {
        this.paymentEventAttributes = paymentEventAttributes
    }

    /**
     * Finds a UPI partner by ppId in the loaded partner info; returns null while the info is
     * loading, after an error, or when the id is unknown.
     */
    fun getUpiPartner(ppId: String): UpiPartner? {
        return when (val paymentPartners = paymentPartnersLiveData.value.value) {
            is RequestResult.Success<*> -> {
                val paymentPartnersDetails = paymentPartners.data as PaymentPartnersDetails
                paymentPartnersDetails.paymentPartner.upiMap[ppId]
            }

            else -> null
        }
    }

    fun getUiEventLiveData(): MutableLiveData<UiEvent> = uiEventLiveData.value
    fun getValidateUpiLiveData(): MutableLiveData<RequestResult<Any>> = validateUpiLiveData.value

    fun getSelectedPaymentMediumLiveData(): MutableLiveData<PaymentMedium> =
        selectedPaymentMediumLiveData.value

    /**
     * Finds a wallet partner by ppId, with the same null cases as getUpiPartner.
     */
    fun getWalletPartner(ppId: String): WalletPartner? {
        return when (val paymentPartners = paymentPartnersLiveData.value.value) {
            is RequestResult.Success<*> -> {
                val paymentPartnersDetails = paymentPartners.data as PaymentPartnersDetails
                paymentPartnersDetails.paymentPartner.walletMap[ppId]
            }

            else -> null
        }
    }

    /**
     * Passes the back press to the SDK and returns the SDK's answer to the screen.
     */
    fun handleBackPressed(): Boolean =
        hyperInstance.onBackPressed()

    fun isShareLinkReadyState(): Boolean = isShareLinkReady

    /**
     * Looks up card metadata for a card number and publishes Loading, then Success or Error. A
     * finished lookup whose metaDetails id equals cardNo is reused without a new call. Any lookup
     * still running is cancelled first, so the older lookup ends in cancellation instead of
     * posting a result after the newer one starts.
     */
    fun getCardDetails(cardNo: String) {
        val cardMeta = getCardMetaLiveData().value
        if (cardMeta != null && cardMeta.peekContent() is RequestResult.Success<*>) {
            // Same card already resolved, no need to fetch again
            if (cardNo == getCardMetaDetails()?.id) {
                return
            }
        }
        val job = cardDetailsJob
        if (job != null && job.isActive) {
            cardDetailsJob?.cancel()
        }
        cardDetailsJob = viewModelScope.launch {
            getCardMetaLiveData().value = SingleEvent(RequestResult.Loading(""))
            try {
                val response: CardMetaResponse = repo.getCardDetails(cardNo)
                getCardMetaLiveData().value = SingleEvent(RequestResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                // HTTP failures are rewrapped with a readable message from NetworkUtils. A
                // CancellationException, raised when a newer lookup cancels this one, posts
                // nothing, so the newer Loading state stays.
                if (e is HttpException) {
                    val errorMessage = NetworkUtils.buildErrorMessage(null, e)
                    getCardMetaLiveData().value =
                        SingleEvent(RequestResult.Error(IllegalArgumentException(errorMessage)))
                } else if (e !is CancellationException) {
                    getCardMetaLiveData().value = SingleEvent(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * Clearing the value also disables the same-card shortcut in getCardDetails.
     */
    fun clearCardDetails() {
        getCardMetaLiveData().value = null
    }

    fun clearPaymentPartnerLoading() {
        removeLoadingState("get_payment_partner_info_loading")
    }

    /**
     * Places an order that needs no payment and does not involve the SDK. The order fields are
     * reset first, as in createProductOrder. On success the analytics attributes become
     * free_product, so getPaymentEventAttributes works afterwards.
     */
    fun createFreeProductOrder(productId: String, productType: String, coupon: String) {
        viewModelScope.launch {
            addLoadingState("free_product_order_loading")
            juspayOrderId = ""
            setPaymentEventAttributes(null)
            setJuspayErrorMessage("")
            productOrderLiveData.value.value = SingleEvent(RequestResult.Loading(""))
            try {
                val response: FreeProductOrderResponse = repo.createFreeProductOrder(productId, productType, coupon)
                if (response.success) {
                    setPaymentEventAttributes(PaymentEventAttributes("free_product"))
                    productOrderLiveData.value.value = SingleEvent(RequestResult.Success(response))
                } else {
                    productOrderLiveData.value.value = SingleEvent(RequestResult.Error(Exception("")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                productOrderLiveData.value.value = SingleEvent(RequestResult.Error(e))
            } finally {
                removeLoadingState("free_product_order_loading")
            }
        }
    }

    /**
     * Forwards activity results to the SDK; a null intent is not forwarded.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            hyperInstance.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Does nothing until setProcessCallback has stored a process.
     */
    fun invokeProcessCallback() {
        processCallback?.invoke()
    }

    /** Runs the last payment process again (the retry of the error and share-link sheets). */
    fun retryPayment() {
        invokeProcessCallback()
    }

    fun getCardMetaResultLiveData(): LiveData<SingleEvent<RequestResult<Any>>> = getCardMetaLiveData()

    fun setCouponCode(couponCode: String) {
        couponCodeLiveData.value = couponCode
    }

    /**
     * Returns null in every case except a Success holding a CardMetaResponse, which covers no
     * lookup, Loading and Error, because the failed cast is caught.
     */
    fun getCardMetaDetails(): CardMetaResponse.CardMetaDetails? {
        return try {
            ((getCardMetaLiveData().value?.peekContent() as RequestResult.Success<*>).data as CardMetaResponse).metaDetails
        } catch (ex: Exception) {
            null
        }
    }

    fun setPayWithAppValue(value: String) {
        payWithAppValue = value
    }

    fun getProductOrderLiveData(): MutableLiveData<SingleEvent<RequestResult<Any>>> {
        return productOrderLiveData.value
    }
    fun setJuspayErrorMessage(value: String) {
        this.juspayErrorMessage = value
    }

    fun getHyperServices() = hyperInstance

    fun getPayWithAppValue() = payWithAppValue

    fun setShareLinkReady(value: Boolean) {
        isShareLinkReady = value
    }

    /**
     * Start of the flow: gets the customer id and auth token from the server, then starts the SDK,
     * shows any cached UPI apps and stores the details for later token checks. A false success
     * flag or an exception shows JuspayAuthFailed. The loading step is removed in either case.
     */
    fun fetchJuspayAuthDetails() {
        viewModelScope.launch {
            addLoadingState("get_juspay_auth_loading")

            try {
                val response: JusPayAuthResponse = repo.getJusPayAuthDetails()
                Log.d("juspay_log_tag", "JusPay auth success: ${response.success}")
                if (response.success) {
                    initiateJuspay(response.jusPayStudentDetails.juspayCustId)
                    parsePreLoadedUpiApps()
                    juspayStudentDetails = response.jusPayStudentDetails
                } else {
                    uiEventLiveData.value.value = UiEvent.JuspayAuthFailed
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiEventLiveData.value.value = UiEvent.JuspayAuthFailed
            } finally {
                removeLoadingState("get_juspay_auth_loading")
            }
        }
    }
    fun setPaymentSequence(sequence: List<String>?) {
        paymentSequence = sequence
    }

    /**
     * Registers the payment process to run once the SDK is ready and keeps it for retries. If
     * initiation has already succeeded, the process runs at once. Otherwise it waits in
     * pendingProcessCallback. The initiate loading step is added only for the first waiting
     * process, so repeated calls do not stack copies that a single removal would leave behind.
     */
    fun setProcessCallback(process: () -> Unit) {
        processCallback = process

        if (isInitiated) {
            process.invoke()
        } else {
            if (pendingProcessCallback == null) addLoadingState("juspay_initiate_loading")
            pendingProcessCallback = process
        }
    }

    /**
     * Sends the SDK a wallet-link request for the named wallet with the current token; no order is
     * created for this step. Token problems show the auth time-out error, and other failures are
     * only printed.
     */
    fun startWalletLinkAction(walletNameValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            try {
                val jpStudentDetails = getValidJusPayStudentDetails()
                hyperInstance.process(
                    JuspayConfig.createWalletRequest(
                        walletNameValue,
                        jpStudentDetails.jusPayAuth.clientAuthToken
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()

                if (ex is JusPayStudentDataException) {
                    uiEventLiveData.value.value =
                        UiEvent.PaymentError("payment_auth_time_out_error")
                }
            }
        }
    }

    fun getJuspayErrorMessage(): String = juspayErrorMessage

    /**
     * Runs one netbanking attempt: it creates the order, validates the token, shows
     * PaymentProcessing and hands the bank code and order id to the SDK. The order is created
     * before the token is checked. createProductOrder has already shown order failures, so only
     * token errors add a message here, and other exceptions are printed. Without a purchase model
     * nothing is sent, and the state is logged.
     */
    fun startNetbankingProcessAction(ppId: String, paymentMethodValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId = if (model != null) {
                        createOrderIdAndGetId(
                            model = model,
                            ppId = ppId,
                            paymentMedium = "netbanking"
                        )
                    } else {
                        null
                    }
                    val jpStudentDetails = getValidJusPayStudentDetails()
                    if (orderId != null) {
                        uiEventLiveData.value.value = UiEvent.PaymentProcessing

                        hyperInstance.process(
                            JuspayConfig.createNetBankingTxnRequest(
                                paymentMethodValue,
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId"
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Finds a netbanking partner by ppId, with the same null cases as getUpiPartner.
     */
    fun getNetbankingPartner(ppId: String): NetbankingPartner? {
        return when (val paymentPartners = paymentPartnersLiveData.value.value) {
            is RequestResult.Success<*> -> {
                val paymentPartnersDetails = paymentPartners.data as PaymentPartnersDetails
                paymentPartnersDetails.paymentPartner.netbankingMap[ppId]
            }

            else -> null
        }
    }

    /**
     * Follows the same sequence as netbanking, except that the card's type, bank and brand from
     * the metadata lookup are sent with the order and stored in the analytics attributes, and no
     * PaymentProcessing event is sent before the SDK call.
     */
    fun startNewCardProcessAction(
        newCardDetails: NewCardDetails,
        ppId: String,
        cardMetaDetails: CardMetaResponse.CardMetaDetails
    ) {
        if (hyperInstance.isInitialised() && isInitiated) {

            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId =
                        if (model != null) {
                            createOrderIdAndGetId(
                                model = model,
                                ppId = ppId,
                                paymentMedium = "cards",
                                cardType = cardMetaDetails.type,
                                bank = cardMetaDetails.bank,
                                brand = cardMetaDetails.brand
                            )
                        } else {
                            null
                        }
                    val jpStudentDetails = getValidJusPayStudentDetails()

                    if (orderId != null) {
                        hyperInstance.process(
                            JuspayConfig.createCardTxnRequest(
                                newCardDetails,
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken,
                                cardMetaDetails.type
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId, cardMetaDetails: $cardMetaDetails"
                        )
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the wallet cannot be found.
     */
    fun getWalletStatusPublic(paymentMethodValue: String): WalletStatus? {
        return try {
            getWalletStatus(paymentMethodValue)
        } catch (ex: WalletNotFoundException) {
            ex.printStackTrace()
            null
        }
    }
    /**
     * Creates an order for sharing and publishes its mobile payment link to shareLinkLiveData,
     * then marks the link ready. A missing purchase model, a failed order or a missing link each
     * show the share-order error.
     */
    fun startSharePaymentAndGetLink(ppId: String, paymentMedium: String) {
        if (hyperInstance.isInitialised() && isInitiated) {

            viewModelScope.launch {
                try {
                    val link = createPaymentLinkAndGetLink(ppId, paymentMedium)
                    shareLinkLiveData.value.value = link
                    isShareLinkReady = true
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    } else {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_order_create_for_share_error")
                    }
                }
            }
        }
    }

    /**
     * Terminates the SDK when the ViewModel is discarded, and clears the stored payment sequence.
     */
    override fun onCleared() {
        super.onCleared()
        hyperInstance.terminate()
        paymentSequence = null
    }

    fun getLoadingStepsLiveData(): MutableLiveData<ArrayList<String>> = loadingStepsLiveData

    fun getAuthLiveData(): MutableLiveData<SingleEvent<AuthUiState>> = authStateLiveData.value

    /**
     * UPI collect: after the order and token steps, sends the payer's VPA and a display note to
     * the SDK. Unlike netbanking, no PaymentProcessing event is sent first.
     */
    fun startUpiCollectProcessAction(ppId: String, custVpaValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId = if (model != null) {
                        createOrderIdAndGetId(
                            model = model,
                            ppId = ppId,
                            paymentMedium = "upi"
                        )
                    } else {
                        null
                    }
                    val jpStudentDetails = getValidJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JuspayConfig.createUpiCollectRequest(
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken,
                                custVpaValue,
                                displayNoteValue
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId"
                        )
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Throws until an order succeeds, and throws again once the next order starts, because
     * createProductOrder and createFreeProductOrder clear the attributes first;
     * setPaymentEventAttributes can set them directly.
     */
    fun getPaymentEventAttributes(): PaymentEventAttributes {
        return paymentEventAttributes
            ?: throw IllegalArgumentException("Accessing null PaymentEvent attribute before creating")
    }
    /**
     * UPI intent: follows the same steps as collect, but names the app to pay with instead of a
     * VPA.
     */
    fun startUpiIntentProcessAction(ppId: String, payWithAppValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId = if (model != null) {
                        createOrderIdAndGetId(
                            model = model,
                            ppId = ppId,
                            paymentMedium = "upi"
                        )
                    } else {
                        null
                    }
                    val jpStudentDetails = getValidJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JuspayConfig.createUpiIntentRequest(
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken,
                                payWithAppValue,
                                displayNoteValue
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId"
                        )
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Loads the payment partners for the current coupon, sending a blank coupon when there is no
     * model or coupon, and stores their display order through setPaymentSequence. The loading step
     * added here is not removed here; the screen ends it with onPaymentPartnersShown or
     * clearPaymentPartnerLoading. A false success flag logs the server's message and gives an
     * Error with an empty message.
     */
    fun getPaymentPartnerInfo() {
        paymentPartnersLiveData.value.value = RequestResult.Loading("")
        addLoadingState("get_payment_partner_info_loading")
        viewModelScope.launch {
            try {
                val couponCode = purchaseModelLiveData.value.value?.couponCode ?: ""
                val response: PaymentPartnerInfoResponse = repo.getPaymentPartnerInfo(couponCode)
                if (response.success) {
                    paymentPartnersLiveData.value.value = RequestResult.Success(response.payPartnerInfoDetails)
                    setPaymentSequence(response.payPartnerInfoDetails.sequence)
                } else {
                    Log.e("juspay_log_tag_error", response.message)
                    paymentPartnersLiveData.value.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                paymentPartnersLiveData.value.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Pays from a linked wallet. After the order is created, the wallet's token is read from the
     * wallet map, so the wallet must already be present there from a link or a refresh. An unknown
     * wallet throws WalletNotFoundException, which is only printed, and the SDK is not called.
     */
    fun startWalletDirectDebitProcessAction(ppId: String, paymentMethodValue: String, sdkPresentValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId = if (model != null) {
                        createOrderIdAndGetId(
                            model = model,
                            ppId = ppId,
                            paymentMedium = "wallet"
                        )
                    } else {
                        null
                    }
                    val walletStatus = getWalletStatus(paymentMethodValue)
                    val jpStudentDetails = getValidJusPayStudentDetails()
                    if (orderId != null) {
                        hyperInstance.process(
                            JuspayConfig.createDirectWalletTxnRequest(
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken,
                                paymentMethodValue,
                                sdkPresentValue,
                                walletStatus.token
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId"
                        )
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    fun getPaymentPartnersLiveData(): MutableLiveData<RequestResult<Any>> {
        return paymentPartnersLiveData.value
    }

    /**
     * Pays with a wallet by sending its code and the order id without a linked-wallet token;
     * PaymentProcessing is shown before the SDK call.
     */
    fun startWalletRedirectProcessAction(ppId: String, paymentMethodValue: String) {
        if (hyperInstance.isInitialised() && isInitiated) {
            viewModelScope.launch {
                try {
                    val model = purchaseModelLiveData.value.value
                    val orderId = if (model != null) {
                        createOrderIdAndGetId(
                            model = model,
                            ppId = ppId,
                            paymentMedium = "wallet"
                        )
                    } else {
                        null
                    }
                    val jpStudentDetails = getValidJusPayStudentDetails()
                    if (orderId != null) {
                        uiEventLiveData.value.value = UiEvent.PaymentProcessing
                        hyperInstance.process(
                            JuspayConfig.createWalletTxnRequest(
                                paymentMethodValue,
                                orderId,
                                jpStudentDetails.jusPayAuth.clientAuthToken
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error",
                            "orderId logic failed, toPurchaseModel:  ${purchaseModelLiveData.value.value}, ppId: $ppId"
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (ex is JusPayStudentDataException) {
                        uiEventLiveData.value.value =
                            UiEvent.PaymentError("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    fun getUpiSequence(): List<String>? = paymentSequence

    /**
     * Checks a VPA with the server; validateUpiLiveData goes to Loading, then to Success only when
     * the success flag is set, and otherwise to Error.
     */
    fun validateUpiVpa(vpa: String) {
        viewModelScope.launch {
            validateUpiLiveData.value.value = RequestResult.Loading("")
            try {
                val response: ValidateUPIResponse = repo.validateUPI(vpa)
                if (response.success) {
                    validateUpiLiveData.value.value = RequestResult.Success(response)
                } else {
                    validateUpiLiveData.value.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()

                validateUpiLiveData.value.value = RequestResult.Error(e)
            }
        }
    }

    fun getPaymentStatusLiveData(): MutableLiveData<RequestResult<Any>> = paymentStatusLiveData.value

    fun getEmiStateLiveData(): MutableLiveData<SingleEvent<EmiState>> = emiStateLiveData.value

    fun getRepository(): AllPaymentsRepo = repo

    fun getCouponCodeLiveData(): MutableLiveData<String> = couponCodeLiveData

    // endregion

    private suspend fun createPaymentLinkAndGetLink(ppId: String, paymentMedium: String): String {
        // Requires a purchase model; the order is created as for a payment attempt, and a null
        // links object or a null mobile link throws IllegalArgumentException.
        val productOrderDetails = createProductOrder(
            model = purchaseModelLiveData.value.value ?: throw IllegalArgumentException("JusPay Payment link not found"),
            ppId = ppId,
            paymentMedium = paymentMedium
        )

        return productOrderDetails.paymentLinks?.mobileLink ?: throw IllegalArgumentException("JusPay Payment link not found")
    }


    companion object {}

    /**
     * One-off screen messages sent on uiEventLiveData; PaymentError carries a key that names the
     * message to show, such as payment_auth_time_out_error.
     */
    sealed class UiEvent {
        class CardPaymentSelected(val cardPPId: String) : UiEvent()

        class PaymentUiShown(val paymentUi: String) : UiEvent()

        class PaymentError(val paymentErrorType: String) : UiEvent()

        object PaymentDismissed : UiEvent()

        object CouponOrderFailed : UiEvent()

        object InitiateFailed : UiEvent()

        object JuspayAuthFailed : UiEvent()

        object PaymentProcessing : UiEvent()
    }

    sealed class AuthUiState {
        object AuthReady : AuthUiState()

        object AuthRequired : AuthUiState()
    }

    /**
     * The user's payment-plan choice. createProductOrder reads only EmiDuePayments,
     * EmiSelected and PayRemaining.
     */
    sealed class EmiState {
        class EmiEnabled(val showNextInstalment: Boolean = true) : EmiState()

        /**
         * createProductOrder ignores these fields and pays the model's own duePayments.
         */
        class EmiDuePayments(
            val indexes: List<Int>,
            val amount: Double,
            val isAllDue: Boolean
        ) : EmiState()

        /**
         * createProductOrder does not use amount; it pays every unpaid instalment.
         */
        class PayRemaining(val amount: Double) : EmiState()

        class EmiIdSelected(val emiId: String) : EmiState()

        /**
         * Makes createProductOrder create this plan on the server before the order.
         */
        class EmiSelected(val emi: Emi) : EmiState()

        object EmiEmpty : EmiState()

        object EmiLoading : EmiState()
    }

    /** The EMI plans offered for the product on screen; an empty list means none. */
    val emiListLiveData by lazy { MutableLiveData<ArrayList<Emi>>() }

    /** Set when a pending coupon code has been applied to the purchase. */
    val couponAppliedLiveData by lazy { MutableLiveData<Boolean>() }

    /** The label of the instalments chosen to pay next, e.g. "2nd & 3rd Instalments". */
    var nextInstalmentTitle: String = ""
        private set

    fun setSelectedInstalments(title: String) {
        nextInstalmentTitle = title
    }

    /** The screen has shown the payment partners: their loading step ends. */
    fun onPaymentPartnersShown() {
        removeLoadingState("get_payment_partner_info_loading")
    }
}
