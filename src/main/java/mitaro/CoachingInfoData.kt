package mitaro

/** The goal's coaching section of an educator's page, shown once the goal is bought. */
data class CoachingInfoData(val goalInfo: CoachingInfo)
