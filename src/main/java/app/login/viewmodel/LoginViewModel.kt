/*
 * Runs the login, signup and profile requests through the repository, each inside viewModelScope,
 * and publishes the progress and outcome of each request to a LiveData that screens observe. Most
 * calls first publish Loading, then Success or Error, wrapped in Event2. When a call fails with a
 * Retrofit HttpException, the error body is parsed with Gson into that call's response type and
 * delivered as Success. Only when that parsing throws is the call reported as Error. Password
 * login and OTP login both publish to otpLoginLive, so whichever finishes last sets its value.
 */
package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SignUpRepository as LoginSignupRepo
import kotlinx.coroutines.launch
import messages.Event2

/**
 * Takes its repository through the constructor. Every coroutine runs in viewModelScope, so a
 * request still in flight is cancelled when the ViewModel is cleared.
 */
class LoginViewModel(val repo: LoginSignupRepo) : ViewModel() {
    val loginStateLive = MutableLiveData<Event2<LoginEvent>>()
    val loginDetailsLive = MutableLiveData<Event2<RequestResult<Any>>>()
    val otpLoginLive = MutableLiveData<Event2<RequestResult<Any>>>()
    val profileLive = MutableLiveData<Event2<RequestResult<Any>>>()
    val smsLive = MutableLiveData<Event2<RequestResult<Any>>>()
    var attemptCount = 0
    /**
     * Unlike the other results, blocked-user details are published as a plain RequestResult
     * without an Event2 wrapper.
     */
    val blockedDetailsLive = MutableLiveData<RequestResult<Any>>()

    fun getLoginDetails(emailOrNumber: String) {
        // Loading is set on the calling thread before the coroutine starts, so observers see it
        // before any result. Setting value this way requires the main thread.
        loginDetailsLive.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repo.getLoginDetails(emailOrNumber)
                loginDetailsLive.value = Event2(RequestResult.Success(response))
            } catch (e: Exception) {
                // An HTTP error can still carry a parsable response body
                if (e is retrofit2.HttpException) {
                    try {

                        // The error body is read as a string and parsed into the same
                        // LoginDetailsResponse type the success path returns. A 4xx or 5xx reply
                        // with a readable body therefore reaches observers as Success.
                        val errorBody = e.response()?.errorBody()?.string()
                        val json: LoginDetailsResponse = Gson().fromJson(errorBody, LoginDetailsResponse::class.java)

                        loginDetailsLive.value = Event2(RequestResult.Success(json))
                    } catch (ex: Exception) {
                        // If reading or parsing the body throws, the original HttpException e is
                        // reported rather than the parsing exception ex.
                        loginDetailsLive.value = Event2(RequestResult.Error(e))
                    }
                }else
                {
                    loginDetailsLive.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * The empty defaults let callers pass either the OTP or the SMS OTP. Both values go to the
     * repository unchanged.
     */
    fun getUserLoggedInWithOtp(emailOrNumber: String, otp: String = "", otpSms: String = "") {
        otpLoginLive.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response =
                    repo.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms)
                otpLoginLive.value = Event2(RequestResult.Success(response))
            } catch (e: Exception) {
                if (e is retrofit2.HttpException) {
                    try {
                        val errorBody = e.response()?.errorBody()?.string()
                        val json: EventGsonToken = Gson().fromJson(errorBody, EventGsonToken::class.java)

                        // postValue queues the update onto the main thread, whereas the other
                        // branches here set the value directly.
                        otpLoginLive.postValue(Event2(RequestResult.Success(json)))
                    } catch (ex: Exception) {
                        otpLoginLive.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    otpLoginLive.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * Publishes to otpLoginLive like OTP login does, so both login paths report to the same
     * observers.
     */
    fun getUserLoggedInWithPassword(emailOrNumber: String, password: String) {
        otpLoginLive.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response =
                    repo.loginUser(emailOrNumber, password)
                otpLoginLive.value = Event2(RequestResult.Success(response))
            }  catch (e: Exception) {
                if (e is retrofit2.HttpException) {
                    try {

                        val errorBody = e.response()?.errorBody()?.string()
                        val json: EventGsonToken = Gson().fromJson(errorBody, EventGsonToken::class.java)

                        otpLoginLive.value = Event2(RequestResult.Success(json))
                    } catch (ex: Exception) {
                        otpLoginLive.value = Event2(RequestResult.Error(e))
                    }
                }else
                {
                    otpLoginLive.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    fun getUserProfile() {
        profileLive.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repo.getUserProfile()
                profileLive.value = Event2(RequestResult.Success(response))
            }  catch (e: Exception) {
                if (e is retrofit2.HttpException) {
                    try {

                        val errorBody = e.response()?.errorBody()?.string()
                        // Profile error bodies are parsed as EventGsonStudent, the same type
                        // expected for a student record.
                        val json: EventGsonStudent = Gson().fromJson(errorBody, EventGsonStudent::class.java)

                        profileLive.value = Event2(RequestResult.Success(json))
                    } catch (ex: Exception) {
                        profileLive.value = Event2(RequestResult.Error(e))
                    }
                }else
                {
                    profileLive.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    fun requestOTP(mobile: String, otpSentVia: String, screenName: String,sendViaSms: Boolean = true) {
        smsLive.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response =
                    repo.requestOtp(mobile, otpSentVia, screenName,sendViaSms)
                // A reply that arrives with success false becomes an Error holding a Throwable
                // with the server's message. HTTP failures in this method are not parsed and go
                // straight to Error.
                if (response.success)
                    smsLive.value = Event2(RequestResult.Success(response))
                else {
                    smsLive.value =
                        Event2(RequestResult.Error(Throwable(response.message)))
                }
            } catch (e: Exception) {
                smsLive.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * Calls repo.deleteUser with the given id. Failures are only printed, and nothing is published
     * to any LiveData.
     */
    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
                repo.deleteUser(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getBlockedDetailsOfUser(userId: String){
        viewModelScope.launch {
            try {
                // Here Loading is set inside the coroutine rather than before launch.
                blockedDetailsLive.value = RequestResult.Loading("")
                val response = repo.fetchBlockedUserDetails(userId)
                // The response is widened to Any to match the RequestResult<Any> type of
                // blockedDetailsLive.
                blockedDetailsLive.value = RequestResult.Success(response as Any)
            }catch (e:Exception){
                blockedDetailsLive.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Possible states for loginStateLive. Only StudentLoaded carries data, the parsed student
     * record. The other states are singleton objects, so a `when` can match them by identity.
     */
    sealed class LoginEvent {
        object Idle : LoginEvent()
        object Loading : LoginEvent()
        object Error : LoginEvent()
        object Cancelled : LoginEvent()
        object Verified : LoginEvent()
        object Unverified : LoginEvent()
        object Pending : LoginEvent()
        class StudentLoaded(val eventGsonStudent: EventGsonStudent) : LoginEvent()
    }

}
