/*
 * Builds query-parameter maps for the payment endpoints and passes them to a Retrofit service,
 * returning RxJava Singles or suspending on ioDispatcher. Most purchase methods fill a HashMap
 * with the ismobile flag, a pg code, and the client IP and advertising id from AppPreferences,
 * then send it through postPayment as query parameters with no body. When a JSON body is present,
 * the map and the body go to the same log path through service.logPayment. OTP, e-card, Razorpay
 * and validity calls pass one or two arguments straight to the service. Pass and enrollment
 * lookups go to a TbPassRepo and a CourseRepository built from the same Resources.
 */
package com.dornerio.tbapp.payment

import android.content.res.Resources
import android.text.TextUtils
import app.goalstate.AppPreferences
import com.razorpay.PaymentData
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import io.reactivex.Single
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Each instance creates its own service and its own two helper repositories, so nothing is shared
 * between instances.
 */
class BasePaymentRepository(resources: Resources) : BaseRepo() {

    private var service = getRetrofit().create(BasePaymentService::class.java)
    private val enrollRepository = CourseRepository(resources)
    private var tbPassRepository = TbPassRepo(resources)

    /**
     * Used only by postPaymentRequest, when that method is given a non-empty body.
     */
    private fun postPaymentLog(
        paymentData: HashMap<String, String>,
        bodyJson: RequestBody,
    ): Single<EventGsonPaymentResponse> {
        return service.logPayment(paymentData, bodyJson)
    }

