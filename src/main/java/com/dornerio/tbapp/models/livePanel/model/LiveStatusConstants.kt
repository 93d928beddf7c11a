package com.dornerio.tbapp.models.livePanel.model

import com.dornerio.tbapp.resource_module.R

/**
 * What a live test card offers, from its times and whether the student registered: each is the
 * string resource of the card's call to action, which the cards show as it is (getString(status),
 * getString(cta)).
 */
object LiveStatusConstants {
    const val REGISTER = R.string.register
    const val REGISTERED = R.string.registered
    const val START = R.string.start_now
    const val CHECK = R.string.check_status
    const val VIEW_RESULT = R.string.view_results
    const val TIMEOVER = R.string.time_over
}
