package app.payment

import allpayments.viewmodel.AllPaymentsViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.libs.utils.SingleEvent
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.network.RequestResult

// The all-payments view model's getters under the property names the payment screens read.

/** The stored card metadata (null until a card lookup has succeeded). */
val AllPaymentsViewModel.cardMetaDetails: CardMetaResponse.CardMetaDetails?
    get() = getCardMetaDetails()

/** The card lookup results, one event per lookup. */
val AllPaymentsViewModel.authLiveData: LiveData<SingleEvent<RequestResult<Any>>>
    get() = getCardMetaResultLiveData()

/** The SDK auth state events (AuthRequired clears the card form). */
val AllPaymentsViewModel.cardDetailsObservable: MutableLiveData<SingleEvent<AllPaymentsViewModel.AuthUiState>>
    get() = getAuthLiveData()

/** The free product's order result (a zero-cost purchase confirmed by the server), one event each. */
val AllPaymentsViewModel.freeProductOrderLiveData: MutableLiveData<SingleEvent<RequestResult<Any>>>
    get() = getProductOrderLiveData()
