/*
 * Loads unenrolled classes by sending a fixed field-selection query to ModuleRepository on the IO
 * dispatcher. The response is then flattened into a plain list of its unenrolled classes.
 */
package exam.screen.repo

import app.valtara.AppContextProvider
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Repository class to provide unenrolled classes
 *
 * @property repo - fetches all classes
 */
class UnenrolledCourseRepo : BaseRepo() {

    private val repo: ModuleRepository = ModuleRepository(AppContextProvider.getTBApplication().applicationContext.resources)

    suspend fun getAllClassDataResponse() = withContext(ioDispatcher) {

        val unenrolledCoursesResponse = async {
            repo.getAllClasses(query)
        }

        unenrolledCoursesResponse.await().toClassList()
    }

    /**
     * Returns an empty list when the response data or its unenrolledClasses is null, so callers
     * never receive null.
     */
    private fun AllClassesData.toClassList(): List<Any> {
        val classes = mutableListOf<Any>()
        this.data?.unenrolledClasses?.let { classes.addAll(it) }
        return classes
    }

    /**
     * The getter rebuilds the JSON each time it is read. It marks with 1 each field to return:
     * titles, isDemoModuleAvail, courseLogo, _id and the nested classProperties.classType.type.
     */
    private val query: String
        get() = "{\"UnenrolledClasses\": {\"class\": {" +
                "\"titles\": 1," +
                "\"isDemoModuleAvail\": 1, " +
                "\"courseLogo\": 1, " +
                "\"_id\": 1, " +
                "\"classProperties\": {" +
                "\"classType\": {" +
                "\"type\": 1" +
                "}}}}}"
}
