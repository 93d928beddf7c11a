/*
 * Holds the request-callback panel state and the phone-number checks for a goal page. The number
 * and sourceId are read from the landing repository once at construction; validateNumber and
 * validateMobileNumberInput check lengths and report through LiveData, while showDownloadBrochure
 * and lanlaRixId write RequestCallbackState into a StateFlow. A successful lanlaRixId also passes
 * the new state to SettingsStore.setStyle, and checkDownloadBrochure and isBrochureEnabled branch
 * on getStyle()?.isVisible. Popup gating combines the SettingsStore states map with per-goal
 * counts kept in AppPreferences.
 */
package app.booking.ui

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.attributes.LanguageCountryInfo
import app.booking.model.RequestCallbackState
import app.course.detail.GetGoalInfoUseCase
import app.course.helpers.LiveEvent
import app.goalstate.AppPreferences
import app.repo.obredex.ObreDexLandingRepo
import app.zaltetia.ui.SettingsStore
import app.zaltetia.ui.SuperModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.RequestCallbackEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaCallbackRequestedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mitaro.CoachingInfo

class RequestCallbackViewModel(
    obreDexLandingRepo: ObreDexLandingRepo,
    goalInfoUseCase: GetGoalInfoUseCase,
) : ViewModel() {
    private val landingRepo: ObreDexLandingRepo = obreDexLandingRepo

    private val goalInfoUseCase: GetGoalInfoUseCase = goalInfoUseCase

    val validMobileNumberLiveData: MutableLiveData<String> = MutableLiveData()

    val mobileErrorLiveData: MutableLiveData<String> = MutableLiveData()

    private val validNumberLiveData: MutableLiveData<String> = MutableLiveData()

    val numberErrorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Null when the application is not a SettingsStore; every app?. call below then does nothing
     * or yields null, so brochure checks read as false and popup states are not stored.
     */
    val app: SettingsStore? = SuperModule.application as? SettingsStore

    private val stateFlow: MutableStateFlow<RequestCallbackState> = MutableStateFlow(RequestCallbackState())

    val stateFlowReadOnly: StateFlow<RequestCallbackState> = stateFlow

    /**
     * Read once here; validateNumber shortens it in place, clearNumber empties it, and both
     * validation methods read this stored value.
     */
    private var number: String = obreDexLandingRepo.getMobileNumber()

    private var sourceId = obreDexLandingRepo.getUserName()

    private val animateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val animateFlowReadOnly: StateFlow<Boolean> = animateFlow

    val goalInfoLiveData: MutableLiveData<CoachingInfo> = MutableLiveData()

    val showPopupEvent: LiveEvent<Boolean> = LiveEvent()

    private fun incrementPopupShownCount(goalId: String?) {
        // Null or blank goal ids are ignored. Every stored entry with this goal id has its count
        // raised by one and the list is saved again; with no match, a new entry starting at 1 is
        // appended and saved.
        if (goalId != null && !TextUtils.isEmpty(goalId)) {
            val list = AppPreferences.getSuperRequestCallbackPopupShownData()
            var found = false
            if (!(list == null || list.isEmpty())) {
                for (data in list) {
                    if (data.goalId == goalId) {
                        data.popupShownCount = data.popupShownCount + 1
                        AppPreferences.setSuperRequestCallbackPopupShownData(list)
                        found = true
                    }
                }
            }
            if (!found) {
                list?.add(SharedPrefSuperRequestCallbackPopupShownData(goalId, 1))
                AppPreferences.setSuperRequestCallbackPopupShownData(list)
            }
        }
    }

    fun getNumberLiveData(): MutableLiveData<String> {
        return validNumberLiveData
    }

    fun animateReqCallback() {
        // Only ever sets the flag to true; nothing in this class sets it back.
        viewModelScope.launch {
            animateFlow.update { true }
        }
    }

    fun checkDownloadBrochure() {
        val application = SuperModule.application
        val store = application as? SettingsStore
        // A visible stored style shows the brochure for that style's goalId; otherwise the stored
        // number is validated.
        if (store?.getStyle()?.isVisible == true) {
            showDownloadBrochure(store?.getStyle()?.goalId)
        } else {
            validateNumber()
        }
    }

    fun clearNumber() {
        number = ""
    }

    fun fetchGoalInfo(goalId: String) {
        try {
            viewModelScope.launch {
                // The JSON string names the goal's _id and its title and icon properties; a null
                // result leaves goalInfoLiveData unchanged.
                val goalInfo = goalInfoUseCase.fetchGoalInfo(
                    goalId,
                    "{ \"goal\": { \"_id\": 1, \"properties\": { \"title\": 1, \"icon\": 1 } } }"
                )
                if (goalInfo != null) {
                    goalInfoLiveData.value = goalInfo
                }
            }
        } catch (e: Exception) {
        }
    }

    fun isBrochureEnabled(): Boolean {
        return app?.getStyle()?.isVisible == true
    }

    fun showPopup() {
        showPopupEvent.value = true
    }

    fun validateNumber() {
        // A 12-character number loses its first two characters, so 919876543210 becomes
        // 9876543210, which is written into goalId and validNumberLiveData. The stored number is
        // then 10 characters long, so a second call reports Invalid Number.
        if (number.length == 12) {
            // Keep the number without its first two characters
            number = number.substring(2)
            stateFlow.update { stateFlow.value.copy(goalId = number) }
            validNumberLiveData.value = number
        } else {
            numberErrorLiveData.value = "Invalid Number"
        }
    }

    fun validateMobileNumberInput(validateMobileNumber: String) {
        // An empty argument falls back to the stored number, which passes after validateNumber has
        // succeeded; a non-empty argument is judged only by being exactly 10 characters long, not
        // by its content.
        if (validateMobileNumber.isEmpty()) {
            if (number.length == 10) {
                validMobileNumberLiveData.value = number
            } else {
                mobileErrorLiveData.value = "Invalid Mobile Number"
            }
        } else if (validateMobileNumber.length == 10) {
            validMobileNumberLiveData.value = validateMobileNumber
        } else {
            mobileErrorLiveData.value = "Invalid Mobile Number"
        }
    }

    fun markPopupShown(goalId: String?) {
        if (goalId != null) {
            // The states map is updated in place, or a new map is created when none exists; the
            // AppPreferences count is raised whether or not app is null.
            val states = app?.getStates()
            if (states == null) {
                val newStates = HashMap<String, Boolean>()
                newStates[goalId] = true
                app?.setStates(newStates)
            } else {
                states[goalId] = true
                app?.setStates(states)
            }
        }
        incrementPopupShownCount(goalId)
    }

    fun setMobileNumber(mobileNumber: String) {
        stateFlow.update { stateFlow.value.copy(goalId = mobileNumber) }
    }

    fun shouldShowPopup(goalId: String): Boolean {
        // A goal recorded by markPopupShown is refused here while SettingsStore still returns that
        // map, so the count check below only decides goals missing from the map. The first entry
        // with a matching id decides: a count of 2 allows, a count of 3 refuses, and a goal with
        // no entry allows.
        if (app?.getStates()?.containsKey(goalId) == true) {
            return false
        }
        val list = AppPreferences.getSuperRequestCallbackPopupShownData()
        if (!(list == null || list.isEmpty())) {
            for (data in list) {
                if (data.goalId == goalId) {
                    // The popup is shown at most three times per goal
                    return data.popupShownCount < 3
                }
            }
        }
        return true
    }

    fun showDownloadBrochure(goalId: String?) {
        viewModelScope.launch {
            // Clears the loading and callback-requested flags, makes the panel visible, and sets
            // goalId and the sourceId read at construction.
            stateFlow.update {
                stateFlow.value.copy(
                    isLoading = false,
                    isCallbackRequested = false,
                    isVisible = true,
                    goalId = goalId,
                    sourceId = sourceId
                )
            }
        }
    }

    fun trackEvent(eName: String, goalTitle: String, goalId: String, instanceFrom: String, context: Context) {
        // Two events are sent: RequestCallbackEvent with the goal id, title and instanceFrom plus
        // three fixed strings, then ZaltetiaCallbackRequestedEvent carrying the same id, title and
        // instanceFrom in the LanguageCountryInfo code and name fields.
        val requestCallbackEventAttributes = RequestCallbackEventAttributes(
            goalId,
            goalTitle,
            "Android",
            instanceFrom,
            "onPageComponent",
            "GoalSubs"
        )
        Analytics.trackEvent(RequestCallbackEvent(requestCallbackEventAttributes, eName), context)
        val callbackInfo = LanguageCountryInfo()
        callbackInfo.langCode = goalId
        callbackInfo.langName = goalTitle
        callbackInfo.countryCode = instanceFrom
        callbackInfo.countryName = "OnPageComponent"
        Analytics.trackEvent(ZaltetiaCallbackRequestedEvent(callbackInfo), context)
    }

    fun lanlaRixId(
        goalId: String,
        mobileNumber: String?,
        pageInfoId: String,
        component: String,
        pageInfoType: String,
    ) {
        // A null number, or one not exactly 10 characters long, returns without any request or
        // state change.
        if (mobileNumber != null && mobileNumber.length == 10) {
            viewModelScope.launch {
                try {
                    landingRepo.postRequestCallback(goalId, mobileNumber, pageInfoId, component, pageInfoType)
                    // On success the state keeps its other fields, is marked as
                    // callback-requested, puts the number into goalId, and is handed to
                    // SettingsStore.setStyle before it is published.
                    stateFlow.update {
                        val newState = stateFlow.value.copy(
                            isLoading = false,
                            isCallbackRequested = true,
                            goalId = mobileNumber
                        )
                        app?.setStyle(newState)
                        newState
                    }
                } catch (e: Exception) {
                    // A failed request prints the trace and clears only the loading and requested
                    // flags.
                    e.printStackTrace()
                    stateFlow.update {
                        stateFlow.value.copy(
                            isLoading = false,
                            isCallbackRequested = false
                        )
                    }
                }
            }
        }
    }

    /** The callback panel's state, by the name the course page reads it. */
    val requestCallbackState: StateFlow<RequestCallbackState>
        get() = stateFlowReadOnly

    /** The callback component came on screen: shows the brochure if one is up, else checks the number. */
    fun onCallbackComponentLaunched() = checkDownloadBrochure()

    /** After a booked session: shows the brochure panel for that goal. */
    fun requestDownloadBrochure(goalId: String?) = showDownloadBrochure(goalId)
}
