/*
 * Singleton factory that creates a new ReferralsRepo on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

object ModelFactoryOne : () -> ReferralsRepo {
    override fun invoke() = ReferralsRepo()
}
