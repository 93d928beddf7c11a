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

class AllPaymentsViewModel(private val paymentRepository: AllPaymentsRepo, private val hyperServices: HyperServices): ViewModel() {

    /**
     * Each holder is lazy, so it is created on first access from an observer or a setter.
     */
    val requestResultLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

    val orderLiveData by lazy { MutableLiveData<RequestResult<Any?>>() }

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

    /**
     * Reads payload.list; a missing key throws and is posted as an Error to walletsLiveData.
     */
    private fun parseRefreshWalletBalancesResult(response: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = response.getJSONObject("payload")
                val jsonArray: JSONArray = payload.getJSONArray("list")
                val wallets = paymentRepository.fetchWalletStatuses(jsonArray)
                // Setting value must run on the main thread; viewModelScope uses the main
                // dispatcher.
                walletsLiveData.value = RequestResult.Success(wallets)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                walletsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Reads payload.availableApps and posts the resulting UPI app map to orderLiveData.
     */
    private fun parseUPIAvailableApps(response: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = response.getJSONObject("payload")
                val jsonArray: JSONArray = payload.getJSONArray("availableApps")
                val upiMap = paymentRepository.fetchAvailableUpiApps(jsonArray)
                orderLiveData.value = RequestResult.Success(upiMap)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The caught exception is not passed on; observers get a fresh Exception with an
                // empty message.
                orderLiveData.value = RequestResult.Error(java.lang.Exception(""))
            }
        }
    }
}
