package com.dornerio.tbapp.repo.repositories

import app.network.api.ProductApi
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.network.BaseRepo

/**
 * Product and class-module requests of the lesson and analysis screens: a product's details with
 * a projection, a lesson's progress summary and a class module's details.
 */
class CourseRequestBuilder : BaseRepo() {

    private val service: ProductApi by lazy { getRetrofit().create(ProductApi::class.java) }

    suspend fun getProductDetails(productId: String?, projection: String?): ProductResponseModel =
        service.getProductDetails(productId ?: "", projection ?: "")

    suspend fun getLessonProgress(lessonId: String): GetLessonProgress =
        service.getLessonProgress(lessonId)

    /** A module of a class with the given projection; lessonId narrows it to a lesson's module. */
    suspend fun getCourseModuleDetails(
        classId: String,
        moduleId: String,
        projection: String,
        lessonId: String
    ): CourseModuleResponse = service.getCourseModule(classId, moduleId, projection, lessonId)

    /** The same request as getCourseModuleDetails, for a test entity of the class. */
    suspend fun getCourseEntitySpecificResponse(
        classId: String,
        entityId: String,
        projection: String,
        lessonId: String
    ): CourseModuleResponse = getCourseModuleDetails(classId, entityId, projection, lessonId)
}
