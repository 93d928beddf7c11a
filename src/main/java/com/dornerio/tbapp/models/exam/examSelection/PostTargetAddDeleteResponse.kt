package com.dornerio.tbapp.models.exam.examSelection

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse

/** The replies to adding and to removing exam targets (null when nothing was sent). */
data class PostTargetAddDeleteResponse(
    val addResponse: PostTargetResponse?,
    val deleteResponse: DeleteTargetResponse?
)
