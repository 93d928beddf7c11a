/*
 * Singleton function object that builds a new CoursesRepo on every call.
 */
package com.dornerio.tbapp.repo.repositories

object DefaultProgramStateProvider : () -> CoursesRepo {
    override fun invoke(): CoursesRepo {
        return CoursesRepo()
    }
}
