/*
 * Loads course-resource module lists and tab order from the repository and exposes them as
 * RequestResult states. getSections sets Loading at once, then replaces it with Success or Error
 * from a viewModelScope coroutine in the shared result LiveData. getModuleList2 reads that same
 * value, so it only works after a Success whose data is a ModuleListViewType. getTabOrder instead
 * returns a new LiveData on each call and emits one result once it is observed.
 */
package app.courseresource.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.valtara.AppContextProvider
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import courseresource.CourseResourceRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

typealias SectionApiResult = RequestResult<Any>


class CourseResourceViewModel(
    private val repo1: CourseResourceRepo
) : PurchasedModuleListViewModel(AppContextProvider.getInstance(), repo1) {

    // Swallows any exception that escapes the liveData block, so nothing is reported for it.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    var result = MutableLiveData<SectionApiResult>()
        private set

    // The casts throw while result holds Loading, Error or no value, so call this only after a
    // Success.
    fun getModuleList2(): List<Any> =
        ((result.value as RequestResult.Success<Any>).data as ModuleListViewType).moduleList

    fun getSections(courseId: String, filterId: String, subjectId: String, moduleType: String) {
        result.value = RequestResult.Loading("")

        viewModelScope.launch {
            result.value = try {
                val response =
                    repo1.getModuleListForCourseResource(courseId, filterId, subjectId, moduleType, "", false)
                RequestResult.Success(response)
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    fun getTabOrder(
        productId: String,
        moduleType: String
    ): LiveData<RequestResult<BaseResponse<CResourceTabResponse>>> {

        // The block starts only when the returned LiveData gains an active observer.
        return liveData(exceptionHandler) {
            val result = try {
                val response = repo1.fetchTabs(productId, moduleType)

                // success is compared as text, so any value other than "true", null included,
                // becomes an Error with an empty message.
                if (response.success == "true") RequestResult.Success(response)
                else RequestResult.Error(Exception(""))

            } catch (e: Exception) {
                RequestResult.Error(e)
            }

            emit(result)
        }
    }
}
