/*
 * Wraps a Retrofit service for profile editing, with each public suspend method forwarding its
 * arguments to the matching service call. Profile update, fetch and image upload run on the
 * caller's context. The mobile-number, OTP, constant-data and user-details calls switch to
 * ioDispatcher. Constant data and user details are unwrapped into one-element lists before they
 * are returned.
 */
package app.userprofile.repo

import api.EditProfileService
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantData
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class EditProfileRepo : BaseRepo() {

    /**
     * Built once when the repo is constructed, so every call on this instance shares one service
     * proxy.
     */
    private val service = getRetrofit().create(EditProfileService::class.java)
    /**
     * Sent unchanged to getConstantData as a single comma-joined string with no spaces.
     */
    private fun getCasteAndDegreeFieldNames(): String = "casteCategories,academicDegrees"
    /**
     * Lists the same fifteen fields as the JSON form below, and getUserDetails sends both, so a
     * field added to one must be added to the other.
     */
    private fun getUserProjectionFields(): String = "_id,email,name,gender,location,dob,username,mobileVerified,mobile,confirm,image,createdOn,meta,globalPassExpiry,isPaidUser"
    private fun getUserProjectionJsonFields(): String = "{\"_id\":1,\"email\":1,\"name\":1,\"gender\":1,\"location\":1,\"dob\":1,\"username\":1,\"mobileVerified\":1,\"mobile\":1,\"confirm\":1,\"image\":1,\"createdOn\":1,\"meta\":1,\"globalPassExpiry\":1,\"isPaidUser\":1}"


    suspend fun updateProfile(
        name: String,
        email: String,
        gender: String,
        location: String,
        dob: String,
        username: String
    ): UserProfileUpdateResponse {
        return service.updateProfile(name, email, gender, location, dob, username)
    }

    suspend fun fetchUserProfile(id: String): UserProfileUpdateResponse {
        return service.fetchUserProfile(id)
    }

    suspend fun fetchUserProfileByKey(key: String): UserProfileUpdateResponse {
        return service.fetchUserProfileByKey(key)
    }

    suspend fun fetchUserProfileByUsername(username: String): UserProfileUpdateResponse {
        return service.fetchUserProfileByUsername(username)
    }

    suspend fun uploadProfileImage(multipartBodyPart: MultipartBody.Part): Any {
        return service.uploadProfileImage(multipartBodyPart)
    }

    /**
     * Always yields exactly one element, userDetailsData, so callers read index 0 rather than
     * iterating.
     */
    private fun toUserDetailsList(userDetails: UserDetails): List<Any> {
        val data = arrayListOf<Any>()
        userDetails.run {
            data.add(userDetailsData)
        }
        return data
    }

    /**
     * Same shape as toUserDetailsList: a single-element list holding constantLists.
     */
    private fun toConstantList(constantData: ConstantData): List<Any> {
        val data = arrayListOf<Any>()
        constantData.run {
            data.add(constantLists)
        }
        return data
    }

    suspend fun updateMobileVerificationNumber(mobileNumber: String): Any {
        // The async is awaited at once, so this acts as one sequential call on ioDispatcher, and a
        // service exception reaches the caller unchanged.
        return withContext(ioDispatcher) {
            async {
                service.updateMobileVerificationNumber(mobileNumber)

            }.await()
        }
    }


    suspend fun confirmOtpEditNumber(
        otp: String,
        requestId: String,
        mobile: String,
        requestFrom: String
    ): Any {
        return withContext(ioDispatcher) {
            async {
                service.confirmOtpEditNumber(otp, requestId, mobile, requestFrom)

            }.await()
        }
    }


    suspend fun getConstantData(): List<Any> {
        return withContext(ioDispatcher) {
            async {
                service.getConstantData(getCasteAndDegreeFieldNames())
            }.await().run {
                toConstantList(this)
            }
        }
    }


    suspend fun getOtpEditNumber(
        requestId: String,
        mobile: String,
        sender: String,
        template: String
    ): Any {
        return withContext(ioDispatcher) {
            async {
                service.getOtpEditNumber(requestId, mobile, sender, template)

            }.await()
        }
    }

    suspend fun getUserDetails(): List<Any> {
        return withContext(ioDispatcher) {
            async {
                // Both projection forms go in one request, the comma list first and the JSON
                // object second.
                service.getUserDetails(getUserProjectionFields(), getUserProjectionJsonFields())
            }.await().run {
                toUserDetailsList(this)
            }
        }
    }
}
