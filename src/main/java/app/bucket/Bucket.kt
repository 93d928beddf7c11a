package app.bucket

/**
 * One section bucket of a test as the section-choice use cases hand it on: all its sections (null
 * where the service sent a section without id or title), the chosen ones, and its limits. A bucket
 * with a single section is mandatory; isSingleSectionSelected tells whether that section is chosen.
 */
data class Bucket(
    val bucketId: String,
    val sections: List<SectionsData?>,
    val selectedSectionsDataList: List<SectionsData?>,
    val title: String?,
    val isMandatory: Boolean,
    val isSingleSectionSelected: Boolean,
    val maxAttemptLimit: Int,
    val sectionDuration: Int
)
