/*
 * Runs the sign-up and OTP network calls on viewModelScope and publishes each outcome into its own
 * MutableLiveData, so screens observe results instead of receiving return values. Most methods
 * first post RequestResult.Loading, then call one SignUpRepository method, then post Success or
 * Error, wrapped in Event2. For several calls an HttpException's error body is parsed with Gson
 * into that call's normal response type and posted as Success, so server rejections reach
 * observers as data; only when that parsing throws is the original exception posted as Error.
 * Setting .value from the coroutines works because viewModelScope dispatches on the main thread.
 */
package signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SignUpRepository
import kotlinx.coroutines.launch
import messages.Event2
import retrofit2.HttpException

class SignUpViewModel : ViewModel() {
    /**
     * Outcomes of the sign-up flow held by profileState; only StudentLoaded carries a payload, the
     * other cases are singletons compared by identity.
     */
    sealed class SignUpState {
        object Registered : SignUpState()
        object OtpSent : SignUpState()
        object Verified : SignUpState()
        object Failed : SignUpState()
        object Unverified : SignUpState()
        class StudentLoaded(val eventGsonStudent: EventGsonStudent) : SignUpState()
    }

    /**
     * Lives in the ViewModel, so it survives configuration changes of the observing screen.
     */
    var resendCount = 0


    // Repository
    private val repository = SignUpRepository()


    /**
     * Unlike the other request states, this one holds RequestResult directly instead of an Event2
     * wrapper.
     */
    val blockedDetailsState = MutableLiveData<RequestResult<Any>>()
    val otpRequestState = MutableLiveData<Event2<RequestResult<Any>>>()
    val profileState = MutableLiveData<Event2<SignUpState>>()
    val otpSendState = MutableLiveData<Event2<RequestResult<Any>>>()
    val fbAppIdState = MutableLiveData<String>()
    val userProfileState = MutableLiveData<Event2<RequestResult<Any>>>()
    val isLoadingState = MutableLiveData<Boolean>()
    val nameEmailState = MutableLiveData<Event2<RequestResult<Any>>>()
    val signUpWithOtpState = MutableLiveData<Event2<RequestResult<Any>>>()


    /**
     * User Profile
     */
    fun getUserProfile(){
        // Loading is posted synchronously before launching, so observers see it before any result
        // from the coroutine.
        userProfileState.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val student = repository.getUserProfile()
                userProfileState.value = Event2(RequestResult.Success(student))
            } catch (e: Exception){
                if (e is HttpException){
                    try {
                        val errorJson = e.response()?.errorBody()?.string()
                        val parsedError: EventGsonStudent = Gson().fromJson(errorJson, EventGsonStudent::class.java)
                        // The parsed error body is posted as Success, so observers must inspect
                        // the EventGsonStudent contents to tell a rejection from a real profile.
                        userProfileState.value = Event2(RequestResult.Success(parsedError))
                    } catch (ex: Exception){
                        userProfileState.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    userProfileState.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    fun setNameAndEmail(name: String, email: String) {
        nameEmailState.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repository.updateEmailName(email, name)
                // A 2xx reply with success false becomes Error carrying the server message, while
                // a non-2xx reply whose body parses becomes Success; observers see the two kinds
                // of rejection differently.
                if (response.success) {
                    nameEmailState.value = Event2(RequestResult.Success(response))
                } else {
                    nameEmailState.value =  Event2(RequestResult.Error(Throwable(response.message)))
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    try {
                        val errorJson = e.response()?.errorBody()?.string()
                        val parsedError = Gson().fromJson(errorJson, EventSuccessSimpleGson::class.java)
                        nameEmailState.value =  Event2(RequestResult.Success(parsedError))
                    } catch (ex: Exception) {
                        // Posts the original HttpException, not the parsing exception, so the HTTP
                        // status stays available to observers.
                        nameEmailState.value =  Event2(RequestResult.Error(e))
                    }
                } else {
                    nameEmailState.value =  Event2(RequestResult.Error(e))
                }
            }
        }
    }



    /**
     * Fetch Blocked Status
     */
    fun getBlockedDetailsOfUser(userId: String) {
        viewModelScope.launch {
            try {
               // Loading is posted inside the coroutine here, and the catch also covers a failure
               // while setting state.
               blockedDetailsState.value = RequestResult.Loading("")
                val blockedDetailsResponse = repository.fetchBlockedUserDetails(userId)
               // The cast to Any matches the RequestResult<Any> type of the LiveData.
               blockedDetailsState.value = RequestResult.Success(blockedDetailsResponse as Any)
            } catch (e: Exception) {
               blockedDetailsState.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * to request Fresh Otp (Based on otpSentVia value)
     */
    fun requestOTP(mobile: String, otpSentVia: String, screenName: String, isResend: Boolean=true) {
        otpRequestState.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repository.requestOtp(mobile, otpSentVia, screenName, isResend)
                if (response.success) {
                    otpRequestState.value = Event2(RequestResult.Success(response))
                } else {
                    otpRequestState.value = Event2(RequestResult.Error(Throwable(response.message)))
                }
            } catch (e: Exception) {
                // No error-body parsing here: every exception, HTTP or not, becomes Error.
                otpRequestState.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun signUpSendOTP(number:String) {
        otpSendState.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repository.sendOtpWithUserDetails(number)
                otpSendState.value = Event2(RequestResult.Success(response))
            } catch (e: Exception) {
                if (e is HttpException) {
                    try {
                        val errorJson = e.response()?.errorBody()?.string()
                        // A non-2xx reply is read as LoginDetailsResponse, the same shape the
                        // success path is assumed to return.
                        val parsedError: LoginDetailsResponse = Gson().fromJson(errorJson, LoginDetailsResponse::class.java)
                        otpSendState.value =  Event2(RequestResult.Success(parsedError))
                    } catch (ex: Exception) {
                        otpSendState.value =  Event2(RequestResult.Error(e))
                    }
                } else {
                    otpSendState.value =  Event2(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * Forwards fbAppId to repository.deleteUser without posting any loading or result state;
     * failures are only printed, so callers get no signal either way.
     */
    fun saveFbAppId(fbAppId:String) {
       viewModelScope.launch {
           try {
               repository.deleteUser(fbAppId)
           }catch (e:Exception) {
               e.printStackTrace()
           }
       }
    }

    /**
     * otp and otpSms default to empty strings and are passed on as given, so callers supply
     * whichever code the chosen channel produced.
     */
    fun signUpUserWithOtp(emailOrNumber: String, otp: String="", otpSms: String = "") {
        signUpWithOtpState.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val eventGsonToken = repository.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms)
                signUpWithOtpState.value = Event2(RequestResult.Success(eventGsonToken))
            }catch (e: Exception) {
                if (e is HttpException) {
                    try {
                        val errorJson = e.response()?.errorBody()?.string()
                        val parsedError: EventGsonToken = Gson().fromJson(errorJson, EventGsonToken::class.java)
                        // An error body parsed as EventGsonToken is posted as Success, so
                        // observers must check its contents before treating the user as signed up.
                        signUpWithOtpState.value =  Event2(RequestResult.Success(parsedError))
                    } catch (ex: Exception) {
                        signUpWithOtpState.value =  Event2(RequestResult.Error(e))
                    }
                } else {
                    signUpWithOtpState.value =  Event2(RequestResult.Error(e))
                }
            }
        }
    }
}
