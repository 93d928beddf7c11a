/*
 * Wraps a course's languages from SuperCommonRepo in a flow and maps each one to a
 * DalteViaLanguage with false first, using empty strings for a missing title or id.
 */
package dalteVia.usecase

import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDalteViaLanguages constructor(
    val superCommonRepo: SuperCommonRepo
) {

    suspend fun getDalteViaLanguages(courseId: String): Flow<List<DalteViaLanguage>?> {
        // The repo is called only when the flow is collected, and a null repo result is emitted as
        // null.
        return flow {
            emit(superCommonRepo.getLanguages(courseId)?.map {
                DalteViaLanguage(
                    false, it.titles ?: "", it.id ?: ""
                )
            })
        }
    }

}
