/*
 * Singleton factory that creates a new StudentRepository on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

object ModelFactoryTwo : () -> StudentRepository {
    override fun invoke() = StudentRepository()
}
