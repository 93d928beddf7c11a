package com.dornerio.tbapp.repo.repositories

/**
 * One suspending call of a repository: the test use cases each implement it with the call they
 * make through their repo, taking params P and giving T.
 */
interface UseCaseWithSuspend<T, P> {
    suspend fun invoke(params: P): T
}
