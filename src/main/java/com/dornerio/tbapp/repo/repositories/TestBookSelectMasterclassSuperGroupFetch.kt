/*
 * Fetches the free-variant masterclass super groups and passes isEnabled() as the isFirst flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup

class TestBookSelectMasterclassSuperGroupFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): List<MCSuperGroup> {
        // A null category result becomes an empty list, so callers never receive null.
        return repo.getMasterclassSeriesRepo().getMCCategory(
            isFreeVariant = true,
            isFirst = repo.isEnabled()
        ) ?: emptyList()
    }
}