    /**
     * Unlike the coupon variants, this sends no pg key, and testId goes out unchanged as "tests".
     */
    fun getPaymentForTest(testId: String): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["ismobile"] = "true"
        paymentData["tests"] = testId
        // The IP goes under ipKey ("ip") here, while getProductPayment and getItemPayment put it
        // under "ip_address".
        paymentData[ipKey] = AppPreferences.getIpAddress()
        paymentData["gaId"] = AppPreferences.getAaid()
        return postPayment(paymentData)
    }

    /**
     * withContext moves the suspending service call onto ioDispatcher. Any exception from the call
     * reaches the caller.
     */
    suspend fun sendInitiatePaymentEvent(requestBody: InitiatePaymentRequestBody): EmptyResponse =
        withContext(ioDispatcher) {
            service.initiatePayment(requestBody)
        }

    fun getPaymentForCourseCoupon(
        coupon: String,
        courseId: String,
        bookId: String
    ): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["coupon"] = coupon
        paymentData["courseId"] = courseId
        paymentData["bookId"] = bookId
        paymentData["ismobile"] = "true"
        paymentData["pg"] = pgCodeDefault
        paymentData[ipKey] = AppPreferences.getIpAddress()
        paymentData["gaId"] = AppPreferences.getAaid()
        return postPayment(paymentData)
    }

    fun getPaymentForEcardCoupon(
        coupon: String,
        productIds: Array<String>
    ): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["coupon"] = coupon
        // The product ids travel as one string joined by AppUtils.joinWithComma, not as repeated
        // keys.
        paymentData["ecardProducts"] = AppUtils.joinWithComma(productIds)
        paymentData["ismobile"] = "true"
        paymentData["pg"] = pgCodeDefault
        paymentData[ipKey] = AppPreferences.getIpAddress()
        paymentData["gaId"] = AppPreferences.getAaid()
        return postPayment(paymentData)
    }

    /**
     * Optional arguments add their keys only when they are non-null. This method sends
     * pgCodeAlternate ("2") where the others send "0". For example, coins = 50 and products =
     * ["p1", "p2"] give coins="50" and products="p1,p2".
     */
    fun postPaymentRequest(
        liveTestId: String?,
        coupon: String?,
        coins: Int,
        products: Array<String>,
        tests: Array<String>?,
        transaction: String,
        body: String?,
    ): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        if (coupon != null) {
            paymentData["coupon"] = coupon
        }
        if (liveTestId != null) {
            paymentData["livetestid"] = liveTestId
        }
        paymentData["coins"] = coins.toString()
        paymentData["txnId"] = transaction
        paymentData["products"] = TextUtils.join(",", products)
        if (tests != null) {
            paymentData["tests"] = TextUtils.join(",", tests)
        }
        paymentData["ismobile"] = "true"
        paymentData["pg"] = pgCodeAlternate
        // A non-empty body sends the map and the JSON without the IP and gaId keys. A null or
        // empty body sends the map alone, with the IP and gaId added.
        if (!body.isNullOrEmpty()) {
            val bodyJson: RequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)
            return postPaymentLog(paymentData, bodyJson)
        } else {
            paymentData[ipKey] = AppPreferences.getIpAddress()
            paymentData["gaId"] = AppPreferences.getAaid()
            return postPayment(paymentData)
        }
    }

    fun validatePaytmOtp(otp: String): Single<EventPaytmResponse> {
        val data = HashMap<String, String>()
        data["otp"] = otp
        return service.validateOtp(data)
    }

    fun getEcardDetails(coupon: String): Single<EventGetEcardDetails> {
        val data = HashMap<String, String>()
        data["code"] = coupon
        return service.getEcards(data)
    }

    /**
     * Public, so callers can post a map they built themselves. Retrofit turns each entry into a
     * query parameter on the log path.
     */
    fun postPayment(params: HashMap<String, String>): Single<EventGsonPaymentResponse> {
        return service.logPaymentSimple(params)
    }

    /**
     * The body is groupPurchaseInfo.toString() sent as JSON, and no IP or gaId key is added.
     */
    fun getGroupPassPayment(groupPass: GroupPass): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["products"] = groupPass.id
        paymentData["ismobile"] = "true"
        paymentData["pg"] = pgCodeDefault

        val bodyJson: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            groupPass.groupPurchaseInfo.toString()
        )
        return service.logPayment(paymentData, bodyJson)
    }

    fun getProductPayment(
        productId: String,
        coupon: String?
    ): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["products"] = productId
        paymentData["ismobile"] = "true"
        // A null coupon becomes an empty string, so the coupon key is always sent.
        paymentData["coupon"] = coupon ?: ""
        paymentData["pg"] = pgCodeDefault
        paymentData["ip_address"] = AppPreferences.getIpAddress()
        paymentData["gaId"] = AppPreferences.getAaid()
        return postPayment(paymentData)
    }

    fun getItemPayment(
        productId: String,
        coupon: String?,
        itemId: String,
        itemType: String
    ): Single<EventGsonPaymentResponse> {
        val paymentData = HashMap<String, String>()
        paymentData["products"] = productId
        paymentData["ismobile"] = "true"
        paymentData["coupon"] = coupon ?: ""
        paymentData["pg"] = pgCodeDefault
        paymentData["ip_address"] = AppPreferences.getIpAddress()
        paymentData["itemId"] = itemId
        paymentData["itemType"] = itemType
        paymentData["gaId"] = AppPreferences.getAaid()
        return postPayment(paymentData)
    }

    /**
     * A null PaymentData still makes the call, with empty strings for signature, order id and
     * payment id.
     */
    fun verifyRazorpayPayment(data: PaymentData?): Single<EventGsonPaymentRazorpay> {
        val signature: String = if (data == null) "" else data.signature
        val id: String = if (data == null) "" else data.orderId
        val paymentIdFromRazorpay: String = if (data == null) "" else data.paymentId
        val ismobile = "true"
        return service.verifyRazorpay(ismobile, signature, id, paymentIdFromRazorpay)
    }

    fun getSubscriptionValidity(): Single<EventGsonPaymentExtendValidity> {
        val data = HashMap<String, String>()
        data["client"] = "android"
        return service.getSubscriptionValidity(data)
    }

    fun generatePaytmOtp(phoneNo: String): Single<EventGenerateOtpResponse> {
        val data = HashMap<String, String>()
        data["mobile"] = phoneNo
        return service.generateOtp(data)
    }

    fun getTbPass(): Single<EventGsonTBPass> {
        return tbPassRepository.observeTbPass()
    }

    suspend fun getStudentData(): EventGsonStudent =
        withContext(ioDispatcher) {
            service.getStudentProfile()
        }

    suspend fun getStudentPassData(): UserPassDetailsData =
        withContext(ioDispatcher) {
            service.getPassDetails()
        }

    fun getEnrollment(courseId: String): Single<Enroll> {
        return enrollRepository.enrollCourse(courseId)
    }

    /**
     * The map goes as the request body, not as query parameters, and this call does not switch
     * dispatchers.
     */
    fun registerStudentModule(params: HashMap<String, String>): Single<Any> =
        service.registerModule(params)

    /**
     * The pg values "0" and "2" are sent as given. Only postPaymentRequest uses the alternate
     * code.
     */
    companion object {
        private const val pgCodeDefault = "0"
        private const val pgCodeAlternate = "2"
        private const val ipKey = "ip"
    }
}
