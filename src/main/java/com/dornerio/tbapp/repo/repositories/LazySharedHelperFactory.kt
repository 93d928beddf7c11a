/*
 * Factory function object that returns a new NotificationRepo on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

object LazySharedHelperFactory : () -> NotificationRepo {
    override fun invoke(): NotificationRepo {
        return NotificationRepo()
    }
}
