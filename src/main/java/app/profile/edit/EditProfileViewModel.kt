/*
 * Runs the profile editor's server calls and holds its form state for the screen to observe. Each
 * public method starts a coroutine in viewModelScope and posts Loading to its own result LiveData.
 * It then awaits one EditProfileRepo call and posts Success with the returned value, or Error with
 * the caught exception. Because each call has its own result holder, a screen can watch OTP
 * requests, image uploads and profile saves separately. The form fields are plain holders that no
 * code in this file reads.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userprofile.repo.EditProfileRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * As a ViewModel it outlives configuration changes, so form values and the last results survive a
 * rotation. Its coroutines are cancelled with viewModelScope when the owner finishes.
 */
class EditProfileViewModel : ViewModel() {
    var selectedIndex = 0
    /**
     * These form holders start with no value (null) until the screen sets them; only showProgress
     * and showContent start at false.
     */
    val name = MutableLiveData<String>()
    val dob = MutableLiveData<String>()
    val categories = MutableLiveData<Set<String>>()
    val degrees = MutableLiveData<Set<String>>()
    val pin = MutableLiveData<String>()
    val category = MutableLiveData<String>()
    val newMobile = MutableLiveData<String>()
    val onCall = MutableLiveData<String>()
    val appType = MutableLiveData<String>()
    val screenName = MutableLiveData<String>()
    val showProgress = MutableLiveData(false)
    val showContent = MutableLiveData(false)


    /**
     * Each result holder starts empty, then goes from Loading to Success or Error on every call.
     * If a second call starts before the first ends, it posts a new Loading, and whichever call
     * finishes last sets the final value.
     */
    val userDetailsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * It is created here rather than passed in, so each ViewModel instance has its own repository.
     */
    private val repository = EditProfileRepo()
    val constantDataResult = MutableLiveData<RequestResult<Any>>()
    val mobileUpdateResult = MutableLiveData<RequestResult<Any>>()
    val updateDetailsResult = MutableLiveData<RequestResult<Any>>()
    val otpEditResult = MutableLiveData<RequestResult<Any>>()
    val otpConfirmResult = MutableLiveData<RequestResult<Any>>()
    val imageUploadResult = MutableLiveData<RequestResult<Any>>()
    fun getConstantData() {
        viewModelScope.launch {
            try {
                // Setting value directly, rather than using postValue, works because
                // viewModelScope runs on the main thread, and observers get the change at once.
                constantDataResult.value = RequestResult.Loading("Loading")
                val result = repository.getConstantData()
                constantDataResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()

                constantDataResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The arguments reach the repository unchanged; nothing here checks for empty or malformed
     * numbers.
     */
    fun getOTPEditNumber(
        newMobile: String,
        onCall: String,
        appType: String,
        screenName: String
    ) {
        viewModelScope.launch {
            try {
                otpEditResult.value = RequestResult.Loading("Loading")
                val result = repository.getOtpEditNumber(newMobile, onCall, appType, screenName)
                otpEditResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                otpEditResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getUserDetails() {
        viewModelScope.launch {
            try {
                userDetailsResult.value = RequestResult.Loading("Loading")
                val result = repository.getUserDetails()
                userDetailsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                userDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun updateMobileVerificationNumber(mobileVerified: String) {
        viewModelScope.launch {
            try {
                mobileUpdateResult.value = RequestResult.Loading("Loading")
                val result = repository.updateMobileVerificationNumber(mobileVerified)
                mobileUpdateResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                mobileUpdateResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * degrees is a single String while the degrees field holds a Set, so the caller has to turn
     * the set into one string before calling.
     */
    fun updateUserDetails(
        pin: String,
        name: String,
        dob: String,
        category: String,
        degrees: String,
        mobile: String
    ) {
        viewModelScope.launch {
            try {
                updateDetailsResult.value = RequestResult.Loading("Loading")
                val result = repository.updateProfile(pin, name, dob, category, degrees, mobile)
                updateDetailsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                updateDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The caller must build the multipart part; this method only forwards it and reports the
     * outcome.
     */
    fun uploadImage(body: MultipartBody.Part) {
        viewModelScope.launch {
            try {
                imageUploadResult.value = RequestResult.Loading("Loading")
                val result = repository.uploadProfileImage(body)
                imageUploadResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                imageUploadResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * otp and otpSms are passed on exactly as given and in this order, together with the mobile
     * number and screen name.
     */
    fun confirmOTPEditNumber(otp: String, otpSms: String, mobile: String, screenName: String) {
        viewModelScope.launch {
            try {
                otpConfirmResult.value = RequestResult.Loading("Loading")
                val result = repository.confirmOtpEditNumber(otp, otpSms, mobile, screenName)
                otpConfirmResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                otpConfirmResult.value = RequestResult.Error(e)
            }
        }
    }

    /** The mobile number as the profile form shows it (ten digits, without the country code). */
    val mobile = MutableLiveData<String>()

    /** The profile picture: the address of the saved one, or the local file of a newly cropped one. */
    val profileImage = MutableLiveData<String>()

    /** Set while the "mobile verified" notice shows; cleared when it goes away. */
    val mobileVerifiedToast = MutableLiveData<Boolean?>()
}
