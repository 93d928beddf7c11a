package app.repo.pageview

import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Posts page-view events of entities (owner type and page value) to the server.
 */
class PageViewRepo : BaseRepo() {
    private val service: PageViewService = retrofit.create(PageViewService::class.java)

    suspend fun postEntityEvent(ownerType: String, pageValue: String) {
        withContext(ioDispatcher) {
            service.postEntityEvent(ownerType, pageValue).close()
        }
    }
}
