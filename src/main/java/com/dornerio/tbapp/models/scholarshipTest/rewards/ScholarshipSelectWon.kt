package com.dornerio.tbapp.models.scholarshipTest.rewards

/**
 * The promotion row shown when the reward is a course.
 */
data class ScholarshipSelectWon(
    val scholarshipRewards: ScholarshipRewards?
)
