package app.aldero

import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import app.download4.CourseItemFormatter
import app.selectmodule.SelectModule
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.ClassInfo
import app.course.ui.BaseCourseModule
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.network.RequestResult

// The selling page's properties under the accessor names its code calls.

/** The bundle of the module last clicked on the page. */
fun BrireRixViewModel.getBundle(): UnpurchasedCourseModuleListBundle = bundle

/** The last selling response the view model received; null before the first. */
fun VelviRaViewModel.getVelviRaResponse(): VelviRaResponse? = velviRaResponse

fun VelviRaFragment.getSellingViewModel(): VelviRaViewModel = sellingViewModel

fun VelviRaFragment.getVelviRaResponse(): VelviRaResponse = velviRaResponse
fun VelviRaFragment.setVelviRaResponse(response: VelviRaResponse) { velviRaResponse = response }

fun VelviRaFragment.getTarget(): String = target
fun VelviRaFragment.setTarget(value: String?) { target = value.orEmpty() }
fun VelviRaFragment.getTargetId(): String = targetId
fun VelviRaFragment.setTargetId(value: String?) { targetId = value.orEmpty() }
fun VelviRaFragment.getTargetGroup(): String = targetGroup
fun VelviRaFragment.setTargetGroup(value: String?) { targetGroup = value.orEmpty() }
fun VelviRaFragment.getSuperGroup(): String = superGroup
fun VelviRaFragment.setSuperGroup(value: String?) { superGroup = value.orEmpty() }
fun VelviRaFragment.getSuperGroupId(): String = superGroupId
fun VelviRaFragment.setSuperGroupId(value: String?) { superGroupId = value.orEmpty() }
fun VelviRaFragment.getProductCategory(): String = productCategory
fun VelviRaFragment.setProductCategory(value: String?) { productCategory = value.orEmpty() }

/** The course channel's send, under the names the selling page calls it by. */
fun BaseCourseModule.post(request: Pair<Any, Any>) = initBaseCourseValtaRa(request)
fun BaseCourseModule.publish(request: Pair<Any, Any>) = initBaseCourseValtaRa(request)

/** The course data of the selling response the page holds. */
fun VelviRaFragment.getCourseResponseData(): Data = velviRaResponse.courseResponse.data

fun VelviRaResponse.getCourseResponse(): CourseResponse = courseResponse
fun CourseResponse.getData(): Data = data
fun Data.getProduct(): Product = product
fun Product.getId(): String = id
fun Product.getTitles(): String = titles
fun Product.getCost(): Int = cost
fun Product.getOldCost(): Int = oldCost
fun Product.getCourseLogo(): String? = courseLogo
fun Product.getClassProperties() = classProperties
fun Product.getClassInfo() = classInfo
fun Product.getSuperGroupIDString(): String = superGroupIDString
fun Product.getSuperGroupTitleString(): String = superGroupTitleString

/** The enroll sheet of the selling page, under the name the page keeps it by. */
typealias VelviRaBottomSheet = VelviRaEnrollDialog

fun Product.getTargetTitleString(): String = targetTitleString
fun Product.getTargetIDString(): String = targetIDString
fun Product.getTargetGroupTitleString(): String = targetGroupTitleString
fun Product.getTargetGroupIDString(): String = targetGroupIDString
fun ClassInfo.getIntroVideoEntityId(): String? = introVideoEntityId
/** The page's rows as the page edits them in place (the response's list is an ArrayList). */
@Suppress("UNCHECKED_CAST")
fun VelviRaResponse.getItemList(): MutableList<Any> = itemList as MutableList<Any>

/** Whether the select module has been set up. */
fun SelectModule.isInitialized(): Boolean = initialized

/** A server time as the selling page shows dates ("05 Mar, 2024"). */
fun DateFormatting.Companion.formatDate(time: String?): String? = CourseItemFormatter.formatDate(time)

/** The server's time of the course reply in milliseconds; null when it can't be read. */
val CourseResponse.currentTimeInMilliseconds: Long?
    get() = DateFormatting.parseServerTime(curTime)?.time

fun RemoteConfigManager.showEnrollNow(): Boolean = isShowEnrollNow() == true
/** The "more offers" link text under the selling page's coupon strip. */
fun RemoteConfigManager.getMoreOfferText(): String = dynamicCouponViewOffersCta
fun VelviRaFragment.getTargetGroupId(): String = targetGroupId
fun VelviRaFragment.setTargetGroupId(value: String?) { targetGroupId = value.orEmpty() }

