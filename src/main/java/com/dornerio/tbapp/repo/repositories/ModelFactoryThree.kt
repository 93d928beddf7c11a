/*
 * Singleton factory that creates a new CourseMetaStore on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

object ModelFactoryThree : () -> CourseMetaStore {
    override fun invoke() = CourseMetaStore()
}
