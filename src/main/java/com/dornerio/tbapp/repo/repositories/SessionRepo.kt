/*
 * Creates server sessions for the "android" client through a lazily built, process-wide
 * SessionRepo that can be cleared.
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import app.network.api.SessionService as BaseService
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class SessionRepo : BaseRepo() {
    private var service: BaseService = retrofit.create(BaseService::class.java)

    /**
     * This is read from preferences on every access, so each fetchSession uses the latest stored
     * token.
     */
    private val sessionToken: String
        get() = AppPreferences.getSessionToken()

    fun fetchSession(): Single<SessionResponse> {
        return service.createSession("android", sessionToken)
    }

    companion object {
        @Volatile
        private var instance : SessionRepo?=null

        val instanceSessionRepo: SessionRepo
            get() = getInstanceOrNull() ?: synchronized(this) {
                getInstanceOrNull() ?: SessionRepo().also {
                    setInstance(it)
                }
            }

        fun clearInstance() {
            setInstance(null)
        }

        private fun getInstanceOrNull() = instance

        private fun setInstance(newInstance: SessionRepo?) {
            instance = newInstance
        }
    }
}
