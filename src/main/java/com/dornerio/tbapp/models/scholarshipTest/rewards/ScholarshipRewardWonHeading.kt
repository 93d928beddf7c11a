package com.dornerio.tbapp.models.scholarshipTest.rewards

/**
 * The heading above the rewards won.
 */
class ScholarshipRewardWonHeading
