/*
 * Carries the clicked Goal as one immutable field of a data class.
 */
package com.dornerio.tbapp.models.events.tb_super

import com.dornerio.tbapp.models.tb_super.goalpage.Goal

data class EventTellaNiaItemClicked (
    val goalResponseData: Goal
)
