package app.aldero

import app.brirerix.BrireRixViewModel
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.velviRa.VelviRaResponse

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
