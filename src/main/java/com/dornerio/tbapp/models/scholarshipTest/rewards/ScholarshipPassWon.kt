package com.dornerio.tbapp.models.scholarshipTest.rewards

/**
 * The promotion row shown when the reward is a pass.
 */
data class ScholarshipPassWon(
    val scholarshipRewards: ScholarshipRewards?
)
