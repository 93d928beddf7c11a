/*
 * Fetches lessons for an ownership id and turns the response into `LessonModel` items. The current
 * schema from `PromoEntitiesSchemaHolder` is passed to the repository as the session name.
 */
package app.jallatix.usecase

import app.elrozo.lessons.GetJallaTixRepoImpl
import app.schema.PromoEntitiesSchemaHolder
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

class JallaTixUseCase(private val getJallaTixRepoImpl: GetJallaTixRepoImpl) {

    private fun getSessionName(): String {
        return PromoEntitiesSchemaHolder.promoEntitiesSchema.getSchema()
    }

    suspend fun fetchLessons(ownershipId: String?): List<LessonModel>? {
        // A null `ownershipId` returns null at once, without calling the repository.
        val response = getJallaTixRepoImpl.getJallaTix(ownershipId ?: return null, getSessionName())
        // A null response, data or list also yields null rather than an empty list.
        return response?.data?.list?.map {
            // Only the first instructor is used, and a missing instructor or field becomes an
            // empty string.
            val instructor = it.module.instructors?.firstOrNull()
            LessonModel(
                it.module.entityName, "Lessons",
                instructor?.image ?: "",
                instructor?.name ?: "",
                it.module.id,
                it.classData.id,
                instructor?.id ?: ""
            )
        }
    }
}
