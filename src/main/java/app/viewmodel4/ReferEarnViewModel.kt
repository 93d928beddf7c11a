/*
 * Holds three LiveData results for the post-payment and referral screens, all filled from one
 * PostPaymentScreenRepo built from the given Resources. Each fetch method launches its own
 * coroutine in viewModelScope, which runs on the main thread. So setting .value directly is
 * allowed, and the work is cancelled when the ViewModel is cleared. Post-payment and referral-page
 * results are wrapped in RequestResult as Success or Error. Referral-card results carry the raw
 * response.
 */
package app.viewmodel4

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch
import referral.logMessage

class ReferEarnViewModel(
    private val resources : Resources
): ViewModel(){
    val repository: PostPaymentScreenRepo = PostPaymentScreenRepo(resources)

    var postPaymentResult = MutableLiveData<RequestResult<Any>>()
    var referralPageResult = MutableLiveData<RequestResult<Any>>()
    var referralCardResult = MutableLiveData<ReferralCardResponse>()


    fun fetchPostPaymentData(
        courseId: String,
        courseName: String,
        isFree: Boolean,
        startingTime: String,
        groupType: Int,
        passValidity: String,
        isTbCourse: Boolean,
        isTb29Passholder: Boolean
    ){
        viewModelScope.launch {
            try {
                // Loading is published before the suspending call so observers can show progress
                // while it runs.
                postPaymentResult.value = RequestResult.Loading("")
                // The repository returns a pair: first becomes the Success payload, and second is
                // only passed to logMessage.
                val response = repository.getTbPassExpiryDate(
                    courseId, courseName, isFree,
                    startingTime, groupType, passValidity,
                    isTbCourse,isTb29Passholder
                )
                logMessage(response.second)
                postPaymentResult.value = RequestResult.Success(response.first)
            }catch (e: Exception){
                e.printStackTrace()
                postPaymentResult.value = RequestResult.Error(e)
            }

        }
    }

    fun fetchReferralCardData(
        isFree: Boolean,
        courseId: String,
        courseName: String
    ){
        viewModelScope.launch {
            try {
                // There is no Loading or Error state here; if the call throws, the previous value
                // stays and observers receive nothing.
                referralCardResult.value = repository.getReferralCardAndBranchData(
                    isFree, courseId, courseName)

            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    fun fetchReferralPageData(
        isFree: Boolean,
        courseId: String,
        courseName: String,
        courseLogo: String
    ){
        viewModelScope.launch {
            try {
                val data = repository.getReferralData(isFree, courseId, courseName, courseLogo)
                // Unlike fetchPostPaymentData, no Loading value is emitted first, so observers see
                // only the final Success or Error.
                referralPageResult.value = RequestResult.Success(data)

            }catch (e: Exception){
                e.printStackTrace()
                referralPageResult.value = RequestResult.Error(e)
            }

        }
    }
}
