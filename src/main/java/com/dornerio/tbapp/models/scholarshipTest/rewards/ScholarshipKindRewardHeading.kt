package com.dornerio.tbapp.models.scholarshipTest.rewards

/**
 * The heading shown when the reward is a prize in kind; kindWon names the prize.
 */
data class ScholarshipKindRewardHeading(
    val kindWon: String
)