fun UnpurchasedCourseModuleListBundle.getModuleId(): String? = moduleId
fun UnpurchasedCourseModuleListBundle.getCourseId(): String? = courseId
fun UnpurchasedCourseModuleListBundle.getModuleName(): String? = moduleName
fun UnpurchasedCourseModuleListBundle.getModuleType(): String? = moduleType

/** Loads the selling page's response for the course again. */
fun VelviRaViewModel.fetchVelviRaData(courseId: String) = getVelviRaResponse(courseId)

/** Loads the course's demo modules and progress (getModuleList), which the selling page waits for before it shows its rows. */
fun CourseViewModel.loadCourse(courseId: String, refresh: Boolean = true) = fetchModules(courseId, refresh)

fun AnalyticsSetup.getIntercomEnabled(): Boolean = intercomEnabled


fun CourseResponse.getCouponCode(): String? = couponCode
fun CourseResponse.setEmisWithoutCoupon(emis: List<Emi>?) { emisWithoutCoupon = emis }
fun CourseResponse.setPriceWithoutCoupon(price: Int?) { priceWithoutCoupon = price }

/** The price (without coupon) and instalment plans the selling view model stashed when a coupon was applied. */
fun VelviRaViewModel.getPriceWithoutCoupon(): Int? = selectedIndex
fun VelviRaViewModel.getSelectedIndex(): Int? = selectedIndex
fun VelviRaViewModel.getEmiList(): List<Emi>? = emiList

/** The chosen instalment plan's id ("-1": full payment), as the selling page reads it. */
fun solvavio.EmiAccessSharedViewModel.getProductId(): androidx.lifecycle.MutableLiveData<String> = productId

/** The value the first time it is asked for, then null. */
fun <T> app.core.Event2<T>.getIfNotHandled(): T? = getContent()

/** The shared coupon model's streams under the names the selling page observes. */
fun app.coupon.CouponSharedViewModel.getCouponRemovedData() = getCouponRemoved()
fun app.coupon.CouponSharedViewModel.getCouponCodeResponseData() = getCouponCodeResponse()
fun app.coupon.CouponSharedViewModel.getCouponValidity() = getCouponValidationEvent()

/** The pdf mime type the downloads are saved under. */
fun app.image.PdfDownloadState.PdfDownloader.getPdfMimeType(): String = pdfMimeType

/** Whether a listed coupon is the one applied, under the name the enroll sheet sets. */
var com.dornerio.tbapp.models.dynamicCoupons.Coupon.applied: Boolean
    get() = isApplied
    set(value) { isApplied = value }

/** The result of applying a coupon, as the enroll sheet observes it. */
val app.coupon.CouponCodeApplyViewModel.applyCouponResultLiveData: androidx.lifecycle.LiveData<RequestResult<Any>>
    get() = applyCouponResult

/** A coupon passed in with the page (pre-filled) is verified like a typed one. */
fun app.coupon.CouponCodeApplyViewModel.applyDirectCoupon(code: String, productId: String, productType: String) =
    applyCouponCode(code, productId, productType)

/** Whether the student is enrolled, as the live-course event attributes carry it. */
var analytics.attributes.LiveLearnCourse.isEnrolled: Boolean
    get() = enrolled
    set(value) { enrolled = value }

/**
 * The enroll sheet's "apply coupon" click, reported with the course's attributes: product id, name,
 * screen, type and cost go where the event reads them.
 */
operator fun com.dornerio.tbapp.analytics.analytics_events.ApplyCouponClickedEvent.Companion.invoke(
    attributes: com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes,
    @Suppress("UNUSED_PARAMETER") eventName: String
): com.dornerio.tbapp.analytics.analytics_events.ApplyCouponClickedEvent {
    val copy = analytics.attributes.DialogCopy()
    copy.greeting = attributes.productID.orEmpty()
    copy.farewell = attributes.productName.orEmpty()
    copy.signature = attributes.screen.orEmpty()
    copy.prompt = attributes.productType.orEmpty()
    copy.reply = attributes.productCost.orEmpty()
    return com.dornerio.tbapp.analytics.analytics_events.ApplyCouponClickedEvent(copy)
}
