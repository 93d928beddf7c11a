/*
 * Fetches product, pass, subject, event-pass and course-module data through a Retrofit-made
 * ProductApi, returning suspend results or RxJava Singles. Pass responses go through toTBPass,
 * which copies offer data via mapOffers into the passes model and sets a duration label.
 * Course-module responses have their top-level curTime copied onto their data and its next
 * activities, by updateCurTime or by the same three assignments inline, so readers see one time
 * throughout. Blocking or awaited calls run on ioDispatcher inside withContext.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ProductApi
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.DalteViaOverviewResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.stateHandling.course.Offers
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProductsRepo : BaseRepo() {

    /**
     * Built once per repository instance; every request below goes through it.
     */
    private val apiService: ProductApi = retrofit.create(ProductApi::class.java)

    /**
     * Returns null when the response has no data, and passes on a null product as null. Offers and
     * the duration label are set only when offers exist, so a pass without offers keeps its own
     * durationDesc. If validityInDays returns 30, the label becomes "30 Days".
     */
    private fun toTBPass(passProductResponse: PassProductResponse): TBPass? {
        val data = passProductResponse.data ?: return null
        val tbPass = data.product
        val offerResponse = data.offers
        if (offerResponse != null) {
            val offer = mapOffers(offerResponse)
            tbPass?.apply {
                this.offers = offer
                this.durationDesc = DateFormatting.validityInDays(validity).toString() + " Days"
            }
        }
        return tbPass
    }

    /**
     * Builds a new passes Offers from the course-state Offers field by field. A missing
     * productName becomes an empty string and a missing isBestOffer becomes true.
     */
    private fun mapOffers(offers: Offers): com.dornerio.tbapp.models.passes.Offers {
        val offer = com.dornerio.tbapp.models.passes.Offers().apply {
            this.id = offers.id
            this.productId = offers.productId
            this.productName = (offers.productName as String?) ?: ""
            this.offerStartTime = offers.offerStartTime
            this.offerEndTime = offers.offerEndTime
            this.stage = offers.stage
            this.isBestOffer = offers.isBestOffer ?: true

            // Lightning and normal deals are copied only when present; otherwise the new object
            // keeps its own default for them.
            offers.lightningDeal?.let {
                this.lightningDeal = com.dornerio.tbapp.models.passes.LightningDeal().also { lightingDeal ->
                    lightingDeal.startTime = it.startTime
                    lightingDeal.endTime = it.endTime
                }
            }

            offers.normalDeal?.let {
                this.normalDeal = com.dornerio.tbapp.models.passes.NormalDeal().also { normalDeal ->
                    normalDeal.startTime = it.startTime
                    normalDeal.endTime = it.endTime
                }
            }
        }
        return offer
    }

    // Copies the response's current time onto its data and next activities
    private fun updateCurTime(response: CourseModuleResponse): CourseModuleResponse {
        // apply mutates and returns the same response object rather than a copy.
        return response.apply {
            data.nextActivity?.curTime = curTime
            data.nextScheduledActivity?.curTime = curTime
            data.curTime = curTime
        }
    }

    /**
     * blockingGet waits on the Single on ioDispatcher and rethrows its error; the async is awaited
     * at once, so nothing runs in parallel. The second argument is empty, unlike
     * getTestSeriesCourse, which passes the cost projection.
     */
    suspend fun getProductDetails(id : String) : CourseResponse {
        return withContext(ioDispatcher) {
            async {

                apiService.getCourseProduct(id, "").blockingGet()
            }.await()
        }
    }

    suspend fun getProduct(id : String , type : String) : ProductResponseModel {
                return apiService.getProductDetails(id , type)
    }
    suspend fun getSubjectFilter(productId: String, scale: Boolean = false, resolutions: String = ""): SubjectFilterResponse {
        return apiService.getProductSubjects(productId, scale, resolutions)
    }

    fun observeSubjectFilter(productId: String, scale: Boolean, projection: String): Single<SubjectFilterResponse> {
        return apiService.getProductSubjectsList(productId, scale, projection)
    }

    /**
     * Hyphens become commas, so "a-b-c" is sent as "a,b,c"; an id without a hyphen, including the
     * default, is sent unchanged.
     */
    suspend fun getEventPasses(batchId: String = ""): EventGsonTBPasses {
        val query =
            if (batchId.contains("-")) batchId.split("-").joinToString(separator = ",")
            else batchId
        return apiService.getTbPasses(query)
    }

    suspend fun getDalteViaOverview(courseId: String?, batchType: String?, productId: String?): DalteViaOverviewResponse {
        // Null ids become empty strings, and productId is passed before batchType.
        return apiService.getCourseOverview(courseId.orEmpty(), productId.orEmpty(), batchType.orEmpty())
    }

    suspend fun getBrireRix(batchId: String, productId: String = "") : BrireRixResponse = apiService.getBrireRix(batchId, productId)


    suspend fun getCourseEntitySpecificResponse(courseId: String, productId: String?, entityType: String, entityId: String): CourseModuleResponse {
        // Null productId becomes an empty string; the curTime copying matches updateCurTime.
        return apiService.getCourseModule(courseId, productId.orEmpty(), entityType, entityId).apply {
            data.nextActivity?.curTime = curTime
            data.nextScheduledActivity?.curTime = curTime
            data.curTime = curTime
        }
    }

    suspend fun getCourseEntitySpecificResponseByProduct(
        productId: String?,
        courseId:String,
        entityType: String,
        entityId: String
    ): CourseModuleResponse {
        // productId comes first here, unlike getCourseModule, where courseId leads.
        return updateCurTime(apiService.getProductModule(productId.orEmpty(), courseId, entityType, entityId))
    }


        suspend fun getCourseEntitySpecificResponseForNonCourse(
            productId: String?,
            courseId:String,
            entityType: String,
            categoryId: String,
            entityId: String,
    ): CourseModuleResponse {
        // The video call takes productId first and courseId last.
        return apiService.getVideo(productId.orEmpty(), entityType, categoryId, entityId, courseId).apply {
            data.nextActivity?.curTime = curTime
            data.nextScheduledActivity?.curTime = curTime
            data.curTime = curTime
        }
    }


    /**
     * Any Exception from the course-module call leads to one getProductModule call with the same
     * arguments in the same order; an exception from that call propagates to the caller.
     */
    suspend fun getCourseEntitySpecificResponseWithSafeProductAPI(courseId: String, productId: String, entityType: String, entityId: String): CourseModuleResponse {
        // Falls back to the product module API when the course module request fails
        val response = try {
            apiService.getCourseModule(courseId, productId, entityType, entityId)
        } catch (e: Exception) {
            apiService.getProductModule(courseId, productId, entityType, entityId)
        }
        return updateCurTime(response)
    }

    suspend fun getEntityDetails(courseId: String, productId: String, entityType: String, entityId: String): CourseModuleResponse {
        return apiService.getCourseModule(courseId, productId, entityType, entityId).apply {
            data.nextActivity?.curTime = curTime
            data.nextScheduledActivity?.curTime = curTime
            data.curTime = curTime
        }
    }

    suspend fun getLessonProgress(courseId: String): GetLessonProgress = apiService.getLessonProgress(courseId)

    /**
     * Awaits the pass response on ioDispatcher and maps it through toTBPass, so the result is null
     * when the response has no data.
     */
    suspend fun getPass(productId: String): TBPass? {
        return withContext(ioDispatcher) {
            async { apiService.getPassProduct(productId) }.run {
                this.await().let {
                    toTBPass(it)
                }
            }
        }
    }
    /**
     * Sends the projection below so the product carries only cost and oldCost.
     */
    fun getTestSeriesCourse(testSeriesId: String): Single<CourseResponse> {
        val productJson = getProductProjection()
        return apiService.getCourseProduct(testSeriesId, productJson)
    }

    private fun getProductProjection(): String {
        // A fixed JSON projection naming the product fields to return.
        return """{"product":{"cost":1,"oldCost":1}}"""
    }

    /** The product's subjects with only the fields the projection names. */
    suspend fun getSubjectFilter(id: String, fields: String): SubjectFilterResponse {
        // Calls the same endpoint as the three-argument overload with scale false; a String in
        // second place always selects this overload.
        return apiService.getProductSubjects(id, false, fields)
    }

    /**
     * A video entity by the names the course video page passes: the entity (tab) id, the
     * projection query, the lesson (product) id, and the course it is asked within with the parent
     * type the page passes as parentId (as the page's player asks for the same video).
     */
    @JvmName("getVideoEntityOfCourseTab")
    suspend fun getCourseEntitySpecificResponseForNonCourse(
        courseTabId: String?,
        query: String,
        courseId: String?,
        productId: String?,
        parentId: String?
    ): CourseModuleResponse =
        updateCurTime(apiService.getVideo(courseTabId.orEmpty(), productId.orEmpty(), courseId.orEmpty(), parentId.orEmpty(), query))
}
