package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepo

/**
 * Repository of the student's saved questions. TestSolutionsRepo holds one but calls none of its
 * members yet, so it has none.
 */
class NorraRioRepo : BaseRepo()
