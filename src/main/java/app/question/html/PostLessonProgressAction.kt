/*
 * Reports a lesson entity as complete through TokenService and ignores any exception.
 */
package app.question.html

import com.dornerio.tbapp.repo.repositories.TokenService

private suspend fun postLessonEntityModuleProgress(parentEntityType: String, parentEntityId: String, productId: String, lessonId: String, notificationMessage: String) {
    try {
        // notificationMessage is sent as entityId, and a failed call is dropped without a retry.
        TokenService().notifyLessonEntityCompletion(
            parentEntityType = parentEntityType,
            parentEntityId = parentEntityId,
            productId = productId,
            lessonId = lessonId,
            entityId = notificationMessage
        )
    }
    catch (e: Exception){

    }
}
