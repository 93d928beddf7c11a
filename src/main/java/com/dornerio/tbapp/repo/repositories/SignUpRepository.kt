/*
 * Wraps the StudentAuthApi Retrofit service for sign-up, OTP, profile and login calls, handing
 * parsed responses back to suspend callers. Most methods switch to BaseRepo's ioDispatcher before
 * calling the API. Values from AppPreferences are read first, on the caller's context, and passed
 * in as request arguments. The only state kept is the single api instance.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentAuthApi
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences

class SignUpRepository : BaseRepo() {
    /**
     * Built once per repository instance and shared by every method below.
     */
    private val api = getRetrofit().create(StudentAuthApi::class.java)

    suspend fun sendOtpWithUserDetails(
        studentId: String
    ): LoginDetailsResponse {
        // The referrer is read before the dispatcher switch and sent unchanged alongside the id.
        val referrer = AppPreferences.getReferrer()
        return withContext(ioDispatcher) {
            api.signUpWithMobile(
                studentId,
                referrer
            )
        }
    }

    suspend fun updateEmailName(name: String, email: String): EventSuccessSimpleGson {
        return withContext(ioDispatcher) { api.updateStudentProfile(email, name) }
    }

    suspend fun getUserProfile() = withContext(ioDispatcher) { api.getStudentMe() }

    /**
     * Unlike most methods here, this calls the API without withContext, so it runs on the caller's
     * dispatcher and returns nothing.
     */
    suspend fun deleteUser(studentId: String) {
        api.updateStudentFbAppId(studentId)
    }

    suspend fun fetchBlockedUserDetails(studentId: String): BlockedUserDetails {
        return api.getStudentLoginState(studentId)
    }

    suspend fun getLoginDetails(facebookId: String) = withContext(ioDispatcher) { api.getLoginDetails(facebookId) }

    suspend fun requestOtp(
        studentId: String,
        countryCode: String,
        version: String,
        isAutoOtpExist: Boolean
    ): EventSuccessSimpleGson {
        return withContext(ioDispatcher) {
            // The fixed string "tb" is sent as the third argument, between the caller's country
            // code and version.
            api.sendOtp(studentId, countryCode, "tb", version, isAutoOtpExist)
        }
    }

    suspend fun loginUser(studentId: String, tappOtp: String): EventGsonToken {
        // The stored aaid and the fixed platform string "android" go with each password login;
        // loginSignUpUserWithOtp does the same and also adds the user name.
        val aaid = AppPreferences.getAaid()
        return withContext(ioDispatcher) {
            api.loginWithPassword(
                studentId,
                tappOtp,
                aaid,
                "android"
            )
        }
    }

    suspend fun loginSignUpUserWithOtp(studentId: String, otp: String, userName: String): EventGsonToken {
        val aaid = AppPreferences.getAaid()
        return withContext(ioDispatcher) {
            api.loginWithOtp(
                studentId,
                otp,
                userName,
                aaid,
                "android"
            )
        }
    }
}
