package exam.screen.repo

import android.content.res.Resources
import app.network.api.MasterclassApi
import app.network.api.StudentApi
import app.network.api.StudentService
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.repo.repositories.AppBannerRepository
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.misc.LiveEntityCount
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplink
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.Single
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * The dashboard's repository: the student endpoints the home screen reads and writes. The
 * fetches of this package that take a DashboardRepository run on its services.
 */
class DashboardRepository(private val resources: Resources) : BaseRepo() {

    internal val studentApi: StudentApi = retrofit.create(StudentApi::class.java)

    internal fun studentApi(): StudentApi = studentApi

    private val masterclassApi: MasterclassApi = retrofit.create(MasterclassApi::class.java)

    private val studentService: StudentService = retrofit.create(StudentService::class.java)

    private val appBannerRepository = AppBannerRepository()

    /** The entity counts come from the student service's common data endpoint. */
    internal fun productService(): StudentApi = studentApi

    suspend fun postFcmId(fcmId: String) = withContext(ioDispatcher) {
        postFcmIdCoroutine(fcmId)
    }

    suspend fun postReferredCode(refLink: String) = withContext(ioDispatcher) {
        postRefLinkCoroutine(refLink)
    }

    suspend fun saveFbAppId(fbAppId: String) = withContext(ioDispatcher) {
        studentApi.updateFbAppId(fbAppId)
    }

    suspend fun getProductNumbers(): ProductNumbers = withContext(ioDispatcher) {
        productNumbersCoroutine()
    }

    /** Throws when the response holds no deeplink, so the caller's catch handles it. */
    suspend fun getPdfEntityDeeplink(pdfId: String, type: String): PypPdfEntityDeeplink =
        withContext(ioDispatcher) {
            pdfActivityDeeplinkCoroutine(pdfId, type).data!!
        }

    suspend fun postClassSummaryClick(classId: String) = withContext(ioDispatcher) {
        studentApi.postClassSummary(classId)
    }

    fun getLiveEntityCount(): Single<LiveEntityCount>? =
        studentApi.getLiveEntityCount().map { it.data }

    /**
     * Reports the menu, or the failure, through the callback: an unsuccessful response or an
     * empty body is an error.
     */
    suspend fun getDashboardHamburgerData(callback: (RequestResult<Any>) -> Unit) {
        withContext(ioDispatcher) {
            try {
                val response = studentApi.getHamburgerMenu().blockingGet()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback(RequestResult.Success(body))
                } else {
                    callback(RequestResult.Error(Exception(response.message())))
                }
            } catch (e: Exception) {
                callback(RequestResult.Error(e))
            }
        }
    }

    /** Sets a lesson reminder; the body names the lesson and its series. */
    suspend fun setReminder(body: RequestBody): RemindMeModel? = withContext(ioDispatcher) {
        masterclassApi.createReminder(body)
    }

    /** The banner for the signed-in student. */
    fun getAppBanner(): Single<AppBannerData>? =
        appBannerRepository.getBannerData(AppPreferences.getUserId())

    /** The signed-in student's login state: whether and how the account is blocked. */
    suspend fun getBlockedDetails(): BlockedUserDetails? = withContext(ioDispatcher) {
        studentService.getLoginState(AppPreferences.getUserId())
    }
}
