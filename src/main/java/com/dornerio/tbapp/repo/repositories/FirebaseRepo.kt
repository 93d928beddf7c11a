/*
 * Wraps two Firebase steps as flows: fetching a FirebaseTokenResponse from the backend service,
 * and signing in to Firebase Auth with a token. The sign-in Task's listeners push RequestResult
 * values into a channelFlow.
 */
package com.dornerio.tbapp.repo.repositories

import app.firebase.FirebaseUtil
import app.network.api.FirebaseService
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.dornerio.tbapp.models.ixbeVex.model.FirebaseTokenResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class FirebaseRepo : BaseRepo() {
    private val service: FirebaseService =
        retrofit.create(FirebaseService::class.java)

    /**
     * Emits exactly one response, and flowOn moves the service call onto ioDispatcher.
     */
    fun getFirebaseToken(): Flow<FirebaseTokenResponse> = flow {
        getFirebaseService().getFirebaseToken().also {
            emit(it)
        }
    }.flowOn(ioDispatcher)

    fun getFirebaseService(): FirebaseService {
        return service
    }

    fun singInWithCustomTokenOnFirebase(token: String): Flow<RequestResult<Any>> =
        channelFlow<RequestResult<Any>> {
            FirebaseUtil.auth
                .signInWithCustomToken(token)
                .addOnCompleteListener {
                    onSignInSuccess(it)
                }.addOnFailureListener {
                    onSignInFailure(it)
                }
            // awaitClose keeps the flow open after the listeners are registered. Success does not
            // close it, so collection lasts until the collector cancels.
            awaitClose()
        }

    private fun ProducerScope<RequestResult<Any>>.onSignInSuccess(it: Task<AuthResult>) {
        if (it.isSuccessful && isActive) {
            trySend(RequestResult.Success(it))
        }
    }

    private fun ProducerScope<RequestResult<Any>>.onSignInFailure(e: Exception) {
        if (isActive) {
            // The Error is sent first and then the channel closes with the same exception, so the
            // collector receives the Error and then its collection throws e.
            trySend(RequestResult.Error(e))
            close(e)
        }
    }
}
