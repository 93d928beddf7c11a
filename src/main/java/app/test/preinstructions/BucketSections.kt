package app.test.preinstructions

import app.bucket.SectionsData

/**
 * The bucket open in the section-choice sheet: its sections as the student is ticking them, the
 * number ticked and the limits shown in the sheet's header.
 */
data class BucketSections(
    val bucketId: String,
    val bucketName: String?,
    val sections: List<SectionsData?>,
    val maxSubjects: Int,
    val minPerSubject: Int
) {
    val title: String?
        get() = bucketName

    val selectedCount: Int
        get() = sections.count { it?.isSelected == true }
}
