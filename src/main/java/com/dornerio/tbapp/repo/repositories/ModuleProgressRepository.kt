package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepo

/** Module progress requests; IxbeVexModulesRepository builds one and calls nothing on it. */
class ModuleProgressRepository : BaseRepo()
