package app.aldero

import app.brirerix.BrireRixViewModel
import app.course.ui.BaseCourseModule
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.course.Product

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
