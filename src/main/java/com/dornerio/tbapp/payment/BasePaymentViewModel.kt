/*
 * Runs the app's purchase flows and reports every outcome to the screen through LiveData fields
 * and EventBus posts. processPurchase logs analytics and loads the student record in a coroutine.
 * handleStudentResponse then either holds the product back for OTP verification or calls
 * startPaymentFor. startPaymentFor picks the payment path by the product's runtime type: a Juspay
 * purchase model event, or a repository payment request. Most repository calls are RxJava streams
 * that run on the io scheduler and deliver results on the main thread, and their subscriptions go
 * into one companion-level CompositeDisposable shared by all instances. Loading start and loading
 * finish are two separate LiveData streams, not one toggled value.
 */
package com.dornerio.tbapp.payment

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.razorpay.PaymentData
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.payment.events.PageInfo
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import app.network.ResultCallback
import event.Event
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The repository supplies both Rx streams and suspend calls, and eventManager only receives
 * analytics logging calls. Results go out only through the public LiveData fields, EventBus posts
 * and the callback passed to registerLiveTest.
 */
class BasePaymentViewModel(val repository: BasePaymentRepository,
                           private val eventManager: PassAnalyticsLogger) : ViewModel() {

    companion object {
        /**
         * This lives in the companion, so all instances share one container. Each instance's init
         * assigns a new container, so every later add or clear acts on the container made by the
         * most recently created instance.
         */
        lateinit var compositeDisposable : CompositeDisposable
    }

    /**
     * Set only by handleCourseResponse, when a successful paid-course response has no Razorpay
     * parameters or an amount of 0.
     */
    val courseResponseLiveData = MutableLiveData<CourseResponse>()
    /**
     * Carries a successful response that needs a Razorpay checkout, with the product attached
     * (test series, course, subscription or pass). Group pass responses are posted here too,
     * without an amount check.
     */
    val paymentResponseLiveData = MutableLiveData<PaymentResponse>()
    /**
     * Holds the product whose payment was held back because the student's mobile number is
     * unverified and OTP verification is switched on in remote config.
     */
    val pendingVerificationLiveData = MutableLiveData<Any>()
    val razorpayLiveData = MutableLiveData<Any>()
    val paymentEventLiveData = MutableLiveData<Any>()
    val groupPaymentLiveData = MutableLiveData<Any>()
    val freePaymentLiveData = MutableLiveData<Any>()
    val testPaymentLiveData = MutableLiveData<Any>()
    val liveTestPaymentLiveData = MutableLiveData<Any>()
    val extendValidityLiveData = MutableLiveData<Any>()
    val ecardLiveData = MutableLiveData<Any>()
    val otpLiveData = MutableLiveData<Any>()
    val paytmLiveData = MutableLiveData<Any>()
    /**
     * Receives only true, when a request starts. The end of a request is signalled on
     * loadingFinishedLiveData, so observers need both fields.
     */
    val loadingLiveData = MutableLiveData<Any>()
    val loadingFinishedLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val verificationLiveData = MutableLiveData<Any>()
    val successLiveData = MutableLiveData<Any>()
    val failureLiveData = MutableLiveData<Any>()
    val couponAppliedLiveData = MutableLiveData<Any>()
    val processingLiveData = MutableLiveData<Any>()

    /**
     * Created on first access. The value is wrapped in Event, and it is set only for products
     * whose isJuspayTrans flag sends them to a separate purchase screen instead of a repository
     * payment call.
     */
    val toPurchaseLiveData:  MutableLiveData<Event<ToPurchaseModel>> by lazy {
        MutableLiveData<Event<ToPurchaseModel>>()
    }

    val userPassDetailsLiveData = MutableLiveData<Any>()
    /**
     * True when the enrollment stream emits, false when it errors.
     */
    val enrollmentLiveData = MutableLiveData<Boolean>()
    val tbPassLiveData = MutableLiveData<Any>()

    init {
        // Replaces the shared companion container each time an instance is created; see the field
        // comment for what this means across instances.
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Does nothing if the response or its data is null. Otherwise it copies the pass's group
     * purchase info onto the response before it is handled.
     */
    private fun attachGroupPurchaseInfo(response: EventGsonPaymentResponse?, groupPurchaseInfo: JSONObject?) {
        response?.data?.groupPurchaseInfo = groupPurchaseInfo
    }

    private fun postEcardErrorDetails(error: Throwable?) {
        // Uses the throwable's message when there is one. A null throwable, or one with a null or
        // empty message, falls back to the fixed coupon text.
        val message = if (error != null && !TextUtils.isEmpty(error.message)) {
            error.message
        } else {
            "Incorrect Coupon Code"
        }
        val eventGetEcardDetails = EventGetEcardDetails(false, message, null)
        ecardLiveData.value = eventGetEcardDetails
    }

    /**
     * Requests a payment for the series' details id with its pricing coupon. As in every method
     * that ends with disposable!!, the repository must return a non-null stream, or the !! throws.
     */
    private fun buyTestSeries(series: TestSeries) {
        val id = series.details.id
        setLoading(true)
        val disposable = repository
                .getProductPayment(id, series.pricing.couponCode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    handleTestSeriesResponse(it, series)
                }, {
                    setLoading(false)
                    showError()
                })

        compositeDisposable.add(disposable!!)
    }

    private fun postEcardDetails(data: EventGetEcardDetails?) {
        if (data != null) {
            ecardLiveData.value = data
        }
    }

    /**
     * The pass is attached before the free check. A free response returns early, so the EventBus
     * post at the end is skipped. A paid response with no parameters or an amount of 0 posts
     * nothing to LiveData but still reaches the EventBus post. A failure shows failure and is
     * posted too.
     */
    private fun handleValneTroResponse(event: EventGsonPaymentResponse, pass: ValneTro) {
        val response: PaymentResponse? = event.data
        if (event.success && response != null) {
            response.valneTro = pass
            val data = event.data
            if (data.isFree) {
                return
            }
            val params = data.razorpayClientParams
            if (params == null || params.amount == 0) {
            } else {
                paymentResponseLiveData.value = data
            }
        } else {
            showFailure()
        }

        EventBus.getDefault().post(event)
    }

    /**
     * Only a paid response with a nonzero amount goes to Razorpay through paymentResponseLiveData.
     * With amount 0 or no parameters, the coupon is taken to cover the price: couponApplied fires
     * and the course itself is posted. A free response returns before the EventBus post, and
     * failures still reach it.
     */
    private fun handleCourseResponse(event: EventGsonPaymentResponse, response: CourseResponse) {
        if (event.success) {
            val data = event.data
            if (data != null) {
                data.courseResponse = response
                val paymentData = event.data
                if (paymentData.isFree) {
                    return
                }
                val params = paymentData.razorpayClientParams
                if (params != null && params.amount != 0) {
                    paymentResponseLiveData.value = paymentData
                } else {
                    showCouponApplied()
                    courseResponseLiveData.value = response
                }
            } else {
                showFailure()
            }
        } else {
            showFailure()
        }

        EventBus.getDefault().post(event)
    }

    /**
     * A zero or missing amount counts as a completed purchase: showSuccess also fetches the
     * student's pass data, and a BasePaymentEvent is posted. The subscription is attached only on
     * the paid path, just before it is handed to the Razorpay flow.
     */
    private fun handleSubscriptionResponse(event: EventGsonPaymentResponse, subscription: AlnoLia) {

        if (event.success) {
            if (event.data != null) {
                val data = event.data
                if (data.isFree) {
                    return
                }

                val params = data.razorpayClientParams
                if (params == null || params.amount == 0) {
                    showSuccess()
                    EventBus.getDefault().post(BasePaymentEvent(BasePaymentEvent.Reason.create()))
                } else {
                    data.alnoLia = subscription
                    paymentResponseLiveData.value = event.data
                }
            } else showFailure()
        } else showFailure()

        EventBus.getDefault().post(event)
    }


    /**
     * Same branching as handleSubscriptionResponse, with the TBPass attached only when a nonzero
     * amount needs checkout. A free response returns without the final EventBus post.
     */
    private fun handleTbPassResponse(event: EventGsonPaymentResponse, pass: TBPass) {
        if (event.success) {
            if (event.data != null) {
                val data = event.data
                if (data.isFree) {
                    return
                }
                val params = data.razorpayClientParams
                if (params == null || params.amount == 0) {
                    showSuccess()
                    EventBus.getDefault().post(BasePaymentEvent(BasePaymentEvent.Reason.create()))
                } else {
                    data.tbPass = pass
                    paymentResponseLiveData.value = event.data
                }
            } else showFailure()
        } else {
            showFailure()
        }

        EventBus.getDefault().post(event)
    }


    /**
     * Same pattern as handleValneTroResponse. The series is attached first, a free response
     * returns early, and an amount of 0 leads only to the EventBus post.
     */
    private fun handleTestSeriesResponse(event: EventGsonPaymentResponse, series: TestSeries) {
        val data: PaymentResponse? = event.data
        if (event.success && data != null) {
            data.testSeries = series
            val response = event.data
            if (response.isFree) {
                return
            }
            val params = response.razorpayClientParams
            if (params == null || params.amount == 0) {
            } else {
                paymentResponseLiveData.value = response
            }
        } else {
            showFailure()
        }
        EventBus.getDefault().post(event)
    }

    private fun postExtendValidity(event: EventGsonPaymentExtendValidity) {
        if (event != null) {
            extendValidityLiveData.value = event
        }
    }

    private fun postPaytmOtp(event: EventGenerateOtpResponse) {
        if (event != null) {
            otpLiveData.value = event
        }
    }

    /**
     * Unlike the other handlers, this one has no free or amount check and no EventBus post. Any
     * successful response with data goes straight to paymentResponseLiveData, and every other case
     * shows failure.
     */
    private fun handleGroupPassResponse(event: EventGsonPaymentResponse) {
        if (event != null) {
            if (event.success && event.data != null) {
                paymentResponseLiveData.value = event.data
                return
            }
        }
        showFailure()
    }

    private fun postEnrollmentFailed() {
        enrollmentLiveData.value = false
    }

    private fun postEnrollmentSuccess() {
        enrollmentLiveData.value = true
    }

    /**
     * A null event does nothing. On success, the current server token and its remaining expiry are
     * copied onto the returned student before it is saved, so the stored record keeps the live
     * session. The payment continues at once when mobileVerified is non-empty. Otherwise it
     * continues only when remote config has OTP verification off.
     */
    private fun handleStudentResponse(event: EventGsonStudent?, any: Any) {
        if (event != null) {
            if (event.success) {
                event.data.tbToken = AppPreferences.getServerToken()
                event.data.tokenExpiry = AppPreferences.getTokenExpiryRemaining()
                AppPreferences.saveStudent(event.data)
                EventBus.getDefault().post(event)
                // The event is broadcast before the branch, so listeners get the updated student
                // whether or not the payment continues.
                if (!TextUtils.isEmpty(event.data.mobileVerified)) {
                    // a verified mobile number is kept in the preferences
                    AppPreferences.setMobileVerified(event.data.mobileVerified)

                    startPaymentFor(any)
                } else {
                    // check if app config has verification on. If it has, then show verification screen
                    // otherwise, proceed to process payment
                    if (RemoteConfigManager.getInstance().isOtpVerificationOn) {
                        showVerificationRequired()
                        pendingVerificationLiveData.value = any
                    } else {
                        startPaymentFor(any)
                    }
                }
            } else {
                showError()
            }
        }
    }

    private fun postPaytmResponse(event: EventPaytmResponse) {
        if (event != null) {
            paytmLiveData.value = event
        }
    }

    private fun postPaytmResult(success: Boolean) {
        val event = EventPaytmResponse()
        event.success = success
        paytmLiveData.value = event
    }

    /**
     * A free response gets the registered test id as its only free test. The callback hears
     * success or failure, and a failure always reports code 0 with the fixed path string. The
     * response is posted to LiveData in both cases.
     */
    private fun postLiveTestResponse(response: EventGsonPaymentResponse?, testId: String, dataCallback: ResultCallback<EventGsonPaymentResponse>) {
        if (response != null) {
            if (response.data?.isFree == true) {
                response.data.freeTestIds = arrayOf(testId)
            }
            if (response.success) {
                dataCallback.onSuccess(response)
            } else {
                dataCallback.onFailure(0, "/payment/log")
            }
            liveTestPaymentLiveData.value = response
        }
    }

    /**
     * Test analytics are logged only on success. On a free response, the caller's freeTestIds
     * array replaces the response's own list.
     */
    private fun postTestResponse(response: EventGsonPaymentResponse?, test: Test, freeTestIds: Array<String>) {
        if (response != null) {
            if (response.data?.isFree == true) {
                response.data.freeTestIds = freeTestIds
            }
            if (response.success) {
                eventManager.logTestAnalytics(test)
            }
            testPaymentLiveData.value = response
        }
    }

    private fun postGroupPaymentResponse(response: EventGsonPaymentResponse?) {
        if (response != null) {
            groupPaymentLiveData.value = response
        }
    }

    /**
     * showSuccess is reached only on success, and it also triggers the pass data fetch, so a
     * successful free payment refreshes the user's pass details.
     */
    private fun postFreePaymentResponse(response: EventGsonPaymentResponse?, freeTestIds: Array<String>?) {
        if (response != null) {
            if (response.data?.isFree == true) {
                response.data.freeTestIds = freeTestIds
            }
            freePaymentLiveData.value = response
            if (response.success) {
                showSuccess()
            }
        }
    }

    private fun postPaymentEvent(event: EventGsonPaymentResponse?) {
        if (event != null) {
            paymentEventLiveData.value = event
        }
    }

    /**
     * Unlike the other process methods, this one logs no analytics before the student check.
     */
    private fun processTestSeries(product: TestSeries) {
        verifyStudentAndStartPayment(product)
    }

    private fun processGroupPass(pass: GroupPass) {
        eventManager.logGroupPassPurchase(pass)
        eventManager.logFirebasePurchase(pass)
        verifyStudentAndStartPayment(pass)
    }

    /**
     * TBPass is the only type with three logging calls: its own purchase event, a Firebase
     * purchase and purchase analytics.
     */
    private fun processTbPass(pass: TBPass) {
        eventManager.logTbPassPurchase(pass)
        eventManager.logFirebasePurchase(pass)
        eventManager.logPurchaseAnalytics(pass)
        verifyStudentAndStartPayment(pass)
    }

    private fun processValneTro(pass: ValneTro) {
        eventManager.logCoursePurchase(pass)
        eventManager.logFirebasePurchase(pass)
        verifyStudentAndStartPayment(pass)
    }

    private fun processSubscription(subscription: AlnoLia) {
        eventManager.logAlnoLiaPurchase(subscription)
        eventManager.logAlnoLiaAnalytics(subscription)
        verifyStudentAndStartPayment(subscription)
    }

    private fun processCourseResponse(courseResponse: CourseResponse) {
        eventManager.logCoursePurchase(courseResponse)
        eventManager.logFirebasePurchase(courseResponse)
        verifyStudentAndStartPayment(courseResponse)
    }

    // logs the purchase, then verifies the student before the payment starts
    fun processPurchase(any: Any) {
        // AlnoLia is checked on its own, not in the else-if chain below, so a
        // subscription runs this branch and then falls to the final else, which also logs "payment
        // not supported".
        if (any is AlnoLia) {
            processSubscription(any)
        }

        if (any is TBPass) {
            processTbPass(any)
        } else if (any is CourseResponse) {
            processCourseResponse(any)
        } else if (any is GroupPass) {
            processGroupPass(any)
        } else if (any is ValneTro) {
            processValneTro(any)
        } else if (any is TestSeries) {
            processTestSeries(any)
        } else {
            Log.d("BasePaymentViewModel", "payment not supported for $any")
        }
    }

    private fun buySubscription(subscription: AlnoLia) {
        val id = subscription.id

        setLoading(true)
        val disposable = repository
                .getItemPayment(id, subscription.coupon,
                    subscription.id, "ZaltetiaCourse")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    handleSubscriptionResponse(it, subscription)
                }, {
                    setLoading(false)
                    showError()
                })
        compositeDisposable.add(disposable!!)

    }

    /**
     * A null PaymentData returns at once, without setting loading or posting anything. Otherwise
     * the verification result is matched with the PaymentResponse that started the checkout.
     */
    fun completeRazorpayPayment(paymentResponse: PaymentResponse, data: PaymentData?) {
        if (data != null) {
            setLoading(true)
            val disposable = repository.verifyRazorpayPayment(data)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        setLoading(false)
                        handleRazorpayResponse(paymentResponse, it)
                    }, {
                        setLoading(false)
                        showError()
                    })

            compositeDisposable.add(disposable!!)

        }
    }

    fun clearDisposables() {
        // clear() disposes the subscriptions it holds but leaves the container usable, so later
        // requests can still be added to it.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    fun showCouponApplied() {
        couponAppliedLiveData.value = true
    }

    /**
     * The validity response goes to extendValidityLiveData, and a stream error becomes a generic
     * error.
     */
    fun extendValidity() {
        setLoading(true)
        val disposable = repository.getSubscriptionValidity()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                setLoading(false)
                postExtendValidity(it)
            }, {
                setLoading(false)
                showError()
            })
        compositeDisposable.add(disposable!!)
    }

    /**
     * The OTP response goes to otpLiveData. The number is passed through unchanged.
     */
    fun generatePaytmOtp(phoneNo: String) {
        setLoading(true)
        val disposable = repository
                .generatePaytmOtp(phoneNo)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postPaytmOtp(it)
                }, {
                    setLoading(false)
                    showError()
                })

        compositeDisposable.add(disposable!!)
    }

    /**
     * Sets no loading state. Any emitted value counts as enrollment success, whatever it contains,
     * and only a stream error counts as failure.
     */
    fun enrollInCourse(courseId: String) {
        val disposable = repository
                .getEnrollment(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    postEnrollmentSuccess()
                }, {
                    postEnrollmentFailed()
                })
        compositeDisposable.add(disposable!!)

    }

    /**
     * The subscription is not added to compositeDisposable, so clearDisposables does not cancel
     * it. Errors are dropped without any LiveData update.
     */
    fun fetchTbPass() {
        repository
                .getTbPass()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    tbPassLiveData.value = it
                }, {
                })
    }

    /**
     * A stream error shows the generic error but does not call dataCallback. Only an emitted
     * response reaches the callback.
     */
    fun registerLiveTest(testId: String, dataCallback: ResultCallback<EventGsonPaymentResponse>) {
        setLoading(true)

        val disposable = repository
                .getPaymentForTest(testId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postLiveTestResponse(it, testId, dataCallback)
                }, {
                    setLoading(false)
                    showError()
                })

        compositeDisposable.add(disposable!!)
    }

    /**
     * testId here is the list of free test ids placed on a free response, while the payment is
     * requested for test.id.
     */
    fun registerTest(test: Test, testId: Array<String>) {
        setLoading(true)
        val disposable = repository
                .getPaymentForTest(test.id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postTestResponse(it, test, testId)
                }, {
                    setLoading(false)
                    showError() })

        compositeDisposable.add(disposable!!)
    }

    /**
     * Fire-and-forget: the request runs in viewModelScope, and any exception is only printed, so a
     * failed event never blocks or changes the payment flow. goalName and goalId default to empty
     * strings for products without a goal.
     */
    fun sendInitiatePaymentEvent(productId: String, productType: String,
                                   productName: String,
                                   couponCode: String, cost: Int,
                                   goalName: String = "",
                                   goalId: String = "",
                                   pageInfo: PageInfo) {
        this.viewModelScope.launch {
            try {
                val initiatePaymentRequestBody = InitiatePaymentRequestBody(productId = productId,
                        productType = productType, productName = productName, couponCode = couponCode,
                        cost = cost, goalName = goalName, goalId = goalId, pageInfo = pageInfo)
                repository
                    .sendInitiatePaymentEvent(initiatePaymentRequestBody)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startPaymentFor(any: Any) {

        // A separate if, not part of the chain below: a AlnoLia handled here still
        // reaches the last else and logs "payment not supported" after its payment has started.
        if (any is AlnoLia) {
            any.let {
                // A null coupon is sent as an empty string. PageInfo takes the item type and _for
                // from dynamicCouponBundle, and each falls back to an empty string when the bundle
                // or field is null.
                sendInitiatePaymentEvent(it.id, it.type,
                        it.title, it.coupon ?: "",
                        it.cost, it.goalTitle, it.goalId,
                        PageInfo(any.dynamicCouponBundle?.itemType ?: "",
                                any.dynamicCouponBundle?._for ?: ""))
                // Juspay items go to the purchase screen through a one-shot Event. Other items
                // request a Razorpay payment here.
                if (it.isJuspayTrans) {
                    toPurchaseLiveData.value = Event(any.toPurchaseModel())
                } else {
                    buySubscription(any)
                }
            }
        }

        if (any is TBPass) {
            any.let {
                sendInitiatePaymentEvent(it._id, it.type, it.title,
                        it.couponCode ?: "", it.cost,
                        pageInfo = PageInfo(any.dynamicCouponBundle?.itemType ?: "",
                                any.dynamicCouponBundle?._for ?: ""))
                if (it.isJuspayTrans) {
                    toPurchaseLiveData.value = Event(any.toPurchaseModel())
                } else {
                    buyTbPass(any)
                }
            }
        } else if (any is CourseResponse) {
            any.let {
                // A course takes its id, type and title from nullable fields, each defaulting to
                // empty. A null product cost is sent as 0. Its PageInfo uses the fixed "Select"
                // label and the course item id.
                sendInitiatePaymentEvent(it.itemId.orEmpty(), it?.itemType.orEmpty(),
                        it.data.product.titles.orEmpty(), it.couponCode
                        ?: "", it.data.product.cost ?: 0,
                        pageInfo = PageInfo("Select", any.itemId.orEmpty()))
                if (it.data.product.isJuspayTrans) {
                    toPurchaseLiveData.value = Event(any.toPurchaseModel())
                } else {
                    buyCourse(any)
                }
            }
        } else if (any is GroupPass) {
            // Group passes, ValneTro and test series send no initiate-payment event and have no
            // Juspay branch.
            buyGroupPass(any)
        } else if (any is ValneTro) {
            buyValneTro(any)
        } else if (any is TestSeries) {
            buyTestSeries(any)
        } else {
            Log.d("BasePaymentViewModel", "payment not supported for $any")
        }
    }

    /**
     * The response goes unchanged to paymentEventLiveData, with no free or amount check here.
     */
    fun startFreePayment(coupon: String, courseId: String, bookId: String) {
        setLoading(true)

        val disposable = repository
                .getPaymentForCourseCoupon(coupon, courseId, bookId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postPaymentEvent(it)
                }, {
                    setLoading(false)
                    showError()
                })

        compositeDisposable.add(disposable!!)
    }

    /**
     * Unlike other requests, a stream error goes to ecardLiveData as a failed
     * EventGetEcardDetails, not to errorLiveData. A null emitted value is not posted.
     */
    fun applyEcardCoupon(coupon: String) {
        setLoading(true)

        val disposable = repository
                .getEcardDetails(coupon)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postEcardDetails(it)
                }, {
                    setLoading(false)
                    postEcardErrorDetails(it) })

        compositeDisposable.add(disposable!!)
    }

    /**
     * The raw response goes to groupPaymentLiveData, and nothing here checks whether it succeeded.
     */
    fun startFreePaymentWithProducts(coupon: String, products: Array<String>) {
        setLoading(true)

        val disposable = repository
                .getPaymentForEcardCoupon(coupon, products)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postGroupPaymentResponse(it)
                }, {
                    setLoading(false)
                    showError()
                })

        compositeDisposable.add(disposable!!)
    }

    private fun buyCourse(courseResponse: CourseResponse) {
        val courseId = courseResponse.data.product.id
        val coupon = courseResponse.couponCode
        // The null coupon is replaced on the CourseResponse itself, so the payment request and any
        // later reader of the object see an empty string.
        if (coupon == null) {
            courseResponse.couponCode = ""
        }

        setLoading(true)
        val disposable = repository
                .getItemPayment(courseId.orEmpty(), courseResponse.couponCode, courseResponse.itemId.orEmpty(),
                        courseResponse.itemType.orEmpty())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    handleCourseResponse(it, courseResponse)
                }, {
                    setLoading(false)
                    showError()
                })
        compositeDisposable.add(disposable!!)

    }

    /**
     * Uses passId, not another id field, as the product id for the payment request.
     */
    private fun buyValneTro(pass: ValneTro) {
        val id = pass.passId
        setLoading(true)
        val disposable = repository
                .getProductPayment(id, pass.couponCode)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    handleValneTroResponse(it, pass)
                }, {
                    setLoading(false)
                    showError()
                })
        compositeDisposable.add(disposable!!)
    }

    private fun buyGroupPass(pass: GroupPass) {
        val id = pass.id
        setLoading(true)

        // The group purchase info must be attached before handleGroupPassResponse, because that
        // handler posts the response as it is to paymentResponseLiveData.
        val disposable = repository
                .getGroupPassPayment(pass)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    attachGroupPurchaseInfo(it, pass.groupPurchaseInfo)
                    handleGroupPassResponse(it)
                }, {
                    setLoading(false)
                    showError()
                })
        compositeDisposable.add(disposable!!)
    }

    fun verifyPaytmOtp(otp: String) {
        setLoading(true)
        val disposable = repository
                .validatePaytmOtp(otp)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    // An error whose message is exactly "HTTP 400 ", trailing space included, is
                    // treated as a purchase result and posts a failed Paytm response. Any other
                    // error shows the generic error.
                    postPaytmResponse(it) }, {
                    // on API failure, react on result of purchase
                    setLoading(false)
                    if (it.localizedMessage == "HTTP 400 ")
                        postPaytmResult(false)
                    else showError() })

        compositeDisposable.add(disposable!!)
    }

    /**
     * Sends the pass's _id together with its own itemId and itemType.
     */
    private fun buyTbPass(pass: TBPass) {
        val id = pass._id
        setLoading(true)
        val disposable = repository
                .getItemPayment(id, pass.couponCode, pass.itemId, pass.itemType)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    handleTbPassResponse(it, pass) }, {
                    setLoading(false)
                    showError() })
        compositeDisposable.add(disposable!!)

    }

    /**
     * Runs in viewModelScope. Any exception thrown by the suspend call, or by the cast to
     * EventGsonStudent, is printed and shown as failure, so the payment never starts. A null
     * student result does nothing at all.
     */
    private fun verifyStudentAndStartPayment(any: Any) {
        this.viewModelScope.launch {
            try {
                val student = repository.getStudentData()
                handleStudentResponse(student as EventGsonStudent?, any)
            } catch (e: Exception) {
                e.printStackTrace()
                showFailure()
            }
        }
    }

    /**
     * The pass data result is posted as it is, and any exception becomes a failure. It runs after
     * every showSuccess call.
     */
    private fun getUserDetailsAfterSuccess() {
        this.viewModelScope.launch {
            try {
                userPassDetailsLiveData.value =  repository.getStudentPassData()
            } catch (e : Exception) {
                e.printStackTrace()
                showFailure()
            }
        }
    }

    /**
     * The arguments are passed through unchanged. The response goes to freePaymentLiveData with
     * freeTestIds attached when it is free.
     */
    fun startPaytmPayment(id: String?, result: String?, status: Int, products: Array<String>,
                          freeTestIds: Array<String>?, transaction: String, email: String?) {
        setLoading(true)
        val disposable = repository
                .postPaymentRequest(id, result, status, products, freeTestIds, transaction, email)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    setLoading(false)
                    postFreePaymentResponse(it, freeTestIds) }, {
                    setLoading(false)
                    showError() })

        compositeDisposable.add(disposable!!)
    }

    // broadcasts
    fun showFailure() {
        // Each of these broadcast helpers posts only true, so observers react to each new value,
        // not to a change between true and false.
        failureLiveData.value = true
    }

    fun showError() {
        errorLiveData.value = true
    }

    fun showSuccess() {
        // The pass data fetch is launched before success is posted, but it completes later, so
        // userPassDetailsLiveData updates after successLiveData.
        getUserDetailsAfterSuccess()
        successLiveData.value = true
    }

    fun showVerificationRequired() {
        verificationLiveData.value = true
    }

    // toggles
    fun setLoading(loading : Boolean) {
        // true marks the start of a request and false its end, each on its own LiveData. Calling
        // with false never resets loadingLiveData.
        if (loading)
            loadingLiveData.value = true
        else
            loadingFinishedLiveData.value = true
    }

    /**
     * A null event does nothing. On success, the original PaymentResponse is attached to the event
     * before posting, so observers know which product was paid. showSuccess then refreshes the
     * pass data.
     */
    private fun handleRazorpayResponse( paymentResponse: PaymentResponse,
            event: EventGsonPaymentRazorpay?) {
        if (event != null) {
            if (event.success) {
                event.paymentResponse = paymentResponse
                razorpayLiveData.value = event
                showSuccess()
            } else {
                showError()
            }
        }

    }


}
