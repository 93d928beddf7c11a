/*
 * Loads app banner data for a given sid from one fixed endpoint, offering an Rx Single and a
 * suspending call that share one service built from the inherited retrofit instance.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.AppBannerService
import io.reactivex.Single

class AppBannerRepository : BaseRepo() {

    private var appBannerService: AppBannerService = retrofit.create(AppBannerService::class.java)

    /**
     * Rx
     * */
    fun getBannerData(sid: String): Single<AppBannerData> {
        return appBannerService.getAppBannerRx("https://api.example/app/banners/", sid)
    }

    /**
     * Coroutines
     * */
    suspend fun getTestBannerData(sid: String): AppBannerData {
        // Runs on the inherited ioDispatcher; the inner async is awaited at once, so its result or
        // exception becomes this call's result.
        return withContext(ioDispatcher) {
            val deferredTestData = async {
                appBannerService.getAppBanner(
                    "https://api.example/app/banners/",
                    sid,
                    "test"
                )
            }
            deferredTestData.await()
        }
    }
}
