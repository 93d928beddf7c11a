package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepo

/** Notes requests; IxbeVexModulesRepository builds one and calls nothing on it. */
class NotesRepository : BaseRepo()
