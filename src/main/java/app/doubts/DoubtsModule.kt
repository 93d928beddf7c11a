/*
 * Builds view-model factories for the doubts feature. Every call constructs new repositories, so
 * two factories never share repository state.
 */
package app.doubts

import app.doubt.filter.GlobalFilterViewModelFactory
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo
import com.dornerio.tbapp.repo.repositories.DorlaViaRepo
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import dorlavia.DorlaViaViewModelFactory

object DoubtsModule {
    
    private fun createDoubtFilterRepo(): DoubtFilterRepo {
        return DoubtFilterRepo()
    }

    private fun createDorlaViaRepo(): DorlaViaRepo {
        return DorlaViaRepo()
    }

    private fun createDoubtsRepository(): DoubtsRepo {
        return DoubtsRepo()
    }

    /**
     * Pairs a new DorlaViaRepo with a new DoubtsRepo inside one DorlaViaViewModelFactory.
     */
    fun createDoubtsUseCase(): DorlaViaViewModelFactory {
        val dorlaViaRepo = this.createDorlaViaRepo()
        val doubtsRepo = this.createDoubtsRepository()
        return DorlaViaViewModelFactory(dorlaViaRepo, doubtsRepo)
    }

    fun createLoaderUseCase(): GlobalFilterViewModelFactory {
        val doubtFilterRepo = this.createDoubtFilterRepo()
        return GlobalFilterViewModelFactory(doubtFilterRepo)
    }
}
