/*
 * Groups a list of personality skill items into one value.
 */
package com.dornerio.tbapp.models.tests.analysis2.personality_skills

data class PersonalitySkillData(
    val listOfItems : List<PersonalitySkillItem>
)
