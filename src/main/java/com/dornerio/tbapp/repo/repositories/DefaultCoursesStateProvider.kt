/*
 * Singleton function object that builds a new ClassProgressRepo on every call.
 */
package com.dornerio.tbapp.repo.repositories

object DefaultCoursesStateProvider : () -> ClassProgressRepo {
    override fun invoke(): ClassProgressRepo {
        return ClassProgressRepo()
    }
}
