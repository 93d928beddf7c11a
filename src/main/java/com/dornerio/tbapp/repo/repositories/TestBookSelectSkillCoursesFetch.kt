/*
 * Provides a suspendable callable that takes no input and always returns null.
 */
package com.dornerio.tbapp.repo.repositories

class TestBookSelectSkillCoursesFetch {
    suspend operator fun invoke(): Any? {
        return null
    }
}
