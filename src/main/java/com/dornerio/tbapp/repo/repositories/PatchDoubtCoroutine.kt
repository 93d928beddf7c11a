/*
 * Sends an update for a doubt that replaces its tags and, when a goal bundle is given, sets the
 * doubt's entity to that goal.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody

suspend fun DoubtsRepo.patchDoubtCoroutine(
    selectedTags: ArrayList<DorlaVia>,
    goalBundle: DoubtGoalBundle?,
    id: String,
): DoubtResponse {
    return getDoubtApi(this).updateDoubt(id, PostDoubtBody(
        tags = toSelectedTags(selectedTags),
        entityId = goalBundle?.goalId,
        entityType = if (goalBundle != null) "goal" else null
    ))
}
