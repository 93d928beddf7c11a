/*
 * Handles paged notification loading and deletion, publishing results through two LiveData
 * streams. fetchNotifications requests the page at offset loadedCount, and updateCounts then
 * advances that offset or marks the end. Both kinds of work launch in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import kotlinx.coroutines.launch
import java.util.ArrayList

class NotificationViewModel : ViewModel() {

    /**
     * loadedCount is the offset of the next page and grows by each page's size; isLoading and
     * endReached block overlapping or useless fetches.
     */
    private var loadedCount = 0
    private var endReached = false
    private var isLoading = false

    private val repository = NotificationRepo()
    private var pageSize = 10
    private val notifications = MutableLiveData<RequestResult<Any>>()
    private val deleteResult = MutableLiveData<RequestResult<Any>>()

    /**
     * A null list changes nothing. An empty list sets endReached only if something was loaded
     * earlier, so an empty first page still allows retries. For example, pages of 6, 6 and 3 bring
     * loadedCount to 15, and an empty reply at offset 15 then ends paging.
     */
    private fun updateCounts(arrayList: ArrayList<Result>?, page: Int) {
        if (arrayList != null) {
            if (arrayList.isEmpty()) {
                if (loadedCount > 0) {
                    endReached = true
                }
            } else {
                loadedCount += arrayList.size
            }
        }
    }

    /**
     * Each call publishes Loading, then either Success with the repository response or Error with
     * the exception, on the one shared deleteResult.
     */
    fun deleteNotification(ids: String, adapterPosition: Int) {
        viewModelScope.launch {
            deleteResult.value = RequestResult.Loading("deleting...")
            try {
                val response = repository.deleteNotification(ids, adapterPosition)
                deleteResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                deleteResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getDeleteResult(): MutableLiveData<RequestResult<Any>> {
        return deleteResult
    }

    fun getNotifications() = notifications

    fun fetchNotifications() {
        // A fetch is skipped once the end is reached or while another request is still in flight.
        if (endReached || isLoading) {
            return
        }
        // Every fetch asks for 6 items, whatever pageSize held before.
        pageSize = 6
        isLoading = true
        viewModelScope.launch {
            notifications.value = RequestResult.Loading("loading..")
            try {
                val notificationResponse = repository.getNotification(loadedCount, pageSize)
                val arrayList =
                    notificationResponse.data?.notifications?.results as ArrayList<Result>?
                updateCounts(arrayList, loadedCount)
                // Once the end is reached the empty page is still published, so observers leave the
                // loading state and add nothing to their last list.
                notifications.value = RequestResult.Success(notificationResponse)
            } catch (e: Exception) {
                notifications.value = RequestResult.Error(e)
            } finally {
                // Reset in finally so that a failed request does not block later fetches.
                isLoading = false
            }
        }
    }

    fun getRepository(): NotificationRepo {
        return repository
    }
}
