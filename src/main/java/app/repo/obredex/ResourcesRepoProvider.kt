/*
 * A private function object that builds a new TestBookSelectRepo from the application's resources
 * on each call.
 */
package app.repo.obredex

import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.network.NetworkConfig as RepoModule

private object ResourcesRepoProvider : () -> TestBookSelectRepo {
    override fun invoke(): TestBookSelectRepo =
        TestBookSelectRepo(RepoModule.application.resources)
}
