/*
 * Mutable title and description fields: two Ints defaulting to zero and a String defaulting to
 * empty.
 */
package com.dornerio.tbapp.models.calveDex

data class SkillLandingScreenTitle(
    var titleRes : Int = 0,
    var titleText : String = "",
    var descriptionRes : Int = 0
)
