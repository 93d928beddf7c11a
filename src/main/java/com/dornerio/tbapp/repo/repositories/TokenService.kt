package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate

/**
 * The lesson progress report of the question pages, under the name they build it by: hands on to
 * IxbeVexModulesRepository.notifyLessonEntityCompletion, the arguments in the order
 * CytaNoRepository passes them (parent type, parent id, module, lesson, last value).
 */
class TokenService {

    private val modulesRepository = IxbeVexModulesRepository()

    suspend fun notifyLessonEntityCompletion(
        parentEntityType: String,
        parentEntityId: String,
        productId: String,
        lessonId: String,
        entityId: String
    ): ModuleUpdate = modulesRepository.notifyLessonEntityCompletion(
        parentEntityType,
        parentEntityId,
        productId,
        lessonId,
        entityId
    )
}
