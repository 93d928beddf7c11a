package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse

class VelviRaRepo {

    /**
     * Each dependency is built lazily on first use, so a call path that never touches one never
     * constructs it.
     */
    private val productsRepo by lazy { ProductsRepo() }
    private val subjectFilterApi by lazy { SubjectFilterApi() }
    private val courseMetaStore by lazy { CourseMetaStore() }
    private val allMasterclassSeriesRepo by lazy { AllMasterclassSeriesRepo() }

    private suspend fun getSubjectFilterResponse(courseId: String): SubjectFilterResponse {
        return subjectFilterApi.getSubjectFilter(courseId, true)
    }

    /**
     * Returns the course's own feature images when it has any. Only when the list is null or empty
     * does it ask the service, and that result may be null.
     */
    private suspend fun getFeatureImagesData(response: CourseResponse?): FeatureImages? {
        val featureImages = response?.data?.product?.featureImages
        if (!featureImages.isNullOrEmpty()) {
            return FeatureImages(featureImages)
        } else {
            // The course carries no feature images, so they are fetched from the service.
            val featureImagesResponse = safeAsync {
                service.getFeatureImages()
            }.await()
            return featureImagesResponse?.data
        }
    }
}
