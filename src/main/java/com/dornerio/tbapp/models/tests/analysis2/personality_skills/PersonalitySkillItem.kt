/*
 * Holds one skill's title, description and progress level as nullable strings.
 */
package com.dornerio.tbapp.models.tests.analysis2.personality_skills

data class PersonalitySkillItem(
    var skillTitle : String?,
    var progress : String?,
    var skillDescription : String?
){
    /**
     * Nothing forces the progress field to hold one of these values.
     */
    companion object{
        const val PROGRESS_HIGH : String = "High"
        const val PROGRESS_MEDIUM = "Medium"
        const val PROGRESS_LOW = "Low"
    }
}
