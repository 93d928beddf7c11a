/*
 * Exposes a lambda that constructs a new LessonsRepo on each invocation.
 */
package app.testpromotion

import com.dornerio.tbapp.repo.repositories.LessonsRepo

internal object TestRepoFactory {
    val instance: () -> LessonsRepo = { LessonsRepo() }
}
